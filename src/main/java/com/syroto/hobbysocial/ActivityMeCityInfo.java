/*
 * A bottom-sheet picker for a province and city, backed by the local address table through
 * AddressDao. onCreate reads the provinces; if none are stored, it shows a loading dialog and runs
 * CityInfoLoadTask on a new thread, otherwise refreshPickers fills both wheels at once. Changes on
 * the province wheel go to CityInfoSelectListener. onSelOk returns the chosen name and id to the
 * caller.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syroto.hobbysocial.common.BaseActivity;
import com.syroto.hobbysocial.common.WheelPicker;
import com.syroto.hobbysocial.database.AddressDao;
import com.syroto.hobbysocial.model.v4.Address;
import com.syroto.hobbysocial.view.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

public class ActivityMeCityInfo extends BaseActivity{
	private WheelPicker provincePicker;
	WheelPicker cityPicker;
	private List<String> provinceNames = new ArrayList<String>();
	List<String> cityNames = new ArrayList<String>();
	private List<String> unusedNames = new ArrayList<String>();
	
	AddressDao addressDatabase;
	List<Address> provinces;
	List<Address> cities;
	private Context context; 
	LoadingDialog2 loadingDialog;
	/**
	 * Created with the activity on the main thread, so it is bound to the main looper.
	 */
	Handler handler = new CityInfoHandler(this);

	/**
	 * Reloads the provinces with pid 0 and level 0 and the cities with pid 1 and level 1, then
	 * resets both wheels to their first item. It changes the pickers, so it must run on the UI
	 * thread.
	 */
	final void refreshPickers(){
		if(provinces != null)
			provinces.clear();
		provinces = addressDatabase.findByPidAndLv(0, 0);
		if(provinceNames != null)
			provinceNames.clear();
		provinceNames=toNameList(provinces);
		provincePicker.setItems(provinceNames);
		provincePicker.setSeletion(0);
		
		if(cities != null)
			cities.clear();
		cities = addressDatabase.findByPidAndLv(1, 1);
		if(cityNames != null)
			cityNames.clear();
		cityNames = toNameList(cities);
		cityPicker.setItems(cityNames);
		cityPicker.setSeletion(0);
	}
	
	private void fetchCityData(){
		loadingDialog = LoadingDialog2.createLoadingDialog(context, "城市数据加载中……");
		loadingDialog.show();
		Thread thread = new Thread(new CityInfoLoadTask(this));
		thread.start();
	}
	
	/**
	 * Keeps list order, so a wheel index maps to the Address at the same index in provinces or
	 * cities.
	 */
	public List<String> toNameList(List<Address> list){
		List<String> newList = new ArrayList<String>();
		newList.clear();
		
		for(int i = 0;i < list.size();i++){
			Address addr = list.get(i);
			newList.add(addr.getName());
		}
		
		return newList;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_me_city_info);
		
		context = this;
		
		provincePicker = (WheelPicker)findViewById(R.id.id_province);
		provincePicker.setOffset(2);
		provincePicker.setItems(provinceNames);
		provincePicker.setSeletion(0);
		cityPicker = (WheelPicker)findViewById(R.id.id_city);
		cityPicker.setOffset(2);
		cityPicker.setItems(cityNames);
		cityPicker.setSeletion(0);
		
		addressDatabase = new AddressDao(context);
		
		if(provinces != null)
			provinces.clear();
		provinces = addressDatabase.findByPidAndLv(0, 0);
		
		// A null result and an empty result both start the background load.
		if(provinces == null){
			fetchCityData();
		}
		else{
			if(provinces.size() == 0){
				fetchCityData();
			}
			else{
				refreshPickers();
			}
		}
		
		CityInfoSelectListener listener = new CityInfoSelectListener(this);
		provincePicker.setOnWheelViewListener(listener);
		
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(wl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		addressDatabase = null;
	}
	
	public void onSelCancel(View view){
        setResult(RESULT_CANCELED);
        finish();
	}
	
	public void onSelOk(View view){
		String addr = provincePicker.getSeletedItem();
		int addr_id = 0;
		// For these two province names, only the province's name and id are returned. For every
		// other selection, the city name is appended to the province name and the city's id is
		// used.
		if(addr.equals("香港") || addr.equals("澳门"))
			addr_id = provinces.get(provincePicker.getSeletedIndex()).getId();
		else{
			addr = provincePicker.getSeletedItem() + cityPicker.getSeletedItem();
			addr_id = cities.get(cityPicker.getSeletedIndex()).getId();
		}
        Intent intent = new Intent();
        intent.putExtra("RESULT_ADDR_2", addr);
        // The caller reads the text under "RESULT_ADDR_2" and the id under "RESULT_ADDR_2_ID".
        intent.putExtra("RESULT_ADDR_2_ID", addr_id);
        setResult(RESULT_OK, intent);
        finish();
	}
}
