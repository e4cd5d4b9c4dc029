/*
 * Plays the button sound on a fresh player when the start animation begins, and calls
 * PuzzleStarter.start with the stored context when it ends.
 */
package com.dravorio.findpswdpuzzle;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.animation.Animation;

import com.dravorio.findpswdpuzzle.limits.PuzzleStarter;

class StartPuzzleAnimationListener implements Animation.AnimationListener {

    final MainActivity activity;
    private final Context context;

    StartPuzzleAnimationListener(MainActivity mainactivity, Context context) {
        super();
        activity = mainactivity;
        this.context = context;
    }

    public void onAnimationEnd(Animation animation) {
        // A new PuzzleStarter is built on every animation end, so no state is kept between starts
        // here.
        new PuzzleStarter().start(context);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        MediaPlayer mediaplayer = MediaPlayer.create(context, R.raw.button);
        // Each start builds its own player and gives it to ReleasePlayerListener as its completion
        // listener, so rapid taps do not share one player.
        mediaplayer.setOnCompletionListener(new ReleasePlayerListener(mediaplayer));
        mediaplayer.start();
    }
}
