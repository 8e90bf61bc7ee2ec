/*
 * Shows a pull-to-load list of comment records for the signed-in user, fetched page by page. The
 * adapter's load callback calls requestComments and then disables the list. On success,
 * requestComments resets the adapter for a first-page load, advances mPage, records whether the
 * server has more, appends the rows and re-enables the list. On error, it re-enables the list and
 * passes the error code to the adapter. listType is the hook a subclass overrides to choose which
 * list is requested.
 */
package com.syroto.hobbysocial.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syroto.hobbysocial.PhotoDetailActivity;
import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.list.BaseListAdapter;
import com.syroto.hobbysocial.list.PullListFooterView;
import com.syroto.hobbysocial.list.PullListView;
import com.syroto.hobbysocial.model.v4.CommentInfoForMe;
import com.syroto.hobbysocial.model.v4.GetMyComment;
import com.syroto.hobbysocial.model.v4.MyCommentList;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.FontUtil;

/**
 * The signed-in user's comments (GetMyComment.MY_COMMENT_LIST), paged by page number; a row
 * opens the commented photo. MyFavCommentFragment shows the favourite comments the same way.
 */
public class MyCommentFragment extends Fragment {

    PullListView mListView;
    CommentListAdapter mAdapter;
    /**
     * Next page to request, starting at 1. It is reset to 1 on a fresh load and advanced only
     * after a successful response, so a failed load-more asks for the same page again.
     */
    int mPage = 1;

    public static MyCommentFragment newInstance() {
        return new MyCommentFragment();
    }

    /** Which list this fragment shows. */
    int listType() {
        // Read on every request, so an override changes the list without touching the paging code.
        return GetMyComment.MY_COMMENT_LIST;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_me_comment, container, false);
        mListView = (PullListView) view.findViewById(R.id.me_comment_listview);
        PullListFooterView footer = new PullListFooterView(getActivity());
        mListView.setLoadFooterView(footer, footer);
        mAdapter = new CommentListAdapter(this, getActivity());
        mListView.setAdapter(mAdapter);
        mListView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                CommentInfoForMe info = mAdapter.getItem(position);
                // A row without obj_info has no photo to open, so the click does nothing.
                if (info == null || info.obj_info == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), PhotoDetailActivity.class);
                intent.putExtra("EXTRA_PHOTO_TYPE", info.obj_info.type);
                // obj_info.id arrives as text and is parsed here. A non-numeric id throws
                // NumberFormatException.
                intent.putExtra("EXTRA_ITEM_ID", Integer.parseInt(info.obj_info.id));
                startActivity(intent);
            }
        });
        // Starts the first-page request as soon as the view exists. loadMore false means start
        // from page 1.
        mAdapter.load(false, false);
        return view;
    }

    void requestComments(final boolean more) {
        // Resetting before the request is built makes a fresh load send page "1".
        if (!more) {
            mPage = 1;
        }
        // Uid and page go out as decimal text. For example, the third page of the favourite list
        // sends MY_FAV_COMMENT_LIST, the uid digits and "3".
        API.post(MyCommentList.create(listType(), Long.toString(UserController.getInstance().getUid()),
                Integer.toString(mPage), true), GetMyComment.class, new API.SuccessListener<GetMyComment>() {
            @Override
            public void onResponse(GetMyComment response) {
                if (!more) {
                    // The old rows are cleared only once the first page arrives, so they stay
                    // visible while it loads.
                    mAdapter.reset();
                }
                // After pages 1 and 2 succeed, mPage is 3, which the next load-more sends.
                mPage++;
                // A more value of 1 means another page exists. Any other value stops further
                // load-more requests.
                mAdapter.hasMore = response.more == 1;
                mAdapter.append(response.list);
                // Re-enables the list that load disabled. The error path below does the same.
                mListView.setEnable(true);
            }
        }, new API.ErrorListener() {
            @Override
            public void onErrorResponse(APIError error) {
                mListView.setEnable(true);
                mAdapter.notifyError(error.getErrorCode());
            }
        });
    }

    /**
     * Static nested class that holds the fragment explicitly and reaches requestComments and the
     * list view through it.
     */
    static class CommentListAdapter extends BaseListAdapter<CommentInfoForMe> {
        final MyCommentFragment fragment;
        final Context mContext;

        CommentListAdapter(MyCommentFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
            mContext = context;
        }

        @Override
        public View getEmptyView(ViewGroup parent, View convertView, int state) {
            if (convertView == null) {
                // EMPTY_LOADING picks the loading layout, EMPTY_ERROR the error layout, and any
                // other state the empty layout.
                convertView = LayoutInflater.from(mContext).inflate(state == EMPTY_LOADING
                        ? R.layout.view_list_empty_loading : state == EMPTY_ERROR
                        ? R.layout.view_list_empty_error : R.layout.view_list_empty_none, parent, false);
            }
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_me_comment, parent, false);
                FontUtil.changeFonts((ViewGroup) convertView);
            }
            // Every text is set on each bind, with an empty title when obj_info is null, so a
            // recycled row does not keep the previous row's text.
            CommentInfoForMe info = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_me_comment_content)).setText(info.comment);
            ((TextView) convertView.findViewById(R.id.tv_me_comment_time)).setText(info.update_time);
            ((TextView) convertView.findViewById(R.id.tv_me_comment_title)).setText(
                    info.obj_info == null ? "" : info.obj_info.desc);
            ImageView thumb = (ImageView) convertView.findViewById(R.id.iv_me_comment_thumb);
            ImageLoader.getInstance().displayImage(info.obj_info == null ? null : info.obj_info.thumb, thumb);
            return convertView;
        }

        @Override
        public boolean isBackwardLoadEnable() {
            // Load-more is offered only when the server reported more and the list has at least
            // one row.
            return hasMore && getCount() > 0;
        }

        @Override
        public void load(boolean loadMore, boolean refresh) {
            // refresh is not read. Only loadMore reaches requestComments.
            fragment.requestComments(loadMore);
            fragment.mListView.setEnable(false);
        }
    }
}
