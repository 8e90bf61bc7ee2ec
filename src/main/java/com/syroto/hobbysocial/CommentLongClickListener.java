/*
 * Shows a two-button popup with reply and favorite when a comment row is long-pressed, except for
 * rows whose flag is 2 or 4. The popup is sized from its measured content and centred horizontally
 * on screen and vertically on the pressed row. Its content view, sizes and offsets are kept on the
 * activity. The window itself goes in a static field of ActivityComment, which the button
 * listeners and the touch interceptor created here can reach.
 */
package com.syroto.hobbysocial;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.model.v4.CommentInfo;
import com.syroto.hobbysocial.util.ABViewUtil;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener{
	final ActivityComment activity;

	CommentLongClickListener(ActivityComment activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
		boolean isfriend = false;
		CommentInfo bean = activity.adapter.getItem(position);
		// bean.flag must hold an integer string; a null or non-numeric flag makes parseInt throw
		// NumberFormatException.
		int userStatus = Integer.parseInt(bean.flag);
		if (userStatus == 4 || userStatus == 2) {
			isfriend = true;
		}	
		
		if (!isfriend) {
			activity.contentView = activity.getLayoutInflater().inflate(R.layout.popupmenu_horizontal_two_item, null); 
	        TextView button1 = (TextView) activity.contentView.findViewById(R.id.button1);	  
            button1.setTypeface(AppApplication.tf);
            button1.setText(activity.getResources().getString(R.string.reply));
            TextView button2 = (TextView) activity.contentView.findViewById(R.id.button2);
            button2.setTypeface(AppApplication.tf);
            button2.setText(activity.getResources().getString(R.string.favorite));
            // Each button listener gets this listener and the row position, so it can act on the
            // comment that was pressed.
            button1.setOnClickListener(new CommentReplyClickListener(this,position));          
            button2.setOnClickListener(new CommentItemClickListener(this,position));          
	       
	        // The content is measured before the window exists, so the popup takes the layout's
	        // natural size.
	        activity.popupWidth = ABViewUtil.getViewMeasuredWidth(activity.contentView);			
	        activity.popupHeight = ABViewUtil.getViewMeasuredHeight(activity.contentView);
		    ActivityComment.popupWindow = new PopupWindow(activity.contentView,activity.popupWidth,activity.popupHeight);
		    ActivityComment.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		    ActivityComment.popupWindow.setTouchable(true);       
		    ActivityComment.popupWindow.setOutsideTouchable(true);       			    
		    ActivityComment.popupWindow.setTouchInterceptor(new CommentTouchListener2(this));	      
	        
		    // A fresh row view is built and measured with no constraints to get the item height;
		    // the pressed view's own height is not used.
		    View itemView = activity.adapter.getView(position, null, activity.listView);
	        itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
	        activity.itemHeight = itemView.getMeasuredHeight();
	        
			int headerlocation[] = new int[2];
		    activity.pullListView.getLocationOnScreen(headerlocation);  
	        
	        int location[] = new int[2];
            view.getLocationOnScreen(location);          
	       		      
	        activity.popupOffsetX = activity.getWindowManager().getDefaultDisplay().getWidth()/2-activity.popupWidth/2;
	        // Centres the popup on the row, e.g. row top 500, item height 120 and popup height 80
	        // give 500 + 60 - 40 = 520.
	        activity.popupOffsetY = location[1]+activity.itemHeight/2-activity.popupHeight/2;
	        
            // Clamps the popup so it never starts above the top edge of the pull list.
            if(activity.popupOffsetY <= headerlocation[1]){
	        	activity.popupOffsetY = headerlocation[1];
	        }
			ActivityComment.popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, activity.popupOffsetX, activity.popupOffsetY);
			return true;
		}else{			
			// Returning false leaves the long press unconsumed, and no popup is shown.
			return false;
		}
	}
}
