/*
 * Keeps the signed-in user's profile in memory and mirrors changes into ShareUtil as Gson JSON, so
 * the profile survives restarts. The lazily created singleton reads the stored JSON once, in its
 * constructor. After that, each setter edits the in-memory UserInfo and rewrites the whole JSON
 * through save. String getters turn null into "".
 */
package com.syroto.hobbysocial.controller;

import android.text.TextUtils;

import com.syroto.hobbysocial.model.v4.UserInfo;
import com.syroto.hobbysocial.util.GsonUtil;
import com.syroto.hobbysocial.util.ShareUtil;

/**
 * 当前登录用户。用户信息以 JSON 存在 ShareUtil 的 USER_INFO 下, 重启应用后仍在; 退出登录时清除。
 * 未登录时是一个空的 UserInfo (id 为 0)。
 */
public class UserController {

    private static final String SHARE_USER_INFO = "USER_INFO";

    private static UserController sInstance;

    private final ShareUtil mShareUtil = new ShareUtil();

    private UserInfo mUserInfo;

    private UserController() {
        String json = mShareUtil.getString(SHARE_USER_INFO);
        // An empty or missing string means nobody is signed in, so a fresh UserInfo is used.
        mUserInfo = TextUtils.isEmpty(json) ? new UserInfo()
                : GsonUtil.createBuilder().fromJson(json, UserInfo.class);
    }

    /**
     * synchronized so that two threads making the first call together cannot build two instances
     * that each read the store separately.
     */
    public static synchronized UserController getInstance() {
        if (sInstance == null) {
            sInstance = new UserController();
        }
        return sInstance;
    }

    /** 登录或注册成功 */
    public void successLogin(UserInfo userInfo) {
        mUserInfo = userInfo;
        save();
    }

    /** 服务端返回了最新的个人信息 */
    public void updateUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        save();
    }

    public void logout() {
        mUserInfo = new UserInfo();
        // Writes an empty string instead of JSON, so the constructor's isEmpty check treats the
        // next launch as signed out.
        mShareUtil.setString(SHARE_USER_INFO, "");
    }

    private void save() {
        mShareUtil.setString(SHARE_USER_INFO, GsonUtil.createBuilder().toJson(mUserInfo));
    }

    public UserInfo getCurrentLoginUserInfo() {
        return mUserInfo;
    }

    public long getUid() {
        return mUserInfo.id;
    }

    public String getUsername() {
        return nonNull(mUserInfo.nickname);
    }

    public void setUsername(String username) {
        mUserInfo.nickname = username;
        save();
    }

    /** 1 男, 2 女, 未知为 0 */
    public int getGender() {
        // Parses the stored text: "2" gives 2, and empty or null gives 0. Text that is not a
        // number throws NumberFormatException.
        return TextUtils.isEmpty(mUserInfo.gender) ? 0 : Integer.parseInt(mUserInfo.gender);
    }

    public void setGender(int gender) {
        mUserInfo.gender = String.valueOf(gender);
        save();
    }

    /** 头像地址, 没有头像时为 "" */
    public String getAvatar() {
        return nonNull(mUserInfo.avatar);
    }

    public void setAvatar(String avatar) {
        mUserInfo.avatar = avatar;
        save();
    }

    public String getLevel() {
        return nonNull(mUserInfo.level);
    }

    public String getUserAboutMe() {
        return nonNull(mUserInfo.about_me);
    }

    public void setUserAboutMe(String aboutMe) {
        mUserInfo.about_me = aboutMe;
        save();
    }

    public String getCert() {
        return nonNull(mUserInfo.cert);
    }

    public void setCert(String cert) {
        mUserInfo.cert = cert;
        save();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
