/*
 * Forwards a replay click to RetryDialog.openPasswordDialog with the dialog's button player, which
 * that method starts before the new PasswordDialog appears.
 */
package com.dravorio.findpswdpuzzle;

import android.media.MediaPlayer;
import android.view.View;

class ReplayClickListener implements View.OnClickListener {

    final RetryDialog dialog;
    private final MediaPlayer player;

    ReplayClickListener(RetryDialog retrydialog, MediaPlayer mediaplayer) {
        super();
        dialog = retrydialog;
        player = mediaplayer;
    }

    public void onClick(View view) {
        dialog.openPasswordDialog(player);
    }
}
