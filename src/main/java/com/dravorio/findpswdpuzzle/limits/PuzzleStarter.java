/*
 * Reads current_level (1 when unset) and starts FilesActivity with PAGE one less, so level 1 opens
 * index 0 and level 3 opens index 2. No upper cap is applied here; FilesActivity limits the pages
 * to 9.
 */
package com.dravorio.findpswdpuzzle.limits;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dravorio.findpswdpuzzle.FilesActivity;
import com.dravorio.findpswdpuzzle.R;

/**
 * Opens the files screen on the page of the player's current level.
 */
public class PuzzleStarter {

    public void start(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        Intent intent = new Intent(context, FilesActivity.class);
        intent.putExtra(FilesActivity.PAGE, sharedPref.getInt("current_level", 1) - 1);
        context.startActivity(intent);
    }
}
