/*
 * Requests an SMS verification code on the forgot-password screen. After a basic phone check, it
 * resets the activity's countdown to 60 and starts the activity's countdown task on a new thread.
 * It then turns the send button into a non-clickable countdown label and posts the code request,
 * whose listeners only show a toast.
 */
package com.syroto.hobbysocial;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.syroto.hobbysocial.model.v4.GetVerifyCode;
import com.syroto.hobbysocial.model.v4.VCodeRequest;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;

class SendCodeClickListener implements View.OnClickListener {

    final ActivityForgetPassword activity;

    SendCodeClickListener(final ActivityForgetPassword _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(final View _v) {
        final String telephone = activity.phoneEdit.getText().toString();
        // The phone is rejected if it is empty or shorter than 11 characters; longer input passes.
        if (TextUtils.isEmpty(telephone) || telephone.length() < 11) {
            DialogUtil.shortToast("请输入正确的手机号码");
        } else {
            // The countdown is reset before the thread starts, so the label below begins as "60"
            // followed by the resend text.
            activity.countdown = 60;
            new Thread(activity.countdownTask).start();
            activity.sendCodeButton.setBackgroundResource(R.drawable.btn_time_n);
            activity.sendCodeButton.setText(activity.countdown + "秒后重新发送");
            activity.sendCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            activity.sendCodeButton.setClickable(false);
            // send code request
            final VCodeRequest request = VCodeRequest.create(telephone, false);
            API.post(request, GetVerifyCode.class,
                    new SendCodeSuccessListener(this),
                    new SendCodeErrorListener(this));
        }
    }
}
