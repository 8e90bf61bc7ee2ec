/*
 * Click handler that deletes the picture currently shown in the preview. It removes the path and
 * its page at the same index, rebinds the pager adapter, warns when nothing is left and updates
 * the count on the right button.
 */
package com.syroto.hobbysocial;

import android.view.View;

import com.syroto.hobbysocial.util.DialogUtil;

class RemoveSelectedPhotoClickListener implements View.OnClickListener {
    final ActivityPublishPictureView activity;

    RemoveSelectedPhotoClickListener(ActivityPublishPictureView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // picturePaths and pageViews are parallel lists; removing from both at the same index
        // keeps them aligned.
        activity.picturePaths.remove(activity.index);
        activity.pageViews.remove(activity.index);
        activity.viewPager.removeAllViews();
        activity.adapter.setViews(activity.pageViews);
        activity.adapter.notifyDataSetChanged();
        if (activity.picturePaths.size() == 0) {
            DialogUtil.shortToast("没有已选择的图片");
        }
        // Example: removing one of 3 pictures sets the button to "2" followed by the unit
        // character.
        activity.setRightButtonText(Integer.toString(activity.picturePaths.size()) + "张");
    }
}
