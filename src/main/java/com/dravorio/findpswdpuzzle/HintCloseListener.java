/*
 * Handles the hint dialog's close button by playing the click sound and dismissing the dialog,
 * which fires the dialog's dismiss listener.
 */
package com.dravorio.findpswdpuzzle;

import android.media.MediaPlayer;
import android.view.View;

// CLOSE BUTTON
class HintCloseListener implements View.OnClickListener {
    final HintDialog dialogRef;
    private final MediaPlayer mp;

    HintCloseListener(HintDialog pDialog, MediaPlayer mp)
    { dialogRef = pDialog;
        this.mp = mp;
    }

    public void onClick(View v)
    {
        mp.start();
        dialogRef.dismiss();
    }
}
