/*
 * Shows or edits the user's self-introduction, depending on an int mode read from the launching
 * intent. In edit mode the text goes into a length-limited EditText, and the title's right button
 * submits it to the server as an info update. Otherwise the text is shown read-only in a scrolling
 * TextView. Leaving by back or by the left button reports RESULT_CANCELED to the caller.
 */
package com.syroto.hobbysocial;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.model.v4.MyInfoUp;
import com.syroto.hobbysocial.model.v4.UpdateInfoRequest;
import com.syroto.hobbysocial.model.v4.UpdateMyInfo;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.TextUtil;

/**
 * 关于我
 */
public class ActivityAboutMe extends TitleActivity {
    public static String extraAboutMe = "EXTRA_ABOUT_ME";
    public static String extraMode = "EXTRA_MODE";
    public static int modeView = 1;
    public static int modeEdit = 2;

    int maxLength = 5000;
    EditText editText;
    TextView hintView;
    private TextView contentView;
    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about_me);

        // Any mode other than modeEdit gets the read-only layout, including the -1 default when
        // the extra is missing.
        mode = getIntent().getIntExtra(extraMode, -1);
        initViews();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onLeftButtonClicked(View v) {
        setResult(RESULT_CANCELED);
        super.onLeftButtonClicked(v);
    }

    @Override
    public void onRightButtonClicked(View v) {
        // When TextUtil.isEmpty reports the text empty, only a toast is shown and nothing is sent.
        if (TextUtil.isEmpty(editText.getText().toString())) {
            DialogUtil.shortToast("亲，介绍一下自己吧");
        } else {
            // The button is disabled before posting, so a second tap cannot send another request
            // while this one is pending.
            setRightButtonEnabled(false);

            MyInfoUp myInfoUp = new MyInfoUp();
            // Only about_me is set on the update object, so that is the only field this screen
            // supplies.
            myInfoUp.about_me = editText.getText().toString();
            UpdateInfoRequest request = UpdateInfoRequest.create(myInfoUp, true);
            API.post(request, UpdateMyInfo.class, new AboutMeSuccessListener(this),
                    new AboutMeErrorListener(this));
        }
    }

    private void initViews() {
        hintView = (TextView) findViewById(R.id.hint_textView);
        editText = (EditText) findViewById(R.id.edit_editText);
        contentView = (TextView) findViewById(R.id.content_textView);

        if (mode == modeEdit) {
            contentView.setVisibility(View.GONE);
            // The filter caps the text at 500 characters. setText afterwards passes through the
            // same filter, so a longer stored text is cut to 500.
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(500) });
            editText.addTextChangedListener(new LengthLimitWatcher(this));
            editText.setText(getIntent().getStringExtra(extraAboutMe));
        } else {
            editText.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
            contentView.setText(getIntent().getStringExtra(extraAboutMe));
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        setTitleLeftText(getResources().getString(R.string.title_activity_back));

        // The right button is given text and a background only when editing.
        if (mode == modeEdit) {
            setRightButtonText(getResources().getString(R.string.activity_about_me_complete));
            setRightButtonBackground(R.drawable.selector_pink_button);
        }
    }
}
