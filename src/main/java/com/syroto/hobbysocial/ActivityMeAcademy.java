/*
 * Lets the user submit a school name and a single diploma photo for education certification.
 * onCreate clears the static ImageAdapter.selectedPaths and limits the picture gallery to one
 * image. When ActivityMeAuth.currentCertInfo exists, it also prefills the school name and the
 * existing diploma image. The right title button validates the form, compresses the selected
 * images into temporary files listed in uploadPaths, shows a progress dialog and starts
 * UploadImagesRunnable on a new thread. submitCertInfo builds and queues the signed certification
 * request. The handler, runnables and listeners all receive this activity, so they can reach its
 * fields.
 */
package com.syroto.hobbysocial;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.syroto.hobbysocial.photoutil.PictureGalleryActivity;
import com.syroto.hobbysocial.photoutil.PhotoFileUtil;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.HttpUtils;
import com.syroto.hobbysocial.util.LogUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMeAcademy extends TitleActivity {

	/**
	 * Used as the divisor in the count text; for example, a prefilled six-character school name
	 * shows "6/20".
	 */
	int maxLength = 20;
	private ImageView diplomaImage;
	private TextView tipView;
	
	EditText schoolEdit;
	TextView countView;
	private LinearLayout diplomaLayout;
	
	ProgressDialog progressDialog;
	/**
	 * uploadTotal and uploadIndex are reset to the path count and 0 before each upload run, and
	 * uploadIds is cleared at the same time.
	 */
	int uploadTotal;
	int uploadIndex;
	
	Context context;
	
	/**
	 * Holds paths of the compressed copies, not the originals picked in the gallery.
	 */
	public List<String> uploadPaths = new ArrayList<String>();
	List<Integer> uploadIds = new ArrayList<Integer>();
	
	Handler handler = new SubmitHandler(this);
		
	
	/**
	 * Only the non-empty fields of cert are sent, keyed "7", "8" and "9" in req, so a cert with
	 * only university set sends just "9". Location comes from MainActivity.getLocationParams. The
	 * token is the MD5 of the JSON text, hashed again with Config.DID inserted after its ninth
	 * character.
	 */
	final void submitCertInfo(MyCertInfo cert) {

		String url = Config.BASE_DEBUG_HOST + Config.REQ_UPDATE_CERT_INFO + "?token=";
		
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
			base.put("gps_geo", params.get("gps_geo"));// 地理编码
			base.put("gps_str", params.get("gps_str"));// 地址字符串
			
			
			if (!TextUtil.isEmpty(cert.real_name)) {
				req.put("7", cert.real_name);
			}
			
			if (!TextUtil.isEmpty(cert.id_num)) {
				req.put("8", cert.id_num);
			}
			
			if (!TextUtil.isEmpty(cert.university)) {
				req.put("9", cert.university);
			}
			
			root.put("base", base);
			root.put("req", req);
			
		} catch (JSONException e) {
			// A JSON failure is only printed, and the request is still signed and queued.
			e.printStackTrace();
		}
		
		String token = TextUtil.md5(root.toString());
		String signedToken = TextUtil.md5(token.substring(0, 9) + Config.DID + token.substring(9, token.length()));
		
		url = url + signedToken;
		
		// Both the response and the error listener receive this activity.
		CertUpdateRequest request = new CertUpdateRequest(this, 1, url, root,
				new SubmitResponseListener(this),
				new SubmitErrorListener(this));
		
		HttpUtils.requestQueue.add(request);
	}

	private void initViews() {
		
		
		schoolEdit = (EditText) this.findViewById(R.id.real_name_edit_text);
		countView = (TextView) this.findViewById(R.id.name_count_text_view);
		diplomaImage = (ImageView) this.findViewById(R.id.image);
		
		diplomaLayout = (LinearLayout) this.findViewById(R.id.diplomaLayout);
		// Tapping the diploma area is handled by PhotoSelectClickListener, which receives this
		// activity.
		diplomaLayout.setOnClickListener(new PhotoSelectClickListener(this));
		
		schoolEdit.addTextChangedListener(new TextLengthWatcher(this));
		
		SpannableStringBuilder builder = new SpannableStringBuilder("1、证件审验通过后，会显示'已认证'字样，详细信息所有网友不可见；\n2、'毕业证'或在校'学生证'均可。");
		// Colours characters 14 to 16, the three inside the first pair of quotes, green; the end
		// index 17 is exclusive.
		builder.setSpan(new ForegroundColorSpan(Color.parseColor("#00cc00")), 14, 17, 33);
		
		tipView = (TextView) this.findViewById(R.id.tip_text_view);
		tipView.setText(builder);
	}
	
	
	/**
	 * Each call starts a new thread, so calling it twice starts two uploads.
	 */
	public void uploadPhotos() {
		
		new Thread(new UploadImagesRunnable(this)).start();
	}
	
	/**
	 * Like uploadPhotos, each call starts its own thread.
	 */
	public void submitCertificate() {
		
		new Thread(new SubmitUniversityRunnable(this)).start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		// RGB_565 uses two bytes per pixel instead of the four of ARGB_8888, halving bitmap
		// memory.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_stub)
        .showImageOnFail(R.drawable.ic_empty)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
		
		switch (requestCode) {
		
		case 1:
			if (resultCode == RESULT_OK) {
				
				// Only the first selected path is shown, matching maxCount 1 set in onCreate.
				// Scheme.FILE.wrap turns the local path into a file URI the image loader accepts.
				if (ImageAdapter.selectedPaths.size() != 0) {
					
					String imageUrl = Scheme.FILE.wrap(ImageAdapter.selectedPaths.get(0));
					ImageLoader.getInstance().displayImage(imageUrl, diplomaImage, options);
				}
            }
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_me_academy);
		FontUtil.changeFonts(getContentView());
		setTitleLeftText("学历证书认证");
		setRightButtonText("提交");
		setRightButtonBackground(R.drawable.bg_rounded_rect_green);
		context = this;
		initViews();
		
		// selectedPaths is static and may still hold an earlier selection, so it is cleared before
		// this screen uses the gallery.
		if (ImageAdapter.selectedPaths != null) {
			ImageAdapter.selectedPaths.clear();
		}
		// A static limit, so it also holds for later gallery launches made from other screens.
		PictureGalleryActivity.maxCount = 1;
		
		// Without cert info the form stays empty; returning here skips both the school and the
		// diploma prefill.
		if (ActivityMeAuth.currentCertInfo == null) {
		
			return;
		}
		
		// The school name is prefilled and counted only when present and non-empty.
		if (ActivityMeAuth.currentCertInfo.certs.xl.infos.UNIVERSITY != null &&
				!TextUtil.isEmpty(ActivityMeAuth.currentCertInfo.certs.xl.infos.UNIVERSITY.value)) {
			schoolEdit.setText(ActivityMeAuth.currentCertInfo.certs.xl.infos.UNIVERSITY.value);
			int length = ActivityMeAuth.currentCertInfo.certs.xl.infos.UNIVERSITY.value.length();
			countView.setText(length + "/" + maxLength);
		}
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_stub)
        .showImageOnFail(R.drawable.ic_empty)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
		
		// The stored diploma value is passed to the image loader as an image URL.
		if (ActivityMeAuth.currentCertInfo.certs.xl.infos.DIPLOMA != null &&
				!TextUtil.isEmpty(ActivityMeAuth.currentCertInfo.certs.xl.infos.DIPLOMA.value)) {
			
			ImageLoader.getInstance().displayImage(ActivityMeAuth.currentCertInfo.certs.xl.infos.DIPLOMA.value, diplomaImage, options);
		}
		
	}
	
	@Override
	public void onLeftButtonClicked(View button) {
		super.onLeftButtonClicked(button);
	}

	@Override
	public void onRightButtonClicked(View button) {
		super.onRightButtonClicked(button);
		
		// 数据有效性验证
		if (TextUtil.isEmpty(schoolEdit.getText().toString())) {
			// Validation checks the school name first, then for at least one selected image. Each
			// failure shows a toast and stops.
			DialogUtil.shortToast("请填写学校名称");
			return;
		}
		
		if (ImageAdapter.selectedPaths.size() == 0) {
			DialogUtil.shortToast("请添加认证图片");
			return;
		}
		
		
		// 准备上传图片
		if (uploadPaths != null) {
			uploadPaths.clear();
		}
		
		for (int i = 0; i < ImageAdapter.selectedPaths.size(); i++) {
			
			File file = new File(ImageAdapter.selectedPaths.get(i));
			// Each image gets a fresh file from createImageFile. A path is kept only when
			// compressImage returns true, so failed images are skipped without a message.
			File newFile = PhotoFileUtil.createImageFile("/QuuYoo/tmp");
			
			if (PhotoFileUtil.compressImage(file, newFile, 0, 0, 100)) {

				LogUtil.d(ImageAdapter.selectedPaths.get(i) + " --- " +
						Long.toString(file.length()) + " --- " +
							newFile.getName() + " --- " + Long.toString(newFile.length()));
				uploadPaths.add(newFile.getPath());
			}
		}
		
		// If every compression failed, the method stops here without a dialog or upload.
		if (uploadPaths.size() == 0) {
			return;
		}
		
		// 正式提交
		uploadTotal = uploadPaths.size();
		uploadIndex = 0;
		if (uploadIds != null) {
			uploadIds.clear();
		}
		// Kept in a field, where code that receives this activity can reach it.
		progressDialog = ProgressDialog.show(this, null, "正在提交……");
		
		uploadPhotos();

	}
	
}
