/*
 * Offers seven trait check boxes and returns the chosen ones to the caller as one string. The
 * right button joins the text of each checked box, with four-space runs removed, separated by
 * spaces. It then finishes with RESULT_OK and the RESULT_NATURE extra. With nothing usable it
 * shows a toast and stays open, and the left button returns RESULT_CANCELED.
 */
package com.syroto.hobbysocial;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.TextUtil;

/**
 * 类描述：性格特征类
</p>
 */
public class ActivityMeNature extends TitleActivity {

    /**
     * Filled by bindViews, which onCreate calls after setContentView; until then every box is
     * null.
     */
    private CheckBox natureCheck1,natureCheck2,natureCheck3,natureCheck4,natureCheck5,natureCheck6,natureCheck7;

    /**
     * 绑定UI
     */
    private void bindViews() {
        natureCheck1 = (CheckBox)findViewById(R.id.me_nature_c1);
        natureCheck2 = (CheckBox)findViewById(R.id.me_nature_c2);
        natureCheck3 = (CheckBox)findViewById(R.id.me_nature_c3);
        natureCheck4 = (CheckBox)findViewById(R.id.me_nature_c4);
        natureCheck5 = (CheckBox)findViewById(R.id.me_nature_c5);
        natureCheck6 = (CheckBox)findViewById(R.id.me_nature_c6);
        natureCheck7 = (CheckBox)findViewById(R.id.me_nature_c7);
    }

    @SuppressLint("NewApi")
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.me_nature);
        FontUtil.changeFonts(getContentView());
        setTitleLeftText("\u6027\u683c\u7279\u70b9");
        setRightButtonText("\u63d0\u4ea4");
        setRightButtonBackground(R.drawable.title_bar_right_button_bg);

        bindViews();
	}
    @Override
    public void onLeftButtonClicked(View view) {
        // Set before delegating so the result is already in place if the base handler finishes the
        // activity.
        setResult(RESULT_CANCELED);
        super.onLeftButtonClicked(view);
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);

        StringBuilder natures = new StringBuilder();

        if (natureCheck1.isChecked()) {
            // Each checked label loses every four-space run and gains a trailing space; boxes one
            // and three checked with labels X and Y give "X Y ".
            natures.append(natureCheck1.getText().toString().replace("    ", "")).append(" ");
        }
        if (natureCheck2.isChecked()) {
            natures.append(natureCheck2.getText().toString().replace("    ", "")).append(" ");
        }
        if (natureCheck3.isChecked()) {
            natures.append(natureCheck3.getText().toString().replace("    ", "")).append(" ");
        }
        if (natureCheck4.isChecked()) {
            natures.append(natureCheck4.getText().toString().replace("    ", "")).append(" ");
        }
        if (natureCheck5.isChecked()) {
            natures.append(natureCheck5.getText().toString().replace("    ", "")).append(" ");
        }
        if (natureCheck6.isChecked()) {
            natures.append(natureCheck6.getText().toString().replace("    ", "")).append(" ");
        }
        if (natureCheck7.isChecked()) {
            // The seventh label gets no trailing space, so the string ends without one only when
            // box seven is checked.
            natures.append(natureCheck7.getText().toString().replace("    ", ""));
        }

        // Empty only when no box is checked or every checked label is empty; the user is then told
        // to choose and nothing is returned.
        if (TextUtil.isEmpty(natures.toString())) {
            DialogUtil.shortToast("\u8bf7\u9009\u62e9\u540e\u63d0\u4ea4");
        } else {
            Intent intent = new Intent();
            // The caller reads the joined traits under the RESULT_NATURE key.
            intent.putExtra("RESULT_NATURE", natures.toString());
            this.setResult(RESULT_OK, intent);
            finish();
        }
    }

}
