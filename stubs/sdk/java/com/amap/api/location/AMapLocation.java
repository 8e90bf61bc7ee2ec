// Stand-in for the AMap location SDK (com.amap.api.location), written for this project: a fix with its region
// names. Fields the setting does not give (city code, road, POI ...) stay null.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	AMapLocException exception = new AMapLocException(0);
	String province;
	String city;
	String district;
	String cityCode;
	String adCode;
	String country;
	String road;
	String street;
	String poiName;
	String floor;
	String poiId;

	public AMapLocation(String provider) {
		super(provider);
	}

	public AMapLocException getAMapException() {
		return exception;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	/** Province, city and district joined (a city named like its province only once). */
	public String getAddress() {
		String address = "", last = null;
		for (String part : new String[] { province, city, district })
			if (part != null && !part.equals(last)) {
				address += part;
				last = part;
			}
		return address;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getAdCode() {
		return adCode;
	}

	public String getCountry() {
		return country;
	}

	public String getRoad() {
		return road;
	}

	public String getStreet() {
		return street;
	}

	public String getPoiName() {
		return poiName;
	}

	public String getFloor() {
		return floor;
	}

	public String getPoiId() {
		return poiId;
	}
}
