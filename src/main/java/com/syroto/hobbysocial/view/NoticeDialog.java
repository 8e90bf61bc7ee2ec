/*
 * A static factory fills the title, the content and both button texts, keeps the checkbox in a
 * field and makes the dialog handle both button clicks. onClick tells the buttons apart by id.
 * Only the decline branch reads the checkbox, and it stores the version before it calls the
 * listener, so the listener already sees the saved value. A listener is required, and nothing here
 * closes the dialog.
 */
package com.syroto.hobbysocial.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.util.ShareUtil;

/**
 * New-version notice. Declining with "don't remind" checked stores the version code under
 * SHARE_VERSION_NOTICE_CODE, so automatic checks skip this version.
 */
public class NoticeDialog extends Dialog implements View.OnClickListener {

    private final NoticeDialogListener listener;
    private final int versionCode;
    private CheckBox noticeFlag;

    private NoticeDialog(Context context, int versionCode, NoticeDialogListener listener) {
        super(context, R.style.common_alert_dialog_theme);
        this.versionCode = versionCode;
        this.listener = listener;
    }

    public static NoticeDialog create(Context context, String title, String content,
            String negativeText, String positiveText, int versionCode, NoticeDialogListener listener) {
        NoticeDialog dialog = new NoticeDialog(context, versionCode, listener);
        dialog.setContentView(R.layout.notice_dialog);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_dialog_description)).setText(content);
        dialog.noticeFlag = (CheckBox) dialog.findViewById(R.id.cb_notice_flag);
        TextView negative = (TextView) dialog.findViewById(R.id.negativeButton);
        TextView positive = (TextView) dialog.findViewById(R.id.positiveButton);
        // Unlike ConfirmDialog, empty button texts do not hide the buttons; both always stay
        // visible.
        negative.setText(negativeText);
        positive.setText(positiveText);
        negative.setOnClickListener(dialog);
        positive.setOnClickListener(dialog);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than positiveButton counts as a decline.
        if (v.getId() == R.id.positiveButton) {
            listener.onPositiveClick();
        } else {
            if (noticeFlag.isChecked()) {
                // A new ShareUtil is made for this single write; the stored value is the int
                // versionCode passed to create.
                new ShareUtil().setInt("SHARE_VERSION_NOTICE_CODE", versionCode);
            }
            listener.onNegativeClick();
        }
    }
}
