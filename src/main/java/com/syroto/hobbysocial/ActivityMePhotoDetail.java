/*
 * Full-screen pager over the shared static ActivityMeAlbum.albums list, opened at the index given
 * by EXTRA_CURRENT_ID, with the paging cursor read from the launching Intent. The ViewPager sits
 * inside PagerRefreshView, which allows a pull only on the last page; that pull calls loadMore,
 * and loadMore posts a UserGallery request with the current offset and page size. The adapter
 * reads its count and image URLs straight from albums, so that list must hold every photo the
 * pager shows. finish hands offset and hasMore back to the caller.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.polites.android.GestureImageView;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.model.v4.GetPictureDetail;
import com.syroto.hobbysocial.model.v4.GetUserGallery;
import com.syroto.hobbysocial.model.v4.PictureDetail;
import com.syroto.hobbysocial.model.v4.UserGallery;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.FontUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pager over the album photos of ActivityMeAlbum.albums, opened at EXTRA_CURRENT_ID. Pulling at
 * the last photo loads the next page; the paging state goes back to the album as the result.
 */
public class ActivityMePhotoDetail extends TitleActivity {

    /**
     * Four digits, then two, then two, each pair optionally preceded by '/' or '-'; the separators
     * may differ, and month and day values are not range-checked.
     */
    private static final Pattern DATE = Pattern.compile("(\\d{4})[/-]?(\\d{2})[/-]?(\\d{2})");

    String userId;
    String photoSum;
    /**
     * offset and hasMore form the paging cursor: both start from the Intent, drive loadMore, and
     * are returned by finish; a missing EXTRA_HAS_MORE counts as false.
     */
    String offset;
    private String pageSize;
    boolean hasMore;

    TextView pageIndicator;
    ViewPager photoPager;
    PullToRefreshBase<ViewPager> pullRefreshPager;
    MeAlbumPhotoDetailAdapter photoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_me_photodetail);
        FontUtil.changeFonts(getContentView());
        Intent intent = getIntent();
        int current = intent.getIntExtra("EXTRA_CURRENT_ID", 0);
        userId = intent.getStringExtra("EXTRA_USER_ID");
        setTitleLeftText(intent.getStringExtra("EXTRA_USER_NAME"));
        photoSum = intent.getStringExtra("EXTRA_USER_PHOTO_SUM");
        offset = intent.getStringExtra("EXTRA_OFFSET");
        pageSize = intent.getStringExtra("EXTRA_COUNT");
        hasMore = intent.getBooleanExtra("EXTRA_HAS_MORE", false);

        pageIndicator = (TextView) findViewById(R.id.tv_album_photo_detail_time);
        // Built in code with no attributes and then limited to pulling from the end.
        pullRefreshPager = new PagerRefreshView(this, null);
        pullRefreshPager.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullRefreshPager.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ViewPager>() {
            @Override
            public void onRefresh(PullToRefreshBase<ViewPager> refreshView) {
                loadMore();
            }
        });
        ((ViewGroup) findViewById(R.id.vp_me_photo_detail)).addView(pullRefreshPager,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // The ViewPager made by createRefreshableView; the adapter and the page listener go on it,
        // not on the wrapper.
        photoPager = pullRefreshPager.getRefreshableView();
        photoAdapter = new MeAlbumPhotoDetailAdapter();
        photoPager.setAdapter(photoAdapter);
        photoPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
        findViewById(R.id.btn_photo_detail_view).setOnClickListener(new PhotoActionClickListener(this));

        // Jumps to the requested photo before labelling it; the label is one-based, so current 0
        // with photoSum "12" reads "1/12".
        photoPager.setCurrentItem(current);
        setRightButtonText(Integer.toString(current + 1) + "/" + photoSum);
        // Keeps get() inside the list when the extra points past the photos held; in that case the
        // date text is left unset.
        if (current < ActivityMeAlbum.albums.size()) {
            pageIndicator.setText(formatDate(ActivityMeAlbum.albums.get(current).url));
        }
    }

    private void loadMore() {
        // With no further pages the pull is completed at once, so the refresh indicator closes
        // instead of waiting for a reply.
        if (!hasMore) {
            pullRefreshPager.onRefreshComplete();
            return;
        }
        // The load and error listeners receive this activity.
        API.post(UserGallery.create(userId, offset, pageSize, true), GetUserGallery.class,
                new AlbumLoadListener(this), new AlbumErrorListener2(this));
    }

    /** Opens the photo the album item belongs to. */
    void requestPhotoDetail(String itemId, String type) {
        // The success listener is given the type and item id used for this request.
        API.post(PictureDetail.create(itemId, type, true), GetPictureDetail.class,
                new PhotoDetailSuccessListener(this, type, itemId), new PhotoDetailErrorListener(this));
    }

    /** The date in the photo URL (yyyy/MM/dd, yyyy-MM-dd or yyyyMMdd) as yyyy-MM-dd, else "". */
    String formatDate(String url) {
        // A null URL is matched as empty and yields "". For "a/1234/56/78/b.jpg", find() takes the
        // first match and returns "1234-56-78".
        Matcher m = DATE.matcher(url == null ? "" : url);
        return m.find() ? m.group(1) + "-" + m.group(2) + "-" + m.group(3) : "";
    }

    @Override
    public void finish() {
        // setResult must run before super.finish for the caller to receive these values.
        Intent data = new Intent();
        data.putExtra("RETURN_REFRESH_OFFSET", offset);
        data.putExtra("RETURN_REFRESH_HAS_MORE", hasMore);
        setResult(RESULT_OK, data);
        super.finish();
    }

    /** ViewPager that can be pulled at its last page. */
    static class PagerRefreshView extends PullToRefreshBase<ViewPager> {

        PagerRefreshView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected ViewPager createRefreshableView(Context context, AttributeSet attrs) {
            return new ViewPager(context);
        }

        @Override
        protected boolean isReadyForPullStart() {
            // The start edge never starts a pull.
            return false;
        }

        @Override
        protected boolean isReadyForPullEnd() {
            // A pull is allowed only on the last page; with no adapter it never is, and with zero
            // items getCount()-1 is -1, which the current item 0 never equals.
            PagerAdapter adapter = getRefreshableView().getAdapter();
            return adapter != null && getRefreshableView().getCurrentItem() == adapter.getCount() - 1;
        }
    }

    /** One page per album photo: a spinner until the zoomable image is loaded. */
    class MeAlbumPhotoDetailAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count comes from the shared list, so it changes whenever albums changes.
            return ActivityMeAlbum.albums.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is built fresh, with a centred spinner; the image view is not added here
            // but passed to the loading listener together with the page and the spinner.
            FrameLayout page = new FrameLayout(ActivityMePhotoDetail.this);
            ProgressBar progressBar = new ProgressBar(ActivityMePhotoDetail.this);
            page.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            GestureImageView imageView = new GestureImageView(ActivityMePhotoDetail.this);
            ImageLoader.getInstance().displayImage(ActivityMeAlbum.albums.get(position).url, imageView,
                    new PhotoImageLoadingListener(this, progressBar, page, imageView));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page that instantiateItem added.
            container.removeView((View) object);
        }
    }
}
