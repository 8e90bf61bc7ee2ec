/*
 * Searches for friends by keyword. initViews wires the input, the title-bar search button and a
 * pull list with its adapter. loadFriends posts a signed JSON search request to the request queue
 * in HttpUtils. The body carries device and location fields plus the keyword, and the URL carries
 * the paging cursor lastId, the page size and a token derived from the body. Results come back
 * through SearchResponseListener and SearchErrorListener, which both receive this activity.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.list.PullListFooterView;
import com.syroto.hobbysocial.list.PullListView;
import com.syroto.hobbysocial.model.v4.SearchFriendBean;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.HttpUtils;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMeSearchFriend extends TitleActivity {
    List<SearchFriendBean> friends;
    SearchFriendAdapter friendAdapter;
    PullListView friendListView;
    ListView listView;
    EditText keywordInput;
    private TextView searchButton;
    LinearLayout emptyLayout;
    TextView emptyHint;
    String lastId;
    String keyword;
    Context context;
    boolean hasMore = true;
    InputMethodManager inputMethodManager;
    private String pageSize = "10";

    private void initViews() {
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        emptyHint = (TextView) findViewById(R.id.emptyHint);
        keywordInput = (EditText) findViewById(R.id.keyword_input);
        keywordInput.setFilters(new InputFilter[]{new PhoneInputFilter(this)});
        searchButton = (TextView) findViewById(R.id.tvRight);
        searchButton.setOnClickListener(new SearchClickListener(this));

        friendListView = (PullListView) findViewById(R.id.friend_list);
        friendAdapter = new SearchFriendAdapter(ActivityMeSearchFriend.this, context);
        PullListFooterView listFooterView = new PullListFooterView(context);
        friendListView.setLoadFooterView(listFooterView, listFooterView);
        friendListView.setEnable(false);
        friendListView.setAdapter(friendAdapter);
        listView = friendListView.getListView();
        listView.setOnItemClickListener(new SearchItemClickListener(this));

        friends = new ArrayList<SearchFriendBean>();
        friendAdapter.clear();
    }

    /**
     * With nextPage false the cursor resets to "0" for a fresh first page; with true the current
     * lastId is reused, so it must already hold the cursor for the next page.
     */
    final void loadFriends(boolean nextPage, boolean async) {
        if (!nextPage) {
            lastId = "0";
        }
        // The URL takes the form host + search path + "/" + lastId + "/" + pageSize + "?token=",
        // e.g. ending in "/0/10?token=" for a first page, and the signature is appended after it.
        String head = Config.BASE_DEBUG_HOST + Config.REQ_SEARCH_FRIEND + "/" + lastId + "/" + pageSize
                + "?token=";
        JSONObject body = new JSONObject();
        JSONObject base = new JSONObject();
        JSONObject req = new JSONObject();
        try {
            base.put("sver", Config.SVER);
            base.put("cver", Config.CVER);
            base.put("did", Config.DID);
            base.put("plt", Config.PLT);
            base.put("vcd", Config.VCD);
            Map<String, String> gps = MainActivity.getLocationParams();
            base.put("gps_geo", gps.get("gps_geo"));
            base.put("gps_str", gps.get("gps_str"));
            // keyword is sent as the field holds it. org.json drops a key whose value is null, so
            // an unset keyword leaves req empty, and the same holds for missing gps entries.
            req.put("keyword", keyword);
            body.put("base", base);
            body.put("req", req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // token: md5 of the body hash with the device id inserted after its 9th character
        String sign1 = TextUtil.md5(body.toString());
        String sign2 = TextUtil.md5(sign1.substring(0, 9) + Config.DID + sign1.substring(9, sign1.length()));
        String url = head + sign2;
        FriendSearchRequest friendSearchRequest = new FriendSearchRequest(this, 1,
                url, body, new SearchResponseListener(this, nextPage), new SearchErrorListener(this));
        HttpUtils.requestQueue.add(friendSearchRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.me_search_friend);
        // context is set before initViews, which hands it to the adapter and the list footer.
        context = ActivityMeSearchFriend.this;
        FontUtil.changeFonts(getContentView());
        setTitleLeftText("搜索");
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
    }
}
