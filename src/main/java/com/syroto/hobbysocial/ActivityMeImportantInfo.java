/*
 * Lets the user view and edit a set of profile details and send them to the server. initViews
 * fills the screen from ActivityMeAuth.currentCertInfo, finishing at once if that is null. When
 * the local address table has no top-level entries, it first starts a background city-data load.
 * Each row opens a picker activity with its own request code, and onActivityResult writes the
 * answer back into that row's TextView. Those visible texts, plus three city id fields, are the
 * state that onRightButtonClicked checks and packs into a MyInfoUp. uploadImportantInfo then turns
 * it into signed JSON queued on HttpUtils.requestQueue.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.database.AddressDao;
import com.syroto.hobbysocial.model.v4.Address;
import com.syroto.hobbysocial.model.v4.MyInfoUp;
import com.syroto.hobbysocial.util.Constant;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.HttpUtils;
import com.syroto.hobbysocial.util.TextUtil;
import com.syroto.hobbysocial.view.LoadingDialog2;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one onClick handles every row layout; the right title button
 * inherited from TitleActivity submits the form through onRightButtonClicked.
 */
public class ActivityMeImportantInfo extends TitleActivity implements
		View.OnClickListener {
	
	
	/**
	 * Set to this in onCreate before initViews runs, because initViews and getFullCityName need it
	 * to open the AddressDao.
	 */
	private Context context;
	
	/**
	 * Clickable rows; initViews registers this activity as the click listener on each, and onClick
	 * maps each row's id to a picker and a request code.
	 */
	private RelativeLayout cityLiveLayout;
	private RelativeLayout educationLayout;
	private RelativeLayout nativeCityLayout;
	private RelativeLayout ageLayout;
	private RelativeLayout heightLayout;
	private RelativeLayout maritalLayout;
	private RelativeLayout childrenLayout;
	private RelativeLayout houseLayout;
	private RelativeLayout carLayout;
	private RelativeLayout regCityLayout;
	private RelativeLayout zodiacLayout;
	private RelativeLayout incomeLayout;
	private RelativeLayout professionLayout;

	private RelativeLayout constellationLayout;
	private RelativeLayout bloodLayout;
	private RelativeLayout religionLayout;
	
	/**
	 * Display views for the chosen values. A row showing the unselected placeholder counts as
	 * empty both when restoring and when submitting, so these texts double as the form's state.
	 */
	private TextView cityLiveText;
	private TextView educationText;
	private TextView nativeCityText;
	private TextView ageText;
	private TextView heightText;
	private TextView maritalText;
	private TextView childrenText;
	private TextView regCityText;
	private TextView zodiacText;
	private TextView incomeText;
	private TextView professionText;
	private EditText realNameEdit;
	private TextView constellationText;
	private TextView bloodText;
	private TextView religionText;

	private TextView natureText;
	private TextView houseText;
	private TextView carText;
	
	private LinearLayout natureLayout;
	
	/**
	 * City ids picked in onActivityResult (request codes 1, 3 and 8). -1 means no id has come back
	 * from a picker, and uploadImportantInfo omits any city field still at -1. They are set only
	 * from picker results, never from the values showCurrentInfo displays.
	 */
	private int liveCityId = -1, nativeCityId = -1, regCityId = -1;
	
	
	/**
	 * Builds a display name by prefixing a city's ancestors, with all spaces removed from each
	 * part. Level 0 gives the name alone, level 1 adds one parent, and any other level adds
	 * exactly two ancestors, grandparent then parent. Example: an entry "X Y" at level 2 whose
	 * parent is "B" and grandparent "A" yields "ABXY". Returns an empty string when the id is not
	 * found.
	 */
	public static String getFullCityName(Context context, int cityId) {
		String addressName = "";
		// A fresh DAO is opened on each call, so this static helper needs only a Context and no
		// live activity.
		AddressDao addressDb = new AddressDao(context);
		Address address = addressDb.findById(cityId);
		if (address == null) {
			return addressName;
		}
		
		addressName = address.getName().replace(" ", "");
		if (address.getLv() == 0) {
			// top level: the name alone
		} else if (address.getLv() == 1) {
			// pid points at the parent entry; the other branch follows it twice to reach the
			// grandparent.
			Address address1 = addressDb.findById(address.getPid());
			addressName = address1.getName().replace(" ", "") + addressName;
		} else {
			Address address2 = addressDb.findById(address.getPid());
			String addr2 = address2.getName().replace(" ", "");
			Address address1 = addressDb.findById(address2.getPid());
			addressName = address1.getName().replace(" ", "") + addr2 + addressName;
		}
		
		return addressName;
	}
	
	
	/**
	 * Result of the top-level address lookup in initViews; it only decides whether city data must
	 * be loaded before showCurrentInfo can run.
	 */
	private List<Address> addressList;
	
	/**
	 * Created and shown by loadCityData while the city data loads on a background thread.
	 */
	LoadingDialog2 loadingDialog;
	/**
	 * Built with a reference to this activity, so work running off the main thread has a handler
	 * to post back to.
	 */
	Handler handler = new ImportantInfoHandler(this);

	/**
	 * Free-text school field; its length is mirrored into schoolCountText as "n/50".
	 */
	EditText schoolEdit;
	
	/**
	 * Set once by showCurrentInfo and afterwards by the TextWatcher attached in initViews.
	 */
	TextView schoolCountText;
	
	
	/**
	 * Opened in initViews and kept for the life of the activity.
	 */
	AddressDao addressDb;

	/**
	 * Serializes a MyInfoUp into a body of the form {"base": device and location fields, "req":
	 * profile fields}. It queues that body as a request whose URL carries a token derived from it.
	 * Plain values go into req only when non-empty (strings) or not -1 (city ids, gender). Id/name
	 * pairs become {"id","name"} objects only when the name is non-empty and the id is not -1, so
	 * untouched fields are left out rather than sent blank.
	 */
	private void uploadImportantInfo(MyInfoUp myInfoUp) {
		// The token is appended to this URL only after the body is fully built, since the token
		// depends on the body text.
		String urlStr = Config.BASE_DEBUG_HOST + Config.REQ_UPDATE_IMPORTANT_INFO + "?token=";
		JSONObject post_content = new JSONObject();
		JSONObject json_base = new JSONObject();
		JSONObject json_req = new JSONObject();

		try {
			json_base.put("sver", Config.SVER);
			json_base.put("cver", Config.CVER);
			json_base.put("did", Config.DID);
			json_base.put("plt", Config.PLT);
			json_base.put("vcd", Config.VCD);

			// Location strings come from MainActivity and are read at upload time.
			Map<String, String> locationParams = MainActivity.getLocationParams();
			json_base.put("gps_geo", locationParams.get("gps_geo"));
			json_base.put("gps_str", locationParams.get("gps_str"));

			if (!TextUtil.isEmpty(myInfoUp.nickname)) {
				json_req.put("nickname", myInfoUp.nickname);
			}
			if (myInfoUp.gender != -1) {
				json_req.put("gender", myInfoUp.gender);
			}

			if (myInfoUp.city_live != -1) {
				json_req.put("city_live", myInfoUp.city_live);
			}
			
			if (myInfoUp.city_native != -1) {
				json_req.put("city_native", myInfoUp.city_native);
			}
			
			if (myInfoUp.city_reg != -1) {
				json_req.put("city_reg", myInfoUp.city_reg);
			}
			
			if (!TextUtil.isEmpty(myInfoUp.birthday)) {
				json_req.put("birthday", myInfoUp.birthday);
			}
			if (!TextUtil.isEmpty(myInfoUp.real_name)) {
				json_req.put("real_name", myInfoUp.real_name);
			}
			// Relies on the nested objects of MyInfoUp being non-null, as onRightButtonClicked
			// also does. Example: an income matching Constant.SALARY[0] arrives with id 1 and is
			// sent as {"id":1,"name":<that text>}. A text not found in the array leaves id -1, and
			// the whole object is skipped.
			if (!TextUtil.isEmpty(myInfoUp.month_income.name) && myInfoUp.month_income.id != -1) {
				JSONObject json_month_income = new JSONObject();
				json_month_income.put("id", myInfoUp.month_income.id);
				json_month_income.put("name", myInfoUp.month_income.name);
				json_req.put("month_income", json_month_income);
			}
			if (!TextUtil.isEmpty(myInfoUp.education.name) && myInfoUp.education.id != -1) {
				JSONObject json_education = new JSONObject();
				json_education.put("id", myInfoUp.education.id);
				json_education.put("name", myInfoUp.education.name);
				json_req.put("education", json_education);
			}
			if (!TextUtil.isEmpty(myInfoUp.height)) {
				json_req.put("height", myInfoUp.height);
			}
			if (!TextUtil.isEmpty(myInfoUp.marital.name) && myInfoUp.marital.id != -1) {
				JSONObject json_marital = new JSONObject();
				json_marital.put("id", myInfoUp.marital.id);
				json_marital.put("name", myInfoUp.marital.name);
				json_req.put("marital", json_marital);
			}
			if (!TextUtil.isEmpty(myInfoUp.house.name) && myInfoUp.house.id != -1) {
				JSONObject json_house = new JSONObject();
				json_house.put("id", myInfoUp.house.id);
				json_house.put("name", myInfoUp.house.name);
				json_req.put("house", json_house);
			}
			if (!TextUtil.isEmpty(myInfoUp.car.name) && myInfoUp.car.id != -1) {
				JSONObject json_car = new JSONObject();
				json_car.put("id", myInfoUp.car.id);
				json_car.put("name", myInfoUp.car.name);
				json_req.put("car", json_car);
			}
			if (!TextUtil.isEmpty(myInfoUp.j_h_school)) {
				json_req.put("j_h_school", myInfoUp.j_h_school);
			}
			
			if (!TextUtil.isEmpty(myInfoUp.disposition)) {
				json_req.put("disposition", myInfoUp.disposition);
			}
			
			if (!TextUtil.isEmpty(myInfoUp.chinese_zodiac.name) && myInfoUp.chinese_zodiac.id != -1) {
				JSONObject json_chinese_zodiac = new JSONObject();
				json_chinese_zodiac.put("id", myInfoUp.chinese_zodiac.id);
				json_chinese_zodiac.put("name", myInfoUp.chinese_zodiac.name);
				json_req.put("chinese_zodiac", json_chinese_zodiac);
			}
			if (!TextUtil.isEmpty(myInfoUp.constellation.name) && myInfoUp.constellation.id != -1) {
				JSONObject json_constellation = new JSONObject();
				json_constellation.put("id", myInfoUp.constellation.id);
				json_constellation.put("name", myInfoUp.constellation.name);
				json_req.put("constellation", json_constellation);
			}
			if (!TextUtil.isEmpty(myInfoUp.blood.name) && myInfoUp.blood.id != -1) {
				JSONObject json_blood = new JSONObject();
				json_blood.put("id", myInfoUp.blood.id);
				json_blood.put("name", myInfoUp.blood.name);
				json_req.put("blood", json_blood);
			}
			if (!TextUtil.isEmpty(myInfoUp.religion.name) && myInfoUp.religion.id != -1) {
				JSONObject json_religion = new JSONObject();
				json_religion.put("id", myInfoUp.religion.id);
				json_religion.put("name", myInfoUp.religion.name);
				json_req.put("religion", json_religion);
			}
			if (!TextUtil.isEmpty(myInfoUp.children.name) && myInfoUp.children.id != -1) {
				JSONObject json = new JSONObject();
				json.put("id", myInfoUp.children.id);
				json.put("name", myInfoUp.children.name);
				json_req.put("children", json);
			}
			
			if (!TextUtil.isEmpty(myInfoUp.age)) {
				json_req.put("age", myInfoUp.age);
			}
			
			// base and req are attached last. If any put above throws, the JSONException is
			// printed and the code below still runs with whatever post_content holds, which may be
			// an empty object.
			post_content.put("base", json_base);
			post_content.put("req", json_req);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// token = MD5(first 9 chars of the body's MD5 + device id + the rest of the body's MD5)
		String postMd5 = TextUtil.md5(post_content.toString());
		// The hash covers post_content.toString() as it stands at this point, so any key added to
		// post_content later would not be reflected in the token. The substring needs a digest of
		// at least 9 characters; a 32-character digest splits into parts of 9 and 23 characters.
		String subMd5 = postMd5.substring(0, 9);
		int length = postMd5.length();
		String subMd5_ = postMd5.substring(9, length);
		String tokenRaw = subMd5 + Config.DID + subMd5_;
		String token = TextUtil.md5(tokenRaw);
		urlStr += token;

		// method 1: POST
		ImportantInfoRequest request = new ImportantInfoRequest(this, 1, urlStr, post_content, new ImportantInfoSubmitSuccessListener(this), new ImportantInfoSubmitErrorListener(this));
		// The request is only queued here; success and failure are handled by the two listener
		// objects, which both receive this activity.
		HttpUtils.requestQueue.add(request);
	}
	
	/**
	 * Shows a loading dialog, then runs ImportantInfoLoadTask on a new thread so the main thread
	 * stays free. initViews calls this instead of showCurrentInfo when no top-level addresses are
	 * found locally.
	 */
	private void loadCityData() {
		loadingDialog = LoadingDialog2.createLoadingDialog(context, "城市数据加载中……");
		loadingDialog.show();
		new Thread(new ImportantInfoLoadTask(this)).start();
	}
	
	/**
	 * Copies each stored value from ActivityMeAuth.currentCertInfo.certs.meta.infos into its row.
	 * A missing value gets the unselected placeholder in color_text_4; a present one is shown in
	 * color_text_1. It touches views, so it must run on the main thread after initViews has looked
	 * them up, and only while currentCertInfo is non-null.
	 */
	final void showCurrentInfo() {
		// City fields are stored as strings, and an empty value or "0" both count as unset.
		// Otherwise the string is parsed as an int id and expanded with getFullCityName, so the
		// row shows the joined ancestor chain rather than a bare id.
		if (TextUtil.isEmpty(ActivityMeAuth.currentCertInfo.certs.meta.infos.city_live) || ActivityMeAuth.currentCertInfo.certs.meta.infos.city_live.equals("0")) {
			cityLiveText.setText("未选");
			cityLiveText.setTextColor(getResources().getColor(R.color.color_text_4));
		} else {
			int cityId = Integer.parseInt(ActivityMeAuth.currentCertInfo.certs.meta.infos.city_live);
			String cityName = getFullCityName(context, cityId);
			cityLiveText.setText(cityName);
			cityLiveText.setTextColor(getResources().getColor(R.color.color_text_1));
		}
		
		// Choice-type fields are objects; a null object and an empty name are both treated as
		// unset.
		if (ActivityMeAuth.currentCertInfo.certs.meta.infos.education == null || TextUtils.isEmpty(ActivityMeAuth.currentCertInfo.certs.meta.infos.education.name)) {
			educationText.setText("未选");
			educationText.setTextColor(getResources().getColor(R.color.color_text_4));
		} else {
			educationText.setText(ActivityMeAuth.currentCertInfo.certs.meta.infos.education.name);
			educationText.setTextColor(getResources().getColor(R.color.color_text_1));
		}
		
		if (TextUtil.isEmpty(ActivityMeAuth.currentCertInfo.certs.meta.infos.city_native) || ActivityMeAuth.currentCertInfo.certs.meta.infos.city_native.equals("0")) {
			nativeCityText.setText("未选");
			nativeCityText.setTextColor(getResources().getColor(R.color.color_text_4));
		} else {
			int cityId = Integer.parseInt(ActivityMeAuth.currentCertInfo.certs.meta.infos.city_native);
			String cityName = getFullCityName(context, cityId);
			nativeCityText.setText(cityName);
			nativeCityText.setTextColor(getResources().getColor(R.color.color_text_1));
		}
		
		// Age and height are plain strings, shown exactly as stored.
		if (TextUtil.isEmpty(ActivityMeAuth.currentCertInfo.certs.meta.infos.age)) {
			ageText.setText("未选");
			ageText.setTextColor(getResources().getColor(R.color.color_text_4));
		} else {
			ageText.setText(ActivityMeAuth.currentCertInfo.certs.meta.infos.age);
			ageText.setTextColor(getResources().getColor(R.color.color_text_1));
		}
		
		if (TextUtil.isEmpty(ActivityMeAuth.currentCertInfo.certs.meta.infos.height)) {
			heightText.setText("未选");
			heightText.setTextColor(getResources().getColor(R.color.color_text_4));
		} else {
			heightText.setText(ActivityMeAuth.currentCertInfo.certs.meta.infos.height);
			heightText.setTextColor(getResources().getColor(R.color.color_text_1));
		}
		
		
		if (ActivityMeAuth.currentCertInfo.certs.meta.infos.marital == null || TextUtils.isEmpty(ActivityMeAuth.currentCertInfo.certs.meta.infos.marital.name)) {
			maritalText.setText("未选");
			maritalText.setTextColor(getResources().getColor(R.color.color_text_4));
		} else {
			maritalText.setText(ActivityMeAuth.currentCertInfo.certs.meta.infos.marital.name);
			maritalText.setTextColor(getResources().getColor(R.color.color_text_1));
		}
		
		
		if (ActivityMeAuth.currentCertInfo.certs.meta.infos.children == null || TextUtils.isEmpty(ActivityMeAuth.currentCertInfo.certs.meta.infos.children.name)) {
			childrenText.setText("未选");
			childrenText.setTextColor(getResources().getColor(R.color.color_text_4));
		} else {
			childrenText.setText(ActivityMeAuth.currentCertInfo.certs.meta.infos.children.name);
			childrenText.setTextColor(getResources().getColor(R.color.color_text_1));
		}
		
		if (ActivityMeAuth.currentCertInfo.certs.meta.infos.house == null || TextUtils.isEmpty(ActivityMeAuth.currentCertInfo.certs.meta.infos.house.name)) {
			houseText.setText("未选");
			houseText.setTextColor(getResources().getColor(R.color.color_text_4));
		} else {
			houseText.setText(ActivityMeAuth.currentCertInfo.certs.meta.infos.house.name);
			houseText.setTextColor(getResources().getColor(R.color.color_text_1));
		}
		
		if (ActivityMeAuth.currentCertInfo.certs.meta.infos.car == null || TextUtils.isEmpty(ActivityMeAuth.currentCertInfo.certs.meta.infos.car.name)) {
			carText.setText("未选");
			carText.setTextColor(getResources().getColor(R.color.color_text_4));
		} else {
			carText.setText(ActivityMeAuth.currentCertInfo.certs.meta.infos.car.name);
			carText.setTextColor(getResources().getColor(R.color.color_text_1));
		}
		
		
		if (TextUtil.isEmpty(ActivityMeAuth.currentCertInfo.certs.meta.infos.city_reg) || ActivityMeAuth.currentCertInfo.certs.meta.infos.city_reg.equals("0")) {
			regCityText.setText("未选");
			regCityText.setTextColor(getResources().getColor(R.color.color_text_4));
		} else {
			int cityId = Integer.parseInt(ActivityMeAuth.currentCertInfo.certs.meta.infos.city_reg);
			String cityName = getFullCityName(context, cityId);
			regCityText.setText(cityName);
			regCityText.setTextColor(getResources().getColor(R.color.color_text_1));
		}
		
		if (ActivityMeAuth.currentCertInfo.certs.meta.infos.chinese_zodiac == null || TextUtils.isEmpty(ActivityMeAuth.currentCertInfo.certs.meta.infos.chinese_zodiac.name)) {
			zodiacText.setText("未选");
			zodiacText.setTextColor(getResources().getColor(R.color.color_text_4));
		} else {
			zodiacText.setText(ActivityMeAuth.currentCertInfo.certs.meta.infos.chinese_zodiac.name);
			zodiacText.setTextColor(getResources().getColor(R.color.color_text_1));
		}
		
		
		if (ActivityMeAuth.currentCertInfo.certs.meta.infos.month_income == null || TextUtils.isEmpty(ActivityMeAuth.currentCertInfo.certs.meta.infos.month_income.name)) {
			incomeText.setText("未选");
			incomeText.setTextColor(getResources().getColor(R.color.color_text_4));
		} else {
			incomeText.setText(ActivityMeAuth.currentCertInfo.certs.meta.infos.month_income.name);
			incomeText.setTextColor(getResources().getColor(R.color.color_text_1));
		}
		
		// On the call from initViews, the TextWatcher that keeps the counter updated is not yet
		// attached. The counter is therefore set here directly alongside the text.
		schoolEdit.setTextColor(getResources().getColor(R.color.color_text_1));
		if (!TextUtil.isEmpty(ActivityMeAuth.currentCertInfo.certs.meta.infos.j_h_school)) {
			schoolEdit.setText(ActivityMeAuth.currentCertInfo.certs.meta.infos.j_h_school);
			// Example: a stored school of 12 characters shows "12/50".
			int length = ActivityMeAuth.currentCertInfo.certs.meta.infos.j_h_school.length();
			schoolCountText.setText(length + "/50");
		} else {
			schoolEdit.setText("");
			schoolCountText.setText("0/50");
		}
		
		
		if (ActivityMeAuth.currentCertInfo.certs.meta.infos.constellation == null || TextUtils.isEmpty(ActivityMeAuth.currentCertInfo.certs.meta.infos.constellation.name)) {
			constellationText.setText("未选");
			constellationText.setTextColor(getResources().getColor(R.color.color_text_4));
		} else {
			constellationText.setText(ActivityMeAuth.currentCertInfo.certs.meta.infos.constellation.name);
			constellationText.setTextColor(getResources().getColor(R.color.color_text_1));
		}
		
		if (ActivityMeAuth.currentCertInfo.certs.meta.infos.blood == null || TextUtils.isEmpty(ActivityMeAuth.currentCertInfo.certs.meta.infos.blood.name)) {
			bloodText.setText("未选");
			bloodText.setTextColor(getResources().getColor(R.color.color_text_4));
		} else {
			bloodText.setText(ActivityMeAuth.currentCertInfo.certs.meta.infos.blood.name);
			bloodText.setTextColor(getResources().getColor(R.color.color_text_1));
		}
		if (ActivityMeAuth.currentCertInfo.certs.meta.infos.religion == null || TextUtils.isEmpty(ActivityMeAuth.currentCertInfo.certs.meta.infos.religion.name)) {
			religionText.setText("未选");
			religionText.setTextColor(getResources().getColor(R.color.color_text_4));
		} else {
			religionText.setText(ActivityMeAuth.currentCertInfo.certs.meta.infos.religion.name);
			religionText.setTextColor(getResources().getColor(R.color.color_text_1));
		}
		
		// The disposition is a plain string, shown in the nature row.
		if (TextUtil.isEmpty(ActivityMeAuth.currentCertInfo.certs.meta.infos.disposition)) {
			natureText.setText("未选");
			natureText.setTextColor(getResources().getColor(R.color.color_text_4));
		} else {
			natureText.setText(ActivityMeAuth.currentCertInfo.certs.meta.infos.disposition);
			natureText.setTextColor(getResources().getColor(R.color.color_text_1));
		}
	}
	

	/**
	 * Looks up every view and wires the row click listeners, then decides how the screen is
	 * filled. All lookups run before the null check on currentCertInfo, so the fields are assigned
	 * even on the finish() path. After that check it either starts loadCityData or calls
	 * showCurrentInfo, and finally attaches the school counter watcher.
	 */
	public void initViews() {
		cityLiveLayout = (RelativeLayout) findViewById(R.id.ai_city_layout);
		cityLiveLayout.setOnClickListener(this);
		educationLayout = (RelativeLayout) findViewById(R.id.ai_education_layout);
		educationLayout.setOnClickListener(this);
		nativeCityLayout = (RelativeLayout) findViewById(R.id.ai_native_city_layout);
		nativeCityLayout.setOnClickListener(this);
		ageLayout = (RelativeLayout) findViewById(R.id.ai_age_layout);
		ageLayout.setOnClickListener(this);
		heightLayout = (RelativeLayout) findViewById(R.id.ai_height_layout);
		heightLayout.setOnClickListener(this);
		maritalLayout = (RelativeLayout) findViewById(R.id.ai_marital_layout);
		maritalLayout.setOnClickListener(this);
		childrenLayout = (RelativeLayout) findViewById(R.id.ai_children_layout);
		childrenLayout.setOnClickListener(this);
		houseLayout = (RelativeLayout) findViewById(R.id.ai_house_layout);
		houseLayout.setOnClickListener(this);
		carLayout = (RelativeLayout) findViewById(R.id.ai_car_layout);
		carLayout.setOnClickListener(this);
		regCityLayout = (RelativeLayout) findViewById(R.id.ai_reg_city_layout);
		regCityLayout.setOnClickListener(this);
		zodiacLayout = (RelativeLayout) findViewById(R.id.ai_zodiac_layout);
		zodiacLayout.setOnClickListener(this);
		incomeLayout = (RelativeLayout) findViewById(R.id.ai_income_layout);
		incomeLayout.setOnClickListener(this);
		professionLayout = (RelativeLayout) findViewById(R.id.ai_profession_layout);
		professionLayout.setOnClickListener(this);
		
		constellationLayout = (RelativeLayout) findViewById(R.id.ai_constellation_layout);
		constellationLayout.setOnClickListener(this);
		bloodLayout = (RelativeLayout) findViewById(R.id.ai_blood_layout);
		bloodLayout.setOnClickListener(this);
		religionLayout = (RelativeLayout) findViewById(R.id.ai_religion_layout);
		religionLayout.setOnClickListener(this);
		// Unlike the other rows, the nature row is a LinearLayout, so it is cast and stored
		// separately.
		natureLayout = (LinearLayout) findViewById(R.id.ai_nature_layout);
		natureLayout.setOnClickListener(this);
		
		
		cityLiveText = (TextView) findViewById(R.id.ai_city_text);
		educationText = (TextView) findViewById(R.id.ai_education_text);
		nativeCityText = (TextView) findViewById(R.id.ai_native_city_text);
		ageText = (TextView) findViewById(R.id.ai_age_text);
		heightText = (TextView) findViewById(R.id.ai_height_text);
		maritalText = (TextView) findViewById(R.id.ai_marital_text);
		childrenText = (TextView) findViewById(R.id.ai_children_text);
		regCityText = (TextView) findViewById(R.id.ai_reg_city_text);
		zodiacText = (TextView) findViewById(R.id.ai_zodiac_text);
		incomeText = (TextView) findViewById(R.id.ai_income_text);
		professionText = (TextView) findViewById(R.id.ai_profession_text);
		// realNameEdit is read only at submit time; showCurrentInfo does not fill it.
		realNameEdit = (EditText) findViewById(R.id.ai_name_text);
		schoolEdit = (EditText) findViewById(R.id.ai_meta_school);
		constellationText = (TextView) findViewById(R.id.ai_constellation_text);
		bloodText = (TextView) findViewById(R.id.ai_blood_text);
		religionText = (TextView) findViewById(R.id.ai_religion_text);
		natureText = (TextView) findViewById(R.id.ai_nature_text);
		houseText = (TextView) findViewById(R.id.ai_house_text);
		carText = (TextView) findViewById(R.id.ai_car_text);
		
		schoolCountText = (TextView) findViewById(R.id.ai_meta_school_count);
		
		// With no stored info showCurrentInfo has nothing to read, so the activity closes, and
		// return skips the rest of the setup.
		if (ActivityMeAuth.currentCertInfo == null) {
			finish();
			return;
		}

		
		addressDb = new AddressDao(context);
		if (addressList != null) {
			addressList.clear();
		}
		// Queries entries with pid 0 and lv 0, the level getFullCityName treats as top level. A
		// null or empty result sends setup to loadCityData, and in that case showCurrentInfo is
		// not called from here.
		addressList = addressDb.findByPidAndLv(0, 0);
		if (addressList == null) {
			loadCityData();
		} else if (addressList.size() == 0) {
			loadCityData();
		} else {
			showCurrentInfo();
		}
		
	
		// Keeps the counter in step with every later edit. Example: typing 7 characters shows
		// "7/50", and clearing the field shows "0/50".
		schoolEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString();
				if (TextUtils.isEmpty(text)) {
					schoolCountText.setText("0/50");
				} else {
					schoolCountText.setText(text.length() + "/50");
				}
			}
		});
	}

	/**
	 * Applies a picker's answer to the row that launched it, matched by request code. On
	 * RESULT_OK, list pickers return an index in "RESULT_SELECTOR" that is looked up in the
	 * matching Constant array. City, age, height and nature pickers return text instead, and city
	 * pickers also return an id. Any other result code resets that row to the unselected
	 * placeholder, so backing out of a picker clears the row's previous value.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == RESULT_OK) {
			// Read once before the switch, so a RESULT_OK answer must carry a non-null Intent.
			// Only the list-picker cases use this value, and it must be a valid index into the
			// array they look up.
			int selector = data.getIntExtra("RESULT_SELECTOR", -1);
			switch (requestCode) {
				case 1:
					// Codes 1 and 8 both come from the ActivityMeCityInfo picker and read the "_2"
					// keys; code 3 comes from ActivityMeCityInfo3 and reads the "_3" keys. The id
					// lands in the field that onRightButtonClicked later sends.
					String cityLive = data.getStringExtra("RESULT_ADDR_2");
					liveCityId = data.getIntExtra("RESULT_ADDR_2_ID", -1);
					
					cityLiveText.setText(cityLive);
					cityLiveText.setTextColor(getResources().getColor(R.color.color_text_1));
					break;
				case 2:
					// Example: selector 2 shows Constant.EDUCATION[2]; onRightButtonClicked later
					// finds that text at index 2 and sends id 3.
					educationText.setText(Constant.EDUCATION[selector]);
					educationText.setTextColor(getResources().getColor(R.color.color_text_1));
					break;
				case 3:
					String nativeCity = data.getStringExtra("RESULT_ADDR_3");
					nativeCityId = data.getIntExtra("RESULT_ADDR_3_ID", -1);
					
					nativeCityText.setText(nativeCity);
					nativeCityText.setTextColor(getResources().getColor(R.color.color_text_1));
					break;
				case 4:
					String age = data.getStringExtra("RESULT_AGE");
					ageText.setText(age);
					ageText.setTextColor(getResources().getColor(R.color.color_text_1));
					break;
				case 5:
					String height = data.getStringExtra("RESULT_HEIGHT");
					heightText.setText(height);
					heightText.setTextColor(getResources().getColor(R.color.color_text_1));
					break;
				case 6:
					maritalText.setText(Constant.MARRIAGE[selector]);
					maritalText.setTextColor(getResources().getColor(R.color.color_text_1));
					break;
				case 7:
					childrenText.setText(Constant.CHILD[selector]);
					childrenText.setTextColor(getResources().getColor(R.color.color_text_1));
					break;
				case 8:
					String regCity = data.getStringExtra("RESULT_ADDR_2");
					regCityId = data.getIntExtra("RESULT_ADDR_2_ID", -1);
					
					regCityText.setText(regCity);
					regCityText.setTextColor(getResources().getColor(R.color.color_text_1));
					break;
				case 9:
					zodiacText.setText(Constant.SIGN[selector]);
					zodiacText.setTextColor(getResources().getColor(R.color.color_text_1));
					break;
				case 10:
					incomeText.setText(Constant.SALARY[selector]);
					incomeText.setTextColor(getResources().getColor(R.color.color_text_1));
					break;
				// There is no case for request code 11, the profession picker, in either branch,
				// so its result leaves the screen unchanged.
				case 14:
					constellationText.setText(Constant.CONSTELLATION[selector]);
					constellationText.setTextColor(getResources().getColor(R.color.color_text_1));
					break;
				case 15:
					bloodText.setText(Constant.BLOOD[selector]);
					bloodText.setTextColor(getResources().getColor(R.color.color_text_1));
					break;
				case 16:
					religionText.setText(Constant.FAITH[selector]);
					religionText.setTextColor(getResources().getColor(R.color.color_text_1));
					break;
				case 17:
					String nature = data.getStringExtra("RESULT_NATURE");
					
					natureText.setText(nature);
					natureText.setTextColor(getResources().getColor(R.color.color_text_1));
					break;
				case 18:
					houseText.setText(Constant.HOUSE[selector]);
					houseText.setTextColor(getResources().getColor(R.color.color_text_1));
					break;
				case 19:
					carText.setText(Constant.CAR[selector]);
					carText.setTextColor(getResources().getColor(R.color.color_text_1));
					break;
			}
			
		} else {
			// The city id fields are not reset here. The placeholder text alone makes submit treat
			// the row as empty, or skip it for optional rows.
			switch (requestCode) {
				case 1:
					cityLiveText.setText("未选");
					cityLiveText.setTextColor(getResources().getColor(R.color.color_text_4));
					break;
				case 2:
					educationText.setText("未选");
					educationText.setTextColor(getResources().getColor(R.color.color_text_4));
					break;
				case 3:
					nativeCityText.setText("未选");
					nativeCityText.setTextColor(getResources().getColor(R.color.color_text_4));
					break;
				case 4:
					ageText.setText("未选");
					ageText.setTextColor(getResources().getColor(R.color.color_text_4));
					break;
				case 5:
					heightText.setText("未选");
					heightText.setTextColor(getResources().getColor(R.color.color_text_4));
					break;
				case 6:
					maritalText.setText("未选");
					maritalText.setTextColor(getResources().getColor(R.color.color_text_4));
					break;
				case 7:
					childrenText.setText("未选");
					childrenText.setTextColor(getResources().getColor(R.color.color_text_4));
					break;
				case 8:
					regCityText.setText("未选");
					regCityText.setTextColor(getResources().getColor(R.color.color_text_4));
					break;
				case 9:
					zodiacText.setText("未选");
					zodiacText.setTextColor(getResources().getColor(R.color.color_text_4));
					break;
				case 10:
					incomeText.setText("未选");
					incomeText.setTextColor(getResources().getColor(R.color.color_text_4));
					break;
				case 14:
					constellationText.setText("未选");
					constellationText.setTextColor(getResources().getColor(R.color.color_text_4));
					break;
				case 15:
					bloodText.setText("未选");
					bloodText.setTextColor(getResources().getColor(R.color.color_text_4));
					break;
				case 16:
					religionText.setText("未选");
					religionText.setTextColor(getResources().getColor(R.color.color_text_4));
					break;
				case 19:
					carText.setText("未选");
					carText.setTextColor(getResources().getColor(R.color.color_text_4));
					break;
				case 18:
					houseText.setText("未选");
					houseText.setTextColor(getResources().getColor(R.color.color_text_4));
					break;
				case 17:
					natureText.setText("未选");
					natureText.setTextColor(getResources().getColor(R.color.color_text_4));
					break;
			}
		}
	}
	
	/**
	 * Launches the picker for the tapped row with startActivityForResult. Each request code here
	 * must match a case in onActivityResult for the answer to be shown. Rows sharing
	 * ActivityDialogSelector are told which list to offer through the "Dialog Data" extra. For
	 * example, 2 goes with code 2 for education, 4 with code 6 for marital, and 12 with code 18
	 * for house.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.ai_city_layout: {
				intent = new Intent(this, ActivityMeCityInfo.class);
				startActivityForResult(intent, 1);
				break;
			}
			case R.id.ai_education_layout: {
				// The "Dialog Data" value picks the list and the request code picks the row.
				// Because they differ for most rows, both must change together with the Constant
				// array used for that code in onActivityResult.
				intent = new Intent(this, ActivityDialogSelector.class);
				intent.putExtra("Dialog Data", 2);
				startActivityForResult(intent, 2);
				break;
			}
			case R.id.ai_native_city_layout: {
				intent = new Intent(this, ActivityMeCityInfo3.class);
				startActivityForResult(intent, 3);
				break;
			}
			case R.id.ai_profession_layout: {
				intent = new Intent(this, ActivityMeProfession.class);
				startActivityForResult(intent, 11);
				break;
			}
			case R.id.ai_age_layout: {
				intent = new Intent(this, ActivityMeAgeInfo.class);
				startActivityForResult(intent, 4);
				break;
			}
			case R.id.ai_height_layout: {
				intent = new Intent(this, ActivityMeHeightInfo.class);
				startActivityForResult(intent, 5);
				break;
			}
			case R.id.ai_marital_layout: {
				intent = new Intent(this, ActivityDialogSelector.class);
				intent.putExtra("Dialog Data", 4);
				startActivityForResult(intent, 6);
				break;
			}
			case R.id.ai_children_layout: {
				intent = new Intent(this, ActivityDialogSelector.class);
				intent.putExtra("Dialog Data", 5);
				startActivityForResult(intent, 7);
				break;
			}
			// Same picker as the live-city row, told apart only by request code 8.
			case R.id.ai_reg_city_layout: {
				intent = new Intent(this, ActivityMeCityInfo.class);
				startActivityForResult(intent, 8);
				break;
			}
			case R.id.ai_house_layout: {
				intent = new Intent(this, ActivityDialogSelector.class);
				intent.putExtra("Dialog Data", 12);
				startActivityForResult(intent, 18);
				break;
			}
			case R.id.ai_car_layout: {
				intent = new Intent(this, ActivityDialogSelector.class);
				intent.putExtra("Dialog Data", 13);
				startActivityForResult(intent, 19);
				break;
			}
			case R.id.ai_zodiac_layout: {
				intent = new Intent(this, ActivityDialogSelector.class);
				intent.putExtra("Dialog Data", 6);
				startActivityForResult(intent, 9);
				break;
			}
			case R.id.ai_income_layout: {
				intent = new Intent(this, ActivityDialogSelector.class);
				intent.putExtra("Dialog Data", 7);
				startActivityForResult(intent, 10);
				break;
			}
			case R.id.ai_constellation_layout: {
				intent = new Intent(this, ActivityDialogSelector.class);
				intent.putExtra("Dialog Data", 8);
				startActivityForResult(intent, 14);
				break;
			}
			case R.id.ai_blood_layout: {
				intent = new Intent(this, ActivityDialogSelector.class);
				intent.putExtra("Dialog Data", 9);
				startActivityForResult(intent, 15);
				break;
			}
			case R.id.ai_religion_layout: {
				intent = new Intent(this, ActivityDialogSelector.class);
				intent.putExtra("Dialog Data", 10);
				startActivityForResult(intent, 16);
				break;
			}
			case R.id.ai_nature_layout: {
				intent = new Intent(this, ActivityMeNature.class);
				startActivityForResult(intent, 17);
			}
		}
	}
	
	/**
	 * requestWindowFeature has to come before setContentView, since Android rejects window
	 * features requested after content is set. context is assigned before initViews, which uses it
	 * to open the AddressDao.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_me_important_info);
		
		context = this;
		// Runs on the content view only after setContentView has inflated it.
		FontUtil.changeFonts(getContentView());
		setTitleLeftText("重要信息");
		
		// The right title button is the submit action, handled in onRightButtonClicked.
		setRightButtonText("提交");
		setRightButtonBackground(R.drawable.bg_bt_gray);
		
		
		
		initViews();
	}
	
	/**
	 * Validates and submits the form. Required rows are checked in a fixed order: live city,
	 * education, native city, income, nature. The first one still showing the placeholder triggers
	 * a toast and returns without sending anything. Optional rows are copied only when they hold a
	 * value. For list fields the id is the text's index in its Constant array plus one.
	 */
	@Override
	public void onRightButtonClicked(View v) {
		super.onRightButtonClicked(v);
		
		// Fields not assigned below keep whatever MyInfoUp starts with; uploadImportantInfo drops
		// those that are empty or -1.
		MyInfoUp myInfoUp = new MyInfoUp();
		
		if (cityLiveText.getText().toString().equals("未选")) {
			DialogUtil.shortToast("请选择现居住城市");
			return;
		} else {
			// The id comes from the last city picker result, not from the displayed text. If the
			// row shows a value restored by showCurrentInfo and no picker has run, liveCityId is
			// still -1, and city_live is left out of the request.
			myInfoUp.city_live = liveCityId;
		}
		
		if (educationText.getText().toString().equals("未选")) {
			DialogUtil.shortToast("请选择学历");
			return;
		} else {
			// Example: if educationText matches Constant.EDUCATION[0], the sent id is 1. A text
			// not in the array keeps -1, and the +1 is skipped so that value survives.
			myInfoUp.education.id = TextUtil.getIndexOfArray(Constant.EDUCATION, educationText.getText().toString());
			if (myInfoUp.education.id != -1) {
				myInfoUp.education.id++;
			}
			myInfoUp.education.name = educationText.getText().toString();
		}
		
		if (nativeCityText.getText().toString().equals("未选")) {
			DialogUtil.shortToast("请选择籍贯");
			return;
		} else {
			myInfoUp.city_native = nativeCityId;
		}
		
		if (incomeText.getText().toString().equals("未选")) {
			DialogUtil.shortToast("请选择月收入");
			return;
		} else {
			myInfoUp.month_income.id = TextUtil.getIndexOfArray(Constant.SALARY, incomeText.getText().toString());
			if (myInfoUp.month_income.id != -1) {
				myInfoUp.month_income.id++;
			}
			myInfoUp.month_income.name = incomeText.getText().toString();
		}
		
		
		if (natureText.getText().toString().equals("未选")) {
			DialogUtil.shortToast("请选择性格特点");
			return;
		} else {
			myInfoUp.disposition = natureText.getText().toString();
		}
		
		
		// From here on the rows are optional: a placeholder leaves the MyInfoUp field untouched
		// instead of blocking the submit.
		if (!ageText.getText().toString().equals("未选")) {
			myInfoUp.age = ageText.getText().toString();
		}
		
		if (!heightText.getText().toString().equals("未选")) {
			myInfoUp.height = heightText.getText().toString();
		}
		
		if (!maritalText.getText().toString().equals("未选")) {
			myInfoUp.marital.id = TextUtil.getIndexOfArray(Constant.MARRIAGE, maritalText.getText().toString());
			if (myInfoUp.marital.id != -1) {
				myInfoUp.marital.id++;
			}
			myInfoUp.marital.name = maritalText.getText().toString();
		}
		
		if (!childrenText.getText().toString().equals("未选")) {
			myInfoUp.children.id = TextUtil.getIndexOfArray(Constant.CHILD, childrenText.getText().toString());
			if (myInfoUp.children.id != -1) {
				myInfoUp.children.id++;
			}
			myInfoUp.children.name = childrenText.getText().toString();
		}
		
		
		if (!houseText.getText().toString().equals("未选")) {
			myInfoUp.house.id = TextUtil.getIndexOfArray(Constant.HOUSE, houseText.getText().toString());
			if (myInfoUp.house.id != -1) {
				myInfoUp.house.id++;
			}
			myInfoUp.house.name = houseText.getText().toString();
		}
		
		if (!carText.getText().toString().equals("未选")) {
			myInfoUp.car.id = TextUtil.getIndexOfArray(Constant.CAR, carText.getText().toString());
			if (myInfoUp.car.id != -1) {
				myInfoUp.car.id++;
			}
			myInfoUp.car.name = carText.getText().toString();
		}
		
		
		
		// As with the live city, the id comes from regCityId, which only a picker result sets.
		if (!regCityText.getText().toString().equals("未选")) {
			myInfoUp.city_reg = regCityId;
	
		}
		
		if (!zodiacText.getText().toString().equals("未选")) {
			myInfoUp.chinese_zodiac.id = TextUtil.getIndexOfArray(Constant.SIGN, zodiacText.getText().toString());
			if (myInfoUp.chinese_zodiac.id != -1) {
				myInfoUp.chinese_zodiac.id++;
			}
			myInfoUp.chinese_zodiac.name = zodiacText.getText().toString();
		}
		
		
		// EditText fields are tested for emptiness rather than against the placeholder, since they
		// never show it.
		if (!TextUtils.isEmpty(schoolEdit.getText().toString())) {
			myInfoUp.j_h_school = schoolEdit.getText().toString();
		}
		
		if (!TextUtils.isEmpty(realNameEdit.getText().toString())) {
			myInfoUp.real_name = realNameEdit.getText().toString();
		}
		
		
		if (!constellationText.getText().toString().equals("未选")) {
			myInfoUp.constellation.id = TextUtil.getIndexOfArray(Constant.CONSTELLATION, constellationText.getText().toString());
			if (myInfoUp.constellation.id != -1) {
				myInfoUp.constellation.id++;
			}
			myInfoUp.constellation.name = constellationText.getText().toString();
		}
		
		if (!bloodText.getText().toString().equals("未选")) {
			myInfoUp.blood.id = TextUtil.getIndexOfArray(Constant.BLOOD, bloodText.getText().toString());
			if (myInfoUp.blood.id != -1) {
				myInfoUp.blood.id++;
			}
			myInfoUp.blood.name = bloodText.getText().toString();
		}
		if (!religionText.getText().toString().equals("未选")) {
			myInfoUp.religion.id = TextUtil.getIndexOfArray(Constant.FAITH, religionText.getText().toString());
			if (myInfoUp.religion.id != -1) {
				myInfoUp.religion.id++;
			}
			myInfoUp.religion.name = religionText.getText().toString();
		}
		
		
		// Reached only when every required row passed. The request runs asynchronously, so this
		// method returns before any response arrives.
		uploadImportantInfo(myInfoUp);
		
	}
}
