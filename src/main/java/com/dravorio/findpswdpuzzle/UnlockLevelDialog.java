/*
 * Lets the player enter the password for the stored current_level. onCreate widens the window to
 * full width and wires the close and unlock buttons. It shows the letters and key words revealed
 * so far and enables the password field if a stored flag allows it. unlockNextLevel hashes the
 * uppercased entry with MD5 and compares the hex digest with the level's solution string. On a
 * match it advances current_level, clears the edit flag, sets level_unlocked and starts
 * FilesActivity; otherwise it shows the error text.
 */
package com.dravorio.findpswdpuzzle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UnlockLevelDialog extends Dialog {

    public UnlockLevelDialog(Context context) {
        super(context);
    }

    /**
     * Enables the password field only when enable_password_edition is 1; otherwise the field keeps
     * the state its layout gives it.
     */
    private void enablePasswordEdition()
    {
        Context c = getContext();
        SharedPreferences sharedPref = c.getSharedPreferences(
                c.getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        if (sharedPref.getInt("enable_password_edition", 0) == 1) {
            EditText passwordText = (EditText) findViewById(R.id.passwordText);
            passwordText.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before any findViewById call below.
        setContentView(R.layout.unlock_next_level_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.FILL_PARENT;
        getWindow().setAttributes(params);
        Context c = getContext();

        // Get font
        final Typeface font = Typeface.createFromAsset(c.getAssets(), "fonts/font.ttf");

        // Get sound player
        final MediaPlayer mp = MediaPlayer.create(c, R.raw.button);
        setOnDismissListener(new ReleasePlayerListener(mp));

        // Setting title description font
        TextView textView = (TextView)findViewById(R.id.titleDescription);
        textView.setTypeface(font);

        Button closeButton = (Button)findViewById(R.id.close_button);
        closeButton.setOnClickListener(new UnlockCloseListener(this, mp));
        Button unlockButton = (Button)findViewById(R.id.unlock_button);
        unlockButton.setOnClickListener(new UnlockClickListener(this, mp, font));

        SharedPreferences sharedPref = c.getSharedPreferences(
            c.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        int current_level = sharedPref.getInt("current_level", 1);

        // The default comes from a per-level string resource, e.g. puzzle_2_revealed_letters when
        // current_level is 2; a saved preference overrides it.
        String default_letters = c.getString(c.getResources().getIdentifier("puzzle_" + current_level + "_revealed_letters", "string", c.getPackageName()));
        String letters = sharedPref.getString("puzzle_" + current_level + "_revealed_letters", default_letters);
        textView = (TextView)findViewById(R.id.reveald_letters);
        textView.setText(letters);
        textView.setTypeface(font);

        // Revealed words are kept as one #-separated string and laid out two per table row, so
        // "A#B#C" gives rows [A, B] and [C]; an empty string adds no rows.
        String words = sharedPref.getString("puzzle_" + current_level + "_revealed_words", "");
        TableLayout table=(TableLayout)findViewById(R.id.key_words_table);
        String[] wordsArr = null;
        if (!"".equals(words)) {
            wordsArr = words.split("#");
        }
        if (wordsArr != null) {
            for (int i = 0; i < wordsArr.length; i += 2) {
                TableRow row = new TableRow(c);
                TextView text = new TextView(c);
                text.setText(wordsArr[i]);
                text.setPadding(20, 3, 20, 3);
                text.setTypeface(font);
                row.addView(text);
                // Handles an odd count, where the last row has a single cell.
                if (i + 1 < wordsArr.length) {
                    text = new TextView(c);
                    text.setText(wordsArr[i + 1]);
                    text.setPadding(20, 3, 20, 3);
                    text.setTypeface(font);
                    row.addView(text);
                }
                table.addView(row);
            }
        }

        enablePasswordEdition();
    }

    @SuppressLint("DefaultLocale")
    protected void unlockNextLevel(Typeface font)
    {
        EditText passwordText = (EditText)findViewById(R.id.passwordText);
        Context c = getContext();
        SharedPreferences sharedPref = c.getSharedPreferences(
                c.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        int current_level = sharedPref.getInt("current_level", 1);
        String solution = c.getString(c.getResources().getIdentifier("puzzle_" + current_level + "_sol", "string", c.getPackageName()));
        // Uppercasing makes the check ignore the case the player typed.
        String password = passwordText.getText().toString().toUpperCase();
        TextView error = (TextView)findViewById(R.id.errorMessage);
        error.setTypeface(font);
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.reset();
            m.update(password.getBytes());
            byte[] digest = m.digest();
            // Signum 1 reads the digest as non-negative, so toString(16) gives lowercase hex with
            // no minus sign but drops leading zeros, which the loop restores.
            BigInteger bigInt = new BigInteger(1, digest);
            password = bigInt.toString(16);
            // Zero pad to the full 32 hex chars.
            while (password.length() < 32) {
                password = "0" + password;
            }
        }
        catch (NoSuchAlgorithmException e) {
            error.setVisibility(View.VISIBLE);
        }
        // A plain text comparison, so the solution resource must hold the same 32-character
        // lowercase hex form.
        if (password.equals(solution)) {
            // Clears an error left from an earlier failed attempt.
            if (error.getVisibility() == View.VISIBLE) {
                error.setVisibility(View.INVISIBLE);
            }
            SharedPreferences.Editor editor = sharedPref.edit();
            // Moves ahead exactly one level and resets enable_password_edition to 0 for the next
            // level.
            editor.putInt("current_level", current_level + 1);
            editor.putInt("enable_password_edition", 0);
            editor.putBoolean("level_unlocked", true);
            editor.commit();

            // Launches FilesActivity from the dialog's context; this method does not dismiss the
            // dialog.
            Intent intent = new Intent(c, FilesActivity.class);
            c.startActivity(intent);
        } else {
            error.setVisibility(View.VISIBLE);
        }
    }
}
