/*
 * Tests the level side of the game: how a level page draws each file from its stat_ preference,
 * how the pager survives recreation, and how the unlock dialog turns revealed letters or words
 * into the next level. The last test plays levels 1 to 8 through the menu, solving each level from
 * its own password strings, and ends on the more-levels page.
 */
package com.dravorio.findpswdpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LevelTest extends GameTest {

    /**
     * Returns the drawable resource an ImageButton was created from, so a file's icon can be
     * compared with a drawable id.
     */
    private static int icon(FilesActivity files, int id) {
        return shadowOf(((ImageButton) files.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String counter(FilesActivity files, int id) {
        return ((TextView) files.findViewById(id)).getText().toString();
    }

    @Test
    public void aLevelPageShowsEachFileByItsStat() {
        // The same stat "1" gives puzzle_1_1_1 and puzzle_1_2_1 different icons, so the icon
        // depends on the file as well as on its stat.
        prefs().edit().putInt("current_level", 2).putInt("user_score", 30).putInt("user_keys", 1)
                .putString("stat_puzzle_1_1_1", "1").putString("stat_puzzle_1_2_1", "1")
                .putString("stat_puzzle_1_3_1", "3").putString("stat_puzzle_1_4_1", "4")
                .putString("stat_puzzle_1_5_1", "5").putString("stat_puzzle_1_6_1", "6").commit();
        FilesActivity files = Robolectric.setupActivity(FilesActivity.class);
        // current_level 2 gives two pages, and both are built, so level 2's views can be found
        // while page 0 is showing.
        assertEquals(2, files.<ViewPager>findViewById(R.id.pager).getAdapter().getCount());
        assertEquals(R.drawable.k, icon(files, R.id.puzzle_1_1_1));
        assertEquals(R.drawable.resolved, icon(files, R.id.puzzle_1_2_1));
        assertEquals(R.drawable.key, icon(files, R.id.puzzle_1_3_1));
        assertEquals(R.drawable.coins_icon, icon(files, R.id.puzzle_1_4_1));
        assertEquals(R.drawable.hint_icon, icon(files, R.id.puzzle_1_5_1));
        assertEquals(R.drawable.edit_icon, icon(files, R.id.puzzle_1_6_1));
        // A level 2 file with no stat shows the locked icon.
        assertEquals(R.drawable.file_locked_icon, icon(files, R.id.puzzle_2_1_1));
        assertEquals("30", counter(files, R.id.score));
        assertEquals("1", counter(files, R.id.keys));
        // An unset user_hints reads as 0.
        assertEquals("0", counter(files, R.id.hints));
        // With current_level 2, only unlock_button_2 is visible.
        assertEquals(View.INVISIBLE, files.findViewById(R.id.unlock_button_1).getVisibility());
        assertEquals(View.VISIBLE, files.findViewById(R.id.unlock_button_2).getVisibility());
        assertTrue(files.findViewById(R.id.ad).isShown());
    }

    @Test
    public void aLevelPageComesBackWhenTheScreenIsRecreated() {
        prefs().edit().putInt("current_level", 2).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilesActivity.class)
                .putExtra(FilesActivity.PAGE, 1);
        // recreate rebuilds the activity from its saved state, and the pager must again hold index
        // 1 with level 2's file and unlock button.
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class, intent).setup().recreate().get();
        assertNotNull(files.findViewById(R.id.puzzle_2_1_1));
        assertNotNull(files.findViewById(R.id.unlock_button_2));
    }

    @Test
    public void theEditRewardLetsTheLevelPasswordUnlockTheNextLevel() {
        FilesActivity files = Robolectric.setupActivity(FilesActivity.class);
        // Solves level 1's letter file, its KEY word file and its edit file, as
        // eachRewardIsGrantedByItsType shows.
        submit(files, "puzzle_1_1_1", "5");
        submit(files, "puzzle_1_2_1", "7");
        submit(files, "puzzle_1_6_1", "12");

        press(files.findViewById(R.id.unlock_button_1));
        Dialog unlock = latestDialog();
        assertTrue(unlock instanceof UnlockLevelDialog);
        // Only K is revealed, so the letters alone cannot form the password; the first row of the
        // word table carries KEY.
        assertEquals("K__", text(unlock, R.id.reveald_letters));
        TableRow row = (TableRow) unlock.<TableLayout>findViewById(R.id.key_words_table).getChildAt(0);
        assertEquals("KEY", ((TextView) row.getChildAt(0)).getText().toString());
        EditText password = unlock.findViewById(R.id.passwordText);
        // The field is enabled because the edit reward was won; without it the field stays
        // disabled, as aWrongOrEmptyPasswordKeepsTheLevel shows.
        assertTrue(password.isEnabled());

        // A lowercase "key" still unlocks, so the check ignores case.
        password.setText("key");
        press(unlock.findViewById(R.id.unlock_button));
        assertEquals(2, prefs().getInt("current_level", 1));
        // Unlocking spends the edit reward, so enable_password_edition goes from 1 back to 0.
        assertEquals(0, prefs().getInt("enable_password_edition", 1));
        // The unlock starts a new files screen, which now has two pages.
        files = next(FilesActivity.class);
        assertEquals(2, files.<ViewPager>findViewById(R.id.pager).getAdapter().getCount());
    }

    @Test
    public void aWrongOrEmptyPasswordKeepsTheLevel() {
        FilesActivity files = Robolectric.setupActivity(FilesActivity.class);
        press(files.findViewById(R.id.unlock_button_1));
        Dialog unlock = latestDialog();
        // With nothing solved, all three letters are blanks and the field is disabled, so the
        // first unlock press submits an empty entry.
        assertEquals("___", text(unlock, R.id.reveald_letters));
        assertFalse(unlock.findViewById(R.id.passwordText).isEnabled());
        assertEquals(View.INVISIBLE, unlock.findViewById(R.id.errorMessage).getVisibility());

        press(unlock.findViewById(R.id.unlock_button));
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.errorMessage).getVisibility());
        // setText works on the disabled field, and the wrong "KEX" still leaves current_level at
        // 1.
        unlock.<EditText>findViewById(R.id.passwordText).setText("KEX");
        press(unlock.findViewById(R.id.unlock_button));
        assertEquals(1, prefs().getInt("current_level", 1));

        // Close dismisses the dialog without changing the level.
        press(unlock.findViewById(R.id.close_button));
        assertFalse(unlock.isShowing());
    }

    /**
     * Plays every level from its own files: the password read off the unlock dialog (the revealed
     * letters, or the revealed word while letters are missing) must match the level's solution.
     */
    @Test
    public void everyLevelClearsFromItsOwnFilesUpToMoreLevels() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        // Each level is entered through Start, so the files screen opens on that level's page.
        for (int level = 1; level <= 8; level++) {
            press(menu.findViewById(R.id.start_button));
            FilesActivity files = next(FilesActivity.class);
            // Up to seven files per level; a position with no password_ string gets id 0 from
            // getIdentifier and is skipped.
            for (int x = 1; x <= 7; x++) {
                String file = "puzzle_" + level + "_" + x + "_1";
                int answer = res.getIdentifier("password_" + file, "string", pkg);
                if (answer != 0) {
                    assertTrue(submit(files, file, res.getString(answer)) instanceof RightPasswordHintDialog);
                }
            }
            press(files.findViewById(res.getIdentifier("unlock_button_" + level, "id", pkg)));
            Dialog unlock = latestDialog();
            String password = text(unlock, R.id.reveald_letters);
            // A blank left among the letters, as in "K__", means the letters are incomplete, so
            // the first revealed word is typed instead.
            if (password.contains("_")) {
                TableRow row = (TableRow) unlock.<TableLayout>findViewById(R.id.key_words_table).getChildAt(0);
                password = ((TextView) row.getChildAt(0)).getText().toString();
            }
            unlock.<EditText>findViewById(R.id.passwordText).setText(password);
            press(unlock.findViewById(R.id.unlock_button));
            // The message names the level that failed to advance.
            assertEquals("level " + level, level + 1, prefs().getInt("current_level", 1));
            // Consumes the screen the unlock started, so the next Start's intent is the one next
            // reads.
            next(FilesActivity.class);
        }
        press(menu.findViewById(R.id.start_button));
        FilesActivity files = next(FilesActivity.class);
        // After level 8, current_level is 9, so Start lands on index 8, the ninth and last page,
        // which shows the more-levels text.
        assertEquals(8, files.<ViewPager>findViewById(R.id.pager).getCurrentItem());
        ArrayList<View> moreLevels = new ArrayList<>();
        // Searches the whole window for views with the more_levels text; get(0) throws if none is
        // found.
        files.getWindow().getDecorView().findViewsWithText(moreLevels, files.getString(R.string.more_levels),
                View.FIND_VIEWS_WITH_TEXT);
        assertTrue(moreLevels.get(0).isShown());
    }
}
