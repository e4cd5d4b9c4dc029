package com.dravorio.findpswdpuzzle;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

class HintCloseClickListener implements View.OnClickListener {

    final RightPasswordHintDialog dialog;

    HintCloseClickListener(RightPasswordHintDialog rightpasswordhintdialog) {
        super();
        dialog = rightpasswordhintdialog;
    }

    /**
     * Plays the sound on a newly created player, freed when the sound ends. It then opens
     * FilesActivity through the dialog's own context.
     */
    public void onClick(View view) {
        Context context = dialog.getContext();
        MediaPlayer mediaplayer = MediaPlayer.create(context, R.raw.button);
        mediaplayer.setOnCompletionListener(new ReleasePlayerListener(mediaplayer));
        mediaplayer.start();
        Intent intent = new Intent(context, FilesActivity.class);
        context.startActivity(intent);
    }
}
