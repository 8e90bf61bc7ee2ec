/*
 * Shows one photo item in a PhotoDetailFragment under a title bar and lets the user mark it as a
 * favorite. onCreate reads the photo type and item id from the launching Intent and passes both to
 * the fragment as arguments. When a notification pid is present, it also cancels that notification
 * and marks the matching push record read. The right title button posts an add-favorite request
 * whose listeners receive this activity, and API requests are cancelled when the activity is
 * destroyed.
 */
package com.syroto.hobbysocial;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;

import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.database.JpushInfoDao;
import com.syroto.hobbysocial.fragment.PhotoDetailFragment;
import com.syroto.hobbysocial.model.v4.AddFavoritePics;
import com.syroto.hobbysocial.model.v4.AddFavoritePicsRequest;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.FontUtil;

public class PhotoDetailActivity extends TitleActivity {
    private int iItenId;
    private JpushInfoDao db;
    private Context context;
    private String sPhotoType;

    public void updateLeftTitle(final String _sTitle) {
        setTitleLeftText(_sTitle);
    }

    public void updateRightButtonText(final String _sText) {
        setRightButtonText(_sText);
    }

    @Override
    public void setTitleVisible(final boolean _bVisible) {
        super.setTitleVisible(_bVisible);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        setContentView(R.layout.activity_photo_detail);
        FontUtil.changeFonts(getContentView());

        final Intent intent = getIntent();
        sPhotoType = intent.getStringExtra("EXTRA_PHOTO_TYPE");
        // The caller must supply EXTRA_PHOTO_TYPE, because equals is called on it directly. Type
        // "3" gets a fixed left title, and other types keep the default.
        if (sPhotoType.equals("3")) {
            setTitleLeftText("生活点滴");
        }
        // -1 marks a missing item id, and it is still forwarded to the fragment and to the
        // favorite request.
        iItenId = intent.getIntExtra("EXTRA_ITEM_ID", -1);

        final Intent intent1 = this.getIntent();
        if (intent1 != null) {
            final NotificationManager nm = (NotificationManager) AppApplication.getApp().getSystemService(
                    Context.NOTIFICATION_SERVICE);
            final int iPid = intent1.getIntExtra("EXTRA_MSG_PID", -1);
            // A pid other than -1 identifies a posted notification. It is cancelled by that id,
            // and the push record keyed by category, type and item id is marked read.
            if (iPid != -1) {
                // cancel the notification
                nm.cancel(iPid);
                this.db = new JpushInfoDao(context);
                this.db.markRead("Home Photo Item", sPhotoType, Integer.toString(iItenId));
            }
        }

        final FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_holder);
        // A fragment restored by the framework after recreation keeps its arguments, so a new one
        // is added only on a fresh start; otherwise the holder would get a duplicate.
        if (fragment == null) {
            fragment = new PhotoDetailFragment();
            final Bundle args = new Bundle();
            final String INPUT_EXTRA_MEDIA_TYPE = "INPUT_EXTRA_MEDIA_TYPE";
            args.putString(INPUT_EXTRA_MEDIA_TYPE, sPhotoType);

            final String INPUT_EXTRA_TRAVEL_ITEM_ID = "INPUT_EXTRA_ITEM_ID";
            args.putInt(INPUT_EXTRA_TRAVEL_ITEM_ID, iItenId);
            fragment.setArguments(args);
            fm.beginTransaction().add(R.id.fragment_holder, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        API.cancelAll();
    }

    @Override
    public void onRightButtonClicked(final View _view) {
        super.onRightButtonClicked(_view);
        // The button is disabled before posting so repeated taps do not send duplicate favorite
        // requests.
        setRightButtonEnabled(false);
        API.post(AddFavoritePicsRequest.create(Integer.toString(iItenId), true),
                AddFavoritePics.class,
                new PhotoFavoriteSuccessListener(PhotoDetailActivity.this),
                new PhotoFavoriteErrorListener(PhotoDetailActivity.this));
    }
}
