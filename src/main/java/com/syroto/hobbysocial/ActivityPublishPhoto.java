/*
 * Lets the user compose a post from selected images and a text description, published either as a
 * life post or an interest post depending on the "Photo Type" intent extra. onCreate binds the
 * location service and builds the views. The publish button checks the selection, compresses large
 * images into a temporary directory, fills the static uploadPaths list and starts the first upload
 * through API.post at uploadIndex 0. Before the final request, prepareLifePublish or
 * preparePicturePublish turns the service's latest fix into a geohash, a city key and a location
 * status, then starts a background thread. publishLife and publishPicture build a signed JSON
 * body, send it with a blocking HTTP client and post the outcome back to the UI thread; the
 * publishing flag blocks leaving the screen meanwhile.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.baidu.mobstat.StatService;
import com.syroto.hobbysocial.geo.GeoHash;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.bean.PublishPhotoBean;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.adapter.PublishPhotoAdapter;
import com.syroto.hobbysocial.model.v4.UploadPicture;
import com.syroto.hobbysocial.model.v4.UploadPictureRequest;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.photoutil.ImageAdapter;
import com.syroto.hobbysocial.photoutil.PhotoFileUtil;
import com.syroto.hobbysocial.photoutil.PictureGalleryActivity;
import com.syroto.hobbysocial.service.HsService;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.LogUtil;
import com.syroto.hobbysocial.util.ShareUtil;
import com.syroto.hobbysocial.util.StreamUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.syroto.hobbysocial.view.ConfirmDialog;
import com.syroto.hobbysocial.view.DialogClickListener;
import com.syroto.hobbysocial.view.ProgressDialog2;
import com.syroto.hobbysocial.view.PublishCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建发布图片活动的类。
 */
