/*
 * Reads a passcode from edtPass when OK is pressed and hands it back to the caller; the field is
 * protected so subclasses reuse the same screen and override onClick.
 */
package com.PrinoVio.poogy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.PrinoVio.poogy.R;

public class ChangePassCodeActivity extends Activity implements OnClickListener {
    protected EditText edtPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        edtPass = findViewById(R.id.edtPass);
        findViewById(R.id.btnOk).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String code = edtPass.getText().toString();
        // An empty field keeps the screen open with no result; otherwise the text goes back under
        // the "result" extra.
        if (code.length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra("result", code));
            finish();
        }
    }
}
