/*
 * Applies one page of comments. It records whether more pages exist, advances pageCursor by the
 * page size, replaces commentList with the new page and appends that page to the adapter, then
 * re-enables pull-to-refresh. fromBottom tells whether the load came from the bottom of the list.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.GetCommentList;
import com.syroto.hobbysocial.network.API;

class CommentListListener extends API.SuccessListener<GetCommentList> {

    final ActivityComment activity;
    final boolean fromBottom;

    CommentListListener(ActivityComment activity, boolean fromBottom) {
        this.activity = activity;
        this.fromBottom = fromBottom;
    }

    void onCommentsLoaded(GetCommentList getCommentList) {

        activity.adapter.hasMore =
            getCommentList.more == 1;
        activity.pageCursor =
            Integer.toString(Integer.parseInt(activity.pageCursor) + getCommentList.list.size());

        if (activity.commentList != null) {
            activity.commentList.clear();
        }

        activity.commentList = getCommentList.list;

        activity.adapter.append(activity.commentList);
        activity.pullListView.setEnable(true);
        // For any other load, stack-from-bottom is switched on if it is off, then switched off,
        // which leaves the list in its normal top-down mode.
        if (!fromBottom) {
            if (!activity.listView.isStackFromBottom()) {
                activity.listView.setStackFromBottom(true);
            }
            activity.listView.setStackFromBottom(false);
        }
    }

    @Override
    public void onResponse(GetCommentList response) {
        onCommentsLoaded(response);
    }
}
