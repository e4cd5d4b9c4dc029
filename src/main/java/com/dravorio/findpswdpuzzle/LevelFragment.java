/*
 * Builds one page of the level browser. onCreateView picks the layout for the level kept in the
 * arguments. It then walks a 7 by 5 grid of puzzle buttons looked up by resource name, setting
 * each icon from the button's saved status and its type string. It also loads an ad when the
 * layout has an ad view and fills in the stored score, keys and hints. Finally it hides the page's
 * unlock button once the player has moved past that level.
 */
package com.dravorio.findpswdpuzzle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LevelFragment extends Fragment {

    /**
     * Zero-based; resource names and ids use level+1.
     */
    private int level;

    /**
     * The system re-creates the fragment through this constructor, as on rotation; the level then
     * comes back from the arguments.
     */
    public LevelFragment()
    {
    }

    /**
     * Puts the level in the arguments bundle as well as the field, because onCreateView reads it
     * back from there.
     */
    public LevelFragment(int level)
    {
        this.level = level;
        Bundle args = new Bundle();
        args.putInt("level", level);
        setArguments(args);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        level = getArguments().getInt("level");
        Context c = getActivity();
        SharedPreferences sharedPref = c.getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        int resource;
        // Levels 0 to 7 have their own layouts; every other value, negatives included, falls
        // through to the more-levels page.
        switch (level)
        {
            case 0:
                resource=R.layout.activity_files;
                break;
            case 1:
                resource=R.layout.activity_files_1;
                break;
            case 2:
                resource=R.layout.activity_files_2;
                break;
            case 3:
                resource=R.layout.activity_files_3;
                break;
            case 4:
                resource=R.layout.activity_files_4;
                break;
            case 5:
                resource=R.layout.activity_files_5;
                break;
            case 6:
                resource=R.layout.activity_files_6;
                break;
            case 7:
                resource=R.layout.activity_files_7;
                break;
            default:
                resource=R.layout.more_levels_activity;
                break;
        }
        ViewGroup rootView = (ViewGroup) inflater.inflate(resource, container, false);

        int x,y;
        ImageButton button;
        for (y = 1; y <= 5; ++y)
        {
            for (x = 1; x <= 7; x++)
            {
                // For level 0, x 3 and y 2 the name is puzzle_1_3_2; names absent from the
                // inflated layout yield null and are skipped.
                String id = "puzzle_" + (level+1) + "_" + x + "_" + y;
                int resID = getResources().getIdentifier(id, "id", c.getPackageName());
                button = (ImageButton)rootView.findViewById(resID);
                if (button != null) {
                    // The status key comes from the button's tag; a missing entry defaults to
                    // "100", which matches no branch and leaves the layout's own image.
                    String status = sharedPref.getString("stat_" + button.getTag().toString(), "100");
                    if ("1".equals(status)) {
                        String type = c.getString(c.getResources().getIdentifier("type_" + button.getTag().toString(), "string", c.getPackageName()));
                        // For status 1 the type string decides: type 1 shows the drawable named by
                        // the lowercased hint string, type 2 the resolved icon, and any other type
                        // keeps the layout image.
                        if ("1".equals(type)) {
                            int linkToImage = R.drawable.file_locked_icon;
                            String string = c.getString(c.getResources().getIdentifier("hint_" + button.getTag().toString(), "string", c.getPackageName()));
                            try {
                                linkToImage = c.getResources().getIdentifier(string.toLowerCase(), "drawable", c.getPackageName());
                            } catch (Resources.NotFoundException e) {
                            }
                            button.setImageResource(linkToImage);
                        } else if ("2".equals(type)) {
                            button.setImageResource(R.drawable.resolved);
                        }
                    } else if ("3".equals(status)) {
                        // Statuses 3 to 6 map straight to fixed icons: key, coins, hint and edit.
                        button.setImageResource(R.drawable.key);
                    } else if ("4".equals(status)) {
                        button.setImageResource(R.drawable.coins_icon);
                    } else if ("5".equals(status)) {
                        button.setImageResource(R.drawable.hint_icon);
                    } else if ("6".equals(status)) {
                        button.setImageResource(R.drawable.edit_icon);
                    }
                }
            }
        }

        AdView mAdView = (AdView)rootView.findViewById(R.id.ad);
        if (mAdView != null) {
            mAdView.loadAd(new AdRequest.Builder().build());
        }

        // Each counter is written only when its TextView exists in the inflated layout.
        Integer user_score = sharedPref.getInt("user_score", 0);
        TextView text = (TextView)rootView.findViewById(R.id.score);
        if (text!=null) {
            text.setText(user_score.toString());
        }

        Integer user_keys = sharedPref.getInt("user_keys", 0);
        text=(TextView)rootView.findViewById(R.id.keys);
        if (text!=null) {
            text.setText(user_keys.toString());
        }

        Integer user_hints = sharedPref.getInt("user_hints", 0);
        text=(TextView)rootView.findViewById(R.id.hints);
        if (text!=null) {
            text.setText(user_hints.toString());
        }

        int current_level = sharedPref.getInt("current_level", 1);
        // current_level is one-based and defaults to 1; for example, on page level 0 with
        // current_level 2, unlock_button_1 is hidden.
        if ((level+1) < current_level) {
            Button button1 = (Button)rootView.findViewById(getResources().getIdentifier("unlock_button_" + (level+1), "id", c.getPackageName()));
            if (button1 != null) {
                button1.setVisibility(View.INVISIBLE);
            }
        }

        return rootView;
    }

}
