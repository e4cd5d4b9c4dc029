/*
 * Runs one file's puzzle. onCreate reads FILE_NAME, looks up that file's question_ and password_
 * strings by name, and wires the keypad and the back, close and submit buttons to listeners that
 * share one animation, one sound player and one font. Keys build up typed, and submit compares the
 * whole entry with password. setHaveHint must be called before the dialog is first shown, since
 * onCreate reads haveHint only then. Dismissal hands the shared player to ReleasePlayerListener.
 */
package com.dravorio.findpswdpuzzle;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

/**
 * Asks the question of the file named by FILE_NAME and takes its password on the keypad; with a
 * hint, the right password is shown too.
 */
public class PasswordDialog extends Dialog {

    private boolean haveHint;
    /**
     * Read once in onCreate from the current file's password_ string.
     */
    private String password;
    /**
     * Starts empty in each new dialog, so reopening a file always begins a fresh entry.
     */
    private String typed = "";

    public PasswordDialog(Context context) {
        super(context);
    }

    void setHaveHint(boolean haveHint)
    {
        this.haveHint = haveHint;
    }

    /**
     * Resolves a string resource by name at run time: "question_" and "puzzle_1_1_1" give
     * question_puzzle_1_1_1. A name with no such resource yields id 0, and getString then throws
     * Resources.NotFoundException.
     */
    private String fileString(String prefix, String fileName)
    {
        Context c = getContext();
        return c.getString(c.getResources().getIdentifier(prefix + fileName, "string", c.getPackageName()));
    }

    /**
     * Appends the clicked key's text to the typed password.
     */
    void handleKeyClick(View view, Typeface font)
    {
        // Appends the key's label text, so pressing "4" then "3" gives "43".
        typed += ((TextView)view).getText();
        TextView textView = (TextView)findViewById(R.id.password);
        textView.setTypeface(font);
        textView.setText(typed);
    }

    /**
     * Deletes the last typed character; the keypad's back key and the phone's back both come here.
     */
    @Override
    public void onBackPressed() {
        // On an empty entry nothing happens, and because super.onBackPressed is never called, back
        // never closes this dialog.
        if (typed.length() > 0) {
            typed = typed.substring(0, typed.length() - 1);
            ((TextView)findViewById(R.id.password)).setText(typed);
        }
    }

    /**
     * After close: the hint dialog, where a hint can be bought or used.
     */
    void onDismissed()
    {
        FilesActivity.open(new HintDialog(getContext()));
    }

    /**
     * The right password opens the reward dialog in place of this one; a wrong one shows the error
     * and the dialog stays.
     */
    void checkPassword()
    {
        // An exact, case-sensitive comparison of the whole entry.
        if (typed.equals(password)) {
            FilesActivity.open(new RightPasswordHintDialog(getContext()));
            // The reward dialog is shown first; this dismiss then lets the dismiss listener free
            // the shared player.
            dismiss();
        } else {
            findViewById(R.id.error).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        Context c = getContext();
        SharedPreferences sharedPref = c.getSharedPreferences(
                c.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // With no FILE_NAME saved, "Probleme" is the name used, and its lookups go through
        // fileString like any other name.
        String fileName = sharedPref.getString("FILE_NAME", "Probleme");
        password = fileString("password_", fileName);

        // One font, one sound player and one press animation are shared by every button.
        final Typeface font = Typeface.createFromAsset(c.getAssets(), "fonts/font.ttf");
        final MediaPlayer mp = MediaPlayer.create(c, R.raw.button);
        // The only dismiss listener: it frees mp, or leaves the freeing until playback completes
        // if a sound is still playing.
        setOnDismissListener(new ReleasePlayerListener(mp));
        Animation animation = AnimationUtils.loadAnimation(c, R.anim.press);

        TextView textView = (TextView)findViewById(R.id.question);
        textView.setText(fileString("question_", fileName));
        textView.setTypeface(font);
        // Shows the answer under the question, as after a hint is used; PuzzleTest sees "8" for
        // puzzle_1_3_1.
        if (haveHint) {
            textView = (TextView)findViewById(R.id.right_password);
            textView.setText(password);
            textView.setVisibility(View.VISIBLE);
        }

        ViewGroup keypad = (ViewGroup)findViewById(R.id.keypad);
        // Every child of keypad gets a key listener, so each child must be a TextView whose text
        // is the key, because handleKeyClick casts it.
        for (int i = 0; i < keypad.getChildCount(); i++) {
            keypad.getChildAt(i).setOnClickListener(new AnimatedClickListener(this, animation, mp, font));
        }
        findViewById(R.id.back_button).setOnClickListener(new BackAnimatedClickListener(this, animation, mp));
        findViewById(R.id.close_button).setOnClickListener(new CloseAnimatedClickListener(this, animation, mp));
        findViewById(R.id.submit_button).setOnClickListener(new SubmitAnimatedClickListener(this, animation, mp));
    }
}
