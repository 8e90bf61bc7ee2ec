/*
 * Collects feedback text of up to 500 chars and posts it as JSON. The right button submits only
 * non-empty text. submitAdvice builds a body with a base block of client and location fields and a
 * req block holding the content. It derives a token from that body, appends it to the URL, and
 * queues an AdviceRequest whose reply and error go to the two listeners.
 */
package com.syroto.hobbysocial;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.HttpUtils;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：意见建议
</p>
 */
public class ActivityMeOtherAdvice extends TitleActivity {
    EditText adviceInput;
    /**
     * Upper bound on the text, enforced through the LengthFilter set in onCreate.
     */
    int maxLength = 500;
    TextView countView;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.me_other_advice);

        // 手动设置字体
        FontUtil.changeFonts(getContentView());

        setTitleLeftText(getResources().getString(R.string.me_other_2));

        setRightButtonText(getResources().getString(R.string.advice_submit));
        setRightButtonBackground(R.drawable.title_bar_right_button_bg);

        //对EditText的长度进行控制
        countView = (TextView)findViewById(R.id.me_other_advice_tv2);
        adviceInput = (EditText)findViewById(R.id.me_other_advice_et1);
        adviceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        adviceInput.addTextChangedListener(new AdviceTextWatcher(this));
    }

    @Override
    public void onRightButtonClicked(View view) {
        // TextUtils.isEmpty rejects only a zero-length string, so whitespace-only text is still
        // submitted.
        if(!TextUtils.isEmpty(adviceInput.getText().toString())) {
            submitAdvice(adviceInput.getText().toString());
        }else {
            DialogUtil.shortToast("\u8bf7\u8f93\u5165\u60a8\u5b9d\u8d35\u7684\u610f\u89c1\u5efa\u8bae");
        }
    }

    private void submitAdvice(String content) {
        String valueEncrypted = "";
        String requestUrl = Config.BASE_DEBUG_HOST + Config.REQ_ADVICE
                + "?token=";
        JSONObject request = new JSONObject();
        JSONObject base = new JSONObject();
        JSONObject req = new JSONObject();

        try {
            base.put("sver", Config.SVER);
            base.put("cver", Config.CVER);
            base.put("did", Config.DID);
            base.put("plt", Config.PLT);
            base.put("vcd", Config.VCD);
            // A key missing from the map puts null, and org.json drops that name from base instead
            // of storing a null.
            Map<String, String> map = MainActivity.getLocationParams();
            base.put("gps_geo", map.get("gps_geo"));
            base.put("gps_str", map.get("gps_str"));

            req.put("content",content);

            request.put("base", base);
            request.put("req", req);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 计算请求的token
        String md5 = TextUtil.md5(request.toString());
        md5 = md5.substring(0, 9) + Config.DID + md5.substring(9, md5.length());
        valueEncrypted = TextUtil.md5(md5);
        requestUrl += valueEncrypted;


        // The same JSON object that was hashed is the one sent, so the token matches the body as
        // long as nothing changes it in between.
        AdviceRequest getRequest = new AdviceRequest(this, 1, requestUrl,
                request, new AdviceResponseListener(this), new AdviceErrorListener(this));

        HttpUtils.requestQueue.add(getRequest);
    }
}
