/*
 * Ends the close-button animation by dismissing the PasswordDialog and then calling its
 * onDismissed, after the player has sounded at the start.
 */
package com.dravorio.findpswdpuzzle;

import android.media.MediaPlayer;
import android.view.animation.Animation;

class CloseAnimationListener implements Animation.AnimationListener {

    final CloseAnimatedClickListener parent;
    private final MediaPlayer player;

    CloseAnimationListener(CloseAnimatedClickListener closeanimatedclicklistener,
            MediaPlayer mediaplayer) {
        super();
        parent = closeanimatedclicklistener;
        player = mediaplayer;
    }

    public void onAnimationEnd(Animation animation) {
        // dismiss comes first, so onDismissed runs after the dialog has already been asked to
        // close.
        parent.dialog.dismiss();
        parent.dialog.onDismissed();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        player.start();
    }
}
