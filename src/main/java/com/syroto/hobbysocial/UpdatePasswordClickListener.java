/*
 * Checks the password-change form and submits it. The submit button is disabled at once and
 * enabled again only if a check fails. Checks run in order and only the first failure is shown:
 * the old password, the verification code, the new password and its confirmation, then whether the
 * two match. Each field is required, the code must be 6 characters and each password 6 to 12. If
 * all pass, the four values go to activity.updatePassword, and the response or error listener
 * enables the button again.
 */
package com.syroto.hobbysocial;

import android.view.View;

import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.TextUtil;

class UpdatePasswordClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		activity.submitButton.setEnabled(false);
		String oldPassword = activity.oldPasswordInput.getText().toString();
		String verifyCode = activity.verifyCodeInput.getText().toString();
		String newPassword = activity.newPasswordInput.getText().toString();
		String confirmPassword = activity.confirmPasswordInput.getText().toString();
		boolean canCommit = false;

		if (TextUtil.isEmpty(oldPassword)) {
			DialogUtil.shortToast("原密码不能为空");
		} else if (oldPassword.length() < 6 || oldPassword.length() > 12) {
			DialogUtil.shortToast("原密码必须为6-12位的英文或数字");
		} else if (TextUtil.isEmpty(verifyCode)) {
			DialogUtil.shortToast("验证码不能为空");
		} else if (verifyCode.length() != 6) {
			DialogUtil.shortToast("验证码必须为6位整数");
		} else if (TextUtil.isEmpty(newPassword)) {
			DialogUtil.shortToast("新密码不能为空");
		} else if (newPassword.length() < 6 || newPassword.length() > 12) {
			DialogUtil.shortToast("新密码必须为6-12位的英文或数字");
		} else if (TextUtil.isEmpty(confirmPassword)) {
			DialogUtil.shortToast("重复密码不能为空");
		} else if (confirmPassword.length() < 6 || confirmPassword.length() > 12) {
			DialogUtil.shortToast("重复新密码必须为6-12位的英文或数字");
		} else if (!confirmPassword.equals(newPassword)) {
			DialogUtil.shortToast("重复新密码必须与新密码相同");
			// Only the mismatch case moves focus, to the confirmation field.
			activity.confirmPasswordInput.requestFocus();
		} else {
			canCommit = true;
		}

		if (canCommit) {
			activity.updatePassword(oldPassword, verifyCode, newPassword, confirmPassword);
		} else {
			activity.submitButton.setEnabled(true);
		}
	}
	
	final ActivityMeSettingUpdatePassword activity;
	
	UpdatePasswordClickListener(ActivityMeSettingUpdatePassword activity) {
		this.activity = activity;
	}
	
}
