/*
 * Animates the clicked view and, through BackPressAnimationListener, sounds the shared player and
 * then runs the PasswordDialog's back-press handling once the animation ends.
 */
package com.dravorio.findpswdpuzzle;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;

class BackAnimatedClickListener implements View.OnClickListener {

    final PasswordDialog dialog;
    private final Animation animation;
    private final MediaPlayer player;

    BackAnimatedClickListener(PasswordDialog passworddialog, Animation animation,
            MediaPlayer mediaplayer) {
        super();
        dialog = passworddialog;
        this.animation = animation;
        player = mediaplayer;
    }

    public void onClick(View view) {
        // A new listener is set on every click, so if the Animation is shared, only the last
        // clicked view's callbacks fire.
        animation.setAnimationListener(new BackPressAnimationListener(this, player));
        view.startAnimation(animation);
    }
}
