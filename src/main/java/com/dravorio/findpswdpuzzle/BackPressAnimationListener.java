/*
 * Animation callbacks for the back button. The sound starts as the animation begins, and
 * PasswordDialog.onBackPressed runs when it ends, reached through the parent listener's dialog
 * field.
 */
package com.dravorio.findpswdpuzzle;

import android.media.MediaPlayer;
import android.view.animation.Animation;

class BackPressAnimationListener implements Animation.AnimationListener {

    final BackAnimatedClickListener parent;
    private final MediaPlayer player;

    BackPressAnimationListener(BackAnimatedClickListener backanimatedclicklistener,
            MediaPlayer mediaplayer) {
        super();
        parent = backanimatedclicklistener;
        player = mediaplayer;
    }

    public void onAnimationEnd(Animation animation) {
        // Waiting for the end lets the button animation finish before the dialog reacts.
        parent.dialog.onBackPressed();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        player.start();
    }
}
