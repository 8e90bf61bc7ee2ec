/*
 * Lets the user choose interests by moving items between two grids: a user grid of chosen items
 * and an other grid of available ones, with a snapshot image flying between them for each move.
 * When the view is created, it reads both lists from the local channel store. If the other list is
 * empty, it first fetches the lists from the server and stores them, then showViews fills both
 * adapters. An integer mode from the arguments decides what a click does, and in mode 1 the
 * register button sends the chosen items, logs into the chat service and opens the main screen.
 * The static ChannelDao flags and counter are shared with code outside this fragment.
 */
package com.syroto.hobbysocial.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.syroto.hobbysocial.ActivityDialogSelector;
import com.syroto.hobbysocial.HobbyActivity;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.adapter.OtherChannelAdapter;
import com.syroto.hobbysocial.adapter.UserChannelAdapter;
import com.syroto.hobbysocial.bean.ChannelItem;
import com.syroto.hobbysocial.common.BaseFragment;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.database.ChannelDao;
import com.syroto.hobbysocial.huanxin.HuanxinChatManager;
import com.syroto.hobbysocial.model.v4.GetInterestList;
import com.syroto.hobbysocial.model.v4.Interest;
import com.syroto.hobbysocial.model.v4.GetUserInterestRequest;
import com.syroto.hobbysocial.model.v4.Register;
import com.syroto.hobbysocial.model.v4.RegisterRequest;
import com.syroto.hobbysocial.model.v4.UserInfo;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.API.ErrorListener;
import com.syroto.hobbysocial.network.API.SuccessListener;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.Constant;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.LogUtil;
import com.syroto.hobbysocial.util.ShareUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.syroto.hobbysocial.util.UserUtil;
import com.syroto.hobbysocial.view.DragGrid;
import com.syroto.hobbysocial.view.LoadingDialog;
import com.syroto.hobbysocial.view.OtherGridView;

import java.util.ArrayList;
import java.util.List;

public class HobbyCategoryFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {
	/**
	 * Keys for the arguments bundle; newInstance writes them and onCreate reads them back into the
	 * fields below.
	 */
	private static final String EXTRA_MODE = "EXTRA_MODE";
	private static final String EXTRA_MOBILE = "EXTRA_MOBILE";
	private static final String EXTRA_CODE = "EXTRA_CODE";
	private static final String EXTRA_NICKNAME = "EXTRA_NICKNAME";
	private static final String EXTRA_PASSWORD = "EXTRA_PASSWORD";
	private static final String EXTRA_GENDER = "EXTRA_GENDER";
	private static final String EXTRA_RECOMMEND_CODE = "EXTRA_RECOMMEND_CODE";

    private LinearLayout mLytHobbyCategory;
    OtherGridView otherGridView;

    TextView mEditStatus;
    private LinearLayout mLytRegisterButton;
    Button mRegister;
    private TextView mTvSelectedCount;
    private TextView mTvMaxNumber;
    
    DragGrid userGridView;
    public OtherChannelAdapter otherAdapter;
    public UserChannelAdapter userAdapter;
    public List<ChannelItem> otherChannelList;
    public List<ChannelItem> userChannelList;
    ChannelDao mChannelDao;
    private DialogUtil dialogUtil = new DialogUtil();

    public ArrayList<Interest> mAvailableInterests = new ArrayList<Interest>();
    public ArrayList<Interest> mSelectedInterests = new ArrayList<Interest>();
    public ArrayList<ChannelItem> totalChannelList = new ArrayList<ChannelItem>();

    /**
     * Mode 4 state: the second-level item last tapped, its id, the third-level id (-1 for none or
     * for the first selector entry) and a dotted display path such as "A.B".
     */
    public ChannelItem mSelected2ndInterest = new ChannelItem();
    public int mSelected2nd = -1;
    public int mSelected3rd = -1;
    public String mSelected23Interests;
	String mMobile;
    String mCode;
    String mNickname;
    String mPassword;
    int mGender;
    private String mRecommendCode;

    /** 是否在动画中 */
    boolean isMove = false;

    /**
     * Reset to false in onCreate and whenever it is used; while true, the next mode 2 tap on the
     * other grid is swallowed.
     */
    private boolean mItemClickOnce;
    private View mView;
    int mMode;
    Context mContext;
    LoadingDialog mLoadingDialog;
    ShareUtil mShareUtil = new ShareUtil();
    
