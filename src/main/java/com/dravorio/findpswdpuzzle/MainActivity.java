/*
 * Menu clicks never act directly: each one wraps its action in a listener, and press attaches that
 * listener to a freshly loaded animation. Back shows a yes/no dialog. onCreate ends at once for
 * the EXIT launch, before any layout is set.
 */
package com.dravorio.findpswdpuzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * The main menu: Start, Files and Instructions. Each button plays the press animation, and its
 * listener acts when the animation ends.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ExitDialogListener relaunches this activity with EXIT on a cleared task to leave the game.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            // The return skips setContentView, so the finishing activity builds no views.
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
    }

    private void press(View view, Animation.AnimationListener listener) {
        // A new Animation is loaded for each press, because each one carries its own listener.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.press);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    // The three menu buttons' android:onClick handlers.
    public void startPuzzle(View view) {
        press(view, new StartPuzzleAnimationListener(this, this));
    }

    public void openFiles(View view) {
        press(view, new FilesAnimationListener(this, this));
    }

    public void openInstructions(View view) {
        press(view, new InstructionsAnimationListener(this, this));
    }

    @Override
    public void onBackPressed() {
        // No has a null listener, so pressing it only closes the dialog and the menu stays.
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_question)
                .setPositiveButton("Yes", new ExitDialogListener(this, this))
                .setNegativeButton("No", null)
                .show();
    }
}
