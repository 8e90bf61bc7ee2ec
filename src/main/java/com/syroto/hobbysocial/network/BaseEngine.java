/*
 * Base for request engines that post forms through HttpUtil and check the "err_code" field of the
 * JSON reply. Any code other than 200 is reported to the optional Handler as a
 * HANDLER_SERVER_CODE_FAIL message, so callers learn of failures both from the boolean result and
 * from the message.
 */
package com.syroto.hobbysocial.network;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.syroto.hobbysocial.util.JsonUtil;

public class BaseEngine {
    protected static final int HANDLER_SERVER_CODE_SUC = 200;
    /**
     * Message "what" value sent to the handler, not a server code; a server reply of 201 would
     * still count as a failure.
     */
    public static final int HANDLER_SERVER_CODE_FAIL = 201;
    public static final int SERVER_CODE_FAIL_MORE_TIEM = 410;
    public static final int SERVER_CODE_FAIL_PIN = 404;
    public static final int SERVER_CODE_FAIL_ACCOUNT = 403;
    public static final int SERVER_CODE_FAIL_VERIFY = 401;
    public static final int SERVER_CODE_FAIL_PARAM = 400;
    public static final int SERVER_CODE_FAIL_SERVER = 500;

    protected HttpUtil httpUtil;
    protected Context context;
    private Handler handler;

    public BaseEngine(Context context, Handler handler) {
        httpUtil = new HttpUtil(context, handler);
        this.context = context;
        this.handler = handler;
    }

    /**
     * Puts the server code in arg1 and the error text in obj, e.g. err_code "404" yields what 201,
     * arg1 404.
     */
    private void sendServerCodeFailMsg(int errCode, String err_text) {
        if(handler != null)
            handler.sendMessage(handler.obtainMessage(HANDLER_SERVER_CODE_FAIL, errCode, 0, err_text));
    }

    public void cancel(){
        httpUtil.cancel();
    }
    /**
     * 获取http返回的json数据对应的错误代码
     * **/
    protected int getServerCode(String data) {
        // Unlike parseServerCode, a missing or non-numeric code throws here.
        Object errcodeInter = JsonUtil.getValByKey(data, "err_code");
        return Integer.parseInt((String) errcodeInter);
    }

    /**
     * 解析请求返回信息,判断是否请求成功
     *
     * @param data 返回的请求数据
     * @return 是否请求成功
     */
    protected boolean parseServerCode(String data) {
        boolean is_success = false;

        try {
            Object errcodeInter = JsonUtil.getValByKey(data, "err_code");
            int errCode = Integer.parseInt((String) errcodeInter);

            // Only 200 succeeds; every listed failure code and any unlisted one take the same
            // path.
            switch (errCode) {
                case HANDLER_SERVER_CODE_SUC:
                    is_success = true;
                    break;
                case SERVER_CODE_FAIL_PIN:
                case SERVER_CODE_FAIL_PARAM:
                case SERVER_CODE_FAIL_VERIFY:
                case SERVER_CODE_FAIL_ACCOUNT:
                case SERVER_CODE_FAIL_MORE_TIEM:
                case SERVER_CODE_FAIL_SERVER:
                default:
                    Object errtext = JsonUtil.getValByKey(data, "err_text");
                    sendServerCodeFailMsg(errCode, (String) errtext);
                    break;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return is_success;
    }

    /**
     * 表单请求
     *
     * @param params <urlStr, paramStr>
     * @return data
     */
    protected String postToServerForm(String[] params) {
        String data = null;

        try {
            // Needs exactly two elements, the URL and the form body; any other input returns null.
            if (params!=null&&params.length == 2) {
                String temp = httpUtil.postForm(params[0], params[1]);
                // An empty reply or any exception also yields null, so callers cannot tell the
                // cases apart.
                if (!TextUtils.isEmpty(temp)) {
                    data = temp;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * 启用https链接
     * **/
    protected void useHttpsConnnection(){
        httpUtil.setUseHttpsConnection(true);
    }
}
