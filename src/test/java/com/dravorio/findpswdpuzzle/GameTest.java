/*
 * Base for the Robolectric tests. Its steps mirror a player's taps, and each step runs the main
 * looper so animation-end listeners fire before the next assertion. Dialogs are found through
 * ShadowDialog.getLatestDialog, so a step's result is whatever dialog was shown last. Started
 * activities are pulled from the application shadow and built from their own intent. prefs opens
 * the same preference file the app reads, so a test seeds its state by writing there before it
 * sets up an activity.
 */
package com.dravorio.findpswdpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the game's tests share: the click sound, the preferences and a player's steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    @Before
    public void knowTheClickSound() {
        // Gives every media source a 100 ms duration and no preparation delay, so
        // MediaPlayer.create in the dialogs gets a usable player under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static SharedPreferences prefs() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.preference_file_key), 0);
    }

    /** Clicks a view and lets its press animation run to its end. */
    static void press(View view) {
        assertTrue(view.performClick());
        // Idling one second of main-looper time lets the press animation finish and its end
        // listener run; an animation longer than that would not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The activity that the last step started, brought up on its intent. */
    static <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started activity can be fetched only
        // once; it returns null when nothing started, and the next line then throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Types on the password dialog's keypad, one key press at a time. */
    static void type(Dialog dialog, String keys) {
        ViewGroup keypad = dialog.findViewById(R.id.keypad);
        for (char key : keys.toCharArray()) {
            for (int i = 0; i < keypad.getChildCount(); i++) {
                TextView button = (TextView) keypad.getChildAt(i);
                // Keys are matched on their first character, and every key sharing that character
                // is pressed.
                if (button.getText().charAt(0) == key) {
                    press(button);
                }
            }
        }
    }

    /** Taps a file on the files screen, types the password and submits it. */
    static Dialog submit(Activity files, String file, String password) {
        // file is a view id name: "puzzle_1_1_1" finds the view whose id has that name anywhere in
        // the screen's view tree.
        press(files.findViewById(files.getResources().getIdentifier(file, "id", files.getPackageName())));
        Dialog dialog = latestDialog();
        type(dialog, password);
        press(dialog.findViewById(R.id.submit_button));
        // This is the reward dialog on a right password, or the same PasswordDialog still showing
        // on a wrong one.
        return latestDialog();
    }
}
