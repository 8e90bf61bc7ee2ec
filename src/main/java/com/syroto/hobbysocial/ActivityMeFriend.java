/*
 * Shows the user's friend lists as a swipeable pager with a row of four tabs and a sliding cursor
 * under the selected one. onCreate must run initCursor, initTabs and initPager in that order. The
 * cursor sizes feed the page-change listener built in initPager, and initTabs fills the static
 * label fields that setTabTexts writes. currentTab is shared state: the page-change listener
 * updates it, and updateTabColors reads it to highlight one tab. The back key is offered to the
 * first or second page's fragment first, and the title's right button opens the add-friend screen.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.fragment.UserBlackListFragment;
import com.syroto.hobbysocial.fragment.UserFollowMeFragment;
import com.syroto.hobbysocial.fragment.UserFriendFragment;
import com.syroto.hobbysocial.fragment.UserToFollowFragment;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.FontUtil;

public class ActivityMeFriend extends TitleActivity implements View.OnKeyListener {
	
	ViewPager pager;
	ImageView cursor;
	int cursorOffset = 0;
	int cursorWidth;
	int currentTab = 0;
	private int imageHeight;

	private LinearLayout tabFriend;
	private static TextView tabLabelFriend;
	private LinearLayout tabToFollow;
	private static TextView tabLabelToFollow;
	private LinearLayout tabFollowMe;
	private static TextView tabLabelFollowMe;
	private LinearLayout tabBlackList;
	private static TextView tabLabelBlackList;
	
	UserFriendFragment friendFragment;
	UserToFollowFragment toFollowFragment;
	UserFollowMeFragment followMeFragment;
	UserBlackListFragment blackListFragment;
	private Context context;
	
	/**
	 * Static, so callers need no reference to the activity. The label fields are only set once an
	 * instance has run initTabs, so this must be called after that.
	 */
	public static void setTabTexts(String tab0, String tab1, String tab2, String tab3) {
		tabLabelFriend.setText(tab0);
		tabLabelToFollow.setText(tab1);
		tabLabelFollowMe.setText(tab2);
		tabLabelBlackList.setText(tab3);
	}
	
	/**
	 * Stretches the cursor drawable to a quarter of the screen width, one slot per tab. For
	 * example, a 1080 px screen and a 200 px wide bitmap give scaleWidth 270 / 200 = 1.35.
	 */
	private void initCursor() {
		cursor = (ImageView) findViewById(R.id.me_friend_tab_cursor);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		int screenWidth = dm.widthPixels;

		BitmapFactory.Options opts = new BitmapFactory.Options();
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.bar_card_cursor, opts);
		
		// decodeResource fills opts with the decoded bitmap's size, which the scaling below
		// divides by.
		imageHeight = opts.outHeight;
		cursorWidth = opts.outWidth;
		
		Matrix matrix = new Matrix();
		
		// Only the width is scaled, to a quarter of the screen; scaleHeight is always 1.
		float scaleWidth = ((float) screenWidth / 4) / cursorWidth;
		float scaleHeight = (float) imageHeight / imageHeight;
		matrix.postScale(scaleWidth, scaleHeight);

		// Returns a new bitmap holding the whole source, stretched by the matrix. Filtering is on
		// to smooth the stretch.
		bmp = Bitmap.createBitmap(bmp, 0, 0, cursorWidth, imageHeight, matrix, true);
		cursor.setImageBitmap(bmp);

		// From here cursorWidth is the on-screen width, not the bitmap width; on a 1080 px wide
		// screen it is 270.
		cursorWidth = screenWidth / 4;
		cursorOffset = 0;
		
		// Shifts the cursor image by cursorOffset, which is 0 here, so it starts under the first
		// tab.
		matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		
		cursor.setImageMatrix(matrix);
	}

	/**
	 * Each tab container gets a click listener carrying its index, 0 to 3, which matches the pager
	 * positions.
	 */
	private void initTabs() {
		tabFriend = (LinearLayout) findViewById(R.id.me_friend_tab_0);
		tabFriend.setOnClickListener(new MeFriendTabClickListener(this, 0));

		tabToFollow = (LinearLayout) findViewById(R.id.me_friend_tab_1);
		tabToFollow.setOnClickListener(new MeFriendTabClickListener(this, 1));

		tabFollowMe = (LinearLayout) findViewById(R.id.me_friend_tab_2);
		tabFollowMe.setOnClickListener(new MeFriendTabClickListener(this, 2));

		tabBlackList = (LinearLayout) findViewById(R.id.me_friend_tab_3);
		tabBlackList.setOnClickListener(new MeFriendTabClickListener(this, 3));

		tabLabelFriend = (TextView) findViewById(R.id.me_friend_tab_label_0);
		tabLabelToFollow = (TextView) findViewById(R.id.me_friend_tab_label_1);
		tabLabelFollowMe = (TextView) findViewById(R.id.me_friend_tab_label_2);
		tabLabelBlackList = (TextView) findViewById(R.id.me_friend_tab_label_3);
	}

	private void initPager() {
		pager = (ViewPager) findViewById(R.id.me_friend_pager);
		// Keeps up to two pages on each side of the current one alive. With three pages they all
		// stay created, so the fragment fields set by the adapter go on pointing at live pages.
		pager.setOffscreenPageLimit(2);
		
		getLayoutInflater();
		ActivityMeFriend$MeUserAdapter mPagerAdapter = new ActivityMeFriend$MeUserAdapter(this, getSupportFragmentManager());
		pager.setAdapter(mPagerAdapter);
		pager.setCurrentItem(0);
		
		// Highlights the first tab before any page event. The listener is attached only after
		// setCurrentItem(0), so that first selection starts no cursor slide.
		updateTabColors();
		
		pager.setOnPageChangeListener(new ActivityMeFriend$MyOnPageChangeListener(this));
	}

	/**
	 * Looks up each tab's title and label by id, then highlights only the pair whose index equals
	 * currentTab. The other three pairs get the idle colours.
	 */
	public void updateTabColors() {
		TextView tab0image = (TextView) findViewById(R.id.me_friend_tab_title_0);
		TextView tab0text = (TextView) findViewById(R.id.me_friend_tab_label_0);
		setTabColors(tab0image, tab0text, currentTab == 0);
		
		TextView tab1image = (TextView) findViewById(R.id.me_friend_tab_title_1);
		TextView tab1text = (TextView) findViewById(R.id.me_friend_tab_label_1);
		setTabColors(tab1image, tab1text, currentTab == 1);
		
		TextView tab2image = (TextView) findViewById(R.id.me_friend_tab_title_2);
		TextView tab2text = (TextView) findViewById(R.id.me_friend_tab_label_2);
		setTabColors(tab2image, tab2text, currentTab == 2);
		
		TextView tab3image = (TextView) findViewById(R.id.me_friend_tab_title_3);
		TextView tab3text = (TextView) findViewById(R.id.me_friend_tab_label_3);
		setTabColors(tab3image, tab3text, currentTab == 3);
	}
	
	public void setTabColors(TextView image, TextView label, boolean state) {
		if (state) {
			image.setTextColor(Color.parseColor("#00cc00"));
			label.setTextColor(Color.parseColor("#00cc00"));
		} else {
			image.setTextColor(Color.parseColor("#000000"));
			// When idle, the label takes its colour from the txt_title resource, while the title
			// view uses plain black.
			label.setTextColor(this.getResources().getColor(R.color.txt_title));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_me_friend);
		
		this.context = this;
		FontUtil.changeFonts(getContentView());
		
		setTitleLeftText("我的趣友");
		setRightButtonText("添加");
		
		initCursor();
		initTabs();
		initPager();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		API.cancelAll();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

    /**
     * Back goes first to the fragment on page 0 or 1, whose fields the adapter set when it built
     * those pages. Other pages, other keys and any back press the fragment does not consume fall
     * through to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (pager.getCurrentItem()) {
                case 0:
                    consumed = friendFragment.onKeyDown(keyCode, event);
                    break;
                case 1:
                    consumed = toFollowFragment.onKeyDown(keyCode, event);
                    break;
            }
        }
        
        if (!consumed) {
            return super.onKeyDown(keyCode, event);
        }
        
        return true;
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        
        // context is this activity, set in onCreate.
        startActivity(new Intent(context, ActivityMeAddFriend.class));
    }
	
}
