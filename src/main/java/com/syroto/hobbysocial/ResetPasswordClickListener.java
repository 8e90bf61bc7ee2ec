/*
 * Validates the forgot-password form when submit is tapped and, if every check passes, asks the
 * activity to send the reset request. Checks run in a fixed order and stop at the first failure
 * with one short toast. The button is disabled at the start of the click so repeated taps cannot
 * submit twice. It is re-enabled here only on failure, so the response handling must enable it
 * after a request.
 */
package com.syroto.hobbysocial;

import android.view.View;

import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.TextUtil;

class ResetPasswordClickListener implements View.OnClickListener {

    final ActivityForgetPassword activity;

    ResetPasswordClickListener(final ActivityForgetPassword _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(final View _v) {
        activity.submitButton.setEnabled(false);
        final String phone = activity.phoneEdit.getText().toString();
        final String code = activity.codeEdit.getText().toString();
        final String newPassword = activity.newPasswordEdit.getText().toString();
        final String confirmPassword = activity.confirmPasswordEdit.getText().toString();

        boolean bPassed = true;
        if (TextUtil.isEmpty(phone)) {
            DialogUtil.shortToast("注册手机号码不能为空");
            bPassed = false;
        } else if (TextUtil.isEmpty(code)) {
            DialogUtil.shortToast("验证码不能为空");
            bPassed = false;
        } else if (code.length() != 6) {
            DialogUtil.shortToast("验证码必须为6位整数");
            bPassed = false;
        } else if (TextUtil.isEmpty(newPassword)) {
            DialogUtil.shortToast("新密码不能为空");
            bPassed = false;
        } else if (newPassword.length() < 6
                || newPassword.length() > 12) {
            DialogUtil.shortToast("新密码必须为6-12位的英文或数字");
            bPassed = false;
        } else if (TextUtil.isEmpty(confirmPassword)) {
            DialogUtil.shortToast("重复密码不能为空");
            bPassed = false;
        } else if (confirmPassword.length() < 6
                || confirmPassword.length() > 12) {
            DialogUtil.shortToast("重复新密码必须为6-12位的英文或数字");
            bPassed = false;
        } else if (!confirmPassword.equals(newPassword)) {
            DialogUtil.shortToast("重复新密码必须与新密码相同");
            // Only the mismatch case moves focus, putting it on the confirmation field.
            activity.confirmPasswordEdit.requestFocus();
            bPassed = false;
        }

        if (bPassed) {
            activity.requestResetPassword(phone, code, newPassword, confirmPassword);
        } else {
            activity.submitButton.setEnabled(true);
        }
    }
}
