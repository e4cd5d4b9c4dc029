/*
 * Builds the retry dialog from its layout, font, button player and two buttons, then shapes its
 * description from the current puzzle. The puzzle name comes from the preference FILE_NAME and
 * selects the string resources type_<name> and hint_<name>. One MediaPlayer is shared by the
 * replay and close buttons and also handed to ReleasePlayerListener as the dismiss listener.
 * Replay opens a new PasswordDialog and then dismisses this one.
 */
package com.dravorio.findpswdpuzzle;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RetryDialog extends Dialog {

    public RetryDialog(Context context) {
        super(context);
    }

    /**
     * Keeps only the views that fit the puzzle type and sets the description to match. Each check
     * removes its view when the type differs, so for type 4 the views revealedKey, key_icon,
     * hint_icon and edit_icon go and coins_icon stays. A type outside 1 to 6 removes all five
     * views and leaves the text the layout set.
     */
    private void applyTypefaceAndHints(Typeface typeface) {
        Context context = getContext();
        SharedPreferences sharedpreferences = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        String fileName = sharedpreferences.getString("FILE_NAME", "Probleme");
        TextView textview = (TextView) findViewById(R.id.description);
        textview.setTypeface(typeface);

        // getIdentifier returns 0 when type_<name> is missing, and getString then throws
        // Resources.NotFoundException.
        String type = context.getString(context.getResources().getIdentifier("type_" + fileName,
                "string", context.getPackageName()));

        LinearLayout linearlayout = (LinearLayout) findViewById(R.id.layout);

        // Types are compared as strings, so the resource must hold exactly the digit.
        if ("1".equals(type) || "2".equals(type)) {
            String hint = context.getString(context.getResources().getIdentifier(
                    "hint_" + fileName, "string", context.getPackageName()));
            TextView revealedkey = (TextView) findViewById(R.id.revealedKey);
            revealedkey.setText(hint);
            textview.setText("The reveald letter/word:");
        } else {
            linearlayout.removeView(findViewById(R.id.revealedKey));
        }

        if ("3".equals(type)) {
            textview.setText("A key allows you to resolve the puzzle without entring the password!");
        } else {
            linearlayout.removeView(findViewById(R.id.key_icon));
        }

        if ("4".equals(type)) {
            textview.setText("Coins allow you to get free hints");
        } else {
            linearlayout.removeView(findViewById(R.id.coins_icon));
        }

        if ("5".equals(type)) {
            textview.setText("A hint helps you to resolve the puzzle!");
        } else {
            linearlayout.removeView(findViewById(R.id.hint_icon));
        }

        if ("6".equals(type)) {
            textview.setText("Enabling entring the password allows you to guess what the password is by using the revealed letters and key words!");
        } else {
            linearlayout.removeView(findViewById(R.id.edit_icon));
        }
    }

    /**
     * FEATURE_NO_TITLE hides the title and must precede setContentView. The new dialog is
     * shown before this one is dismissed.
     */
    void openPasswordDialog(MediaPlayer mediaplayer) {
        PasswordDialog passworddialog = new PasswordDialog(getContext());
        passworddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        passworddialog.setCanceledOnTouchOutside(false);
        passworddialog.setContentView(R.layout.activity_password);
        mediaplayer.start();
        passworddialog.show();
        dismiss();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.retry_dialog);
        Context context = getContext();
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font.ttf");
        MediaPlayer mediaplayer = MediaPlayer.create(context, R.raw.button);
        // The player is tied to the dismiss listener and not to a completion listener, because
        // both buttons reuse it until the dialog closes.
        setOnDismissListener(new ReleasePlayerListener(mediaplayer));

        ((TextView) findViewById(R.id.level_cleared)).setTypeface(typeface);

        Button button = (Button) findViewById(R.id.replay_button);
        button.setOnClickListener(new ReplayClickListener(this, mediaplayer));

        Button closeButton = (Button) findViewById(R.id.close_button);
        closeButton.setOnClickListener(new RetryCloseClickListener(this, mediaplayer));

        // Runs after setContentView, since it looks up and removes views inside retry_dialog.
        applyTypefaceAndHints(typeface);
    }
}
