/*
 * Hosts the second registration step, where interests are picked in a HobbyCategoryFragment.
 * createIntent packs the first step's phone, code, nickname, password, gender and referral code as
 * extras. onCreate reads them back under the same keys and hands them to a level-1 category
 * fragment. Leaving through back or the title's left button cancels pending API requests first.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.database.ChannelDao;
import com.syroto.hobbysocial.fragment.HobbyCategoryFragment;
import com.syroto.hobbysocial.model.v4.Interest;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.FontUtil;

import java.util.ArrayList;

public class SelectInterestActivity extends TitleActivity {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private HobbyCategoryFragment categoryFragment;

    private String nickname;
    private String password;
    private String mobile;
    private String code;
    private String recommendCode;
    private int gender;

    public static Intent createIntent(final Context _context, final String _sTel, final String _sVCode, final String _sUsername,
            final String _sPasswd, final int _iGender, final String _sRecommendationCode,
            final ArrayList<Interest> _interests1st, final ArrayList<Interest> _interests2nd) {
        final Intent intent = new Intent(_context, SelectInterestActivity.class);
        intent.putExtra("MOBILE", _sTel);
        intent.putExtra("CODE", _sVCode);
        intent.putExtra("NICKNAME", _sUsername);
        intent.putExtra("PASSWORD", _sPasswd);
        // The extra keys written here must match the keys read in onCreate.
        intent.putExtra("GENDER", _iGender);
        intent.putExtra("RECOMMEND_CODE", _sRecommendationCode);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // Requests are cancelled before navigating back so their listeners do not act after the
        // screen is left.
        API.cancelAll();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This layout is used because it provides the fragment_holder container that the fragment
        // is added into.
        setContentView(R.layout.activity_photo_detail);
        FontUtil.changeFonts(getContentView());
        setTitleLeftText("注册 2/2");

        final Intent intent = getIntent();
        mobile = intent.getStringExtra("MOBILE");
        code = intent.getStringExtra("CODE");
        nickname = intent.getStringExtra("NICKNAME");
        password = intent.getStringExtra("PASSWORD");
        // 3 is the gender used when the extra is missing.
        gender = intent.getIntExtra("GENDER", 3);
        recommendCode = intent.getStringExtra("RECOMMEND_CODE");

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        categoryFragment = (HobbyCategoryFragment) fragmentManager
                .findFragmentById(R.id.fragment_holder);
        // A fragment restored after recreation is reused, so the setup below runs only on a fresh
        // start.
        if (categoryFragment == null) {
            final int iLevel = 1;
            // ChannelDao.counter is static and shared across the app; it is set to the starting
            // level 1 before the fragment is built.
            ChannelDao.counter = iLevel;
            categoryFragment = HobbyCategoryFragment.newInstance(iLevel, mobile, code, nickname, password, gender,
                    recommendCode, null, null);
            fragmentTransaction.add(R.id.fragment_holder, categoryFragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftButtonClicked(final View _view) {
        API.cancelAll();
        super.onLeftButtonClicked(_view);

    }
}
