/*
 * Shows the reward for a solved puzzle and stores it in preferences on the first solve only. The
 * puzzle named by FILE_NAME selects type_<name> (1 to 6) and hint_<name>. stat_<name> is "0" until
 * the reward is granted and holds a non-zero code afterwards, so reopening shows the same text
 * without paying again. applyHint does the lookups, writes and text, then hideUnusedIcons removes
 * the views of other types, and the close button opens FilesActivity.
 */
package com.dravorio.findpswdpuzzle;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RightPasswordHintDialog extends Dialog {

    public RightPasswordHintDialog(Context context) {
        super(context);
    }

    /**
     * Adds 10 to user_score only while stat_<name> is still "0", so callers must run it before
     * saving a new stat or it does nothing; for example, 30 becomes 40.
     */
    private void addScore() {
        Context context = getContext();
        SharedPreferences sharedpreferences = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        String fileName = sharedpreferences.getString("FILE_NAME", "Probleme");
        String stat = sharedpreferences.getString("stat_" + fileName, "0");
        if ("0".equals(stat)) {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt("user_score", 10 + sharedpreferences.getInt("user_score", 0));
            editor.commit();
        }
    }

    /**
     * Removes every reward view that does not belong to the type. For type 2 only
     * right_password_hint survives among the five, and for a type outside 1 to 6 all five go.
     */
    private void hideUnusedIcons(String type) {
        LinearLayout linearlayout = (LinearLayout) findViewById(R.id.layout);
        if (!"3".equals(type)) {
            linearlayout.removeView(findViewById(R.id.key_icon));
        }
        if (!"5".equals(type)) {
            linearlayout.removeView(findViewById(R.id.hint_icon));
        }
        if (!"6".equals(type)) {
            linearlayout.removeView(findViewById(R.id.edit_icon));
        }
        if (!"4".equals(type)) {
            linearlayout.removeView(findViewById(R.id.coins_icon));
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            linearlayout.removeView(findViewById(R.id.right_password_hint));
        }
    }

    /**
     * commit saves synchronously, so the next read of the stat in this dialog already sees the new
     * value.
     */
    private void saveStat(String fileName, SharedPreferences sharedpreferences, String value) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("stat_" + fileName, value);
        editor.commit();
    }

    /**
     * Uses the same guard as addScore: one key is added to user_keys only while the stat is "0".
     */
    private void addKey() {
        Context context = getContext();
        SharedPreferences sharedpreferences = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        String fileName = sharedpreferences.getString("FILE_NAME", "Probleme");
        String stat = sharedpreferences.getString("stat_" + fileName, "0");
        if ("0".equals(stat)) {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt("user_keys", 1 + sharedpreferences.getInt("user_keys", 0));
            editor.commit();
        }
    }

    /**
     * Adds one to user_hints under the same first-solve guard.
     */
    private void addHint() {
        Context context = getContext();
        SharedPreferences sharedpreferences = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        String fileName = sharedpreferences.getString("FILE_NAME", "Probleme");
        String stat = sharedpreferences.getString("stat_" + fileName, "0");
        if ("0".equals(stat)) {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt("user_hints", 1 + sharedpreferences.getInt("user_hints", 0));
            editor.commit();
        }
    }

    private void applyHint() {
        Context context = getContext();
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font.ttf");

        TextView textview = (TextView) findViewById(R.id.right_password_description);
        TextView hintview = (TextView) findViewById(R.id.right_password_hint);
        textview.setTypeface(typeface);
        hintview.setTypeface(typeface);

        SharedPreferences sharedpreferences = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        String fileName = sharedpreferences.getString("FILE_NAME", "Probleme");
        // stat is read once here; branches 3 to 6 reassign it after saving, so the closing check
        // below sees their new code.
        String stat = sharedpreferences.getString("stat_" + fileName, "0");
        // The level number is the eighth character of the puzzle file name
        int level = Integer.parseInt(fileName.substring(7, 8));

        String type = context.getString(context.getResources().getIdentifier(
                "type_" + fileName, "string", context.getPackageName()));
        String hint = context.getString(context.getResources().getIdentifier(
                "hint_" + fileName, "string", context.getPackageName()));

        SharedPreferences.Editor editor = sharedpreferences.edit();

        // The letter is written only when the stat is "0" and the puzzle's level equals
        // current_level; otherwise only the text is shown, though the closing block still rewards
        // a stat of "0".
        if ("1".equals(type)) {
            int currentLevel = sharedpreferences.getInt("current_level", 1);
            if ("0".equals(stat) && level == currentLevel) {
                String puzzle = "puzzle_" + currentLevel;
                // The saved string falls back to the puzzle_<n>_revealed_letters resource on first
                // use.
                String revealedletters = sharedpreferences.getString(puzzle + "_revealed_letters",
                        context.getString(context.getResources().getIdentifier(
                        puzzle + "_revealed_letters", "string", context.getPackageName())));
                // trb_<name> holds a 1-based position: with "_____", position 3 and hint "A", the
                // stored string becomes "__A__". A position of 0 or past the length throws
                // ArrayIndexOutOfBoundsException.
                int pozitie = Integer.parseInt(
                        context.getString(context.getResources().getIdentifier(
                        "trb_" + fileName, "string", context.getPackageName())));
                char[] caractere = revealedletters.toCharArray();
                caractere[pozitie - 1] = hint.charAt(0);
                editor.putString(puzzle + "_revealed_letters", new String(caractere));
            }
            textview.setText(context.getString(context.getResources().getIdentifier(
                    "hint_letter_description", "string", context.getPackageName())));
            hintview.setText(hint);
        } else if ("2".equals(type)) {
            int currentLevel = sharedpreferences.getInt("current_level", 1);
            if ("0".equals(stat) && level == currentLevel) {
                String puzzle = "puzzle_" + currentLevel;
                // Revealed words are kept in one string, each followed by '#': "" becomes "cat#",
                // then "cat#dog#". They are only staged here and saved by the commit near the end.
                String revealedwords = sharedpreferences.getString(puzzle + "_revealed_words", "");
                editor.putString(puzzle + "_revealed_words", revealedwords + hint + "#");
            }
            textview.setText(context.getString(context.getResources().getIdentifier(
                    "hint_word_description", "string", context.getPackageName())));
            hintview.setText(hint);
        } else if ("3".equals(type)) {
            // The stat is set to the type code after the reward, so the closing letter/word reward
            // is skipped for this type.
            if ("0".equals(stat)) {
                addKey();
                stat = "3";
                saveStat(fileName, sharedpreferences, stat);
            }
            textview.setText(context.getString(context.getResources().getIdentifier(
                    "hint_key_description", "string", context.getPackageName())));
            findViewById(R.id.key_icon).setVisibility(View.VISIBLE);
        } else if ("4".equals(type)) {
            if ("0".equals(stat)) {
                // The two calls give 20 points; both run before saveStat, because each checks that
                // the stat is still "0".
                addScore();
                addScore();
                stat = "4";
                saveStat(fileName, sharedpreferences, stat);
            }
            textview.setText(context.getString(context.getResources().getIdentifier(
                    "hint_coins_description", "string", context.getPackageName())));
            findViewById(R.id.coins_icon).setVisibility(View.VISIBLE);
        } else if ("5".equals(type)) {
            if ("0".equals(stat)) {
                addHint();
                stat = "5";
                saveStat(fileName, sharedpreferences, stat);
            }
            textview.setText(context.getString(context.getResources().getIdentifier(
                    "hint_hints_description", "string", context.getPackageName())));
            findViewById(R.id.hint_icon).setVisibility(View.VISIBLE);
        } else if ("6".equals(type)) {
            if ("0".equals(stat)) {
                // enableEditing has no guard of its own, so the first-solve check here keeps it
                // from running again.
                enableEditing();
                stat = "6";
                saveStat(fileName, sharedpreferences, stat);
            }
            textview.setText(context.getString(context.getResources().getIdentifier(
                    "hint_enable_description", "string", context.getPackageName())));
            findViewById(R.id.edit_icon).setVisibility(View.VISIBLE);
        }

        // First solve of a letter/word puzzle: store the revealed hint and reward the player
        if ("0".equals(stat)) {
            // This commit also saves the letter or word staged above. addScore must run before
            // saveStat writes "1", or its own guard would skip the 10 points.
            editor.commit();
            addScore();
            saveStat(fileName, sharedpreferences, "1");
        }
        // Runs last, after the matching icon has been made visible (View.VISIBLE), and removes
        // the rest.
        hideUnusedIcons(type);
    }

    /**
     * Sets the enable_password_edition flag to 1 with a synchronous commit.
     */
    private void enableEditing() {
        Context context = getContext();
        SharedPreferences sharedpreferences = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("enable_password_edition", 1);
        editor.commit();
    }

    /**
     * applyHint must follow setContentView, since it reads and removes views of
     * right_password_hint.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.right_password_hint);
        applyHint();
        findViewById(R.id.close_button).setOnClickListener(new HintCloseClickListener(this));
    }
}
