/*
 * Collects a real name, an 18-character ID number and one ID photo, fills them in from
 * ActivityMeAuth.currentCertInfo when it exists, and submits them. The photo is picked through the
 * shared static ImageAdapter.selectedPaths, limited to one by PictureGalleryActivity.maxCount, and
 * previewed in onActivityResult. On submit, the picks are compressed into new files and picPaths,
 * picTotal, picUploaded and uploadedIds are reset. A progress dialog then opens and
 * IdentityUploadTask starts on a new thread with this activity. submitCertInfo posts the name, ID
 * number and university as a signed JSON body through HttpUtils.requestQueue.
 */
package com.syroto.hobbysocial;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.model.v4.MyCertInfo;
import com.syroto.hobbysocial.photoutil.ImageAdapter;
import com.syroto.hobbysocial.photoutil.PhotoFileUtil;
import com.syroto.hobbysocial.photoutil.PictureGalleryActivity;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.HttpUtils;
import com.syroto.hobbysocial.util.LogUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMeIdentity extends TitleActivity {
	
	Context context;
	
	EditText nameInput;
	TextView nameCount;
	EditText idNumInput;
	TextView idNumCount;
	
	private LinearLayout idPicLayout;
	private ImageView idPicView;
	
	private TextView tipView;
	
	/**
	 * The counters show these as used/max, for example 5/20.
	 */
	int maxNameLength = 20;
	int idNumLength = 18;
	
	public List<String> picPaths = new ArrayList<String>();
	int picUploaded;
	int picTotal;
	ProgressDialog progressDialog;
	List<Integer> uploadedIds = new ArrayList<Integer>();
	
	Handler handler = new IdentityHandler(this);
	
	/**
	 * Builds a body from a base object of client and location fields and a req object. req holds
	 * only the non-empty name, ID number and university, under the keys "7", "8" and "9". A
	 * JSONException is only printed, and whatever body was built is still signed and sent.
	 */
	final void submitCertInfo(MyCertInfo certInfo) {
		String baseUrl = Config.BASE_DEBUG_HOST + Config.REQ_UPDATE_CERT_INFO + "?token=";
		JSONObject body = new JSONObject();
		JSONObject base = new JSONObject();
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
			
			if (!TextUtil.isEmpty(certInfo.real_name)) {
				req.put("7", certInfo.real_name);
			}
			if (!TextUtil.isEmpty(certInfo.id_num)) {
				req.put("8", certInfo.id_num);
			}
			if (!TextUtil.isEmpty(certInfo.university)) {
				req.put("9", certInfo.university);
			}
			
			body.put("base", base);
			body.put("req", req);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// token = md5 of the body's md5 with the device id inserted after its ninth character
		String token, url;
		token = TextUtil.md5(body.toString());
		// The digest is 32 hex characters, so the device id goes between characters 9 and 10
		// before the second md5. The token covers the exact text of body.toString(), so the body
		// must not change after this point or token and payload will differ.
		token = token.substring(0, 9) + Config.DID + token.substring(9, token.length());
		token = TextUtil.md5(token);
		url = baseUrl + token;
		
		CertInfoRequest request = new CertInfoRequest(
				this,
				1,
				url,
				body,
				new IdentitySubmitSuccessListener(this),
				new IdentitySubmitErrorListener(this));
		
		HttpUtils.requestQueue.add(request);
	}
	
	private void initViews() {
		nameInput = (EditText) findViewById(R.id.identity_user_name_input);
		nameCount = (TextView) findViewById(R.id.identity_user_name_count);
		idNumInput = (EditText) findViewById(R.id.identity_user_id_num_input);
		idNumCount = (TextView) findViewById(R.id.identity_user_id_num_count);
		
		idPicView = (ImageView) findViewById(R.id.identity_user_id_pic);
		idPicLayout = (LinearLayout) findViewById(R.id.identity_user_id_pic_layout);
		idPicLayout.setOnClickListener(new IdentityPhotoClickListener(this));
		
		nameInput.addTextChangedListener(new IdentityNameWatcher(this));
		idNumInput.addTextChangedListener(new IdentityNumberWatcher(this));
		
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder(
				"1、证件审验通过后，会显示'已认证'字样，身份证详细信息所有网友不可见；\n" +
				"2、身份证认证成功后，不可修改，兑奖时需核实身份。");
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#00cc00"));
		// Characters 14 to 16 are the three inside the quotes on the first line.
		// EXCLUSIVE_EXCLUSIVE stops the colour from spreading to text inserted at either edge.
		spanBuilder.setSpan(colorSpan, 14, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		tipView = (TextView) findViewById(R.id.identity_user_tip);
		tipView.setText(spanBuilder);
	}
	
	public void uploadPictures() {
		// The task runs off the main thread, so any view change it makes has to go through a
		// Handler such as handler.
		new Thread(new IdentityUploadTask(this)).start();
	}
	
	public void submitCertPictures() {
		new Thread(new IdentitySubmitTask(this)).start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.image_default)
			.showImageOnFail(R.drawable.com_ic_failed)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		String uri;

		// Cancelled results change nothing. Of the request codes, only 1 is handled: the first
		// selected path is wrapped as a file URI and previewed.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 1:
			// An empty selection leaves the earlier preview in place.
			if (ImageAdapter.selectedPaths.size() == 0)
				break;

			uri = ImageDownloader.Scheme.FILE.wrap(ImageAdapter.selectedPaths.get(0));
			ImageLoader.getInstance().displayImage(uri, idPicView, options);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_me_identity);
		
		this.context = this;
		FontUtil.changeFonts(getContentView());
		
		setTitleLeftText("身份证认证");
		setRightButtonText("提交");
		setRightButtonBackground(R.drawable.btn_submit);
		
		initViews();
		
		// The selection list is static and shared with the gallery, so it is emptied here to drop
		// picks left by an earlier screen.
		if (ImageAdapter.selectedPaths != null) {
			ImageAdapter.selectedPaths.clear();
		}
		
		PictureGalleryActivity.maxCount = 1;
		
		// Each field is checked for null and emptiness on its own, so a partial record fills only
		// what it has. For example, a stored 3-character name shows 3/20.
		if (ActivityMeAuth.currentCertInfo != null) {
			if (ActivityMeAuth.currentCertInfo.certs.sfz.infos.REAL_NAME != null &&
					!TextUtil.isEmpty(ActivityMeAuth.currentCertInfo.certs.sfz.infos.REAL_NAME.value)) {
				nameInput.setText(ActivityMeAuth.currentCertInfo.certs.sfz.infos.REAL_NAME.value);
				int currentNameLength = ActivityMeAuth.currentCertInfo.certs.sfz.infos.REAL_NAME.value.length();
				nameCount.setText(currentNameLength + "/" + maxNameLength);
			}
			
			if (ActivityMeAuth.currentCertInfo.certs.sfz.infos.ID_NUM != null &&
					!TextUtil.isEmpty(ActivityMeAuth.currentCertInfo.certs.sfz.infos.ID_NUM.value)) {
				idNumInput.setText(ActivityMeAuth.currentCertInfo.certs.sfz.infos.ID_NUM.value);
				int currentNumLength = ActivityMeAuth.currentCertInfo.certs.sfz.infos.ID_NUM.value.length();
				// The ID counter also shows characters used, as its watcher does: "18/18".
				idNumCount.setText(currentNumLength + "/" + idNumLength);
			}
			
			DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_default)
				.showImageOnFail(R.drawable.com_ic_failed)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
			
			// A stored photo is only shown here. selectedPaths stays empty, so submitting still
			// needs a newly picked photo.
			if (ActivityMeAuth.currentCertInfo.certs.sfz.infos.ID_PIC_1 != null &&
					!TextUtil.isEmpty(ActivityMeAuth.currentCertInfo.certs.sfz.infos.ID_PIC_1.value)) {
				ImageLoader.getInstance().displayImage(
						ActivityMeAuth.currentCertInfo.certs.sfz.infos.ID_PIC_1.value,
						idPicView, options);
			}
		}
	}
	
	@Override
	public void onLeftButtonClicked(View view) {
		super.onLeftButtonClicked(view);
	}
	
	@Override
	public void onRightButtonClicked(View view) {
		super.onRightButtonClicked(view);
		
		// Checks run in order and stop at the first failure with a toast: name present, ID number
		// present, exactly 18 characters, then at least one picked photo.
		if (TextUtil.isEmpty(nameInput.getText().toString())) {
			DialogUtil.shortToast("请填写真实姓名");
		} else if (TextUtil.isEmpty(idNumInput.getText().toString())) {
			DialogUtil.shortToast("请填写身份证号码");
		} else if (idNumInput.getText().toString().length() != 18) {
			DialogUtil.shortToast("请填写正确的身份证号码");
		} else if (ImageAdapter.selectedPaths.size() == 0) {
			DialogUtil.shortToast("请添加认证图片");
		} else {
			if (picPaths != null) {
				picPaths.clear();
			}
			
			File original, compressed;
			
			// Each pick is compressed into a new file from createImageFile. A pick that fails to
			// compress is left out, so picPaths can be shorter than the selection.
			for (int i = 0; i < ImageAdapter.selectedPaths.size(); i++) {
				original = new File(ImageAdapter.selectedPaths.get(i));
				compressed = PhotoFileUtil.createImageFile("/QuuYoo/tmp");
				
				if (PhotoFileUtil.compressImage(original, compressed, 0, 0, 100)) {
					LogUtil.d(ImageAdapter.selectedPaths.get(i) + " --- " +
							Long.toString(original.length()) + " --- " +
							compressed.getName() + " --- " +
							Long.toString(compressed.length()));
					picPaths.add(compressed.getPath());
				}
			}
			
			// If every compression failed, nothing is uploaded and no dialog opens.
			if (picPaths.size() != 0) {
				// Counters and the id list are reset before the upload thread starts, so each
				// submit begins from zero.
				picTotal = picPaths.size();
				picUploaded = 0;
				
				if (uploadedIds != null) {
					uploadedIds.clear();
				}
				
				progressDialog = ProgressDialog.show(this, null, "正在提交……");
				uploadPictures();
			}
		}
	}
	
}
