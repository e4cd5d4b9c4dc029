/*
 * Handles a dialog button by relaunching MainActivity in a new, cleared task with no transition,
 * and passes the boolean extra EXIT set to true.
 */
package com.dravorio.findpswdpuzzle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    private final Context context;

    ExitDialogListener(MainActivity mainactivity, Context context) {
        super();
        activity = mainactivity;
        this.context = context;
    }

    /**
     * The button index i is ignored, so every button given this listener does the same thing.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the activities of the existing task before
        // MainActivity starts, so back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("EXIT", true);
        activity.startActivity(intent);
    }
}
