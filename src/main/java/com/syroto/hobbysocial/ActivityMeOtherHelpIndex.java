/*
 * Builds the help index screen and makes this activity the click listener of every row in ROWS; a
 * tap looks up the row's index there and starts ActivityMeOtherHelp with the type string at that
 * same index in TYPES.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.util.FontUtil;

/** Help topics; each row opens ActivityMeOtherHelp with its EXTRA_INPUT_HELP_TYPE. */
public class ActivityMeOtherHelpIndex extends TitleActivity implements View.OnClickListener {

    /**
     * ROWS and TYPES are parallel arrays, so both must keep the same length and order; e.g.
     * lyt_help_advice sits at index 7 and so sends HELP_TYPE_ADVICE.
     */
    private static final int[] ROWS = {R.id.lyt_help_show_photo, R.id.lyt_help_show_life,
            R.id.lyt_help_identity_cert, R.id.lyt_help_add_interests, R.id.lyt_help_add_star,
            R.id.lyt_help_forget_password, R.id.lyt_help_level_and_star, R.id.lyt_help_advice,
            R.id.lyt_help_other_interests, R.id.lyt_help_get_integral, R.id.lyt_help_message_center};
    private static final String[] TYPES = {"HELP_TYPE_SHOW_PHOTO", "HELP_TYPE_SHOW_LIFE",
            "HELP_TYPE_IDENTITY_CERT", "HELP_TYPE_ADD_INTERESTS", "HELP_TYPE_ADD_STAR",
            "HELP_TYPE_FORGET_PASSWORD", "HELP_TYPE_LEVEL_AND_STAR", "HELP_TYPE_ADVICE",
            "HELP_TYPE_OTHER_INTERESTS", "HELP_TYPE_GET_INTEGRAL", "HELP_TYPE_MESSAGE_CENTER"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_me_other_help_index);
        FontUtil.changeFonts(getContentView());
        setTitleLeftText("帮助");
        // Each id in ROWS must exist in this layout, because the result of findViewById is used
        // without a null check.
        for (int id : ROWS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Linear search by view id with no break, so an id listed twice in ROWS would start two
        // screens.
        for (int i = 0; i < ROWS.length; i++) {
            if (ROWS[i] == v.getId()) {
                startActivity(new Intent(this, ActivityMeOtherHelp.class)
                        .putExtra("EXTRA_INPUT_HELP_TYPE", TYPES[i]));
            }
        }
    }
}
