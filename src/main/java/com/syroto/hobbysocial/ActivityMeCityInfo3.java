/*
 * Lets the user pick a place from three wheel pickers (province, city, district) filled with rows
 * from AddressDao, and returns the choice to the caller as an activity result. onCreate first
 * binds the wheels to empty name lists, then queries the level-0 rows: an empty result shows a
 * loading dialog and starts CityInfo3LoadTask on a new thread, otherwise refreshWheels fills the
 * province and city wheels at once. Selection listeners go on the province and city wheels only.
 * onSelOk joins the selected names and returns the id of the deepest level whose name is not
 * empty.
 */
package com.syroto.hobbysocial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

public class ActivityMeCityInfo3 extends BaseActivity {

    private WheelPicker provincePicker;
    WheelPicker cityPicker;
    WheelPicker districtPicker;
    private Context context;
    AddressDao addressDb;
    /**
     * Each Address list is index-aligned with its name list: the name at i comes from the Address
     * at i, which onSelOk relies on when turning a wheel index back into an id.
     */
    List<Address> provinces = new ArrayList<Address>();
    private List<String> provinceNames = new ArrayList<String>();

    List<Address> cities = new ArrayList<Address>();
    List<String> cityNames = new ArrayList<String>();

    List<Address> districts = new ArrayList<Address>();
    List<String> districtNames = new ArrayList<String>();

    LoadingDialog2 loadingDialog;
    Handler handler = new CityInfo3Handler(this);

    /**
     * Replaces each list with a fresh query result rather than refilling it, then hands the new
     * name list to its wheel, so the fields and the wheels point at the same lists afterwards.
     */
    final void refreshWheels() {
        if (provinces != null) {
            provinces.clear();
        }
        provinces = addressDb.findByPidAndLv(0, 0);
        if (provinceNames != null) {
            provinceNames.clear();
        }
        provinceNames = this.extractNames(provinces);
        provincePicker.setItems(provinceNames);
        // After new items are set, each wheel is reset to its first entry.
        provincePicker.setSeletion(0);

        if (cities != null) {
            cities.clear();
        }
        // Cities come from findByPidAndLv(1, 1). The arguments do not depend on the selected
        // province.
        cities = addressDb.findByPidAndLv(1, 1);
        if (cityNames != null) {
            cityNames.clear();
        }
        cityNames = this.extractNames(cities);
        cityPicker.setItems(cityNames);
        cityPicker.setSeletion(0);
    }

    /** 显示loading，并加载数据 */
    private void showLoadingAndFetch() {
        loadingDialog = LoadingDialog2.createLoadingDialog(context, "城市数据加载中……");
        loadingDialog.show();
        new Thread(new CityInfo3LoadTask(this)).start();
    }

    /**
     * Builds a new list of names in the same order as the input, so index i still matches
     * list.get(i); an empty input gives an empty list.
     */
    public List<String> extractNames(List<Address> list) {
        List<String>retList = new ArrayList<String>();
        retList.clear();
        for (int i = 0; i < list.size(); i++) {
            retList.add(list.get(i).getName());
        }
        return retList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.city_wheel_select3);
        context = this;
        provincePicker = (WheelPicker) findViewById(R.id.province_picker);
        provincePicker.setOffset(2);
        provincePicker.setItems(provinceNames);
        provincePicker.setSeletion(0);

        cityPicker = (WheelPicker) findViewById(R.id.city_picker);
        cityPicker.setOffset(2);
        cityPicker.setItems(cityNames);
        cityPicker.setSeletion(0);

        districtPicker = (WheelPicker) findViewById(R.id.district_picker);
        districtPicker.setOffset(2);
        districtPicker.setItems(districtNames);
        districtPicker.setSeletion(0);

        // The DAO is created only after the wheels exist, because the query below decides whether
        // refreshWheels can fill them now.
        addressDb = new AddressDao(context);
        if (provinces != null) {
            provinces.clear();
        }
        provinces = addressDb.findByPidAndLv(0, 0);
        // No level-0 rows means nothing to show yet, so control goes to the background load;
        // otherwise refreshWheels runs the province query again and fills the wheels.
        if (provinces.size() == 0) {
            this.showLoadingAndFetch();
        } else {
            refreshWheels();
        }

        // The district wheel gets no listener here.
        CityInfo3SelectListener listener1 = new CityInfo3SelectListener(this);
        provincePicker.setOnWheelViewListener(listener1);
        CityInfo3CitySelectListener listener2 = new CityInfo3CitySelectListener(this);
        cityPicker.setOnWheelViewListener(listener2);

        // Full width and bottom gravity make the window show as a sheet along the bottom edge of
        // the screen.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(wl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        addressDb = null;
    }

    /**
     * The View parameter matches the signature Android needs for an onClick handler named in a
     * layout.
     */
    public void onSelCancel(View view) {
        this.setResult(Activity.RESULT_CANCELED);
        this.finish();
    }

    /**
     * The id comes from the deepest non-empty level: with province "A", city "B" and an empty
     * district, the address is "AB" and the id is read from cities at the city wheel's selected
     * index.
     */
    public void onSelOk(View view) {
        String provinceName = provincePicker.getSeletedItem();
        String cityName = cityPicker.getSeletedItem();
        String districtName = districtPicker.getSeletedItem();
        String address = provinceName + cityName + districtName;
        int addressId = 0;
        if (!TextUtils.isEmpty(districtName)) {
            addressId = this.districts.get(districtPicker.getSeletedIndex()).getId();
        } else if (!TextUtils.isEmpty(cityName)) {
            addressId = this.cities.get(cityPicker.getSeletedIndex()).getId();
        } else {
            addressId = this.provinces.get(provincePicker.getSeletedIndex()).getId();
        }

        Intent intent = new Intent();
        intent.putExtra("RESULT_ADDR_3", address);
        intent.putExtra("RESULT_ADDR_3_ID", addressId);
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

}
