/*
 * Plays the button sound on its own player when a main-screen animation starts, and opens
 * InstructionsActivity from MainActivity when it ends.
 */
package com.dravorio.findpswdpuzzle;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.animation.Animation;

class InstructionsAnimationListener implements Animation.AnimationListener {

    final MainActivity activity;
    private final Context context;

    InstructionsAnimationListener(MainActivity mainactivity, Context context) {
        super();
        activity = mainactivity;
        this.context = context;
    }

    public void onAnimationEnd(Animation animation) {
        // The intent is built with the stored context but started through the activity.
        Intent intent = new Intent(context, InstructionsActivity.class);
        activity.startActivity(intent);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        // A new player is created on each start and given to ReleasePlayerListener as its
        // completion listener, so repeated taps each get their own player.
        MediaPlayer mediaplayer = MediaPlayer.create(context, R.raw.button);
        mediaplayer.setOnCompletionListener(new ReleasePlayerListener(mediaplayer));
        mediaplayer.start();
    }
}
