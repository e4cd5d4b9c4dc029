/*
 * Ties a MediaPlayer's release to whichever comes last, the dismissal of its dialog or the end of
 * its playback, so a sound from the final button press plays to its end.
 */
package com.dravorio.findpswdpuzzle;

import android.content.DialogInterface;
import android.media.MediaPlayer;

/**
 * Frees a sound player once it is no longer needed: when its sound completes, or when the dialog
 * that shares it is dismissed. A sound still playing at dismiss is freed when it completes.
 */
class ReleasePlayerListener implements MediaPlayer.OnCompletionListener, DialogInterface.OnDismissListener {

    private final MediaPlayer player;

    ReleasePlayerListener(MediaPlayer mediaplayer) {
        super();
        player = mediaplayer;
    }

    public void onCompletion(MediaPlayer mediaplayer) {
        mediaplayer.release();
    }

    public void onDismiss(DialogInterface dialog) {
        if (player.isPlaying()) {
            // This object becomes the completion listener, so onCompletion frees the player it is
            // given, which is this same player.
            player.setOnCompletionListener(this);
        } else {
            player.release();
        }
    }
}
