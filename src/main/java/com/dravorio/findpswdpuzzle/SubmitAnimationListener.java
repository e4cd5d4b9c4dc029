/*
 * Animation callbacks for the submit button. The shared player starts as the animation begins, and
 * PasswordDialog.checkPassword runs when it ends, reached through the parent listener's dialog
 * field.
 */
package com.dravorio.findpswdpuzzle;

import android.media.MediaPlayer;
import android.view.animation.Animation;

class SubmitAnimationListener implements Animation.AnimationListener {

    final SubmitAnimatedClickListener parent;
    private final MediaPlayer player;

    SubmitAnimationListener(SubmitAnimatedClickListener submitanimatedclicklistener,
            MediaPlayer mediaplayer) {
        super();
        parent = submitanimatedclicklistener;
        player = mediaplayer;
    }

    public void onAnimationEnd(Animation animation) {
        // The check waits for the end of the animation, so the button finishes moving before the
        // result is handled.
        parent.dialog.checkPassword();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        player.start();
    }
}
