/*
 * Handles the unlock dialog's unlock button by playing the click sound and passing the shared font
 * to unlockNextLevel, which checks the typed password and styles its error text with that font.
 */
package com.dravorio.findpswdpuzzle;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.View;

// UNLOCK BUTTON
class UnlockClickListener implements View.OnClickListener {

    final UnlockLevelDialog  dialogRef;
    private final Typeface font;
    private final MediaPlayer mp;

    UnlockClickListener(UnlockLevelDialog pDialog, MediaPlayer mp, Typeface font)
    { dialogRef = pDialog;
        this.mp = mp;
        this.font = font;
    }

    public void onClick(View v)
    {
        mp.start();
        dialogRef.unlockNextLevel(font);
    }
}
