package com.syroto.hobbysocial.fragment;

import com.syroto.hobbysocial.model.v4.GetMyComment;

/** The comments the signed-in user marked as favourites (GetMyComment.MY_FAV_COMMENT_LIST). */
public class MyFavCommentFragment extends MyCommentFragment {

    public static MyFavCommentFragment newInstance() {
        return new MyFavCommentFragment();
    }

    /**
     * Only the list type differs; paging, layout and clicks are inherited.
     */
    @Override
    int listType() {
        return GetMyComment.MY_FAV_COMMENT_LIST;
    }
}
