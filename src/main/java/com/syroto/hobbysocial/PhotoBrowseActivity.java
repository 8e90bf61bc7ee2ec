/*
 * Full-screen photo browser for one published post. launch packs a ShowPictureBean's fields into
 * intent extras. onCreate unpacks them and trims the interest text, then initViews fills the like
 * and comment labels, the pager and the title. Like, comment and share all open the login screen,
 * and closing does so only for guests.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.model.v4.ShowPictureBean;
import com.syroto.hobbysocial.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseActivity extends TitleActivity implements
        View.OnClickListener
{

    private List<String> photoUrls;
    private PhotoPagerAdapter photoPagerAdapter;
    private ViewPager photoPager;
    int currentPosition;
    private Context context;
    private LinearLayout bottomBar;
    private TextView shareButton;
    private TextView likeButton;
    private TextView commentButton;
    private TextView descriptionView;
    String interests;
    String photoCount;
    private String description;
    private String likes;
    private String comments;

    /**
     * Extra keys shared by launch and onCreate; both sides must use the same key for each value.
     */
    private static String interestsExtra = "EXTRA_PUBLISH_INTEREST";
    private static String photoCountExtra = "EXTRA_PHOTO_COUNT";
    private static String photoListExtra = "EXTRA_PHOTO_LIST";
    private static String descriptionExtra = "EXTRA_PHOTO_DESCRIPTION";
    private static String likesExtra = "EXTRA_PHOTO_LIKES";
    private static String commentsExtra = "EXTRA_PHOTO_COMMENTS";

    /**
     * Expects likes, comments, interests and photoCount to be set, since they are used without
     * null checks. Each count label shows the bare label for "0" and the count in front of it
     * otherwise; for example, likes "12" gives "12" followed by the label.
     */
    private void initViews()
    {

        descriptionView = (TextView) findViewById(R.id.photoDescription);
        descriptionView.setMovementMethod(ScrollingMovementMethod
                .getInstance());

        bottomBar = (LinearLayout) findViewById(R.id.bottombar);

        likeButton = (TextView) findViewById(R.id.btn_like);
        likeButton.setEnabled(true);
        likeButton.setOnClickListener(this);

        commentButton = (TextView) findViewById(R.id.btn_comment);
        commentButton.setEnabled(true);
        commentButton.setOnClickListener(this);

        shareButton = (TextView) findViewById(R.id.btn_share);
        shareButton.setEnabled(true);
        shareButton.setOnClickListener(this);

        if (likes.equals("0"))
        {
            likeButton.setText("点赞");
        }
        else
        {
            likeButton.setText(likes + "点赞");
        }

        if (comments.equals("0"))
        {
            commentButton.setText("点评");
        }
        else
        {
            commentButton.setText(comments + "点评");
        }
        photoPager = (ViewPager) findViewById(R.id.photopager);
        photoPager.setOnPageChangeListener(new PhotoPageChangeListener2(this));
        // The adapter receives the URL list taken from the intent; the page-change listener is
        // given this activity.
        photoPagerAdapter = new PhotoPagerAdapter(this, context, photoUrls);
        photoPager.setAdapter(photoPagerAdapter);

        // The browser always opens on the first photo, whatever was tapped.
        currentPosition = 0;
        photoPager.setCurrentItem(currentPosition);

        // Title joins the trimmed interest, a fixed label, three spaces and a one-based position;
        // with photoCount "5" the first page ends in "1/5".
        setTitleLeftText(interests + "晒图" + "   "
                + Integer.toString(currentPosition + 1) + "/" + photoCount);
        descriptionView.setText(description);
    }

    // 以下为外部所用方法

    public static void launch(Context context, ShowPictureBean model)
    {
        // The photo list must be an ArrayList at runtime, or the cast throws ClassCastException.
        Intent intent = new Intent(context, PhotoBrowseActivity.class);
        intent.putExtra(interestsExtra, model.interests);
        intent.putExtra(photoCountExtra, model.photoCount);
        intent.putStringArrayListExtra(photoListExtra,
                (ArrayList<String>) model.photoUrls);
        intent.putExtra(descriptionExtra, model.description);
        intent.putExtra(likesExtra, model.likes);
        intent.putExtra(commentsExtra, model.comments);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_browsepictures);

        context = this;
        AppApplication.getApp().addActivity(this);

        FontUtil.changeFonts(getContentView());
        // set right button appearance
        setRightButtonText(getResources().getString(R.string.close_action));

        Intent extraIntent = getIntent();
        interests = extraIntent.getStringExtra(interestsExtra);
        // Keeps the text before the last dot; "a.b.c" becomes "a.b", and text with no dot is kept
        // whole.
        int lastPoint = interests.lastIndexOf(".");
        if (lastPoint != -1)
        {
            interests = interests.substring(0, lastPoint);// 取出interest字样
        }

        photoCount = extraIntent.getStringExtra(photoCountExtra);
        photoUrls = extraIntent.getStringArrayListExtra(photoListExtra);
        description = extraIntent.getStringExtra(descriptionExtra);
        likes = extraIntent.getStringExtra(likesExtra);
        comments = extraIntent.getStringExtra(commentsExtra);
        initViews();
    }

    /**
     * Removes this activity from the application's list, matching the add in onCreate.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        AppApplication.getApp().removeActivity(this);
    }

    @Override
    public void onRightButtonClicked(View view)
    {
        super.onRightButtonClicked(view);
        // A guest closing the browser is sent to the login screen.
        if (!MainActivity.loggedIn)
        {
            // 对"关闭"按钮作处理
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * All three action buttons open the login screen, with no logged-in check.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_like:
            case R.id.btn_share:
            case R.id.btn_comment:
                startActivity(new Intent(context, LoginActivity.class));
                break;
            default:
                break;
        }
    }
}
