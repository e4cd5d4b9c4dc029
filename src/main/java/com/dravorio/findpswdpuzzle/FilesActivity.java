/*
 * Builds the files screen as a pager. Its page count comes from the saved current_level, capped at
 * 9, and each position is handed to a new LevelFragment. File and unlock buttons call back into
 * this activity through android:onClick, and every dialog goes through open so all dialogs look
 * and close alike. openFile hands the chosen file to the dialogs through the FILE_NAME preference,
 * so it is saved before any dialog is created. For example, current_level 3 gives three pages, at
 * positions 0 to 2.
 */
package com.dravorio.findpswdpuzzle;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

/**
 * Pages through the levels reached, one LevelFragment each, and opens the dialogs of the files and
 * of the unlock button.
 */
public class FilesActivity extends FragmentActivity {

    /**
     * The page to open on, zero-based; PuzzleStarter sets it, and without it the first page shows.
     */
    public static final String PAGE = "PAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files_pager);
        SharedPreferences sharedPref = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        // One page per level reached, at most 9: page 9 is LevelFragment(8), the more-levels screen.
        final int pages = Math.min(sharedPref.getInt("current_level", 1), 9);
        ViewPager pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for a position whose fragment it cannot
                // find in the fragment manager, so a recreated screen reuses the restored pages.
                return new LevelFragment(position);
            }

            @Override
            public int getCount() {
                return pages;
            }
        });
        // ViewPager clamps an index past the last page, so current_level 12 passed as PAGE 11
        // still lands on index 8, the ninth page.
        pager.setCurrentItem(getIntent().getIntExtra(PAGE, 0));
    }

    /**
     * A file button's android:onClick: its tag is the file name. An unsolved file (stat_ absent or
     * "0") opens the password dialog, a solved one the retry dialog.
     */
    public void openFile(View view) {
        String fileName = view.getTag().toString();
        SharedPreferences sharedPref = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("FILE_NAME", fileName);
        // commit writes synchronously, so the dialog opened next reads this FILE_NAME when it is
        // first shown.
        editor.commit();

        // Any stat_ value other than "0" counts as solved; the tests store "1" and "3" to "6".
        if ("0".equals(sharedPref.getString("stat_" + fileName, "0"))) {
            open(new PasswordDialog(this));
        } else {
            open(new RetryDialog(this));
        }
    }

    /**
     * The unlock_button_<level> android:onClick.
     */
    public void unlockLevel(View view) {
        open(new UnlockLevelDialog(this));
    }

    /**
     * Shows a dialog the way every dialog of the game opens: no title, not cancelled on a touch
     * outside.
     */
    static void open(Dialog dialog) {
        // requestWindowFeature has to run before show, because the dialog's content is built when
        // it is first shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
