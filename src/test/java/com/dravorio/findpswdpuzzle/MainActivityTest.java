/*
 * Tests the menu: its three buttons show, Back asks before leaving and exits through a relaunch,
 * and each button leads to its screen. Files opens at page 0 whatever the level, while Start opens
 * the current level's page; both tests seed current_level 3 so the difference shows.
 */
package com.dravorio.findpswdpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends GameTest {

    /** Also the app's start: leaves target/screenshot.png of the menu. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void menuShows() throws Exception {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        assertTrue(menu.findViewById(R.id.start_button).isShown());
        assertTrue(menu.findViewById(R.id.files_button).isShown());
        assertTrue(menu.findViewById(R.id.instructions_button).isShown());

        View screen = menu.getWindow().getDecorView();
        // The bitmap is sized from the decor view after setup has laid it out; NATIVE graphics
        // mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the test's working directory, and FileOutputStream throws if the
        // target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void backAsksToExitAndYesLeaves() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        // Called directly rather than through a key event.
        menu.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper lets work posted by the Yes click run before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity relaunched = next(MainActivity.class);
        assertTrue(relaunched.getIntent().getBooleanExtra("EXIT", false));
        // The relaunched menu finishes in its own onCreate, and that is how the exit takes effect.
        assertTrue(relaunched.isFinishing());
    }

    @Test
    public void instructionsShowHowToPlay() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        press(menu.findViewById(R.id.instructions_button));
        InstructionsActivity instructions = next(InstructionsActivity.class);
        TextView text = instructions.findViewById(R.id.instructions);
        assertEquals(instructions.getString(R.string.how_to_play), text.getText().toString());
    }

    @Test
    public void filesOpenOnTheFirstLevel() {
        prefs().edit().putInt("current_level", 3).commit();
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        press(menu.findViewById(R.id.files_button));
        FilesActivity files = next(FilesActivity.class);
        ViewPager pager = files.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Files ignores current_level when choosing the page: index 0, showing level 1's first
        // file.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(files.findViewById(R.id.puzzle_1_1_1).isShown());
    }

    @Test
    public void startOpensTheCurrentLevel() {
        prefs().edit().putInt("current_level", 3).commit();
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        press(menu.findViewById(R.id.start_button));
        FilesActivity files = next(FilesActivity.class);
        ViewPager pager = files.findViewById(R.id.pager);
        // current_level 3 gives index 2, and puzzle_3_1_1 being shown confirms the third page is
        // on screen.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(files.findViewById(R.id.puzzle_3_1_1).isShown());
    }
}
