/*
 * Lists the comments on one media item and lets the user post a new comment or a reply. The item
 * is identified by the media type and item id from the launching intent. loadComments requests
 * comments ten at a time, with pageCursor holding the position. Posting runs off the UI thread:
 * submitComment starts a thread running CommentSendRunnable. sendComment makes a blocking HTTP
 * POST and hands each outcome back to the UI thread through runOnUiThread. sendMode, set to 1 in
 * initViews, decides whether sendComment posts a comment or a reply.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.list.PullListFooterView;
import com.syroto.hobbysocial.list.PullListView;
import com.syroto.hobbysocial.model.v4.AddFavoriteComment;
import com.syroto.hobbysocial.model.v4.AddFavoriteCommentRequest;
import com.syroto.hobbysocial.model.v4.CommentInfo;
import com.syroto.hobbysocial.model.v4.GetCommentList;
import com.syroto.hobbysocial.model.v4.GetCommentListRequest;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.ShareUtil;
import com.syroto.hobbysocial.util.StreamUtil;
import com.syroto.hobbysocial.util.TextUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityComment extends TitleActivity {
    /**
     * Static, so the long-press popup is shared by all instances of this activity; onKeyDown
     * checks it for null before use.
     */
    static PopupWindow popupWindow;
    int longClickPosition;
    int popupWidth;
    int popupHeight;
    int popupOffsetX;
    int popupOffsetY;
    /** Measured height of a comment row, for placing the long-press popup. */
    int itemHeight;

    PullListView pullListView;
    ListView listView;
    private Context context;
    /**
     * Kept as a string because it goes straight into the list request; loadComments sets it back
     * to "0" for a fresh load.
     */
    String pageCursor;
    private String pageSize = "10";
    private boolean myPhotos;
    private LinearLayout inputLayout;
    EditText inputEdit;
    TextView sendButton;
    String mediaType;
    String itemId;
    List<CommentInfo> commentList = new ArrayList<CommentInfo>();
    View contentView;
    CommentAdapter adapter;
    InputMethodManager inputMethodManager;
    int sendMode;//1:コメント 2:返信
    String replyTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_comment);
        setTitleLeftText("点评");
        context = this;
        FontUtil.changeFonts(getContentView());
        Intent intent = getIntent();
        mediaType = intent.getStringExtra("INPUT_EXTRA_MEDIA_TYPE");
        itemId = intent.getStringExtra("INPUT_EXTRA_ITEM_ID");
        myPhotos = intent.getBooleanExtra("INPUT_EXTRA_MY_PHOTOS", false);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a showing popup and consumes the key, so the activity only handles
        // back normally when no popup is up.
        if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null
                && popupWindow.isShowing()) { // back键
            popupWindow.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 點評一括取得
     * @param isReload
     * @param isLoading
     */
    final void loadComments(final boolean isReload, final boolean isLoading) {

        // A non-reload starts over: the adapter is emptied and the cursor goes back to "0" before
        // the request. A reload keeps the current cursor.
        if (!isReload) {
            adapter.reset();
            pageCursor = "0";
        }

        GetCommentListRequest req = GetCommentListRequest.create(mediaType, itemId, pageCursor, pageSize, true);
        API.post(req, GetCommentList.class, new CommentListListener(this, isReload),
                new CommentErrorListener(this));
    }

    final void addFavorite(final int pos) {

        // pos indexes the adapter, so it must be a valid adapter position; the request carries
        // only that comment's id.
        final CommentInfo commentInfo = adapter.getItem(pos);

        AddFavoriteCommentRequest request = AddFavoriteCommentRequest.create(commentInfo.id, true);
        API.post(request, AddFavoriteComment.class, new FavoriteSuccessListener(this),
                new FavoriteErrorListener(this));
    }


    private void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // A fresh screen always starts in comment mode with no reply target.
        sendMode = 1;
        replyTo = "";
        //输入框
        inputEdit = (EditText) findViewById(R.id.inputContent);
        sendButton = (TextView) findViewById(R.id.sendButton);
        sendButton.setOnClickListener(new CommentClickListener(this));
        inputLayout = (LinearLayout) findViewById(R.id.input_layout);
        //コメントLISTVIEW
        pullListView = (PullListView) findViewById(R.id.activity_comment_list);
        listView = pullListView.getListView();
        adapter = new CommentAdapter(this, context);
        PullListFooterView mloadFooterView = new PullListFooterView(context);
        pullListView.setLoadFooterView(mloadFooterView, mloadFooterView);
        pullListView.setEnable(false);
        pullListView.setAdapter(adapter);


        commentList = new ArrayList<CommentInfo>();
        adapter.load(false, false);


        listView.setOnTouchListener(new CommentTouchListener(this));
        // 設定長打リスナー
        listView.setOnItemLongClickListener(new CommentLongClickListener(this));
    }

    /**
     *コメント登録
     */
    final void submitComment() {

        String comment = inputEdit.getText().toString();
        // An empty box re-enables the send button so the user can type and try again; nothing is
        // sent.
        if (TextUtils.isEmpty(comment)) {
            DialogUtil.shortToast("请输入评论");
            sendButton.setEnabled(true);

        } else {
            // The send runs on a new thread, because a blocking HTTP call such as sendComment's is
            // not allowed on Android's main thread.
            final Thread thread = new Thread(new CommentSendRunnable(this, comment));
            thread.start();
        }
    }

    /**
     * 键盘隐藏
     */
    final void hideKeyboard() {
        // Skipped when the soft input is already in the hidden state or no view has focus, since
        // the focused view supplies the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Builds a signed JSON request and posts it synchronously, so call it only from a background
     * thread. sendMode picks the target: 1 posts to the add-comment path with commentId, 2 posts
     * to the reply path with toUid. Any other value returns before any request or UI callback.
     */
    final void sendComment(String type, String commentId, String toUid, String comment) {
        HttpClient httpClient = new DefaultHttpClient();
        JSONObject body = new JSONObject();
        JSONObject base = new JSONObject();
        JSONObject req = new JSONObject();
        try {
            base.put("sver", Config.SVER);
            base.put("cver", Config.CVER);
            base.put("did", Config.DID);
            base.put("plt", Config.PLT);
            base.put("vcd", Config.VCD);
            Map<String, String> locationMap = MainActivity.getLocationParams();
            base.put("gps_geo", locationMap.get("gps_geo"));
            base.put("gps_str", locationMap.get("gps_str"));

            req.put("type", type);
            req.put("comment", comment);

            body.put("base", base);
            body.put("req", req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String host = Config.BASE_DEBUG_HOST;
        String endpoint = "";
        if (sendMode == 1) {
            endpoint = host + Config.REQ_ADD_COMMENT + "/" + commentId;
            endpoint += "?token=";
            StatService.onEvent(context, "SendComment", "发送点评", 1);
        } else if (sendMode == 2) {
            endpoint = host + Config.REQ_REPLY_COMMENT + "/" + toUid;
            endpoint += "?token=";
            StatService.onEvent(context, "SendReply", "发送回复", 1);
        } else {
            return;
        }
        // The token is an MD5 of an MD5: the body's hash, with Config.DID spliced in after its
        // ninth character, is hashed again. For a 32-character hash h, sig2 is h[0..8] + DID +
        // h[9..31]. The hash must be at least 9 characters long, or substring throws.
        String sig = TextUtil.md5(body.toString());
        String sig2 = sig.substring(0, 9) + Config.DID + sig.substring(9, sig.length());
        endpoint += TextUtil.md5(sig2);
        HttpPost httpPost = new HttpPost(endpoint);
        httpPost.addHeader(new BasicHeader("Accept", "application/json"));
        httpPost.addHeader(new BasicHeader("Content-Type", "application/json; charset=UTF-8"));
        ShareUtil shareUtil = new ShareUtil();
        // A cookie saved under "COOKIE" is sent along when present.
        String cookie = shareUtil.getString("COOKIE");
        if (!TextUtil.isEmpty(cookie)) {
            httpPost.addHeader(new BasicHeader("Cookie", cookie));
        }
        try {
            StringEntity entity = new StringEntity(body.toString(), "UTF-8");
            entity.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
            httpPost.setEntity(entity);
            HttpResponse response = httpClient.execute(httpPost);
            int code = response.getStatusLine().getStatusCode();
            // Only status 200 reads the response body. Any other status, and any exception, ends
            // in a different UI-thread runnable, so once the request is attempted exactly one
            // outcome reaches the UI thread.
            if (code == 200) {
                HttpEntity en = response.getEntity();
                InputStream inputStream = en.getContent();
                String retMsg = StreamUtil.streamToString(inputStream);
                runOnUiThread(new CommentSendResultRunnable(this, retMsg));
            } else {
                runOnUiThread(new CommentNetworkErrorRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new CommentSendFailedRunnable(this));
        } finally {
            // Each call builds its own client, so shutting down its connection manager here
            // releases that call's connections whether or not the post succeeded.
            httpClient.getConnectionManager().shutdown();
        }
    }
}
