/*
 * Robolectric tests that click the settings rows of MainActivity and check the checkboxes, saved
 * preferences, dialogs and started intents. Each screen a row launches is built from its captured
 * intent, and its result is fed back into MainActivity by hand. This runs the passcode and lock
 * flows end to end without a device.
 */
package com.PrinoVio.poogy.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.admin.DevicePolicyManager;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.*;

import com.PrinoVio.poogy.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class Tab1Test {
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * JUnit makes a new instance per test, so every test gets its own fully set-up MainActivity.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Returns the intent the row started, or null if it started none.
     */
    private Intent click(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private boolean checked(int id) {
        return ((CheckBox) main.findViewById(id)).isChecked();
    }

    /**
     * Fails if the intent targets another class, then runs the screen through create, start and
     * resume.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void type(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.edtPass)).setText(code);
    }

    /**
     * Types the code and presses OK, then passes the screen's result code and intent to
     * MainActivity as if the screen had returned. The screen is returned so the caller can check
     * isFinishing.
     */
    private Activity enter(Class<? extends Activity> type, Intent request, String code) {
        Activity screen = open(type, request);
        type(screen, code);
        screen.findViewById(R.id.btnOk).performClick();
        shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        return screen;
    }

    /**
     * Sets the bar and calls onStopTrackingTouch directly, as a finished drag would, and reports
     * whether the lock closed.
     */
    private boolean slide(Activity lock, int progress) {
        SeekBar bar = lock.findViewById(R.id.sbUnlock);
        bar.setProgress(progress);
        ((LockNoPasscode) lock).onStopTrackingTouch(bar);
        return lock.isFinishing();
    }

    /**
     * The true defaults let the second check pass only if all three preferences were saved as
     * false.
     */
    @Test
    public void switchesFlipTheirCheckBoxAndPref() {
        click(R.id.menuActivate);
        click(R.id.menuSound);
        click(R.id.menuVibrate);
        assertFalse(checked(R.id.cbActivate) || checked(R.id.cbSound) || checked(R.id.cbVibrate));
        assertFalse(prefs.getBoolean("activate_lock", true) || prefs.getBoolean("enable_sound", true)
                || prefs.getBoolean("enable_vibrate", true));
    }

    @Test
    public void timeoutAndTimeFormatDialogsSavePrefs() {
        click(R.id.menuTimeout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(7, dialog.getListView().getCount());
        // Item 5 of the seven timeout choices should save 60000 ms, and item 0 of the time format
        // dialog picks 12-hour time.
        shadowOf(dialog).clickOnItem(5);
        assertEquals(60000, prefs.getLong("time_out", 0));
        click(R.id.menuTimeFormat);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(prefs.getBoolean("time_format", false));
    }

    @Test
    public void unlockTextRefusesEmptyText() {
        click(R.id.menuUnlockText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.edtUnlock);
        text.setText("");
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(dialog.isShowing());
        text.setText("Swipe");
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Swipe", prefs.getString("unock_text", null));
    }

    @Test
    public void passcodeIsSetChangedAndTurnedOffWithTheRightCodeOnly() {
        Intent request = click(R.id.menuPass);
        assertFalse(enter(ChangePassCodeActivity.class, request, "").isFinishing());
        enter(ChangePassCodeActivity.class, request, "1234");
        assertTrue(checked(R.id.cbPassCode) && prefs.getBoolean("enable_passcode", false));
        // Changing the code first asks for the current one in DisablePass; on success MainActivity
        // starts ChangePassCodeActivity, picked up on the next line.
        enter(DisablePass.class, click(R.id.menuChangePass), "1234");
        enter(ChangePassCodeActivity.class, shadowOf(main).getNextStartedActivity(), "5678");
        assertEquals("5678", prefs.getString("passcode", null));
        request = click(R.id.menuPass);
        // With a passcode set, this row opens DisablePass, and the old code "1234" is refused: the
        // screen stays, the field clears and a toast shows.
        Activity screen = enter(DisablePass.class, request, "1234");
        assertFalse(screen.isFinishing());
        assertEquals("", text(screen, R.id.edtPass));
        assertEquals(main.getString(R.string.wrong_passcode), ShadowToast.getTextOfLatestToast());
        enter(DisablePass.class, request, "5678");
        assertFalse(checked(R.id.cbPassCode) || prefs.getBoolean("enable_passcode", true));
    }

    @Test
    public void previewShowsSettingsAndUnlocksAtTheEndWithTheRightPasscode() {
        prefs.edit().putBoolean("time_format", true).putString("unock_text", "Swipe").commit();
        Activity lock = open(LockNoPasscode.class, click(R.id.menuReview));
        String time = text(lock, R.id.tvTime);
        // "hh:mm a" gives two digits, a colon, two digits and a marker, e.g. "09:41 AM".
        assertTrue(time, time.matches("\\d\\d:\\d\\d \\S+"));
        assertEquals("Swipe", text(lock, R.id.tvUnlock));
        // Half of the default maximum of 100 does not unlock and resets the bar. At 100 the lock
        // finishes and vibrates, since "enable_vibrate" defaults to true.
        assertFalse(slide(lock, 50));
        assertEquals(0, ((SeekBar) lock.findViewById(R.id.sbUnlock)).getProgress());
        assertTrue(slide(lock, 100));
        assertTrue(shadowOf(lock.getSystemService(Vibrator.class)).isVibrating());
        prefs.edit().putString("passcode", "1234").putBoolean("enable_passcode", true).commit();
        lock = open(LockHasPasscode.class, click(R.id.menuReview));
        // Back is ignored, and a wrong code on a full slide is refused with the toast before the
        // right one unlocks.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        type(lock, "9999");
        assertFalse(slide(lock, 100));
        assertEquals(main.getString(R.string.wrong_passcode), ShadowToast.getTextOfLatestToast());
        type(lock, "1234");
        assertTrue(slide(lock, 100));
    }

    @Test
    public void wallpaperGoesThroughTheAdAndIsShownOnTheLockScreen() {
        // Item 1 should be "#1565C0". The lock screen shows it as 0xFF1565C0, the same value with
        // an opaque alpha byte.
        ListActivity list = open(ChangeBackgroundActivity.class, click(R.id.menuWallpaper));
        shadowOf(list.getListView()).performItemClick(1);
        assertTrue(list.isFinishing());
        assertEquals("#1565C0", prefs.getString("background", null));
        Activity lock = open(LockNoPasscode.class, click(R.id.menuReview));
        assertEquals(0xFF1565C0, ((ColorDrawable) lock.findViewById(R.id.lockRoot).getBackground()).getColor());
    }

    @Test
    public void systemAndStoreRowsStartTheirIntents() {
        assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD, click(R.id.menuDisableLock).getAction());
        // createChooser wraps the send intent, so the row's intent carries it under EXTRA_INTENT.
        Intent share = click(R.id.menuShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.PrinoVio.poogy"));
        assertEquals("market://details?id=com.PrinoVio.poogy", click(R.id.menuRate).getDataString());
        assertEquals(Constants.MORE_APPS, click(R.id.menuMoreApps).getDataString());
    }

    @Test
    public void lockActivityClosesAtOnce() {
        // create alone suffices; the activity should be finishing straight after it.
        assertTrue(Robolectric.buildActivity(LockActivity.class).create().get().isFinishing());
    }
}
