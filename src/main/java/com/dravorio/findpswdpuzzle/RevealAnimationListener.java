/*
 * Callbacks for a key's tap animation. The shared player starts with the animation, and at its end
 * the stored view and typeface go to the PasswordDialog's handleKeyClick through the parent
 * listener.
 */
package com.dravorio.findpswdpuzzle;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;

class RevealAnimationListener implements Animation.AnimationListener {

    final AnimatedClickListener parent;
    private final MediaPlayer player;
    private final View view;
    private final Typeface typeface;

    RevealAnimationListener(AnimatedClickListener animatedclicklistener, MediaPlayer mediaplayer,
            View view, Typeface typeface) {
        super();
        parent = animatedclicklistener;
        player = mediaplayer;
        this.view = view;
        this.typeface = typeface;
    }

    public void onAnimationEnd(Animation animation) {
        // The clicked view was captured when the listener was built, since onAnimationEnd receives
        // only the Animation.
        parent.dialog.handleKeyClick(view, typeface);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        player.start();
    }
}
