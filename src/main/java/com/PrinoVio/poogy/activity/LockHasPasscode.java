/*
 * A lock screen that also asks for the saved passcode: the field is shown, a full slide unlocks
 * only if DisablePass.isRightPasscode accepts the code, and back does nothing.
 */
package com.PrinoVio.poogy.activity;

import android.os.Bundle;
import android.view.View;

public class LockHasPasscode extends LockNoPasscode {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        edtPass.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean canUnlock() {
        return DisablePass.isRightPasscode(this, edtPass);
    }

    @Override
    public void onBackPressed() {
    }
}
