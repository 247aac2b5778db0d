/*
 * An activity that finishes itself as soon as it is created, so it never stays on screen; its
 * touch handler consumes every touch by returning true.
 */
package com.PrinoVio.poogy;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public class LockActivity extends Activity implements View.OnTouchListener {
    public static int MSG_LOCK_SUCESS = 291;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
