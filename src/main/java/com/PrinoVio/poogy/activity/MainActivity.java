/*
 * Hosts a Tab1 fragment in the content view, adding it only on a fresh start since after
 * recreation the fragment manager restores it.
 */
package com.PrinoVio.poogy.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new Tab1()).commit();
    }
}
