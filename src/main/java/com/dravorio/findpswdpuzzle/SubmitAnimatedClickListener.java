/*
 * Animates the clicked submit view and, through SubmitAnimationListener, sounds the shared player
 * and then asks the PasswordDialog to check the password once the animation ends.
 */
package com.dravorio.findpswdpuzzle;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;

class SubmitAnimatedClickListener implements View.OnClickListener {

    final PasswordDialog dialog;
    private final Animation animation;
    private final MediaPlayer player;

    SubmitAnimatedClickListener(PasswordDialog passworddialog, Animation animation,
            MediaPlayer mediaplayer) {
        super();
        dialog = passworddialog;
        this.animation = animation;
        player = mediaplayer;
    }

    public void onClick(View view) {
        // A new listener is set on every click, so if the Animation is shared, only the last
        // clicked view's callbacks fire.
        animation.setAnimationListener(new SubmitAnimationListener(this, player));
        view.startAnimation(animation);
    }
}
