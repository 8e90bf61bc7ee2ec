/*
 * Validates the registration form in a fixed order and stops at the first failure with a toast.
 * Passing every check sets genderChecked, disables skip, shows the frame container and calls
 * submitRegisterPreCheck.
 */
package com.syroto.hobbysocial;

import android.view.View;

import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.TextUtil;

/**
 * 注册提交
 */
class RegisterSubmitClickListener implements View.OnClickListener {
  RegisterSubmitClickListener(RegisterActivity activity) {
	  this.activity = activity;
  }
  
  final RegisterActivity activity;
  
  public void onClick(View view)
  {
    // verifyCode takes the phone input and telNumber the code input; the checks, the pre-check
    // call and the later SelectInterestActivity intent use them under these names.
    activity.verifyCode = activity.phoneInput.getText().toString();
    activity.telNumber = activity.codeInput.getText().toString();
    activity.nickname = activity.nicknameInput.getText().toString();
    activity.password = activity.passwordInput.getText().toString();
    activity.recommendCode = activity.referralInput.getText().toString();
    activity.gender = activity.genderGroup.getCheckedRadioButtonId();
    if (TextUtil.isEmpty(activity.verifyCode))
    {
      DialogUtil.shortToast("手机号不能为空");
      return;
    }
    // Only a minimum of 11 characters is checked; the characters themselves are not.
    if (activity.verifyCode.length() < 11)
    {
      DialogUtil.shortToast("请输入正确的手机号");
      return;
    }
    if (TextUtil.isEmpty(activity.telNumber))
    {
      DialogUtil.shortToast("验证码不能为空");
      return;
    }
    // Exactly 6 characters are required, and the length is all that is checked.
    if (activity.telNumber.length() != 6)
    {
      DialogUtil.shortToast("验证码必须为6位整数");
      return;
    }
    if (TextUtil.isEmpty(activity.nickname))
    {
      DialogUtil.shortToast("昵称不能为空");
      return;
    }
    if ((activity.nickname.length() < 1) || (activity.nickname.length() > 12))
    {
      DialogUtil.shortToast("昵称必须为1-12位的汉字、英文或数字");
      return;
    }
    if (TextUtil.isEmpty(activity.password))
    {
      DialogUtil.shortToast("密码不能为空");
      return;
    }
    if ((activity.password.length() < 6) || (activity.password.length() > 12))
    {
      DialogUtil.shortToast("密码必须为6-12位的英文或数字");
      return;
    }
    // getCheckedRadioButtonId returns -1 when no button is checked.
    if (activity.gender == -1)
    {
      DialogUtil.shortToast("请选择性别");
      return;
    }
    if (TextUtil.isEmpty(activity.recommendCode)) {}
    // rb_male gives genderChecked 1, and any other checked button gives 2.
    boolean genderSelected = activity.gender != R.id.rb_male;
    activity.genderChecked = (genderSelected?2:1);
    activity.skipButton.setEnabled(false);
    activity.frameContainer.setVisibility(View.VISIBLE);
    activity.submitRegisterPreCheck(activity.verifyCode, activity.nickname, activity.telNumber);
  }
}
