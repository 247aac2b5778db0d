/*
 * A lock-screen settings fragment: it inflates a menu of rows, reflects stored preferences in
 * checkboxes, and routes every row click through one onClick switch that either flips a boolean
 * preference, opens a choice dialog or launches another activity. All writes go through a single
 * SharedPreferences editor and are committed immediately. Passcode flows are told apart by request
 * code: enabling opens ChangePassCodeActivity, disabling opens DisablePass, and changing opens
 * DisablePass first and then chains into ChangePassCodeActivity from onActivityResult. A banner ad
 * loads with the view, and an interstitial that reloads after each close stands in front of the
 * wallpaper screen.
 */
package com.PrinoVio.poogy.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.PrinoVio.poogy.Constants;
import com.PrinoVio.poogy.R;
import com.PrinoVio.poogy.util.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Tab1 extends Fragment implements OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell the three passcode flows apart, so their
     * values must stay distinct.
     */
    public static final int KEY_CHANGE_PASS = 1243;
    public static final int KEY_DISABLE_PASS = 1213;
    public static final int KEY_NEW_PASS = 1276;
    private RelativeLayout menuActivate, menuReview, menuShare,
            menuMoreApps, menuRate, menuPass, menuChangePass;
    private RelativeLayout menuTimeFormat, menuWallpaper, menuUnlockText;
    private SharedPreferences sharedPreferences;
    /**
     * Created once in onCreateView and shared by every handler and dialog; each write is followed
     * by commit(), which saves synchronously.
     */
    private SharedPreferences.Editor editor;
    private RelativeLayout menuSound, menuVibrate, menuDisableLock,
            menuTimeOut;
    private CheckBox cbSound, cbVibrate, cbPassCode, cbActivate;

    private AdView mAdView;

    private AdRequest adRequest, adRequestFull;
    private InterstitialAd interstitialAd;

    /**
     * Builds a fresh request and loads the next interstitial. It runs once when the view is
     * created and again after each close, so a later wallpaper click can find a loaded ad.
     * interstitialAd must already be created.
     */
    private void requestNewInterstitial() {

        adRequestFull = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestFull);
    }

    View rootView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab1_fragment, container, false);
        // Preferences must be ready before the checkboxes below read their initial state, and
        // before any click handler uses the editor.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = sharedPreferences.edit();
        menuActivate = rootView.findViewById(R.id.menuActivate);
        // Every row registers this fragment as its listener, so a click on any row is dispatched
        // by view id in onClick.
        menuActivate.setOnClickListener(this);
        menuReview = rootView.findViewById(R.id.menuReview);
        menuReview.setOnClickListener(this);
        menuShare = rootView.findViewById(R.id.menuShare);
        menuShare.setOnClickListener(this);
        menuMoreApps = rootView.findViewById(R.id.menuMoreApps);
        menuMoreApps.setOnClickListener(this);
        menuRate = rootView.findViewById(R.id.menuRate);
        menuRate.setOnClickListener(this);
        menuPass = rootView.findViewById(R.id.menuPass);
        menuPass.setOnClickListener(this);
        menuChangePass = rootView.findViewById(R.id.menuChangePass);
        menuChangePass.setOnClickListener(this);
        menuTimeFormat = rootView.findViewById(R.id.menuTimeFormat);
        menuTimeFormat.setOnClickListener(this);
        menuWallpaper = rootView.findViewById(R.id.menuWallpaper);
        menuWallpaper.setOnClickListener(this);
        menuUnlockText = rootView.findViewById(R.id.menuUnlockText);
        menuUnlockText.setOnClickListener(this);
        menuSound = rootView.findViewById(R.id.menuSound);
        menuSound.setOnClickListener(this);
        menuVibrate = rootView.findViewById(R.id.menuVibrate);
        menuVibrate.setOnClickListener(this);
        menuDisableLock = rootView.findViewById(R.id.menuDisableLock);
        menuDisableLock.setOnClickListener(this);
        menuTimeOut = rootView.findViewById(R.id.menuTimeout);
        menuTimeOut.setOnClickListener(this);
        cbActivate = rootView.findViewById(R.id.cbActivate);
        cbPassCode = rootView.findViewById(R.id.cbPassCode);
        cbSound = rootView.findViewById(R.id.cbSound);
        cbVibrate = rootView.findViewById(R.id.cbVibrate);
        // These defaults (sound true, vibrate true, passcode false, activate true) must match the
        // defaults used when the rows are toggled, or the first click could leave the box and the
        // stored value out of step.
        cbSound.setChecked(sharedPreferences.getBoolean("enable_sound", true));
        cbVibrate.setChecked(sharedPreferences.getBoolean("enable_vibrate",
                true));
        boolean passCode = sharedPreferences.getBoolean("enable_passcode",
                false);
        cbPassCode.setChecked(passCode);
        // The change-passcode row only appears while a passcode is enabled; onActivityResult keeps
        // this visibility in step when the flag changes.
        if (passCode) {
            menuChangePass.setVisibility(View.VISIBLE);
        } else {
            menuChangePass.setVisibility(View.GONE);
        }

        cbActivate.setChecked(sharedPreferences.getBoolean("activate_lock",
                true));
        mAdView = rootView.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId(Constants.ADMOB_INTERSTITIAL_ID);
		// The listener is attached before the first load so that every close, including the first,
		// triggers a reload.
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				// The next ad is requested first, then the background screen opens, so the
				// wallpaper click that showed the ad still reaches its screen.
				requestNewInterstitial();
				changeBackground();
			}

		});
		requestNewInterstitial();
        return rootView;
    }

    /**
     * Shows a dialog prefilled with the stored "unock_text", or the slide-to-unlock string when
     * none is saved; any reader of this setting must use the same key as spelled here.
     */
    private void changeUnlockText() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_unlock_text);
        final EditText editText = dialog.findViewById(R.id.edtUnlock);
        editText.setText(sharedPreferences.getString("unock_text", getString(R.string.slidetounlock)));
        Button ok = dialog.findViewById(R.id.btnOk);
        ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // An empty entry is ignored and the dialog stays open, so an empty unlock text is
                // never stored.
                if (text.length() > 0) {
                    editor.putString("unock_text", text);
                    editor.commit();
                    dialog.dismiss();
                }
            }
        });
        Button cancel = dialog.findViewById(R.id.btnCancel);
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Index 0 is the 12-hour format, stored as true, and index 1 is 24-hour, stored as false; the
     * choice is saved as soon as a row is tapped.
     */
    private void changeTimeFormat() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        CharSequence[] format = new CharSequence[]{
                getString(R.string.time_format_12),
                getString(R.string.time_format_24)};
        boolean time12 = sharedPreferences.getBoolean("time_format", false);
        // With nothing stored, time12 is false, so index 1 (24-hour) is preselected.
        builder.setSingleChoiceItems(format, !time12 ? 1 : 0,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editor.putBoolean("time_format", which == 0);
                        editor.commit();
                    }
                });
        builder.show();
    }

    @Override
    public void onClick(View v) {
        boolean oldStateActivate, hasPassCode, sound, vibrate;
        // The cases are view ids; a click from any view not listed here does nothing.
        switch (v.getId()) {
            case R.id.menuActivate:
                // Activation toggles from the checkbox state rather than from the stored value;
                // both start equal because onCreateView seeds the box from the same key and
                // default.
                oldStateActivate = cbActivate.isChecked();
                cbActivate.setChecked(!oldStateActivate);
                editor.putBoolean("activate_lock", !oldStateActivate);
                editor.commit();
                break;
            case R.id.menuDisableLock:
                Intent intent = new Intent();
                // Opens the system screen for setting a new device password through the
                // DevicePolicyManager action.
                intent.setAction(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
                startActivity(intent);
                break;
            case R.id.menuWallpaper:
                // When an ad is loaded, the background screen opens later from onAdClosed;
                // otherwise it opens right away.
                if (interstitialAd != null && interstitialAd.isLoaded())
                    interstitialAd.show();
                else
                    changeBackground();
                break;
            case R.id.menuReview:
                hasPassCode = sharedPreferences.getBoolean("enable_passcode",
                        false);
                // The preview activity is chosen by the stored passcode flag, so it matches what
                // the lock screen will show.
                if (hasPassCode)
                    startActivity(new Intent(getActivity(), LockHasPasscode.class));
                else
                    startActivity(new Intent(getActivity(), LockNoPasscode.class));
                break;
            case R.id.menuTimeout:
                final CharSequence[] time_out = getResources().getStringArray(
                        R.array.time_out);
                // Timeout values in milliseconds. Each row of the time_out string array maps to
                // the same index here, so both must keep the same order, and the string array must
                // not be longer than this table.
                final long[] timeLong = new long[]{0, 5000, 10000, 20000,
                        30000, 60000, 120000};
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        getActivity());
                // If the stored value is not in the table, row 1 (5000) is preselected; e.g. the
                // default 10000 matches index 2, while a stored 45000 matches nothing and falls
                // back to 1.
                int which = 1;
                long time = sharedPreferences.getLong("time_out", 10000);
                for (int i = 0; i < timeLong.length; i++) {
                    if (timeLong[i] == time) {
                        which = i;
                        break;
                    }
                }
                builder.setSingleChoiceItems(time_out, which,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // This which is the tapped row, the listener's parameter that
                                // shadows the outer preselection index.
                                editor.putLong("time_out", timeLong[which]);
                                editor.commit();
                                dialog.dismiss();
                            }
                        });
                builder.show();
                break;
            case R.id.menuPass:
                // A checked box means a passcode is on, so the row turns it off through
                // DisablePass; otherwise it sets a new one through ChangePassCodeActivity.
                if (cbPassCode.isChecked())
                    startActivityForResult(new Intent(getActivity(),
                            DisablePass.class), KEY_DISABLE_PASS);
                else
                    startActivityForResult(new Intent(getActivity(),
                            ChangePassCodeActivity.class), KEY_CHANGE_PASS);
                break;
            case R.id.menuChangePass:
                // Changing goes through DisablePass first; only an OK result there chains into
                // ChangePassCodeActivity under KEY_CHANGE_PASS.
                startActivityForResult(new Intent(getActivity(),
                        DisablePass.class), KEY_NEW_PASS);
                break;
            case R.id.menuTimeFormat:
                changeTimeFormat();
                break;
            case R.id.menuUnlockText:
                changeUnlockText();
                break;
            case R.id.menuSound:
                // Sound and vibrate toggle from the stored value, with the same default true that
                // onCreateView uses for the checkbox.
                sound = sharedPreferences.getBoolean("enable_sound", true);
                cbSound.setChecked(!sound);
                editor.putBoolean("enable_sound", !sound);
                editor.commit();
                break;
            case R.id.menuVibrate:
                vibrate = sharedPreferences.getBoolean("enable_vibrate", true);
                cbVibrate.setChecked(!vibrate);
                editor.putBoolean("enable_vibrate", !vibrate);
                editor.commit();
                break;
            case R.id.menuShare:
                // Passes the app's own package name to the shared helper.
                Utils.shareClick(getActivity(), getActivity()
                        .getPackageName());
                break;
            case R.id.menuRate:
                Utils.gotoMarket(getActivity());
                break;
            case R.id.menuMoreApps:
                Utils.gotoMoreApps(getActivity());
                break;
        }
    }

    /**
     * Reached either directly from the wallpaper row or after the interstitial closes.
     */
    private void changeBackground() {
        startActivity(new Intent(getActivity(),
                ChangeBackgroundActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK changes anything; a cancelled flow leaves the stored flags and the row
        // visibility unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == KEY_CHANGE_PASS) {
            if (resultCode == Activity.RESULT_OK) {
                // The new passcode comes from the "result" extra and is stored before the enable
                // flag is set, so the flag is only true once a code is saved; on OK, data is
                // expected to be non-null.
                String code = data.getStringExtra("result");
                editor.putString("passcode", code);
                editor.commit();
                menuChangePass.setVisibility(View.VISIBLE);
                cbPassCode.setChecked(true);
                editor.putBoolean("enable_passcode", true);
                editor.commit();
            }
        } else if (requestCode == KEY_DISABLE_PASS) {
            if (resultCode == Activity.RESULT_OK) {
                // Disabling only clears the flag and hides the change row; the stored "passcode"
                // string is left in place.
                menuChangePass.setVisibility(View.GONE);
                cbPassCode.setChecked(false);
                editor.putBoolean("enable_passcode", false);
                editor.commit();
            }
        } else if (requestCode == KEY_NEW_PASS) {
            if (resultCode == Activity.RESULT_OK) {
                // Second step of the change flow: after DisablePass reports OK, the new code is
                // set as if enabling, which ends up in the KEY_CHANGE_PASS branch above.
                startActivityForResult(new Intent(getActivity(),
                        ChangePassCodeActivity.class), KEY_CHANGE_PASS);
            }
        }
    }
}
