/*
 * Shows the property-certificate verification screen: it sets up the title bar with a submit
 * button and fills the notice text, colouring part of the first rule green.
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

public class ActivityMeProperty extends TitleActivity {
    private TextView certifiedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.me_property);
        FontUtil.changeFonts(getContentView());
        setTitleLeftText("房产证认证");
        setRightButtonText("提交");
        setRightButtonBackground(R.drawable.button_style_selector);

        SpannableStringBuilder s = new SpannableStringBuilder("1、审验通过后，会显示'房产证已认证'字样，证书其他信息所有网友不可见；\n2、房产证审核通过30天后可修改，需重新认证。");
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#00cc00"));
        // Indices 12 to 18 cover the six characters 房产证已认证 between the quotes, since "1、审验通过后，会显示"
        // and the opening quote take indices 0 to 11; the end index is exclusive, so the closing
        // quote stays uncoloured.
        s.setSpan(span1, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        certifiedText = (TextView) findViewById(R.id.certified_text);
        certifiedText.setText(s);
    }
}
