/*
 * On a long press in the life-photo list, shows a small delete popup centred beside the pressed
 * row, but only when the list belongs to the signed-in user. Its delete entry goes to
 * DeleteClickListener, outside touches go to PopupTouchListener, and the popup sits in the static
 * ActivityMeShowLife.popupWindow2 that both of them dismiss. Sizes and coordinates are written
 * into activity fields named itemCount, pageSize, pendingCount, maxCount and loadedPages.
 */
package com.syroto.hobbysocial;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.util.ABViewUtil;

class LifeItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final ActivityMeShowLife activity;
	
	LifeItemLongClickListener(ActivityMeShowLife activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// userId must parse as a long, or this throws NumberFormatException. Returning false
		// leaves the press unhandled, so lists of other users get no popup.
		if (Long.parseLong(activity.userId) != UserController.getInstance()
				.getUid()) {
			return false;
		} else {			
			activity.headerView = ((ActivityMeShowLife) activity.context).getLayoutInflater().inflate(R.layout.delete_popup, null);
			
			TextView mDelete = (TextView) activity.headerView.findViewById(R.id.delete_item);
			mDelete.setTypeface(AppApplication.tf);
			mDelete.setText(activity.getResources().getString(R.string.me_show_life_delete));
			// Records the pressed row on the activity before the popup opens.
			activity.selectedPosition = position;
			mDelete.setOnClickListener(new DeleteClickListener(this));
			
			activity.itemCount = ABViewUtil.getViewMeasuredWidth(activity.headerView);
			activity.pageSize = ABViewUtil.getViewMeasuredHeight(activity.headerView);
			ActivityMeShowLife.popupWindow2 = new PopupWindow(activity.headerView, 
					activity.itemCount, activity.pageSize);
			
			// A background drawable is set so that the outside-touch setting below takes effect on
			// Android popups.
			ActivityMeShowLife.popupWindow2.setBackgroundDrawable(new BitmapDrawable());
			ActivityMeShowLife.popupWindow2.setTouchable(true);
			ActivityMeShowLife.popupWindow2.setOutsideTouchable(true);
			ActivityMeShowLife.popupWindow2.setTouchInterceptor(new PopupTouchListener(this));
			
			// Builds and measures a separate row view with unspecified specs, only to learn the
			// row's natural height.
			View itemView = activity.adapter.getView(position, null, activity.pullListView);
			itemView.measure(0, 0);
			activity.pendingCount = itemView.getMeasuredHeight();
			
			int[] location = new int[2];
			activity.pullListView.getLocationOnScreen(location);
			
			int[] location2 = new int[2];
			view.getLocationOnScreen(location2);
			
			int width = ((ActivityMeShowLife) activity.context).getWindowManager()
					.getDefaultDisplay().getWidth();
			// Centres the popup horizontally. On a 1080-pixel-wide display with a 200-pixel popup,
			// x = 540 - 100 = 440.
			activity.maxCount = (width / 2) - (activity.itemCount / 2);
			
			// Lines up the popup's vertical centre with the row's centre. A row top of 800, a row
			// height of 120 and a popup height of 60 give 800 + 60 - 30 = 830. The result is
			// clamped to the list's top edge so the popup never sits above the list.
			activity.loadedPages = location2[1] + (activity.pendingCount / 2) - (activity.pageSize / 2);
			if (activity.loadedPages <= location[1]) {
				activity.loadedPages = location[1];
			}
			
			ActivityMeShowLife.popupWindow2.showAtLocation(parent, Gravity.NO_GRAVITY,
					activity.maxCount, activity.loadedPages);
			// Returning true consumes the long press, so no item click follows it.
			return true;
		}
	}
	
}
