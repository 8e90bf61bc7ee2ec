/*
 * Screen for a company name and one card image. onCreate resets shared static picker state, and a
 * result for request code 1 previews the first picked path. The right title button checks both
 * inputs, compresses each picked file into a new temp file, resets the upload counters and starts
 * CertUploadRunnable on a new thread behind a progress dialog. submitCertInfo builds the signed
 * JSON envelope and queues it as a POST.
 */
package com.syroto.hobbysocial;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.photoutil.ImageAdapter;
import com.syroto.hobbysocial.photoutil.PhotoFileUtil;
import com.syroto.hobbysocial.photoutil.PictureGalleryActivity;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.HttpUtils;
import com.syroto.hobbysocial.util.TextUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profession certificate: the company name plus one business-card photo. The photo is
 * compressed and uploaded (cert type 14) off the main thread, then the company is submitted.
 */
public class ActivityMeProfAuth extends TitleActivity {

    int maxCompanyLength = 20;
    EditText companyEdit;
    TextView companyCountText;
    private ImageView cardImage;

    ProgressDialog progressDialog;
    Context context;

    /**
     * Paths of the compressed copies, not of the picked originals.
     */
    List<String> picPaths = new ArrayList<String>();
    List<Integer> pictureIds = new ArrayList<Integer>();
    int totalImages;
    int uploadedCount;

    Handler uploadHandler = new ProfAuthHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_me_prof_auth);
        FontUtil.changeFonts(getContentView());
        setTitleLeftText("职业认证");
        setRightButtonText("提交");
        setRightButtonBackground(R.drawable.bg_rounded_rect_green);
        context = this;

        companyEdit = (EditText) findViewById(R.id.et_company);
        companyCountText = (TextView) findViewById(R.id.tv_company_count);
        cardImage = (ImageView) findViewById(R.id.iv_bus_card);
        companyEdit.addTextChangedListener(new ProfAuthTextWatcher(this));
        findViewById(R.id.lyt_bus_card).setOnClickListener(new ProfAuthPickClickListener(this));

        // Clears picks left in the shared static list by another screen and sets the shared picker
        // limit to one image.
        ImageAdapter.selectedPaths.clear();
        PictureGalleryActivity.maxCount = 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the first picked path is previewed; an empty selection leaves the earlier preview
        // in place.
        if (requestCode == 1 && resultCode == RESULT_OK && ImageAdapter.selectedPaths.size() != 0) {
            ImageLoader.getInstance().displayImage(
                    Scheme.FILE.wrap(ImageAdapter.selectedPaths.get(0)), cardImage);
        }
    }

    @Override
    public void onRightButtonClicked(View button) {
        super.onRightButtonClicked(button);
        if (TextUtil.isEmpty(companyEdit.getText().toString())) {
            DialogUtil.shortToast("请填写公司名称");
            return;
        }
        if (ImageAdapter.selectedPaths.size() == 0) {
            DialogUtil.shortToast("请添加认证图片");
            return;
        }
        // Each picked file is compressed into a new temp file of its own; a failed compression is
        // dropped without notice, so picPaths can end up shorter than the selection.
        picPaths.clear();
        for (String path : ImageAdapter.selectedPaths) {
            File newFile = PhotoFileUtil.createImageFile("/QuuYoo/tmp");
            if (PhotoFileUtil.compressImage(new File(path), newFile, 0, 0, 100)) {
                picPaths.add(newFile.getPath());
            }
        }
        // If every compression failed, no dialog is shown and nothing is sent.
        if (picPaths.size() == 0) {
            return;
        }
        // Counters and ids from an earlier attempt are cleared before the thread starts, so a
        // retry begins from zero.
        totalImages = picPaths.size();
        uploadedCount = 0;
        pictureIds.clear();
        progressDialog = ProgressDialog.show(this, null, "正在提交……");
        new Thread(new CertUploadRunnable(this)).start();
    }

    /** Posts the company name (cert key "12") once the photo is uploaded. */
    final void submitCertInfo() {
        // In the envelope, base holds the Config client fields plus the two location values, and
        // req holds the company name under key "12".
        JSONObject base = new JSONObject();
        JSONObject root = new JSONObject();
        JSONObject req = new JSONObject();
        try {
            base.put("sver", Config.SVER);
            base.put("cver", Config.CVER);
            base.put("did", Config.DID);
            base.put("plt", Config.PLT);
            base.put("vcd", Config.VCD);
            Map<String, String> params = MainActivity.getLocationParams();
            base.put("gps_geo", params.get("gps_geo"));
            base.put("gps_str", params.get("gps_str"));
            req.put("12", companyEdit.getText().toString());
            root.put("base", base);
            root.put("req", req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL token is an MD5 of the body's JSON text, followed by an MD5 of that digest with
        // Config.DID inserted after its first nine characters; root is not changed after this
        // point, so the digest covers the JSON that is sent.
        String token = TextUtil.md5(root.toString());
        String signedToken = TextUtil.md5(token.substring(0, 9) + Config.DID + token.substring(9));
        String url = Config.BASE_DEBUG_HOST + Config.REQ_UPDATE_CERT_INFO + "?token=" + signedToken;
        // Method 1 is Volley's Request.Method.POST; this activity becomes the tag, and
        // CookieJsonRequest adds the stored cookie.
        HttpUtils.requestQueue.add(new CookieJsonRequest(this, 1, url, root,
                new ProfAuthSubmitListener(this), new ProfAuthSubmitErrorListener(this)));
    }
}
