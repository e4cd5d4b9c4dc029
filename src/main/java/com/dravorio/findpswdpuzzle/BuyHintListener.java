/*
 * Handles the hint dialog's buy button. When the dialog's coin count reaches Limits.limit, it
 * plays the click sound and has the dialog deduct the price, add a hint, recheck whether another
 * purchase is affordable, and turn on the use-hint button.
 */
package com.dravorio.findpswdpuzzle;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;

import com.dravorio.findpswdpuzzle.limits.Limits;

// BUY HINT BUTTON
class BuyHintListener implements View.OnClickListener {
    final HintDialog dialogRef;
    private final MediaPlayer mp;
    private final Typeface font;
    /**
     * This is the use-hint button, which gets enabled after a purchase; the buy button itself
     * arrives as v in onClick.
     */
    private final Button button;

    BuyHintListener(HintDialog pDialog, MediaPlayer mp, Typeface font, Button button)
    { dialogRef = pDialog;
        this.mp = mp;
        this.font = font;
        this.button = button;
    }

    public void onClick(View v)
    {
        // Below the price nothing happens at all, not even the click sound.
        if (dialogRef.coins >= Limits.limit) {
            mp.start();
            // Spend adequate coins
            dialogRef.spendCoins();
            // Buy a hint
            dialogRef.buyHint(font);
            // Update affordability
            dialogRef.updateAffordability(dialogRef.coins, v);
            // Enable hint button
            dialogRef.enableUseHintButton(button, mp);
        }
    }
}