    /**
     * Request code that onActivityResult matches to route the third-level selector's answer.
     */
    public static final int GET_3RD_INTEREST = 296;
    public final static String EXTRA_2ND_INTEREST = "EXTRA_2ND_INTEREST";
    public static final String EXTRA_3RD_INTERESTS = "EXTRA_3RD_INTERESTS";
    public static final String RETURN_3RD_INTEREST = "RETURN_3RD_INTEREST";

	public final static String EXTRA_SEL_INT_ID = "EXTRA_SEL_INT_ID";
	public final static String EXTRA_SEL_INT_NAME = "EXTRA_SEL_INT_NAME";

	/**
	 * The count mirrors the number of items in the user grid and is changed on each move; the max
	 * is the cap that blocks moves into the user grid.
	 */
	private int mSelectedCount;
	private int mMaxNumber;
	
    /**
     * 点击ITEM移动动画
     * 
     * @param moveView
     * @param startLocation
     * @param endLocation
     * @param moveChannel
     * @param clickGridView
     *            点击的GRID
     */
    final void MoveAnim(View moveView, int[] startLocation,
            int[] endLocation, final ChannelItem moveChannel,
            final GridView clickGridView) {
        // initLocation becomes the top-left margin of the copy inside the overlay layer, and the
        // translation from startLocation to endLocation is applied on top of that placement.
        int[] initLocation = new int[2];
        // 获取传递过来的VIEW的坐标
        moveView.getLocationInWindow(initLocation);
        // 得到要移动的VIEW,并放入对应的容器中
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, moveView,
                initLocation);
        // 创建移动动画
        TranslateAnimation moveAnimation = new TranslateAnimation(
                startLocation[0], endLocation[0], startLocation[1],
                endLocation[1]);
        moveAnimation.setDuration(300L);// 动画时间
        // 动画配置
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);// 动画效果执行完毕后，View对象不保留在终止的位置
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // While this is true, onItemClick ignores taps, so a second move cannot start over
                // a running one.
                isMove = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The copy only lives for the animation; the real item was already added to the
                // destination adapter before the move began.
                moveViewGroup.removeView(mMoveView);
                // instanceof 方法判断2边实例是不是一样，判断点击的是DragGrid还是OtherGridView
                if (clickGridView instanceof DragGrid) {
                    otherAdapter.setItemHidden(true);
                    otherAdapter.notifyDataSetChanged();
                    userAdapter.removeHiddenItem();
                } else {

                    userAdapter.setItemHidden(true);
                    userAdapter.notifyDataSetChanged();
                    otherAdapter.removeHiddenItem();
                }
                isMove = false;
            }
        });

    }
    
    /**
     * 创建移动的ITEM对应的ViewGroup布局容器
     */
    private ViewGroup getMoveViewGroup() {
        // window中最顶层的view
        ViewGroup moveViewGroup = (ViewGroup) getActivity().getWindow()
                .getDecorView();
        // Each move attaches a new full-window LinearLayout to the decor view, so margins inside
        // it act as window coordinates and the copy can fly over both grids.
        LinearLayout moveLinearLayout = new LinearLayout(mContext);
        moveLinearLayout
                .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }
    
    
    /**
     * 获取移动的VIEW，放入对应ViewGroup布局容器
     * 
     * @param viewGroup
     * @param view
     * @param initLocation
     */
    private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
        int x = initLocation[0];
        int y = initLocation[1];
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins equal the window position because the layer fills the decor view.
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }
    
    /**
     * 得到控件bitmap缓存
     */
    private ImageView getView(View v) {
        // Dropping any old cache first makes the snapshot reflect the cell as it is now; the
        // bitmap is built while caching is on and handed to a new ImageView that stands in for the
        // cell during the animation.
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(mContext);
        iv.setImageBitmap(cache);
        return iv;
    }

    @Override
    protected int getMainLayoutId() {
        return R.layout.fragment_hobby_category;
    }

    public void clearChannel() {
        mChannelDao.clearSelection();
    }

    public int getInterestId(String strInterest) {
        // Linear search by exact name; with duplicate names the first match wins, and -1 means no
        // match. The id string is parsed, so a non-numeric id throws NumberFormatException.
        for (Interest interest : mAvailableInterests) {
            if (strInterest.equals(interest.name)) {
                return Integer.parseInt(interest.id);
            }
        }
        return -1;
    }

    @Override
    protected void init(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setTitleBarVisible(false);
    }

    private void initViews(View view) {
        mLytHobbyCategory = (LinearLayout) view.findViewById(R.id.lyt_hobby_category);
        mTvSelectedCount = (TextView) view.findViewById(R.id.tv_selected_count);
        mTvMaxNumber = (TextView) view.findViewById(R.id.tv_max_number);

        mLytRegisterButton = (LinearLayout) view.findViewById(R.id.lyt_register_button);

        userGridView = (DragGrid) view.findViewById(R.id.userGridView);
        otherGridView = (OtherGridView) view.findViewById(R.id.otherGridView);
        // Both grids share this fragment's onItemClick, which tells them apart by view id.
        otherGridView.setOnItemClickListener(this);
        userGridView.setOnItemClickListener(this);
        otherGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                    int position, long id) {
                if (mMode == 2) {
                }

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        mEditStatus = (TextView) view.findViewById(R.id.tv_edit_status);
        setEditStatusText(mMode);
        mEditStatus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In mode 2, tapping the status hides it and clears both ChannelDao flags, so the
                // next grid tap opens the detail screen instead of being consumed.
                if (mMode == 2) {
                    mEditStatus.setVisibility(View.GONE);
                    ChannelDao.selectedFlag = false;
                    ChannelDao.changedFlag = false;
                    userAdapter.notifyDataSetChanged();

                } else if (mMode == 4) {
                    mEditStatus.setText("\u70b9\u51fb\u9009\u62e9");
                }
            }
        });
        
        // 注册模式下显示注册按钮
        if (mMode == 1) {
            mLytRegisterButton.setVisibility(View.VISIBLE);
        }
        mRegister = (Button) view.findViewById(R.id.btn_register);
        mRegister.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userAdapter == null) {
                    return;
                }
                // The button stays disabled while the request runs; each failure path here and in
                // requestIMLogin enables it again.
                mRegister.setEnabled(false);
                // The copy fixes the set that is sent, even if the grid changes while the request
                // is pending.
                List<ChannelItem> selectedInterests = new ArrayList<ChannelItem>(userAdapter.getChannels());
                if (selectedInterests.size() == 0) {
                    DialogUtil.shortToast("\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u9879\u5174\u8da3");
                    mRegister.setEnabled(true);
                    return;
                }
                
                // The loading dialog opened here is dismissed by whichever success or error
                // callback finishes the flow.
                mLoadingDialog = LoadingDialog.create(mContext, "\u767b\u5f55\u4e2d\uff0c\u8bf7\u7a0d\u5019\u2026");
                mLoadingDialog.show();
                // Stored cookie, phone and password are blanked before registering; phone and
                // password are written back only after the server accepts.
                mShareUtil.setString("COOKIE", "");
                mShareUtil.setString("REGPHONE", "");
                mShareUtil.setString("PASSWORD", "");
                
				API.post(
						RegisterRequest.create(mNickname, mMobile, mCode,
								mPassword, mGender, selectedInterests, false),
						Register.class, new SuccessListener<Register>() {

							@Override
							public void onResponse(Register response) {
								UserInfo userInfo = response.info;
								// The user id and controller login are set before the chat login,
								// so they are in place even if the chat step later fails.
								UserUtil.setCurrentUserId(userInfo.id);
								UserController.getInstance().successLogin(userInfo);
								mShareUtil.setString("REGPHONE", mMobile);
								mShareUtil.setString("PASSWORD", mPassword);
								requestIMLogin(response.info.im_uname, response.info.id);
							}
						}, new ErrorListener() {

							@Override
							public void onErrorResponse(APIError error) {
								// On failure, the local channel selection is cleared, so a later
								// saveChannel is the only source of selected items.
								clearChannel();
								mLoadingDialog.dismiss();
								DialogUtil.shortToast(error.getErrorStr());
								mRegister.setEnabled(true);
							}
						});
            }
        });
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent waitResult) {
        super.onActivityResult(reqCode, resultCode, waitResult);
        // 处理选择结果
        if (resultCode == Activity.RESULT_OK) {
            switch (reqCode) {
                /* 获取三级兴趣数据 */
                case GET_3RD_INTEREST :
                    Bundle bundle = waitResult.getExtras();
                    String interest3 = bundle.getString(RETURN_3RD_INTEREST);
                    // startSelect3rdIntererst puts this same string at index 0 of the choices.
                    // Picking it resets the third id to -1 and leaves the path unchanged; any
                    // other name sets its id and extends the path, so "A" plus "B" gives "A.B".
                    if (interest3.equals("\u4e0d\u9650")) {
                        mSelected3rd = -1;
                    }
                    else {
                        mSelected3rd = getInterestId(interest3);
                        mSelected23Interests += "." + interest3;
                    }

                    mEditStatus.setText("\u5df2\u9009:" + mSelected23Interests);
                    mEditStatus.setTextColor(getResources().getColor(
                            R.color.quyou_orange));
                    mEditStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    break;

            }
        }
    }

    public void saveChannel() {
        // Clearing first keeps items that left the user grid from staying selected; the store then
        // matches the grid exactly.
        mChannelDao.clearSelection();
        mChannelDao.setAllSelected(userAdapter.getChannels());
    }

	/**
	 * Mode, credentials, gender and recommend code go into the bundle, but the interest lists are
	 * set straight on the fields. A fragment rebuilt from its bundle therefore starts with empty
	 * interest lists, and a null argument keeps the empty default.
	 */
	public static HobbyCategoryFragment newInstance(int mode, String mobile,String code,
			String nickname, String password, int gender, String recommendCode,
			ArrayList<Interest> availableInterests, ArrayList<Interest> selectedInterests) {
		Bundle arguments = new Bundle();
		arguments.putInt(EXTRA_MODE, mode);
		arguments.putString(EXTRA_MOBILE, mobile);
		arguments.putString(EXTRA_CODE, code);
		arguments.putString(EXTRA_NICKNAME, nickname);
		arguments.putString(EXTRA_PASSWORD, password);
		arguments.putInt(EXTRA_GENDER, gender);
		arguments.putString(EXTRA_RECOMMEND_CODE, recommendCode);

		HobbyCategoryFragment fragment = new HobbyCategoryFragment();
		fragment.setArguments(arguments);
		if (availableInterests != null) {
			fragment.mAvailableInterests = availableInterests;
		}
		if (selectedInterests != null) {
			fragment.mSelectedInterests = selectedInterests;
		}
		return fragment;
	}

	final void requestIMLogin(final String userId, final int id) {
		// The chat password is a hash of a fixed prefix and the numeric user id, so it can be
		// derived from the id alone.
		final String passwd = TextUtil.md5("qy-" + id);
		EMChatManager.getInstance().login(userId, passwd, new EMCallBack() {
			@Override
			public void onSuccess() {
                LogUtil.d("HuanXin login successfully");
                // The app object keeps the chat credentials for later use.
                AppApplication.getApp().setUserName(userId);
                AppApplication.getApp().setPassword(passwd);
				try {
					// If loading conversations throws, the chat session is logged out and the user
					// sees a failure with the button re-enabled, so no half-finished login goes
					// on.
					EMChatManager.getInstance().loadAllConversations();
				} catch (Exception e) {
					e.printStackTrace();
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mLoadingDialog.dismiss();
							HuanxinChatManager.getInstance().logout(true, null);
		                    DialogUtil.shortToast("\u767b\u5f55\u5931\u8d25");
		                    mRegister.setEnabled(true);
						}
					});
                    return;
				}
				
                // Earlier activities are cleared and the chosen channels saved before the UI
                // thread opens MainActivity with the cookie flag and finishes this activity.
                AppApplication.getApp().clearBeforeActivity();
                saveChannel();
                
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mLoadingDialog.dismiss();
						Intent intent = new Intent(mContext, MainActivity.class);
						intent.putExtra(MainActivity.hasCookieExtra, true);
						startActivity(intent);
						getActivity().finish();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, String message) {
				// Chat login failure keeps the account login from the register response; the user
				// can only tap register again.
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mLoadingDialog.dismiss();
	                    DialogUtil.shortToast("\u767b\u5f55\u5931\u8d25");
	                    mRegister.setEnabled(true);
					}
				});
			}
		});
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // mContext must be set before ChannelDao and initViews use it, and requestInterestsList
        // must come after initViews because showViews writes into those views.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        mContext = getActivity();
        FontUtil.changeFonts(getContentView());
        mChannelDao = new ChannelDao(mContext);

        initViews(mView);

        
        requestInterestsList();
        
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static flags start cleared for every new fragment, and ChannelDao.counter is given
        // the mode so the store can read it.
        ChannelDao.selectedFlag = false;
        ChannelDao.changedFlag = false;
        mItemClickOnce = false;
        ChannelDao.counter = getArguments().getInt(EXTRA_MODE);
        mMode = ChannelDao.counter;
        mMobile = getArguments().getString(EXTRA_MOBILE);
        mCode = getArguments().getString(EXTRA_CODE);
        mNickname = getArguments().getString(EXTRA_NICKNAME);
        mPassword = getArguments().getString(EXTRA_PASSWORD);
        mGender = getArguments().getInt(EXTRA_GENDER);
        // Read with a null default, so a missing key gives null.
        mRecommendCode = getArguments().getString(EXTRA_RECOMMEND_CODE, null);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    /*
     * GridView 的onItemClick事件
     * 
     * @param position
     * 
     * :点击的POSITION
     */

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
            final int position, long id) {
        // 如果点击的时候，之前动画还没结束，那么就让点击事件无效
        if (isMove) {
            return;
        }
        switch (parent.getId()) {
            case R.id.userGridView : {
                // 模式1、3直接移动；模式2在编辑状态下、以及其他模式也会移动
                if (mMode != 1 && mMode != 3) {
                    if (mMode == 2) {
                        if (ChannelDao.changedFlag) {
                            mEditStatus.setText("\u5b8c\u6210");
                            ChannelDao.changedFlag = false;
                            break;
                        }
                        if (!ChannelDao.selectedFlag) {
                            ChannelItem clickedChannelItem = ((UserChannelAdapter) parent
                                    .getAdapter()).getItem(position);
                            Intent intent = new Intent(mContext, HobbyActivity.class);
                            intent.putExtra(EXTRA_SEL_INT_ID, clickedChannelItem.getId());
                            intent.putExtra(EXTRA_SEL_INT_NAME, clickedChannelItem.getName());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            break;
                        }
                    } else if (mMode == 4) {
                        ChannelItem clickedChannelItem = ((UserChannelAdapter) parent
                                .getAdapter()).getItem(position);
                        mSelected2ndInterest = clickedChannelItem;
                        mSelected23Interests = clickedChannelItem.getName();
                        mSelected2nd = clickedChannelItem.getId();
                        mEditStatus.setText("\u5df2\u9009:" + mSelected23Interests);
                        mEditStatus.setTextColor(getResources().getColor(R.color.quyou_orange));
                        mEditStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                        startSelect3rdIntererst(clickedChannelItem);
                        break;
                    }
                }
                // A snapshot of the tapped cell is what flies, so the grid can change underneath
                // it.
                final ImageView moveImageView = getView(view);
                if (moveImageView != null) {
                    TextView newTextView = (TextView) view
                            .findViewById(R.id.text_item);
                    final int[] startLocation = new int[2];
                    newTextView.getLocationInWindow(startLocation);
                    final ChannelItem channel = ((UserChannelAdapter) parent
                            .getAdapter()).getItem(position);// 获取点击的频道内容
                    // The item is added to the destination first so that the destination's last
                    // visible child is the landing spot. The 50 ms delay lets the grid lay out
                    // that new child before its position is read.
                    otherAdapter.setItemHidden(false);

                    otherAdapter.addItem(channel);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                // 获取终点的坐标
                                otherGridView.getChildAt(
                                        otherGridView.getLastVisiblePosition()).getLocationInWindow(
                                        endLocation);

                                MoveAnim(moveImageView, startLocation,
                                        endLocation, channel, userGridView);
                                // The source item is removed only after the animation starts,
                                // inside the same try block, so a failed position lookup leaves
                                // the source list untouched.
                                userAdapter.removeItem(position);
                            }
                            catch (Exception e) {
                            }
                        }
                    }, 50L);
                }
                // The count changes at once, not when the animation ends.
                mSelectedCount--;
                mTvSelectedCount.setText(Integer.toString(mSelectedCount));
                break;
            }
            case R.id.otherGridView : {
                // 点击OtherGridView 所触发的动画
                if (mMode != 1 && mMode != 3) {
                    if (mMode == 2) {
                        if (mItemClickOnce) {
                            mItemClickOnce = false;
                            break;
                        }
                        if (!ChannelDao.selectedFlag) {
                            ChannelItem clickedChannelItem = ((OtherChannelAdapter) parent
                                    .getAdapter()).getItem(position);
                            Intent intent = new Intent(mContext, HobbyActivity.class);
                            intent.putExtra(EXTRA_SEL_INT_ID, clickedChannelItem.getId());
                            intent.putExtra(EXTRA_SEL_INT_NAME, clickedChannelItem.getName());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            break;
                        }
                    } else if (mMode == 4) {
                        ChannelItem clickedChannelItem = ((OtherChannelAdapter) parent
                                .getAdapter()).getItem(position);
                        mSelected2ndInterest = clickedChannelItem;
                        mSelected23Interests = clickedChannelItem.getName();
                        mSelected2nd = clickedChannelItem.getId();
                        mEditStatus.setText("\u5df2\u9009:" + mSelected23Interests);
                        mEditStatus.setTextColor(getResources().getColor(R.color.quyou_orange));
                        mEditStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                        startSelect3rdIntererst(clickedChannelItem);
                        break;
                    }
                }
                // Moves into the user grid stop at the cap; in mode 1 the cap is 6, so with 6
                // chosen a seventh tap only shows a toast.
                if (mSelectedCount >= mMaxNumber) {
                    DialogUtil.shortToast("\u63d0\u9ad8\u79ef\u5206\u7b49\u7ea7\uff0c\u53ef\u589e\u52a0\n        \u9009\u62e9\u5174\u8da3\u6570\u91cf");
                    break;
                }
                
                final ImageView moveImageView = getView(view);
                if (moveImageView != null) {
                    TextView newTextView = (TextView) view
                            .findViewById(R.id.text_item);
                    final int[] startLocation = new int[2];
                    newTextView.getLocationInWindow(startLocation);
                    final ChannelItem channel = ((OtherChannelAdapter) parent
                            .getAdapter()).getItem(position);
                    userAdapter.setItemHidden(false);
                    userAdapter.addItem(channel);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                // 获取终点的坐标
                                userGridView.getChildAt(
                                        userGridView.getLastVisiblePosition()).getLocationInWindow(
                                        endLocation);
                                MoveAnim(moveImageView, startLocation,
                                        endLocation, channel, otherGridView);
                                otherAdapter.removeItem(position);
                            }
                            catch (Exception e) {
                            }
                        }
                    }, 50L);
                }
                mSelectedCount++;
                mTvSelectedCount.setText(Integer.toString(mSelectedCount));
                break;
            }
            default :
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
		// Page-end and page-start use the same page name so the analytics service can pair them.
		StatService.onPageEnd(mContext, "HobbyCategoryFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
		StatService.onPageStart(mContext, "HobbyCategoryFragment");
    }

	private void requestInterestsList() {
		// The two queries differ only in their first argument, 1 for the user list and 0 for the
		// other list; a null or empty other list triggers the server fetch.
		userChannelList = mChannelDao.queryChannels(1, 1);
		otherChannelList = mChannelDao.queryChannels(0, 1);
        if (otherChannelList == null || otherChannelList.size() == 0) {
            API.post(
					GetUserInterestRequest.create(true),
					GetInterestList.class, new SuccessListener<GetInterestList>() {

						@Override
						public void onResponse(GetInterestList response) {
							// Every available item is added to the store, then the server's
							// selected items are marked. Both lists are then read back from the
							// store, so the grids show stored rows and not the raw response.
							List<ChannelItem> user = mChannelDao
									.toChannelItems(response.selected);
							List<ChannelItem> other = mChannelDao
									.toChannelItems(response.avail);
							for (int i = 0; i < other.size(); i++) {
								mChannelDao.add(other.get(i));
							}
							mChannelDao.setAllSelected(user);
							userChannelList = mChannelDao.queryChannels(1, 1);
							otherChannelList = mChannelDao.queryChannels(0, 1);
							showViews();
						}
					}, new ErrorListener() {

						@Override
						public void onErrorResponse(APIError error) {
		                    // Errors only show a toast, using the error's own string when
		                    // getErrorStr is empty; the grids are then left without adapters.
		                    if(TextUtils.isEmpty(error.getErrorStr())){
		                        DialogUtil.shortToast(error.toString());
		                    }
		                    else{
		                        DialogUtil.shortToast(error.getErrorStr());
		                    }
						}
					});
        } else {    
            showViews();
        }
	}    

	final void showViews() {
        // The count starts at the size of the stored user list.
        mSelectedCount = userChannelList.size();
        mTvSelectedCount.setText(Integer.toString(mSelectedCount));

        // 注册时最多选6项，其余按用户等级决定
        if(mMode == 1){
            // Mode 1 caps at 6. Other modes parse the user level as an index into
            // Constant.LEVEL_MAX_INT, so a non-numeric level throws and an index past the array's
            // end throws too.
            mMaxNumber = 6;
        }
        else{
            String leveL = UserController.getInstance().getLevel();
            mMaxNumber = Constant.LEVEL_MAX_INT[Integer.parseInt(leveL)];
        }
        mTvMaxNumber.setText("/" + mMaxNumber + "\u9879");
        
		userAdapter = new UserChannelAdapter(mContext, userChannelList);
		userGridView.setAdapter(userAdapter);
		// The other items are grouped by parent in the order of the parent query. For parents [10,
		// 20] and items with pids [20, 10, 30], the order is the pid 10 item, then the pid 20
		// item, and the pid 30 item is dropped.
		List<ChannelItem> parentChannelList = mChannelDao.queryChannels(-1, 0);
		List<ChannelItem> others = new ArrayList<ChannelItem>();
		for (int i = 0; i < parentChannelList.size(); i++) {
            for (ChannelItem other : otherChannelList) {
                if (other.getPid() == parentChannelList.get(i).getId()) {
					others.add(other);
				}
			}
		}
		otherAdapter = new OtherChannelAdapter(mContext, others);
		otherGridView.setAdapter(otherAdapter);
	}
    
    public void setEditStatusText(int mode) {
        // Mode 2 hides the status, modes 1 and 3 share one text, mode 4 gets another, and any
        // other mode leaves the text as it is.
        if (mode == 2) {
            mEditStatus.setVisibility(View.GONE);
        }
        else if (mode == 3 || mode == 1) {
            mEditStatus.setText("\u70b9\u51fb\u9009\u62e9\u6216\u5220\u9664");
        }
        else if (mode == 4) {
            mEditStatus.setText("\u70b9\u51fb\u9009\u62e9");
        }
    }

    private void startSelect3rdIntererst(ChannelItem clickedChannel) {
        ArrayList<Interest> thirdInterestList = new ArrayList<Interest>();
        List<String> thirdInterestNameList = new ArrayList<String>();;
        // Children are the available interests whose parsed pid equals the clicked item's id. With
        // no children the selector is not opened, and the third id keeps its previous value.
        for (Interest interest : mAvailableInterests) {
            if (Integer.parseInt(interest.pid) == clickedChannel.getId()) {
                thirdInterestList.add(interest);
                thirdInterestNameList.add(interest.name);
            }
        }
        if (thirdInterestList.size() == 0) {
            return;
        }
        
        // The choices hold the fixed first entry followed by the child names in order, so three
        // children give an array of length 4.
        String[] interestArray = new String[thirdInterestNameList.size() + 1];
        interestArray[0] = "\u4e0d\u9650";
        for (int i = 1; i < interestArray.length; i++) {
            interestArray[i] = thirdInterestNameList.get(i-1);
        }

        Intent intent = new Intent(mContext, ActivityDialogSelector.class);
        // The selector receives the integer 11 under "Dialog Data", the current path and the
        // choices.
        intent.putExtra("Dialog Data", 11);
        intent.putExtra(EXTRA_2ND_INTEREST, mSelected23Interests);
        intent.putExtra(EXTRA_3RD_INTERESTS, interestArray);
        // The answer comes back through onActivityResult under GET_3RD_INTEREST.
        startActivityForResult(intent, GET_3RD_INTEREST);
    }
}
