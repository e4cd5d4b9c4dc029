/*
 * Starts an animation on the clicked view and attaches a CloseAnimationListener, which sounds the
 * shared player and closes the PasswordDialog after the animation.
 */
package com.dravorio.findpswdpuzzle;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;

class CloseAnimatedClickListener implements View.OnClickListener {

    final PasswordDialog dialog;
    private final Animation animation;
    private final MediaPlayer player;

    CloseAnimatedClickListener(PasswordDialog passworddialog, Animation animation,
            MediaPlayer mediaplayer) {
        super();
        dialog = passworddialog;
        this.animation = animation;
        player = mediaplayer;
    }

    public void onClick(View view) {
        // A fresh listener is attached per click and overwrites any earlier one on this Animation
        // object.
        animation.setAnimationListener(new CloseAnimationListener(this, player));
        view.startAnimation(animation);
    }
}
