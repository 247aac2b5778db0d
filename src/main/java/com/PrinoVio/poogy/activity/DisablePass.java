package com.PrinoVio.poogy.activity;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.PrinoVio.poogy.R;

/**
 * Reuses the passcode layout but only checks the saved code; OK returns RESULT_OK with no data.
 */
public class DisablePass extends ChangePassCodeActivity {

    // True when the typed code is the saved passcode; else the field is cleared and a toast says so.
    static boolean isRightPasscode(Activity activity, EditText edtPass) {
        String passcode = PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("passcode", null);
        // With no saved passcode the pref is null, and equals never matches null, so every entry
        // is refused.
        if (edtPass.getText().toString().equals(passcode))
            return true;
        edtPass.setText("");
        Toast.makeText(activity, R.string.wrong_passcode, Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public void onClick(View v) {
        if (isRightPasscode(this, edtPass)) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
