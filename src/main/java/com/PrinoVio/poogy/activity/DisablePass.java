package com.PrinoVio.poogy.activity;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.PrinoVio.poogy.R;

public class DisablePass extends ChangePassCodeActivity {

    @Override
    public void onClick(View v) {
        String passcode = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("passcode", null);
        if (edtPass.getText().toString().equals(passcode)) {
            setResult(RESULT_OK);
            finish();
        } else {
            edtPass.setText("");
            Toast.makeText(this, R.string.wrong_passcode, Toast.LENGTH_SHORT).show();
        }
    }
}
