/*
 * Handles the unlock dialog's close button by playing the click sound and dismissing the dialog,
 * which fires its dismiss listener.
 */
package com.dravorio.findpswdpuzzle;

import android.media.MediaPlayer;
import android.view.View;

// CLOSE BUTTON
class UnlockCloseListener implements View.OnClickListener{
    final UnlockLevelDialog dialogRef;
    private final MediaPlayer mp;

    UnlockCloseListener(UnlockLevelDialog pDialog, MediaPlayer mp)
    { dialogRef = pDialog;
        this.mp = mp;
    }

    public void onClick(View v)
    {
        mp.start();
        dialogRef.dismiss();
    }
}
