/*
 * Shows the instructions layout with its text set in the font file from the app's assets, the same
 * font PasswordDialog loads.
 */
package com.dravorio.findpswdpuzzle;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows how to play, in the game's font.
 */
public class InstructionsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        TextView textView = (TextView)findViewById(R.id.instructions);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"));
    }
}
