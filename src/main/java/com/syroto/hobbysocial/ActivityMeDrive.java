/*
 * Shows a fixed vehicle-licence verification screen: it sets the title, a right button with text
 * and a green background, and an info text with one phrase colored. No button handling is set
 * here.
 */
package com.syroto.hobbysocial;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.widget.TextView;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.util.FontUtil;

/**
 * 我的-车辆行驶证认证的功能
 */
public class ActivityMeDrive extends TitleActivity {

    private TextView infoTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.me_drive);
        FontUtil.changeFonts(this.getContentView());

        this.setTitleLeftText("车辆行驶证认证");
        this.setRightButtonText("提交");
        this.setRightButtonBackground(R.drawable.btn_green);

        SpannableStringBuilder style = new SpannableStringBuilder("1、审验通过后，会显示'车辆行驶证已认证'字样，证书其他信息所有网友不可见；\n2、车辆行驶证审核通过30天后可修改，需重新认证。");
        // Offsets 12 to 20 (end exclusive) cover the eight characters between the single quotes at
        // indices 11 and 20; if the text changes, these offsets must change with it.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#00cc00")), 12, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        infoTextView = (TextView)findViewById(R.id.drive_info_tv);
        infoTextView.setText(style);

    }
}
