package com.syroto.hobbysocial.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.syroto.hobbysocial.ActivityMeOtherHelp;
import com.syroto.hobbysocial.ChatActivity;
import com.syroto.hobbysocial.FriendCircleActivity;
import com.syroto.hobbysocial.InformationActivity;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.PhotoDetailActivity;
import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.common.BaseFragment;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.database.JpushInfoDao;
import com.syroto.hobbysocial.huanxin.ChatManagerHolder.ChatSession;
import com.syroto.hobbysocial.huanxin.helper.ContactSyncCallback;
import com.syroto.hobbysocial.huanxin.HuanxinChatManager;
import com.syroto.hobbysocial.list.PullListView;
import com.syroto.hobbysocial.list.BaseListAdapter;
import com.syroto.hobbysocial.model.v4.JpushInfoHome;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.LogUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
	private Context mContext;
	private View mRootView;

	public static final String MESSAGE_RECEIVED_ACTION = "com.syroto.hobbysocial.MESSAGE_RECEIVED_ACTION";

	
	PullListView mHomeListView;
	HomeListAdapter mAdapter;

	private List<JpushInfoHome> mItems;	

	HXContactSyncListener mContactSyncListener;
	
	private MessageReceiver mMessageReceiver;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = super.onCreateView(inflater,container,savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.getBoolean("account_is_conflict", false))
			return mRootView;
		
		return mRootView;
    }

	@Override
	protected int getMainLayoutId() {
		return R.layout.fragment_home;
	}

	@Override
	protected void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setTitleBarVisible(false);
	}
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	
    	mContext = getActivity();
    	mHomeDao = new JpushInfoDao(mContext);
    	
    	FontUtil.changeFonts(getContentView());
    	mHomeListView = (PullListView) mRootView.findViewById(R.id.list_home);
    	initViews();

    	registerMessageReceiver();

    	mContactSyncListener = new HXContactSyncListener(this);
    	// The listener is removed in onDestroy, so the sync source does not keep a reference to a
    	// destroyed fragment.
    	ChatSession.getInstance().addContactSyncListener(mContactSyncListener);
    }
    
    
    class HXContactSyncListener implements ContactSyncCallback {
    	final HomeFragment fragment;
    	
    	HXContactSyncListener(HomeFragment fragment) {
    		this.fragment = fragment;
    	}
    	
		@Override
		public void onSyncSucess(final boolean success) {
			LogUtil.d("on contact list sync success:" + success);
			// Sync callbacks can arrive off the UI thread; the adapter may only be touched on the
			// UI thread. getActivity() returns null once the fragment is detached, and a callback
			// arriving then will throw.
			getActivity().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {						
							if(success) {
								// After a successful sync, the list is reset and rebuilt from the
								// database. After a failure, it is emptied and a toast is shown.
								fragment.mAdapter.reset();
								fragment.mAdapter.load(false, false);
							} else {
								DialogUtil.shortToast(fragment.getResources().getString(R.string.connect_failuer_toast));
								fragment.mAdapter.clear();
							}
						}
					});
				}
			});
		}
		
    }
    
    private void initViews() {

    	// Pull actions are kept off. This list only changes through load calls, so the flag is set
    	// again after every load.
    	mHomeListView.setEnable(false);
    	mAdapter = new HomeListAdapter(this, mContext);
    	mHomeListView.setAdapter(mAdapter);
    	
    	mItems = new ArrayList<JpushInfoHome>();   
    	
    	// With hasMore false, isBackwardLoadEnable stays false, and no backward paging is offered
    	// for this local-only list.
    	mAdapter.hasMore = false;
    	mAdapter.reset();
    }
    
    JpushInfoDao mHomeDao;
    
    /**
     * This rebuilds the home list from the local database. The order is friend circle, then
     * message center, then the rest from b(), and the click handler depends on that order. The
     * clearOldData and append arguments are ignored.
     */
    final void requestHomeListItem(boolean clearOldData, boolean append) {
    	
    	// get message unread
    	List<String> unreadMsgList = EMChatManager.getInstance().getConversationsUnread();
    	// The last message of each unread conversation is handed to the chat helper before the
    	// database is read, so that chat rows can reflect those messages. This assumes that
    	// getConversation never returns null for an id reported as unread.
    	for(int index = 0; index < unreadMsgList.size(); index++) {
    		EMMessage em_msg = EMChatManager.getInstance().getConversation(unreadMsgList.get(index)).getLastMessage();
    		((HuanxinChatManager)ChatSession.getInstance()).handleMessage(em_msg);
    	}
    	
    	// mItems is cleared rather than replaced, because the adapter and the click handler hold
    	// on to this same instance.
    	if(mItems != null) {
    		mItems.clear();
    	}
    	
    	List<JpushInfoHome> items = new ArrayList<JpushInfoHome>();
    	items.clear();
    	
    	//get item from db
    	List<JpushInfoHome> intemHomeList;
    	
    	intemHomeList = mHomeDao.findByMsgType("Home Friend Circle");
    	if(intemHomeList != null) {
    		if(0 != intemHomeList.size()) {
    			for(JpushInfoHome JpushInfoHome: intemHomeList) {
    				mItems.add(JpushInfoHome);
    			}
    		}
    		// The returned list is cleared after its rows are copied. Clearing it drops only the
    		// list's references; the row objects stay in mItems.
    		intemHomeList.clear();
    	} 	
    	
    	intemHomeList = mHomeDao.findByMsgType("Home Message Center");
    	if(intemHomeList != null) {
    		if(0 != intemHomeList.size()) {
    			for(JpushInfoHome JpushInfoHome: intemHomeList) {
    				mItems.add(JpushInfoHome);
    			}
    		}
    		intemHomeList.clear();
    	}
    	  	
    	intemHomeList = mHomeDao.findHomeItems();
    	if(intemHomeList != null) {
    		if(0 != intemHomeList.size()) {
    			for(JpushInfoHome JpushInfoHome: intemHomeList) { 
    				mItems.add(JpushInfoHome);
    			}	
    		}
    	}
    	
    	// This appends without clearing. Every caller (refresh, sync success) resets or clears the
    	// adapter first, so the rows are not doubled.
    	mAdapter.append(mItems);
    	mHomeListView.setEnable(false);
    	
    	// set badge

    	((MainActivity)mContext).setUnreadCount(mHomeDao.countUnread());
    }
    
    public class HomeListAdapter extends BaseListAdapter<JpushInfoHome> {

        boolean hasMore;

        // 首页布局
        private int mLayoutId;

        Context mContext;

        // 图片处理选项，包括缓存，显示控制等
        DisplayImageOptions mOptions;

        final HomeFragment fragment;


        public HomeListAdapter(HomeFragment inFragmet, Context context) {
			super(context);
			fragment = inFragmet;
			
            mOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.icon_temp_default)
					.showImageOnFail(R.drawable.img_load_failed).cacheInMemory(true)
					.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

            mContext = context;
            mLayoutId = R.layout.list_item_home_item;
        }

        public class ViewHolder {
        	final HomeListAdapter adapter;
            LinearLayout mLytListItem;
            ImageView  mImageCover;
            FrameLayout mUnreadIndicator;
            TextView mUnreadSum;
            TextView mItemType;
            TextView mItemDesc;
            TextView mItemTime;
            TextView mItemMsg;

            ViewHolder(HomeListAdapter adapter, View view) {
                this.adapter = adapter;
                
                mLytListItem = (LinearLayout) view.findViewById(R.id.lyt_list_item);
                mImageCover = (ImageView) view.findViewById(R.id.image_cover);
                mUnreadIndicator = (FrameLayout) view.findViewById(R.id.unread_indicator);
                mUnreadSum = (TextView) view.findViewById(R.id.unread_text);
                mItemType = (TextView) view.findViewById(R.id.text_activity_tag);
                mItemDesc = (TextView) view.findViewById(R.id.text_activity_title);
                mItemTime = (TextView) view.findViewById(R.id.text_event_time);
                mItemMsg = (TextView) view.findViewById(R.id.text_event_msg);
            }
        }

        private ViewHolder buildViewHolder(View view) {
            return new ViewHolder(this, view);
        }
        
       @Override
       public View getEmptyView(ViewGroup parent, View convertView, int status) {
           // An empty-state view is inflated only when none is being recycled. Status 0 means
           // loading, 1 means failure and 2 means the third layout; any other status returns the
           // convertView it was given, which may be null.
           if (null == convertView && mContext != null) {

               switch (status) {
                   case 0: {
                       convertView = LayoutInflater.from(mContext)
                               .inflate(R.layout.loading_layout, parent, false);
                       break;
                   }
                   case 1: {
                       convertView = LayoutInflater.from(mContext)
                               .inflate(R.layout.load_fail_layout, parent, false);
                       break;
                   }
                   case 2: {
                       convertView = LayoutInflater.from(mContext)
                               .inflate(R.layout.vw_nodata, parent, false);
                       break;
                   }
                   default: {
                       break;
                   }
               }
           }

           return convertView;
       }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view;
            ViewHolder holder;
            // The usual holder pattern is used: a new row is inflated and its font is styled once,
            // and a recycled row reuses the holder stored in its tag.
            if (convertView == null) {
                view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
                FontUtil.changeFonts((ViewGroup) view);
                assert view != null;

                holder = buildViewHolder(view);
                view.setTag(holder);
            }
            else {
                view = convertView;
                holder = (ViewHolder)view.getTag();
            }

            setupListItemView(holder, position);
            return view;
        }

        
        
        @Override
        public boolean isBackwardLoadEnable() {
            return hasMore && getCount() > 0;
        }

        @Override
        public void load(final boolean clearOldData, boolean append) {

        	fragment.requestHomeListItem(clearOldData,append);
        	
        	fragment.mHomeListView.setEnable(false);
		}  

        private void setupListItemView(ViewHolder holder, final int position) {
        	
        	JpushInfoHome Jpush = getItem(position); 
        	
			// Rows are rendered by their msg_type string, which must match the keys the list was
			// built from: "Home Friend Circle", "Home Message Center", "Home Help" and "Home
			// Chat"; any other type falls through to the photo-item branch. A null msg_type throws
			// here.
			if(Jpush.msg_type.equals("Home Friend Circle")) {
				
				holder.mImageCover.setImageResource(R.drawable.home_ico_friend);
				holder.mItemType.setVisibility(View.GONE);
				holder.mItemDesc.setText("好友圈"); 
				
				// For a dt value other than 1 or 3 with unread messages, the message text is
				// cleared, so a recycled row shows no older item's text.
				if(Jpush.unread != 0) {
					holder.mUnreadIndicator.setVisibility(View.VISIBLE);
					if(Jpush.dt.equals("1")) {
						holder.mItemMsg.setText("[" + Jpush.unread + "条]" + " "+ Jpush.nickname + " " + Jpush.item_int + Jpush.dn + " " + Jpush.desc);
					} else if(Jpush.dt.equals("3")) {
						holder.mItemMsg.setText("[" + Jpush.unread + "条]" + " "+ Jpush.nickname + " 生活点滴 " + Jpush.desc);
					} else {
						holder.mItemMsg.setText("");
					}
				} else {
					holder.mUnreadIndicator.setVisibility(View.GONE);
					if(Jpush.dt.equals("1")) {
						holder.mItemMsg.setText(Jpush.nickname + " " + Jpush.item_int + Jpush.dn + " " + Jpush.desc);
					} else if(Jpush.dt.equals("3")) {
						holder.mItemMsg.setText(Jpush.nickname + " 生活点滴 " + Jpush.desc);
					} else {
						holder.mItemMsg.setText(Jpush.nickname);
					}
				}			
				
			} else if(Jpush.msg_type.equals("Home Message Center")) {	
				
				holder.mImageCover.setImageResource(R.drawable.home_ico_information);
				holder.mItemType.setVisibility(View.GONE);
				holder.mItemDesc.setText("消息中心");

				if(Jpush.unread != 0) {
					holder.mUnreadIndicator.setVisibility(View.VISIBLE);
					holder.mItemMsg.setText("[" + Jpush.unread + "条]" + " "+ Jpush.msg);
				} else {
					holder.mUnreadIndicator.setVisibility(View.GONE);
					holder.mItemMsg.setText(Jpush.msg);
				}

			} else if(Jpush.msg_type.equals("Home Help")) { 
				holder.mItemDesc.setText(Jpush.desc);
				
				if(Jpush.unread != 0) {
					holder.mUnreadIndicator.setVisibility(View.VISIBLE);
					holder.mItemMsg.setText("[" + Jpush.unread + "条]" + " "+ Jpush.msg);
				} else {
					holder.mUnreadIndicator.setVisibility(View.GONE);
					holder.mItemMsg.setText(Jpush.msg);
				}
				holder.mItemType.setText("帮助说明");
				
				if(Jpush.type.equals("1")) {
					holder.mImageCover.setImageResource(R.drawable.home_ico_help_show);
				} else if(Jpush.type.equals("3")) {
					holder.mImageCover.setImageResource(R.drawable.home_ico_help_life);
				} else if(Jpush.type.equals("9")) {
					holder.mImageCover.setImageResource(R.drawable.home_ico_help_identity);
				} else {
					holder.mImageCover.setImageResource(R.drawable.home_ico_help_life);
				}

			} else if(Jpush.msg_type.equals("Home Chat")) {
				if (!TextUtils.isEmpty(Jpush.avatar)) {
		            // 显示头像图片
		            ImageLoader.getInstance().displayImage(Jpush.avatar,
		            		holder.mImageCover, mOptions);
		        } else {
					// When there is no avatar URL, the fallback depends on gender: item_int "2"
					// picks the neuter image. A null item_int throws here.
					int avatar = Jpush.item_int.equals("2") ? R.drawable.neuter: R.drawable.avatar;
					holder.mImageCover.setImageResource(avatar);
		        }			
				holder.mItemDesc.setText(Jpush.nickname);
				
				String chat_msg;
				if(Jpush.unread != 0) {
					holder.mUnreadIndicator.setVisibility(View.VISIBLE);
					chat_msg = "[" + Jpush.unread + "条]" + " "+ Jpush.msg;
				} else {
					holder.mUnreadIndicator.setVisibility(View.GONE);
					chat_msg = Jpush.msg;
				}
				
				//处理表情
				Spannable content_span = com.syroto.hobbysocial.Emoji.EmojiManager.parseEmoji(mContext, chat_msg);
				holder.mItemMsg.setText(content_span,TextView.BufferType.SPANNABLE);
				holder.mItemType.setVisibility(View.GONE);
				
			} else {
				//JPush 新鲜事
				// 设置头像图片		
				ImageLoader.getInstance().displayImage(Jpush.thumb,holder.mImageCover, mOptions);
				
				if(Jpush.type.equals("1")) {					
					holder.mItemType.setText("兴趣晒图");
					holder.mItemType.setVisibility(View.VISIBLE);
				} else if(Jpush.type.equals("3")) {
					holder.mItemType.setText("生活点滴");
					holder.mItemType.setVisibility(View.VISIBLE);
				} else {
					holder.mItemType.setVisibility(View.GONE);
				}
				
				holder.mItemDesc.setText(Jpush.desc);
				
								
				// Only mt values 400 (comment) and 402 (like) set the message text and unread
				// indicator. For other values, the message text is cleared.
				if(Jpush.mt == 400) {
					if(Jpush.unread != 0) {
						holder.mUnreadIndicator.setVisibility(View.VISIBLE);
						holder.mItemMsg.setText("[" + Jpush.unread + "条]" + " " + Jpush.nickname + "：" + Jpush.comment);
					} else {
						holder.mUnreadIndicator.setVisibility(View.GONE);
						holder.mItemMsg.setText(Jpush.nickname + "：" + Jpush.comment);
					}

				} else if(Jpush.mt == 402) {
					if(Jpush.unread != 0) {
						holder.mUnreadIndicator.setVisibility(View.VISIBLE);
						holder.mItemMsg.setText("[" + Jpush.unread + "条]" + " " + Jpush.nickname + "给你点了个赞");
					} else {
						holder.mUnreadIndicator.setVisibility(View.GONE);
						holder.mItemMsg.setText(Jpush.nickname + "给你点了个赞");
					}
				} else {
					holder.mItemMsg.setText("");
				}				
			}
				
			// 设置时间
			if (!TextUtils.isEmpty(Jpush.create_time)) {
               
		        holder.mItemTime.setText(TextUtil.formatTime(Jpush.create_time));
			}		
			        
			holder.mLytListItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The click action is chosen by position, not by msg_type: rows 0 and 1 always
					// open the friend circle and message center. This holds only while
					// requestHomeListItem adds those two single-row lists first; if either query
					// comes back empty, the later rows shift up and open the wrong screen.
					switch(position) {
					case 0:
						fragment.mHomeDao.markRead("Home Friend Circle", null, null);
						Intent friend_circle_intent = new Intent(mContext, FriendCircleActivity.class);
						mContext.startActivity(friend_circle_intent);
						break;
					case 1:
						fragment.mHomeDao.markRead("Home Message Center", null, null);
				    	Intent message_center_intent = new Intent(mContext, InformationActivity.class);
				    	mContext.startActivity(message_center_intent);
				    	break;
				    default:
				    	// mItems is the same list that was handed to the adapter in
				    	// requestHomeListItem, so this position indexes the row that was drawn. If
				    	// the adapter keeps its own copy and the two lists fall out of step, this
				    	// can read a different item or go out of range.
				    	if(mItems.get(position).msg_type.equals("Home Help")) {
				    		fragment.mHomeDao.markRead("Home Help", mItems.get(position).type, ""); 
				    		String HELP_TYPE = "HELP_TYPE_SHOW_PHOTO";
				    		if(mItems.get(position).type.equals("1")) {
				    			HELP_TYPE = "HELP_TYPE_SHOW_PHOTO";
				    		} else if(mItems.get(position).type.equals("3")) {
				    			HELP_TYPE = "HELP_TYPE_SHOW_LIFE";
				    		} else if(mItems.get(position).type.equals("9")) {
				    			HELP_TYPE = "HELP_TYPE_IDENTITY_CERT";
				    		}
				    		Intent intent = new Intent(mContext, ActivityMeOtherHelp.class);
				    		intent.putExtra("EXTRA_INPUT_HELP_TYPE", HELP_TYPE);
				            fragment.startActivity(intent);
				            
				    	} else if(mItems.get(position).msg_type.equals("Home Chat")) {
				    		fragment.mHomeDao.markRead("Home Chat", "0", mItems.get(position).item_id);
				    		Intent intent = new Intent(mContext, ChatActivity.class);
				    		intent.putExtra("EXTRA_CHAT_FROM_USER", UserController.getInstance()
				                    .getCurrentLoginUserInfo().im_uname);                            
				    		intent.putExtra("EXTRA_CHAT_TO_USER_ID", mItems.get(position).uid);
				    		intent.putExtra("EXTRA_CHAT_TO_USER_NAME", mItems.get(position).item_id);
				    		intent.putExtra("EXTRA_CHAT_TO_USER_NICKNAME", mItems.get(position).nickname);
				    		intent.putExtra("EXTRA_CHAT_TO_USER_AVATAR", mItems.get(position).avatar);
				    		intent.putExtra("EXTRA_CHAT_TO_USER_GENDER", mItems.get(position).item_int);
				            fragment.startActivity(intent);

				    	} else {				    		
				    		if(!TextUtils.isEmpty(mItems.get(position).item_id) && !TextUtils.isEmpty(mItems.get(position).type)) {
			    				//生活点滴，兴趣晒图
				    			fragment.mHomeDao.markRead("Home Photo Item", mItems.get(position).type, mItems.get(position).item_id); 
				    			        			
				    			// 跳转到图片详情页面.
				    			Intent intent = new Intent(mContext, PhotoDetailActivity.class);
				    			intent.putExtra("EXTRA_PHOTO_TYPE",
				    					mItems.get(position).type);
				    			intent.putExtra("EXTRA_ITEM_ID",
				    					Integer.parseInt(mItems.get(position).item_id));
				                fragment.startActivity(intent);
				                
				    		}
				    	}
					}
				}
			});		
        }
    }

    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Either account-conflict or removal is recorded so a recreated view can detect it;
        // onCreateView returns the same root in both cases.
        if (((MainActivity) getActivity()).accountConflict)
            outState.putBoolean("account_is_conflict", true);
        else if (((MainActivity) getActivity()).isAccountRemoved())
            outState.putBoolean("account_removed", true);
    }

	@Override
    public void onResume() {
		super.onResume();
        //判断是否是冲突导致的该activity重启，若不是就加载数据
        if (!((MainActivity)getActivity()).accountConflict) {
        	if(!ChatSession.getInstance().isContactsSynced()) {
        		mAdapter.reset();
        	} else {
        		refresh();
        	}
        	
        }  
        StatService.onPageStart(mContext, "HomeFragment");
    }
	
	@Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, "HomeFragment");
    }


	@Override
    public void onDestroy() {

    	// The receiver is registered in onActivityCreated on the same context, so it must be
    	// unregistered here. If the fragment is destroyed before onActivityCreated runs, mContext
    	// is null and this throws.
    	mContext.unregisterReceiver(mMessageReceiver);
    	
		if (mContactSyncListener != null) {
			ChatSession.getInstance().removeContactSyncListener(mContactSyncListener);
			mContactSyncListener = null;
		}
        super.onDestroy();
    }

    public void refresh() {
    	mAdapter.clearAllItems();
    	mAdapter.load(false,false);
    }

    
    //for receiver
    public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		// A high priority puts this receiver ahead of lower-priority receivers when the broadcast
		// is sent as ordered.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		mContext.registerReceiver(mMessageReceiver, filter);
	}
    

	public class MessageReceiver extends BroadcastReceiver {
		final HomeFragment fragment;
		
		public MessageReceiver(HomeFragment inFragmet) {
			fragment = inFragmet;
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				
				// On a new-message broadcast, the same ready check as in onResume decides between
				// a full reload and a plain reset.
				if(!ChatSession.getInstance().isContactsSynced()) {
	        		fragment.mAdapter.reset();
	        	} else {
	        		fragment.refresh();
	        	}				
			}
		}
	}
    
}
