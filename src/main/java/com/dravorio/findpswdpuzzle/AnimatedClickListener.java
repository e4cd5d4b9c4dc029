/*
 * Plays a tap animation on a clicked view and, once it ends, hands that view and a typeface to the
 * PasswordDialog's handleKeyClick through RevealAnimationListener; the shared player sounds when
 * the animation starts.
 */
package com.dravorio.findpswdpuzzle;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;

class AnimatedClickListener implements View.OnClickListener {

    final PasswordDialog dialog;
    private final MediaPlayer player;
    private final Animation animation;
    private final Typeface typeface;

    AnimatedClickListener(PasswordDialog passworddialog, Animation animation,
            MediaPlayer mediaplayer, Typeface typeface) {
        super();
        dialog = passworddialog;
        this.animation = animation;
        player = mediaplayer;
        this.typeface = typeface;
    }

    public void onClick(View view) {
        // The listener is replaced on each click, so a shared Animation reports only to the
        // listener for the most recently clicked view.
        animation.setAnimationListener(new RevealAnimationListener(this, player, view, typeface));
        view.startAnimation(animation);
    }
}
