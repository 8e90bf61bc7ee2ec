/*
 * Lets the user pick what to publish: three rows open the photo publisher for hobby or life
 * photos, or the add-friend screen. The activity registers itself with AppApplication under the
 * key "ME_PUBLISH" on creation and calls clearDestroyActivity when destroyed.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.util.FontUtil;

public class ActivityMePublish extends TitleActivity implements OnClickListener {
    private RelativeLayout hobbyPhotoItem;
    private RelativeLayout lifePhotoItem;
    private RelativeLayout friendItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.me_publish);
        FontUtil.changeFonts(getContentView());
        setTitleLeftText("选择发布类型");
        // The string key pairs with AppApplication.destoryActivity, which takes such a key, as
        // logout2 in the password screen does for "ME_SETTING".
        AppApplication.addDestoryActivity(ActivityMePublish.this,
                "ME_PUBLISH");
        hobbyPhotoItem = (RelativeLayout) findViewById(R.id.hobby_photo_layout);
        lifePhotoItem = (RelativeLayout) findViewById(R.id.life_photo_layout);
        friendItem = (RelativeLayout) findViewById(R.id.friend_layout);
        hobbyPhotoItem.setOnClickListener(this);
        lifePhotoItem.setOnClickListener(this);
        friendItem.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and undoes the registration made in onCreate.
        AppApplication.clearDestroyActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both photo rows start the same ActivityPublishPhoto and differ only in the "Photo
            // Type" extra, HobbyPhoto or LifePhoto; a view id outside the three cases is ignored.
            case R.id.hobby_photo_layout:
                Intent intent = new Intent(ActivityMePublish.this,
                        ActivityPublishPhoto.class);
                intent.putExtra("Photo Type", "HobbyPhoto");
                startActivity(intent);
                break;
            case R.id.life_photo_layout:
                Intent intent1 = new Intent(ActivityMePublish.this,
                        ActivityPublishPhoto.class);
                intent1.putExtra("Photo Type", "LifePhoto");
                startActivity(intent1);
                break;
            case R.id.friend_layout:
                Intent intent2 = new Intent(ActivityMePublish.this,
                        ActivityMeAddFriend.class);
                startActivity(intent2);
                break;
        }
    }
}
