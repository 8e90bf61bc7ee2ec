/*
 * Lists the other-settings entries and shows the client version. bindViews makes this activity the
 * click listener of five rows and builds the version label from a string resource plus
 * Config.CVER. onClick maps each row's id to a screen to start, except the fourth row, which runs
 * an update check in place. onCreate sets the layout before bindViews so the lookups find the
 * views.
 */
package com.syroto.hobbysocial;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.util.BaiduUpdateUtil;
import com.syroto.hobbysocial.util.FontUtil;

/**
 * 类描述：其它
</p>
 */
public class ActivityMeOther extends TitleActivity implements View.OnClickListener{

    private RelativeLayout adviceItem, helpItem, aboutItem,updateItem,databaseItem;

    /**
     * 绑定UI
     */
    private void bindViews() {

        adviceItem = (RelativeLayout)findViewById(R.id.me_other_rl1);
        adviceItem.setOnClickListener(this);

        helpItem = (RelativeLayout)findViewById(R.id.me_other_rl2);
        helpItem.setOnClickListener(this);

        aboutItem = (RelativeLayout)findViewById(R.id.me_other_rl3);
        aboutItem.setOnClickListener(this);

        updateItem = (RelativeLayout)findViewById(R.id.me_other_rl4);
        updateItem.setOnClickListener(this);

        databaseItem = (RelativeLayout)findViewById(R.id.me_other_rl5);
        databaseItem.setOnClickListener(this);

        TextView versionView = (TextView)findViewById(R.id.me_other_tv2);
        // The resource text is followed directly by Config.CVER with no separator added.
        versionView.setText(getResources().getString(R.string.me_other_1) + Config.CVER);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id, so one listener serves all rows; an id not listed reaches
        // default and does nothing.
        switch (v.getId()) {
            case R.id.me_other_rl1:
                startActivity(new Intent(ActivityMeOther.this, ActivityMeOtherAdvice.class));
                break;
            case R.id.me_other_rl2:
                startActivity(new Intent(ActivityMeOther.this, ActivityMeOtherHelpIndex.class));
                break;
            case R.id.me_other_rl3:
                startActivity(new Intent(ActivityMeOther.this, ActivityMeOtherAbout.class));
                break;
            case R.id.me_other_rl4:
                // A new helper is built on each tap and checks for an update from this screen; no
                // activity is started for this row.
                BaiduUpdateUtil baiduUpdateUtil = new BaiduUpdateUtil(this);
                baiduUpdateUtil.checkBaiduUpdate();
                break;
            case R.id.me_other_rl5:
                startActivity(new Intent(ActivityMeOther.this, ActivityMeOtherDatabase.class));
                break;
            default:
                break;
        }
    }

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.me_other);

        FontUtil.changeFonts(getContentView());
        setTitleLeftText("\u5176\u4ed6");

        bindViews();
	}

}
