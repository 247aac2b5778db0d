package com.PrinoVio.poogy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.PrinoVio.poogy.R;

public class LockHasPasscode extends LockNoPasscode {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        edtPass.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean canUnlock() {
        if (edtPass.getText().toString().equals(sharedPreferences.getString("passcode", null)))
            return true;
        edtPass.setText("");
        Toast.makeText(this, R.string.wrong_passcode, Toast.LENGTH_SHORT).show();
        return false;
    }
}
