/*
 * Shows the player's hint and coin balances from shared preferences and lets the player buy hints
 * with coins or use one. onCreate loads user_hints and user_score into the two fields, builds the
 * label and wires three listeners: buy, use and close. Those listeners call back into the
 * package-level methods here. The fields are set only in onCreate, so those methods depend on it
 * having run. Each change is saved with a synchronous commit.
 */
package com.dravorio.findpswdpuzzle;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dravorio.findpswdpuzzle.limits.Limits;

public class HintDialog extends Dialog {

    /**
     * Boxed counts that stay null until onCreate loads them; spendCoins and buyHint change them in
     * memory and persist them.
     */
    Integer coins;
    Integer hints;

    public HintDialog(Context context) {
        super(context);
    }

    /**
     * Called at startup when hints exist and after each purchase; every call attaches a fresh
     * UseHintListener, replacing any earlier one.
     */
    void enableUseHintButton(Button hButton, MediaPlayer mp)
    {
            hButton.setEnabled(true);
            hButton.setOnClickListener(new UseHintListener(this, mp));
    }

    /**
     * This method only ever disables, so once coins fall below Limits.limit the buy button stays
     * off for the rest of this dialog.
     */
    void updateAffordability(Integer scores, View button)
    {
        if (scores < Limits.limit) {
            button.setEnabled(false);
        }
    }

    /**
     * Opens a separate PasswordDialog on the right_password_hint layout and passes it whether a
     * hint was used; touching outside cannot cancel it.
     */
    void showRightPasswordHint(boolean haveHint)
    {
        PasswordDialog passwordDialog = new PasswordDialog(getContext());
        passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        passwordDialog.setCanceledOnTouchOutside(false);
        passwordDialog.setContentView(R.layout.right_password_hint);
        passwordDialog.setHaveHint(haveHint);
        passwordDialog.show();
    }

    private void updateHintsLabel(Typeface font)
    {
        TextView textView = (TextView)findViewById(R.id.hints_number);
        // Adds an s only above one: 1 hint and 5 coins give "You have 1 hint / 5 coins", while 0
        // hints reads "0 hint".
        StringBuilder label = new StringBuilder("You have ").append(hints).append(" hint");
        if (hints>1) label.append("s");
        label.append(" / ").append(coins).append(" coin");
        if (coins > 1) label.append("s");
        textView.setText(label.toString());
        textView.setTypeface(font);
    }

    protected void spendCoins()
    {
        Context c = getContext();
        SharedPreferences sharedPref = c.getSharedPreferences(
                c.getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        // Precondition: the caller has already checked coins >= Limits.limit, as BuyHintListener
        // does.
        coins-=Limits.limit;

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("user_score", coins);
        editor.commit();
    }

    protected void buyHint(Typeface font)
    {
        Context c = getContext();
        SharedPreferences sharedPref = c.getSharedPreferences(
                c.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // Buy a hint
        hints++;
        // Only this method refreshes the label, so calling it after spendCoins shows both new
        // values.
        updateHintsLabel(font);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("user_hints", hints);
        editor.commit();
    }

    protected void useHint()
    {
        Context c = getContext();
        SharedPreferences sharedPref = c.getSharedPreferences(
                c.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // Use a hint
        Integer user_hints = sharedPref.getInt("user_hints", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("user_hints", user_hints-1);
        editor.commit();
    }

    @Override
    public void onBackPressed() {
        // Back dismisses and then opens the password-hint dialog with haveHint false, whereas the
        // close button only dismisses.
        dismiss();
        showRightPasswordHint(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);

        // Get button references
        Button useHintButton=(Button)findViewById(R.id.use_hint_button);
        Button getHintButton=(Button)findViewById(R.id.get_hint_button);
        Button closeButton=(Button)findViewById(R.id.close_button);

        // Get activity context
        Context c = getContext();

        // Get preferences
        SharedPreferences sharedPref = c.getSharedPreferences(
                c.getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        // Get font
        final Typeface font = Typeface.createFromAsset(c.getAssets(), "fonts/font.ttf");

        // Get sound player
        final MediaPlayer mp = MediaPlayer.create(c, R.raw.button);
        setOnDismissListener(new ReleasePlayerListener(mp));

        // Setting description fonts
        TextView textView = (TextView)findViewById(R.id.hint_description_1);
        textView.setTypeface(font);
        textView = (TextView)findViewById(R.id.hint_description_2);
        textView.setTypeface(font);

        hints = sharedPref.getInt("user_hints", 0);
        coins = sharedPref.getInt("user_score", 0);

        updateHintsLabel(font);

        // With zero hints the use button stays disabled and gets no listener until a purchase
        // calls enableUseHintButton.
        if (hints == 0)
            useHintButton.setEnabled(false);
        else
            enableUseHintButton(useHintButton, mp);
        updateAffordability(coins, getHintButton);

        getHintButton.setOnClickListener(new BuyHintListener(this, mp, font, useHintButton));
        closeButton.setOnClickListener(new HintCloseListener(this, mp));
    }
}
