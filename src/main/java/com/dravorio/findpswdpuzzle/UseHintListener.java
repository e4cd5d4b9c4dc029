/*
 * Handles the use-hint button: plays the click sound, opens the password-hint dialog with a hint
 * granted, then decrements the stored user_hints through useHint.
 */
package com.dravorio.findpswdpuzzle;

import android.media.MediaPlayer;
import android.view.View;

// USE HINT BUTTON
class UseHintListener implements View.OnClickListener {
    final HintDialog dialogRef;
    private final MediaPlayer mp;

    UseHintListener(HintDialog pDialog, MediaPlayer mp)
    { dialogRef = pDialog;
        this.mp = mp;
    }

    public void onClick(View v)
    {
        mp.start();
        dialogRef.showRightPasswordHint(true);
        dialogRef.useHint();
    }
}
