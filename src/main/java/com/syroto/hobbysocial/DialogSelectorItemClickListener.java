/*
 * Handles a tap on a row of the selector dialog's list by looking up the tapped option, returning
 * a result Intent with RESULT_OK and closing the activity. Dialog type 11 returns the option's
 * text, and every other type returns only the row position.
 */
package com.syroto.hobbysocial;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DialogSelectorItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityDialogSelector activity;

    DialogSelectorItemClickListener(final ActivityDialogSelector _activity) {
        activity = _activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> _arg0, final View _arg1, final int _arg2,
            final long _arg3) {
        final Intent intent = new Intent();
        // The list position indexes straight into the activity's options array, so the adapter's
        // rows must match that array one to one.
        final String selection = activity.options[_arg2];
        switch (activity.dialogType) {
            case 11:
                intent.putExtra("RETURN_3RD_INTEREST", selection);
                activity.setResult(Activity.RESULT_OK, intent);
                break;
            default:
                intent.putExtra("RESULT_SELECTOR", _arg2);
                activity.setResult(Activity.RESULT_OK, intent);
                break;
        }
        activity.finish();
    }
}
