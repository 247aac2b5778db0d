/*
 * A lock screen styled from the default shared preferences, with background, clock and unlock
 * label all read once in onCreate; it closes when the slider is released at its end. Subclasses
 * hook in through canUnlock and the protected edtPass field.
 */
package com.PrinoVio.poogy.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.PrinoVio.poogy.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LockNoPasscode extends Activity implements SeekBar.OnSeekBarChangeListener {
    protected SharedPreferences sharedPreferences;
    protected EditText edtPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
        // stored "background" must be a color like the default "#000000".
        findViewById(R.id.lockRoot).setBackgroundColor(
                Color.parseColor(sharedPreferences.getString("background", "#000000")));
        // With "time_format" true the clock shows 12-hour time with a marker, e.g. "03:07 PM";
        // otherwise 24-hour, e.g. "15:07".
        String format = sharedPreferences.getBoolean("time_format", false) ? "hh:mm a" : "HH:mm";
        ((TextView) findViewById(R.id.tvTime)).setText(
                new SimpleDateFormat(format, Locale.getDefault()).format(new Date()));
        ((TextView) findViewById(R.id.tvUnlock)).setText(
                sharedPreferences.getString("unock_text", getString(R.string.slidetounlock)));
        edtPass = findViewById(R.id.edtPass);
        ((SeekBar) findViewById(R.id.sbUnlock)).setOnSeekBarChangeListener(this);
    }

    protected boolean canUnlock() {
        return true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The progress test runs first, so canUnlock runs only on a full slide, and in
        // LockHasPasscode canUnlock clears the field and shows a toast. At 50 of 100 the bar just
        // snaps back to 0.
        if (seekBar.getProgress() < seekBar.getMax() || !canUnlock()) {
            seekBar.setProgress(0);
            return;
        }
        // Sound and vibration stay on unless their preference was saved as false.
        if (sharedPreferences.getBoolean("enable_sound", true))
            ((AudioManager) getSystemService(AUDIO_SERVICE))
                    .playSoundEffect(AudioManager.FX_KEY_CLICK);
        if (sharedPreferences.getBoolean("enable_vibrate", true))
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
        finish();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
}
