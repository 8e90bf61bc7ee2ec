/*
 * Shows one photo post as a pager of images, a description and a bottom bar with like, comment and
 * download views. onCreateView builds the views and reads the type and item id from the arguments;
 * each onResume requests the details, and DetailSuccessListener fills the package-private fields
 * and calls showViews to fill the pager and enable the bar. The listener classes in this package
 * read and write those fields directly. Titles go through the host activity, which must be a
 * PhotoDetailActivity.
 */
package com.syroto.hobbysocial.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syroto.hobbysocial.PhotoDetailActivity;
import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.adapter.PhotoDetailAdapter;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.model.v4.GetPictureDetail;
import com.syroto.hobbysocial.model.v4.MediaInfo;
import com.syroto.hobbysocial.model.v4.PublishInfo;
import com.syroto.hobbysocial.model.v4.PublishInterest;
import com.syroto.hobbysocial.model.v4.PictureDetail;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetailFragment extends Fragment{

	public static final String INPUT_EXTRA_MEDIA_TYPE = "INPUT_EXTRA_MEDIA_TYPE";
	public static final String INPUT_EXTRA_ITEM_ID = "INPUT_EXTRA_ITEM_ID";


	/**
	 * Media type from the arguments; "1" selects the interest-based title and the attention button
	 * in showViews, any other value the fixed label.
	 */
	String mType;

	int mItemId;

	/**
	 * Zero-based pager position, reset only when the view is created, so a reload on resume keeps
	 * it.
	 */
	int mCurrentIndex;

	List<MediaInfo> mMediaInfoList = new ArrayList<MediaInfo>();
	
	List<PublishInterest> mPublishInterests = new ArrayList<PublishInterest>();
	
	int mHasComment =0;
	
	int mHasLike=0;
	
	TextView mLikes;

	Context mContext;
	
	/**
	 * Set to true in showViews when the post's uid matches the current user; forwarded to the
	 * comment screen.
	 */
	boolean isMyPhotos = false;

    private PhotoDetailAdapter mPhotoDetailAdapter;
    
    private TextView mDescription;
    
    private LinearLayout mBottomBar;
    
    private TextView mDownload;
    
    private TextView mComments;
    
    private View mView;

    ViewPager mViewPager;
    
    PublishInfo mPublishInfo;

    /**
     * Name of the last interest whose lv is "1"; stays null if none matches.
     */
    String mPublishInterest;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mView = inflater.inflate(R.layout.activity_photo_detail_layout, container, false);
		
		mContext = this.getActivity();
		FontUtil.changeFonts((ViewGroup)mView);
		
		initViews(mView);

		
		Bundle mBundle=getArguments();
		// Arguments must be present; a missing item id key reads as 0.
		mType =mBundle.getString(INPUT_EXTRA_MEDIA_TYPE);
		
		mItemId =mBundle.getInt(INPUT_EXTRA_ITEM_ID);
		
		mCurrentIndex = 0;
		
		return mView;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(mContext, "PhotoDetailFragment");
	}

	@Override
	public void onResume() {
	    super.onResume();
		// Runs on every resume, so returning to the screen reloads the counts and like state.
		requestPicDetails(mType,Integer.toString(mItemId));
		StatService.onPageStart(mContext, "PhotoDetailFragment");
	}
	
	private void initViews(View view){
		mDescription = (TextView)(view.findViewById(R.id.photo_desc));
		mDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
		mBottomBar = (LinearLayout)view.findViewById(R.id.photo_bottom_bar);
		mLikes = (TextView)view.findViewById(R.id.photo_likes);
		// Like, comment and download stay disabled until showViews runs, because their listeners
		// read fields and lists that only the response fills.
		mLikes.setEnabled(false);
		mLikes.setOnClickListener(new LikeClickListener(this));
		mComments = (TextView)view.findViewById(R.id.photo_comments);
		mComments.setEnabled(false);
		mComments.setOnClickListener(new CommentClickListener(this));
		mDownload = (TextView)mView.findViewById(R.id.photo_download);
		mDownload.setEnabled(false);
		mDownload.setOnClickListener(new DownloadClickListener(this));
        mViewPager = (ViewPager)mView.findViewById(R.id.viewpager);
        mViewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	private void requestPicDetails(String type,String id){
		API.post(PictureDetail.create(id, type, true), GetPictureDetail.class, new DetailSuccessListener(this), new DetailErrorListener(this));
	}
	
	void showViews() {
		if (this.mType.equals("1")) {
			for (PublishInterest p:mPublishInterests){
				if (p.lv.equals("1")) mPublishInterest= p.name;
			}
			((PhotoDetailActivity)mContext).updateLeftTitle(mPublishInterest+"晒图   "+Integer.toString(mCurrentIndex+1)+"/"+Integer.toString(mMediaInfoList.size()));

			String uid = Long.toString(UserController.getInstance().getUid());
			// The attention text is set only when the post belongs to someone else, comparing uids
			// as strings.
			if (!mPublishInfo.uid.equals(uid)) ((PhotoDetailActivity)mContext).updateRightButtonText(getResources().getString(R.string.photodetail_attention));


		}else {
			((PhotoDetailActivity)mContext).updateLeftTitle("生活点滴   "+Integer.toString(mCurrentIndex+1)+"/"+Integer.toString(mMediaInfoList.size()));
		}
		
		mDescription.setText(mPublishInfo.desc);

		// Counts arrive as strings; "0" shows the bare label instead of a zero count.
		if (mPublishInfo.likes.equals("0")) {
			mLikes.setText("点赞");
		}
		else{
			mLikes.setText(mPublishInfo.likes+"点赞");
		}
		if (mPublishInfo.comments.equals("0")) {
			mComments.setText("点评");
		}else {
			mComments.setText(mPublishInfo.comments + "点评");
		}
		
		mPhotoDetailAdapter = new PhotoDetailAdapter(mContext, mMediaInfoList);
	    mViewPager.setAdapter(mPhotoDetailAdapter);
	    mViewPager.setCurrentItem(mCurrentIndex);
	    // The current uid is cast to int to compare with the post uid parsed as an int;
	    // Integer.parseInt throws if that uid is not numeric.
	    int uid = (int)(UserController.getInstance().getUid());
	    // the owner of the photos cannot like them
	    if (Integer.parseInt(mPublishInfo.uid)== uid) {
			mDownload.setEnabled(true);
			mLikes.setEnabled(false);
			mLikes.setSelected(true);	
			isMyPhotos =true;
			mComments.setEnabled(true);
		}else {
			mDownload.setEnabled(true);
			if(mHasLike==1)
			{
				mLikes.setEnabled(false);
				mLikes.setSelected(true);
			}
			else{
				mLikes.setEnabled(true);
			}
			mComments.setEnabled(true);
		}

	}
	

	/**
	 * Description and bottom bar are shown or hidden together; the pager is unaffected.
	 */
	public void setBottomVisible(boolean visible){
		 if (visible) {
			 mDescription.setVisibility(View.VISIBLE);
			 mBottomBar.setVisibility(View.VISIBLE);
		} else {
			mDescription.setVisibility(View.GONE);
			mBottomBar.setVisibility(View.GONE);
		}
	}
	
}
