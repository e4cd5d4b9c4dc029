/*
 * Closes the RetryDialog on click and starts the shared button sound first; the dismiss then fires
 * the dismiss listener that RetryDialog set with the same player.
 */
package com.dravorio.findpswdpuzzle;

import android.media.MediaPlayer;
import android.view.View;

class RetryCloseClickListener implements View.OnClickListener {

    final RetryDialog dialog;
    private final MediaPlayer player;

    RetryCloseClickListener(RetryDialog retrydialog, MediaPlayer mediaplayer) {
        super();
        dialog = retrydialog;
        player = mediaplayer;
    }

    public void onClick(View view) {
        player.start();
        dialog.dismiss();
    }
}
