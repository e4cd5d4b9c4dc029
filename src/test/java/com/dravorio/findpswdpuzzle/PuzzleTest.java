/*
 * Tests a single file from tap to reward: the password dialog's keypad, back and submit, the
 * reward each file grants and records, buying and using a hint, the retry dialog on a solved file,
 * and where a revealed letter lands. Each test starts from a fresh application with empty
 * preferences, apart from what it seeds, so level 1 is current and the score starts at 0.
 */
package com.dravorio.findpswdpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PuzzleTest extends GameTest {

    @Test
    public void openTypeAndSubmitAWrongPassword() {
        FilesActivity files = Robolectric.setupActivity(FilesActivity.class);
        press(files.findViewById(R.id.puzzle_1_1_1));
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof PasswordDialog);
        assertEquals("puzzle_1_1_1", prefs().getString("FILE_NAME", null));
        // puzzle_1_1_1's question; its password is 5.
        assertEquals("2 + 3 = ?", text(dialog, R.id.question));

        type(dialog, "43");
        assertEquals("43", text(dialog, R.id.password));
        // The keypad's back key removes one character, so "43" becomes "4".
        press(dialog.findViewById(R.id.back_button));
        assertEquals("4", text(dialog, R.id.password));

        // "4" is wrong, so the dialog stays, shows the error and opens no new dialog.
        press(dialog.findViewById(R.id.submit_button));
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error).getVisibility());
        assertSame(dialog, latestDialog());
        // A wrong answer writes no stat and no score.
        assertFalse(prefs().contains("stat_puzzle_1_1_1"));
        assertEquals(0, prefs().getInt("user_score", 0));
    }

    @Test
    public void solvingALetterFileRevealsItAndRewards() {
        FilesActivity files = Robolectric.setupActivity(FilesActivity.class);
        // The right answer 5 reveals K as the first of three letters, stored as "K__", and sets
        // the stat to "1".
        Dialog reward = submit(files, "puzzle_1_1_1", "5");
        assertTrue(reward instanceof RightPasswordHintDialog);
        assertEquals("K", text(reward, R.id.right_password_hint));
        assertEquals("1", prefs().getString("stat_puzzle_1_1_1", null));
        assertEquals("K__", prefs().getString("puzzle_1_revealed_letters", null));

        // Closing the reward restarts the files screen, which then shows the solved icon and a
        // score of 10.
        press(reward.findViewById(R.id.close_button));
        files = next(FilesActivity.class);
        ImageButton file = files.findViewById(R.id.puzzle_1_1_1);
        assertEquals(R.drawable.k, shadowOf(file.getDrawable()).getCreatedFromResId());
        assertEquals("10", ((TextView) files.findViewById(R.id.score)).getText().toString());
    }

    @Test
    public void eachRewardIsGrantedByItsType() {
        FilesActivity files = Robolectric.setupActivity(FilesActivity.class);
        assertEquals("KEY", text(submit(files, "puzzle_1_2_1", "7"), R.id.right_password_hint));
        // A word file stores its word followed by #, here "KEY#".
        assertEquals("KEY#", prefs().getString("puzzle_1_revealed_words", null));
        // Files 3 to 6 each show their own reward icon, and the hint reward's dialog has no key
        // icon.
        assertTrue(submit(files, "puzzle_1_3_1", "8").findViewById(R.id.key_icon).isShown());
        assertTrue(submit(files, "puzzle_1_4_1", "6").findViewById(R.id.coins_icon).isShown());
        Dialog hint = submit(files, "puzzle_1_5_1", "3");
        assertTrue(hint.findViewById(R.id.hint_icon).isShown());
        assertNull(hint.findViewById(R.id.key_icon));
        assertTrue(submit(files, "puzzle_1_6_1", "12").findViewById(R.id.edit_icon).isShown());

        // The coins file pays 20, as replayShowsTheRewardButGrantsNothingMore shows, which leaves
        // 10 from the word file.
        assertEquals(10 + 20, prefs().getInt("user_score", 0));
        assertEquals(1, prefs().getInt("user_keys", 0));
        assertEquals(1, prefs().getInt("user_hints", 0));
        assertEquals(1, prefs().getInt("enable_password_edition", 0));
        // A stat records the file's reward: "3" for the key file and "6" for the edit file,
        // matching the icons in aLevelPageShowsEachFileByItsStat.
        assertEquals("3", prefs().getString("stat_puzzle_1_3_1", null));
        assertEquals("6", prefs().getString("stat_puzzle_1_6_1", null));
    }

    @Test
    public void closingAFileOffersHints() {
        // Exactly 100 coins, the price of one hint.
        prefs().edit().putInt("user_score", 100).commit();
        FilesActivity files = Robolectric.setupActivity(FilesActivity.class);
        press(files.findViewById(R.id.puzzle_1_3_1));
        Dialog puzzle = latestDialog();
        press(puzzle.findViewById(R.id.close_button));
        assertFalse(puzzle.isShowing());
        Dialog hints = latestDialog();
        assertTrue(hints instanceof HintDialog);
        // Only counts above 1 take a plural: "0 hint" and "0 coin", but "100 coins".
        assertEquals("You have 0 hint / 100 coins", text(hints, R.id.hints_number));
        assertFalse(hints.findViewById(R.id.use_hint_button).isEnabled());

        // Buying trades 100 coins for one hint, and with 0 coins left the buy button is disabled.
        press(hints.findViewById(R.id.get_hint_button));
        assertEquals("You have 1 hint / 0 coin", text(hints, R.id.hints_number));
        assertEquals(0, prefs().getInt("user_score", -1));
        assertFalse(hints.findViewById(R.id.get_hint_button).isEnabled());

        // Using the hint spends it and opens a new PasswordDialog that shows the answer 8.
        press(hints.findViewById(R.id.use_hint_button));
        assertEquals(0, prefs().getInt("user_hints", -1));
        Dialog helped = latestDialog();
        assertTrue(helped instanceof PasswordDialog);
        assertEquals("8", text(helped, R.id.right_password));
        assertTrue(helped.findViewById(R.id.right_password).isShown());

        // Back on the hint dialog reopens the puzzle without showing the answer.
        hints.onBackPressed();
        Dialog again = latestDialog();
        assertTrue(again instanceof PasswordDialog);
        assertFalse(again.findViewById(R.id.right_password).isShown());
    }

    @Test
    public void hintsCloseAndRefuseToSellUnder100Coins() {
        // FILE_NAME is seeded because this hint dialog is opened directly, not from a file; 99
        // coins is one short of a hint.
        prefs().edit().putString("FILE_NAME", "puzzle_1_3_1").putInt("user_score", 99).commit();
        HintDialog hints = new HintDialog(Robolectric.setupActivity(FilesActivity.class));
        FilesActivity.open(hints);
        assertFalse(hints.findViewById(R.id.get_hint_button).isEnabled());
        // performClick runs the click listener even on a disabled view, so this checks that the
        // dialog itself refuses the sale at 99 coins.
        press(hints.findViewById(R.id.get_hint_button));
        assertEquals(99, prefs().getInt("user_score", 0));
        assertEquals(0, prefs().getInt("user_hints", 0));

        press(hints.findViewById(R.id.close_button));
        assertFalse(hints.isShowing());
        // Close opens nothing new, so the hint dialog stays the latest.
        assertSame(hints, latestDialog());
    }

    @Test
    public void replayShowsTheRewardButGrantsNothingMore() {
        FilesActivity files = Robolectric.setupActivity(FilesActivity.class);
        // The coins file pays 20 the first time it is solved.
        submit(files, "puzzle_1_4_1", "6");
        assertEquals(20, prefs().getInt("user_score", 0));

        press(files.findViewById(R.id.puzzle_1_4_1));
        Dialog retry = latestDialog();
        assertTrue(retry instanceof RetryDialog);
        // A solved file opens RetryDialog, which shows the same reward icon but no key icon and no
        // revealed key.
        assertEquals("File cleared!", text(retry, R.id.level_cleared));
        assertTrue(retry.findViewById(R.id.coins_icon).isShown());
        assertNull(retry.findViewById(R.id.key_icon));
        assertNull(retry.findViewById(R.id.revealedKey));

        // Replay closes the retry dialog and opens the password dialog again.
        press(retry.findViewById(R.id.replay_button));
        assertFalse(retry.isShowing());
        Dialog puzzle = latestDialog();
        type(puzzle, "6");
        press(puzzle.findViewById(R.id.submit_button));
        assertTrue(latestDialog().findViewById(R.id.coins_icon).isShown());
        // The right answer on replay shows the reward, but the score stays at 20.
        assertEquals(20, prefs().getInt("user_score", 0));

        press(files.findViewById(R.id.puzzle_1_4_1));
        retry = latestDialog();
        press(retry.findViewById(R.id.close_button));
        assertFalse(retry.isShowing());
    }

    @Test
    public void aLetterLandsAtItsPlaceOnlyOnTheCurrentLevel() {
        prefs().edit().putInt("current_level", 2).commit();
        FilesActivity files = Robolectric.setupActivity(FilesActivity.class);
        submit(files, "puzzle_1_1_1", "5");
        // Level 1 is no longer current, so the letter is not stored, yet the file still scores 10.
        assertFalse(prefs().contains("puzzle_1_revealed_letters"));
        assertEquals(10, prefs().getInt("user_score", 0));

        // Shows level 2's page before its file is tapped.
        files.<ViewPager>findViewById(R.id.pager).setCurrentItem(1);
        Dialog reward = submit(files, "puzzle_2_2_1", "60");
        assertEquals("U", text(reward, R.id.right_password_hint));
        // U lands at its own place, the second of three, giving "_U_".
        assertEquals("_U_", prefs().getString("puzzle_2_revealed_letters", null));
    }
}
