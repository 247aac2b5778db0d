/*
 * Lists the color strings from the backgrounds array resource. A tapped entry is saved under the
 * "background" preference and the screen closes. The lock screens pass that value to
 * Color.parseColor.
 */
package com.PrinoVio.poogy.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.PrinoVio.poogy.R;

public class ChangeBackgroundActivity extends ListActivity {
    private String[] backgrounds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backgrounds = getResources().getStringArray(R.array.backgrounds);
        setListAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, backgrounds));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter shows this same array, so the clicked position indexes it directly.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("background", backgrounds[position]).commit();
        finish();
    }
}
