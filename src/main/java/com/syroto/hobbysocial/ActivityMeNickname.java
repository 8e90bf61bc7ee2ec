/*
 * Edits the user's nickname and saves it to the server. The field starts with the current username
 * and the cursor at its end, and input passes through NicknameInputFilter and a 12-character
 * limit. The right button posts a MyInfoUp holding only the nickname, with success and failure
 * going to the two listeners. Back and the left button both return RESULT_CANCELED.
 */
package com.syroto.hobbysocial;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.model.v4.MyInfoUp;
import com.syroto.hobbysocial.model.v4.UpdateInfoRequest;
import com.syroto.hobbysocial.model.v4.UpdateMyInfo;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;

/**
 * 类描述：昵称修改
</p>
 */
public class ActivityMeNickname extends TitleActivity {
    private EditText nicknameInput;

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.me_nickname);
        // 手动设置字体
        FontUtil.changeFonts(getContentView());
        setTitleLeftText("\u4fee\u6539\u6635\u79f0");
        setRightButtonText("\u4fdd\u5b58");
        setRightButtonBackground(R.drawable.title_bar_right_button_bg);

        nicknameInput = (EditText) findViewById(R.id.me_nickname_et1);
        nicknameInput.setText(UserController.getInstance().getUsername());
        // Puts the cursor after the prefilled name; getUsername is read twice, so both calls must
        // yield the same text for the offset to be in range.
        nicknameInput.setSelection(UserController.getInstance().getUsername().length());

        // Filters apply in array order: the custom filter sees each edit first, then LengthFilter
        // caps the result at 12 chars.
        nicknameInput.setFilters(new InputFilter[]{new NicknameInputFilter(ActivityMeNickname.this),new InputFilter.LengthFilter(12)});

    }

    @Override
    public void onLeftButtonClicked(View view) {
        setResult(RESULT_CANCELED);
        super.onLeftButtonClicked(view);
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);

        // The length filter already bounds the top, so only an empty field is rejected here, with
        // a toast and no request.
        if(nicknameInput.getText().length() < 1) {
            DialogUtil.shortToast("\u8bf7\u8f93\u51651-12\u4f4d\u6c49\u5b57\u3001\u82f1\u6587\u6216\u6570\u5b57");
        }else {

            // Only nickname is set on the update object, so the request carries just that field.
            MyInfoUp myInfoUp = new MyInfoUp();
            myInfoUp.nickname = nicknameInput.getText().toString();

            API.post(UpdateInfoRequest.create(myInfoUp,true), UpdateMyInfo.class, new NicknameUpdateListener(
                    this), new NicknameErrorListener(this));
        }
    }
}
