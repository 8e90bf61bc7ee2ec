/*
 * Shows a grid of profession names passed in by the caller under a title from a second extra, and
 * hands item taps to JobSelectListener. Both back paths set RESULT_CANCELED before finishing, so
 * the caller can tell a cancel apart from whatever the listener returns.
 */
package com.syroto.hobbysocial;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.syroto.hobbysocial.adapter.StringGridAdapter;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.common.BaseActivity;

/**
 * 类描述：选择具体的工作
</p>
 */
public class ActivityMeJob extends BaseActivity {
    private TextView titleView;
    private GridView professionGrid;
    String[] professions;

    public void onBack(View view) {
        // 返回指定结果给调用该Activity的activity
        setResult(RESULT_CANCELED);
        finish();
    }

    public void onBackPressed() {
        // 返回指定结果给调用该Activity的activity
        setResult(RESULT_CANCELED);
        finish();
    };

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.me_job);

        titleView = (TextView) findViewById(R.id.me_job_tv1);
        titleView.setTypeface(AppApplication.tf);
        titleView.setText(getIntent().getStringExtra("EXTRA_2ND_PROFESSION"));

        // Grid items come from the EXTRA_3RD_PROFESSION string array, while the heading above uses
        // the EXTRA_2ND_PROFESSION string; both are read straight from the starting Intent.
        professions = getIntent().getStringArrayExtra("EXTRA_3RD_PROFESSION");

    	StringGridAdapter stringGridAdapter = new StringGridAdapter(
                this,professions);

        professionGrid = (GridView) findViewById(R.id.me_job_gv1);
        professionGrid.setAdapter(stringGridAdapter);
        professionGrid.setOnItemClickListener(new JobSelectListener(this));
    }
}