public class ActivityPublishPhoto extends TitleActivity implements PublishCallback,
        DialogClickListener {
    /**
     * Static, so every instance shares it. Each publish clears and refills it with one path per
     * selected image, either the original or its compressed copy, in selection order. The upload
     * methods read it by uploadIndex.
     */
    public static List<String> uploadPaths = new ArrayList<String>();

    /**
     * Set to this in onCreate and used as the Context for dialogs, service binding and statistics
     * events.
     */
    Context context;

    // contentEdit 编辑框
    EditText contentEdit;
    // wordCountText 字数统计
    TextView wordCountText;

    /**
     * Number of images selected when publish was pressed. The compression loop must produce
     * exactly this many upload paths, or the publish is aborted.
     */
    int totalCount;
    /**
     * Index into uploadPaths of the file the next upload call sends. onRightButtonClicked resets
     * it to 0 before the first upload.
     */
    int uploadIndex;

    /**
     * Created on each publish with progress text "0/" plus totalCount, so five images show "0/5".
     * Nulled in onDestroy.
     */
    ProgressDialog2 progressDialog;
    /**
     * Set to true once publish passes validation, and back to false by every local check that
     * fails. While it is true, the back key and the left title button do nothing.
     */
    boolean publishing;

    // 用来确认取消操作的窗口。
    private ConfirmDialog confirmDialog;

    // photoType 标识（ "LifePhoto" OR "HobbyPhoto"） 区分图片来源，生活照或兴趣照。
    private String photoType;

    private TextView interestText;

    // photoGrid 照片视图
    private GridView photoGrid;

    private PublishPhotoAdapter photoAdapter;

    // photoList 照片列表
    private List<PublishPhotoBean> photoList = new ArrayList<PublishPhotoBean>();

    /**
     * Cleared at the start of each publish, before any upload is started.
     */
    List<Integer> inIds = new ArrayList();
    /**
     * Flipped between 2 and 1 by originSwitch. It is set to 2 only for non-life posts, so for life
     * posts it stays 0 unless toggled.
     */
    int originState;

    /**
     * Installed as a LengthFilter on the description box, so at most 2000 characters can be
     * entered.
     */
    int maxLength = 2000;

    // 用来存储兴趣类型
    private String interestLabel = "";

    // 兴趣ID（RETURN_2INTEREST_ID）
    int interestId = -1;

    // 兴趣ID（RETURN_3INTEREST_ID）
    int interestId2 = -1;

    private Random random = new Random();

    private RelativeLayout leftLocationLayout;
    private RelativeLayout rightLocationLayout;
    private View divider1;
    private View divider2;

    private TextView originButton;
    private TextView hintTextOne;
    private TextView hintTextTwo;

    private double latitude;
    private double longitude;
    String geoCode;
    String cityKey;

    // 记录地址信息的视图
    private LinearLayout locationDetailLayout;
    private TextView latLngText;
    private TextView accuracyText;
    private TextView providerText;
    private TextView timeText;
    private TextView addressText;

    private TextView provinceText;
    private TextView cityText;
    private TextView districtText;
    private TextView cityCodeText;
    private TextView adCodeText;
    private TextView countryText;
    private TextView roadText;
    private TextView streetText;
    private TextView floorText;
    private TextView poiNameText;
    private TextView poiIdText;

    // *******************************************************
    // 位置信息
    private TextView locationToggle;
    private boolean locationEnabled;
    /**
     * Latest fix read from geoBinder, refreshed by fillLocationInfo and by both prepare methods.
     */
    private AMapLocation locationInfo;
    /**
     * Not assigned anywhere in this class. fillLocationInfo, the prepare methods and
     * onRightButtonClicked all dereference it, so they need it set first.
     */
    HsService.GeoBinder geoBinder;
    /**
     * Written by the prepare methods. It is 1 when province, city and district are all known, and
     * 2 when location is off, missing or incomplete.
     */
    int locationStatus = 1;
    /**
     * The same instance is passed to bindService in onCreate and to unbindService in onDestroy, so
     * it must not be replaced in between.
     */
    private ServiceConnection serviceConnection = new GeoServiceConnection(this);

    /**
     * Attached only to the left location layout, and only for non-life posts.
     */
    private View.OnClickListener clickListener = new InterestSelectClickListener(this);

    private Handler handler = new ToastHandler(this);

    /**
     * 在此处处理发布动作。
     */
    @SuppressWarnings("unchecked")
    final void publishLife(List<Integer> imageIds, String desc, String gpsStr, String gpsGeo,
            int showLoc) {

        // Makes a blocking HTTP call, so it must run off the UI thread; all UI work goes back
        // through runOnUiThread. The body has a "base" object (client constants plus the location
        // saved by MainActivity) and a "req" object (image ids, description, the caller's gps
        // values and show_loc).
        HttpClient client = new DefaultHttpClient();
        JSONObject jsonBase = new JSONObject();
        JSONObject jsonReq = new JSONObject();
        JSONObject json = new JSONObject();

        try {
            JSONArray temp = null;

            jsonBase.put("sver", Config.SVER);
            jsonBase.put("cver", Config.CVER);
            jsonBase.put("did", Config.DID);
            jsonBase.put("plt", Config.PLT);
            jsonBase.put("vcd", Config.VCD);

            // The base gps values come from MainActivity's saved parameters. They are independent
            // of the gpsStr and gpsGeo arguments, which go into "req" below.
            Map<String, String> paramsMap = MainActivity.getLocationParams();
            jsonBase.put("gps_geo", paramsMap.get("gps_geo"));
            jsonBase.put("gps_str", paramsMap.get("gps_str"));

            // The integer list becomes a JSON array, so ids 11 and 12 give [11,12].
            temp = new JSONArray(imageIds);
            jsonReq.put("imgs", temp);

            temp = null;

            jsonReq.put("desc", desc);
            jsonReq.put("gps_str", gpsStr);
            jsonReq.put("gps_geo", gpsGeo);
            jsonReq.put("show_loc", showLoc);

            json.put("base", jsonBase);
            json.put("req", jsonReq);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The token is computed from json.toString(), and the same object is serialized again as
        // the body below. Anything put into json after this point would make the token stop
        // matching the body.
        String url = Config.BASE_DEBUG_HOST + Config.REQ_PUBLISH_LIFE + "?token=";
        String signatureStr = TextUtil.md5(json.toString());

        // The token is the MD5 of the body, with Config.DID spliced in after the digest's first 9
        // characters, then hashed with MD5 again. For a 32-character digest, the second hash
        // covers 9 characters, then the DID, then the remaining 23.
        String temp = signatureStr.substring(0, 9) + Config.DID
                + signatureStr.substring(9, signatureStr.length());

        signatureStr = temp;
        signatureStr = TextUtil.md5(signatureStr);

        url += signatureStr;

        HttpPost post = new HttpPost(url);
        post.addHeader(new BasicHeader(
                "Accept",
                "application/json"));
        post.addHeader(
                new BasicHeader("Content-Type", "application/json; charset=UTF-8"));

        ShareUtil share = new ShareUtil();

        // Saved session cookie. The Cookie header is sent only when the value is non-empty.
        String cookie = share.getString("COOKIE");

        if (!TextUtil.isEmpty(cookie)) {
            post.addHeader(new BasicHeader("Cookie", cookie));
        }

        try {
            StringEntity str = new StringEntity(json.toString(), HTTP.UTF_8);
            str.setContentEncoding(new BasicHeader(
                    "Content-Type",
                    "application/json"));

            post.setEntity(str);

            HttpResponse resp = client.execute(post);
            // Only status 200 counts as success; the body is read and handed to the UI thread. Any
            // other status, or any exception while sending or reading, runs a failure runnable and
            // clears the temporary image directory. The success path does not clear it here.
            if (resp.getStatusLine().getStatusCode() == 200) {
                final String entityStr = StreamUtil.streamToString(resp.getEntity()
                        .getContent());
                runOnUiThread(new PublishSuccessRunnable(this, entityStr));
            } else {
                runOnUiThread(new NetworkErrorRunnable(this));
                PhotoFileUtil.clearDir("/QuuYoo/tmp");
            }

        } catch (Exception e) {
            e.printStackTrace();

            runOnUiThread(new PublishFailedRunnable(this));
            PhotoFileUtil.clearDir("/QuuYoo/tmp");
        } finally {
            // Runs on every path, so the client's connections are released after this single
            // request.
            client.getConnectionManager().shutdown();
        }

    }

    // 初始化各控件等属性。
    @SuppressWarnings("deprecation")
    private void initViews() {
        // 获取左右位置视图布局。
        leftLocationLayout = (RelativeLayout) findViewById(R.id.left_location_layout);
        rightLocationLayout = (RelativeLayout) findViewById(R.id.right_location_layout);
        divider1 = findViewById(R.id.divider1);
        divider2 = findViewById(R.id.divider2);

        // 如果是发布生活照，需要隐藏地址定位左右控件。
        if (photoType.equals("LifePhoto")) {
            // Life posts show neither the location rows nor the quality toggle, so originButton
            // stays unassigned for them.
            leftLocationLayout.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            rightLocationLayout.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);

            setTitleLeftText("发布生活点滴");
        } else {
            // Taken for every photoType other than "LifePhoto". Only this branch attaches the
            // interest listener and sets originState.
            leftLocationLayout.setVisibility(View.VISIBLE);
            leftLocationLayout.setOnClickListener(clickListener);
            divider1.setVisibility(View.VISIBLE);
            rightLocationLayout.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);

            setTitleLeftText("发布兴趣晒图");

            originState = 2;
            originButton = (TextView) findViewById(R.id.origin_toggle);
            // 高品质。
            originButton.setBackgroundResource(R.drawable.toggle_off);
        }

        // wordCountText
        wordCountText = (TextView) findViewById(R.id.word_count_txt);

        contentEdit = (EditText) findViewById(R.id.content_edt);
        contentEdit.setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(maxLength)});

        // Both listeners receive this activity and react to typing and touches in the description
        // box.
        contentEdit.addTextChangedListener(new TextLengthWatcher2(this));
        contentEdit.setOnTouchListener(new ContentTouchListener(this));

        interestText = (TextView) findViewById(R.id.select_interest_btn);

        interestText.setText(interestLabel);

        // Photo selector
        photoGrid = (GridView) findViewById(R.id.upload_picture_grid);

        // The shared list is emptied on every build, so the new adapter always starts with no
        // photos.
        if (photoList != null) {
            photoList.clear();
        }

        photoAdapter = new PublishPhotoAdapter(this, photoList);
        photoGrid.setAdapter(photoAdapter);

        // 设置提示文字的颜色。
        final ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(
                R.color.hint_color));
        final ForegroundColorSpan bcs = new ForegroundColorSpan(getResources().getColor(R.color.text));

        // 设置提示文字---第1条提示。
        hintTextOne = (TextView) findViewById(R.id.hint_text_one);

        // In each hint, the first 7 characters take the hint color and the rest take the text
        // color. The string must be at least 7 characters long, or setSpan throws.
        SpannableStringBuilder sbOne = new SpannableStringBuilder(getString(R.string.hint_text_one));
        int lengthOne = getString(R.string.hint_text_one).length();
        sbOne.setSpan(fcs, 0, 7, 33);
        sbOne.setSpan(bcs, 7, lengthOne, 33);

        hintTextOne.setText(sbOne);

        // 设置提示文字---第2条提示。
        hintTextTwo = (TextView) findViewById(R.id.hint_text_two);

        SpannableStringBuilder sbTwo = new SpannableStringBuilder(getString(R.string.hint_text_two));
        int lengthTwo = getString(R.string.hint_text_two).length();
        sbTwo.setSpan(fcs, 0, 7, 33);
        sbTwo.setSpan(bcs, 7, lengthTwo, 33);

        hintTextTwo.setText(sbTwo);

        // 初始化用于显示地址信息的视图。

        // 要展示经纬度
        locationDetailLayout = (LinearLayout) findViewById(R.id.location_detail);

        latLngText = (TextView) findViewById(R.id.tv_lat_lon);
        accuracyText = (TextView) findViewById(R.id.tv_accuracy);
        providerText = (TextView) findViewById(R.id.tv_provider);
        timeText = (TextView) findViewById(R.id.tv_time);
        addressText = (TextView) findViewById(R.id.tv_address);

        provinceText = (TextView) findViewById(R.id.tv_province);
        cityText = (TextView) findViewById(R.id.tv_city);
        districtText = (TextView) findViewById(R.id.tv_district);
        adCodeText = (TextView) findViewById(R.id.tv_adcode);
        cityCodeText = (TextView) findViewById(R.id.tv_citycode);
        countryText = (TextView) findViewById(R.id.tv_country);
        roadText = (TextView) findViewById(R.id.tv_road);
        streetText = (TextView) findViewById(R.id.tv_street);
        poiNameText = (TextView) findViewById(R.id.tv_poi);
        poiIdText = (TextView) findViewById(R.id.tv_poiid);
        floorText = (TextView) findViewById(R.id.tv_floor);

        // 设置地址信息展示为开启状态。
        locationEnabled = true;
        // Location starts enabled every time the views are built, matching the toggle_on
        // background set next.
        locationToggle = (TextView) findViewById(R.id.toggle_location);
        locationToggle.setBackgroundResource(R.drawable.toggle_on);
    }

    /**
     * Copies the service's latest fix into the detail text views. When there is no fix or its
     * error code is nonzero it changes nothing, so earlier values stay on screen. geoBinder must
     * already be set.
     */
    public void fillLocationInfo() {
        locationInfo = this.geoBinder.getGeoInfo();

        if (locationInfo != null && locationInfo.getAMapException().getErrorCode() == 0) {
            // 要展示经纬度
            latLngText.setText(locationInfo.getLatitude() + "  " + locationInfo.getLongitude());

            accuracyText.setText(String.valueOf(locationInfo.getAccuracy()));
            providerText.setText(locationInfo.getProvider());

            // The fix time in epoch milliseconds is shown as year-month-day hour:minute:second in
            // the device's default time zone.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(locationInfo.getTime());
            timeText.setText(df.format(date));

            addressText.setText(locationInfo.getAddress());

            // A missing province is shown as the literal text "null", while the other fields are
            // passed to setText as they are.
            if (locationInfo.getProvince() == null) {
                provinceText.setText("null");
            } else {
                provinceText.setText(locationInfo.getProvince());
            }

            cityText.setText(locationInfo.getCity());
            districtText.setText(locationInfo.getDistrict());
            cityCodeText.setText(locationInfo.getCityCode());
            adCodeText.setText(locationInfo.getAdCode());
            countryText.setText(locationInfo.getCountry());
            roadText.setText(locationInfo.getRoad());
            streetText.setText(locationInfo.getStreet());
            poiNameText.setText(locationInfo.getPoiName());
            floorText.setText(locationInfo.getFloor());
            poiIdText.setText(locationInfo.getPoiId());
        }
    }

    /**
     * 在此处实现兴趣照发布动作。
     */
    public void publishPicture(List<Integer> imageIds, String desc, String gpsStr, String gpsGeo,
            int showLoc, int original, List<Integer> imageIds2) {

        // Uses the same request layout, token signing, headers and status handling as publishLife,
        // with two extra "req" fields: "in_ids" from imageIds2 and "original" from the quality
        // flag. It posts to REQ_PUBLISH_PICTURE and uses its own success and failure runnables.
        HttpClient client = new DefaultHttpClient();
        JSONObject jsonBase = new JSONObject();
        JSONObject jsonReq = new JSONObject();
        JSONObject json = new JSONObject();

        try {
            JSONArray temp = null;

            jsonBase.put("sver", Config.SVER);
            jsonBase.put("cver", Config.CVER);
            jsonBase.put("did", Config.DID);
            jsonBase.put("plt", Config.PLT);
            jsonBase.put("vcd", Config.VCD);

            // 获取本地保存的经纬度信息值。
            Map<String, String> paramsMap = MainActivity.getLocationParams();

            jsonBase.put("gps_geo", paramsMap.get("gps_geo"));
            jsonBase.put("gps_str", paramsMap.get("gps_str"));

            temp = new JSONArray(imageIds);
            jsonReq.put("imgs", temp);

            temp = null;

            jsonReq.put("desc", desc);
            jsonReq.put("gps_str", gpsStr);
            jsonReq.put("gps_geo", gpsGeo);
            jsonReq.put("show_loc", showLoc);

            // in_ids
            temp = new JSONArray(imageIds2);
            // The second id list goes into the body under "in_ids", built the same way as "imgs".
            jsonReq.put("in_ids", temp);

            temp = null;

            jsonReq.put("original", original);

            json.put("base", jsonBase);
            json.put("req", jsonReq);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The token is derived exactly as in publishLife, again from the serialized json, so the
        // body must not change after this point.
        String url = Config.BASE_DEBUG_HOST + Config.REQ_PUBLISH_PICTURE + "?token=";
        String signatureStr = TextUtil.md5(json.toString());

        String temp = signatureStr.substring(0, 9) + Config.DID
                + signatureStr.substring(9, signatureStr.length());

        signatureStr = temp;
        signatureStr = TextUtil.md5(signatureStr);

        url += signatureStr;

        HttpPost post = new HttpPost(url);
        post.addHeader(new BasicHeader(
                "Accept",
                "application/json"));
        post.addHeader(
                new BasicHeader("Content-Type", "application/json; charset=UTF-8"));

        ShareUtil share = new ShareUtil();
        String cookie = share.getString("COOKIE");

        if (!TextUtil.isEmpty(cookie)) {
            post.addHeader(new BasicHeader("Cookie", cookie));
        }

        try {
            StringEntity str = new StringEntity(json.toString(), HTTP.UTF_8);

            str.setContentEncoding(new BasicHeader(
                    "Content-Type",
                    "application/json"));

            post.setEntity(str);

            HttpResponse resp = client.execute(post);
            // A non-200 status and an exception post different runnables; both clear the temporary
            // directory.
            if (resp.getStatusLine().getStatusCode() == 200) {
                final String entityStr = StreamUtil.streamToString(resp.getEntity()
                        .getContent());

                runOnUiThread(new PublishSuccessRunnable2(this, entityStr));
            } else {

                runOnUiThread(new PublishFailureRunnable(this));
                PhotoFileUtil.clearDir("/QuuYoo/tmp");
            }

        } catch (Exception e) {
            e.printStackTrace();

            runOnUiThread(new NetworkErrorToastRunnable(this));
            PhotoFileUtil.clearDir("/QuuYoo/tmp");
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    // 生活点滴图片上传。
    public void uploadLifePicture() {
        // Sends one file, the one at uploadIndex, so uploadPaths must be filled and the index in
        // range, or get throws. The request is created with "3" and "jpg", and the file travels
        // under the field name "file".
        File temp = new File(uploadPaths.get(uploadIndex));

        API.post(
                UploadPictureRequest.create("3", "jpg", true),
                UploadPicture.class,
                "file",
                temp,
                // 上传图片成功时的回调
                new UploadSuccessListener(this),
                // 上传图片失败时的回调
                new PublishErrorListener(this));
    }

    // 生活点滴信息发布。
    public void prepareLifePublish() {
        locationStatus = 1;
        // Reads the service's latest fix at publish time, so geoBinder must be connected. The
        // locationStatus assignment above is overwritten by every branch below.
        locationInfo = this.geoBinder.getGeoInfo();

        if (locationEnabled == true && locationInfo != null) {
            latitude = locationInfo.getLatitude();
            longitude = locationInfo.getLongitude();

            // With location enabled and a fix present, the coordinates are turned into a geohash
            // string.
            geoCode = new GeoHash().encode(latitude, longitude);

            if (locationInfo.getProvince() != null && locationInfo.getCity() != null
                    && locationInfo.getDistrict() != null) {

                String province = locationInfo.getProvince();
                // For the four listed province names the key is city plus district; otherwise it
                // is province plus city. A fix with province P and city C therefore gives "P.C".
                if (province.equals("北京市") || province.equals("上海市")
                        || province.equals("天津市") || province.equals("重庆市")) {
                    cityKey = locationInfo.getCity() + "." + locationInfo.getDistrict();
                } else {
                    cityKey = locationInfo.getProvince() + "." + locationInfo.getCity();
                }

                locationStatus = 1;
            } else {
                // The fix lacks province, city or district, so the geohash is kept but the city
                // key is emptied and the status is 2.
                cityKey = "";
                locationStatus = 2;
            }
        } else {
            // Location is off or there is no fix: empty key, empty geohash and status 2.
            cityKey = "";
            geoCode = "";
            locationStatus = 2;
        }

        // The publish runnable runs on a new thread, because the HTTP call it leads to blocks.
        new Thread(new PublishRunnable(this)).start();
    }

    // 兴趣晒图图片上传。
    public void uploadPicture() {
        // Works like uploadLifePicture, but creates the request with "1" and attaches the listener
        // that tracks upload progress.
        File temp = new File(uploadPaths.get(uploadIndex));

        API.post(
                UploadPictureRequest.create("1", "jpg", true),
                UploadPicture.class,
                "file",
                temp,
                // 上传图片成功时的回调
                new UploadSuccessWithProgressListener(this),
                // 上传图片失败时的回调
                new UploadErrorListener(this));
    }

    // 兴趣晒图信息发布。
    public void preparePicturePublish() {
        // Same location handling as prepareLifePublish; only the runnable started at the end
        // differs.
        locationStatus = 1;
        locationInfo = this.geoBinder.getGeoInfo();

        if (locationEnabled == true && locationInfo != null) {
            latitude = locationInfo.getLatitude();
            longitude = locationInfo.getLongitude();
            geoCode = new GeoHash().encode(latitude, longitude);

            if (locationInfo.getProvince() != null && locationInfo.getCity() != null
                    && locationInfo.getDistrict() != null) {
                String province = locationInfo.getProvince();
                if (province.equals("北京市") || province.equals("上海市")
                        || province.equals("天津市") || province.equals("重庆市")) {
                    cityKey = locationInfo.getCity() + "." + locationInfo.getDistrict();
                } else {
                    cityKey = locationInfo.getProvince() + "." + locationInfo.getCity();
                }

                locationStatus = 1;
            } else {
                cityKey = "";
                locationStatus = 2;
            }
        } else {
            cityKey = "";
            geoCode = "";
            locationStatus = 2;
        }

        new Thread(new PublishPhotoRunnable(this)).start();
    }

    /* 切换是否附带位置信息。 */
    @SuppressWarnings("deprecation")
    public void locationSwitch(View view) {
        // Flips locationEnabled, which the prepare methods read at publish time. The detail layout
        // is hidden in both branches; turning location on only refreshes its text views through
        // fillLocationInfo.
        if (locationEnabled == true) {
            locationEnabled = false;
            locationToggle.setBackgroundResource(R.drawable.toggle_off);

            // 隐藏地址信息详细信息视图。
            locationDetailLayout.setVisibility(View.GONE);
        } else {
            locationEnabled = true;
            locationToggle.setBackgroundResource(R.drawable.toggle_on);

            // 地址信息详细信息视图仍保持隐藏。
            locationDetailLayout.setVisibility(View.GONE);

            fillLocationInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 1 and 2 both empty photoList and attach a fresh adapter, ignoring resultCode and
        // data.
        switch (requestCode) {

            // 选取拍照上传图片。
            case 1:
                if (photoList != null) {
                    photoList.clear();
                }

                photoAdapter = new PublishPhotoAdapter(this, photoList);
                photoGrid.setAdapter(photoAdapter);

                break;
            // 打开相册选取图片。
            case 2:
                if (photoList != null) {
                    photoList.clear();
                }

                photoAdapter = new PublishPhotoAdapter(this, photoList);
                photoGrid.setAdapter(photoAdapter);
                break;
            // 兴趣选择成功返回。
            case 3:
                // Code 3 applies only with RESULT_OK, and then data must be non-null.
                // Bundle.getInt returns 0 for a missing key, so interestId would become 0 rather
                // than -1.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();

                    interestLabel = bundle.getString("RETURN_23INTERESTS");
                    interestId = bundle.getInt("RETURN_2INTEREST_ID");
                    interestId2 = bundle.getInt("RETURN_3INTEREST_ID");

                    interestText.setText(interestLabel);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Does nothing while publishing. It leaves at once when no image is selected and the
        // description is empty; otherwise it opens the confirm dialog.
        if (!publishing) {
            if (ImageAdapter.selectedPaths.size() == 0 && contentEdit.getText().toString().length() == 0) {
                super.onBackPressed();
            } else {
                String title = getResources().getString(R.string.hint);
                String message = "";
                String btnPositiveText = getResources().getString(R.string.exit);
                String btnNegativeText = getResources().getString(R.string.think_again);
                int currentThemeId = -1;

                // ConfirmDialog.create takes the negative button text before the positive one.
                // This activity receives the clicks.
                confirmDialog = ConfirmDialog.create(
                        context,
                        title,
                        message,
                        btnNegativeText,
                        btnPositiveText,
                        currentThemeId,
                        this);
                confirmDialog.show();
            }
        }
    }

    /**
     * Intentionally does nothing, so cancelling the dialog keeps the user on the screen.
     */
    @Override
    public void onCancelClick() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_publish);

        context = this;

        FontUtil.changeFonts(getContentView());
        setRightButtonText("发布");
        setRightButtonBackground(R.drawable.ok_btn);

        // 判断位置服务是否已经开启。如果已经开启，则绑定该服务。
        // 否则，需要开启并绑定服务。
        if (MainActivity.isLocationServiceRunning()) {
            Intent intent = new Intent(this.context, HsService.class);
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            Intent intent = new Intent(this.context, HsService.class);
            context.startService(intent);

            intent = new Intent(this.context, HsService.class);
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        Intent intent = getIntent();
        // 获取对应的照片类型（生活照或兴趣照）。
        photoType = intent.getStringExtra("Photo Type");

        // 清空保存选取的图片list。
        if (ImageAdapter.selectedPaths != null) {
            ImageAdapter.selectedPaths.clear();
        }

        // The gallery's limit is set to 12 before the user can open it.
        PictureGalleryActivity.maxCount = 12;

        publishing = false;

        // Must come after photoType is read, because initViews branches on it.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the bindService call made in onCreate.
        unbindService(serviceConnection);
        progressDialog = null;
    }

    @Override
    public void onLeftButtonClicked(View view) {
        // Same rule as onBackPressed, applied to the title's left button.
        if (!publishing) {
            if (ImageAdapter.selectedPaths.size() == 0
                    && contentEdit.getText().toString().length() == 0) {
                super.onLeftButtonClicked(view);
            } else {
                String title = getResources().getString(R.string.hint);
                String message = "";
                String btnPositiveText = getResources().getString(R.string.exit);
                String btnNegativeText = getResources().getString(R.string.think_again);
                int currentThemeId = -1;

                confirmDialog = ConfirmDialog.create(
                        context,
                        title,
                        message,
                        btnNegativeText,
                        btnPositiveText,
                        currentThemeId,
                        this);
                confirmDialog.show();
            }
        }
    }

    @Override
    public void onNegativeClick() {
        // Only closes the dialog; the draft and the screen stay.
        confirmDialog.dismiss();
    }

    @Override
    public void onPositiveClick() {
        // The positive choice closes the screen.
        confirmDialog.dismiss();
        finish();
    }

    // 用户点击“发布”时操作。
    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);

        // Publishing needs at least one selected image. Interest posts also need a chosen
        // interest.
        if (ImageAdapter.selectedPaths.size() == 0) {
            DialogUtil.shortToast("请添加要发布的图片");
        } else {
            if (photoType.equals("HobbyPhoto")) {
                if (interestId == -1) {
                    DialogUtil.shortToast("请选择晒图所属兴趣类别");
                    return;
                }
            }

            // The button is disabled before any work, so a second tap cannot start another
            // publish. Every early return below re-enables it and resets publishing.
            setRightButtonEnabled(false);
            publishing = true;

            totalCount = ImageAdapter.selectedPaths.size();

            progressDialog = ProgressDialog2.create(context, "正在发布…", false,
                    (ActivityPublishPhoto) context);

            progressDialog.setCancelable(false);
            progressDialog.setProgressText("0/" + String.valueOf(totalCount));
            progressDialog.show();

            // 每次上传时都首先开启定位服务。
            geoBinder.startLocation();

            uploadIndex = 0;

            if (inIds != null) {
                inIds.clear();
            }

            if (uploadPaths != null) {
                uploadPaths.clear();
            }

            // The temporary directory is emptied before this publish creates new compressed files
            // in it.
            PhotoFileUtil.clearDir("/QuuYoo/tmp");

            for (int i = 0; i < ImageAdapter.selectedPaths.size(); i++) {
                File imageFile = new File(ImageAdapter.selectedPaths.get(i));
                // A temporary file is created for every image, even one that is later uploaded
                // uncompressed.
                File imageFileCompressed = PhotoFileUtil.createImageFile("/QuuYoo/tmp");

                if (!imageFile.exists() || !imageFile.isFile()) {
                    progressDialog.dismiss();
                    publishing = false;
                    DialogUtil.shortToast("第" + Integer.toString(i + 1) + "张图片无效");
                    setRightButtonEnabled(true);
                    return;
                } else if (imageFileCompressed == null || !imageFileCompressed.exists()
                        || !imageFileCompressed.isFile()) {

                    progressDialog.dismiss();
                    publishing = false;

                    DialogUtil.shortToast("手机SD卡故障");
                    setRightButtonEnabled(true);
                    return;
                } else {
                    // Images up to 204800 bytes (200 * 1024) are uploaded as they are; larger ones
                    // are compressed at quality 80 into the temporary file. If compression fails,
                    // the original is kept only when it is at most 2097152 bytes (2 MB); otherwise
                    // it is dropped.
                    if (imageFile.length() > 200 * 1024) {
                        if (!PhotoFileUtil.compressImage(imageFile, imageFileCompressed, 0, 0, 80)) {
                            if (imageFile.length() <= 2 * 1024 * 1024) {
                                uploadPaths.add(imageFile.getAbsolutePath());
                            }
                        } else {

                            LogUtil.d(ImageAdapter.selectedPaths.get(i) + " --- "
                                    + Long.toString(imageFile.length()) + " --- "
                                    + imageFileCompressed.getName() + " --- "
                                    + Long.toString(imageFileCompressed.length()));

                            uploadPaths.add(imageFileCompressed.getAbsolutePath());
                        }
                    } else {
                        uploadPaths.add(imageFile.getAbsolutePath());
                    }
                }
            }

            // Dropped images make the counts differ. For example, 5 selected images where one 3 MB
            // file fails to compress give 4 paths, and publishing is aborted.
            if (totalCount != uploadPaths.size()) {
                progressDialog.dismiss();
                publishing = false;

                DialogUtil.shortToast("内存不足，请清理手机后重试");
                setRightButtonEnabled(true);
                return;
            } else {
                // Only the first upload starts here. A statistics event and a duration start are
                // recorded for the chosen post type.
                if (photoType.equals("LifePhoto")) {
                    uploadLifePicture();

                    StatService.onEvent(this.context, "PublishMoment", "发布生活点滴", 1); // hit
                    // this
                    // event
                    StatService.onEventStart(this.context, "PublishMomentDuration", "发布生活点滴用时");
                } else {
                    uploadPicture();

                    StatService.onEvent(this.context, "PublishPicture", "发布晒图", 1); // hit this
                    // event
                    StatService.onEventStart(this.context, "PublishPictureDuration", "发布晒图用时");
                }
            }
        }
    }

    // 处理图片源质量。
    @SuppressWarnings("deprecation")
    public void originSwitch(View view) {
        // Moves from 2 to 1. Any other value, including 0 for life posts, moves to 2.
        if (originState == 2) {
            originState = 1;
            // 标准
            originButton.setBackgroundResource(R.drawable.toggle_on);

        } else {
            originState = 2;
            // 高品质
            originButton.setBackgroundResource(R.drawable.toggle_off);
        }
    }
}
