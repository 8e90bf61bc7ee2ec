/*
 * Turns a distance in meters into a Chinese label: whole meters below 1000, kilometers with one
 * decimal below 50 km, and whole kilometers beyond that.
 */
package com.syroto.hobbysocial.geo;

import java.math.BigDecimal;

public class DistanceFormatter {

	public static String formatDistance(float distance) {
		String disUnit, disString;
		BigDecimal distanceInMeters = new BigDecimal( distance );
		BigDecimal distanceInKm = new BigDecimal( distance / 1000 );
		
		int iDisM = distanceInMeters.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		float iDisKm1 = distanceInKm.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
		int iDisKm = distanceInKm.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		
		
		// The rounded values choose the unit. For example, 999.6 rounds to 1000 meters and shows
		// 1.0公里, while 49600 gives 49.6 km, which rounds to 50 and shows 50公里.
		if(iDisM < 1000){
			disUnit = "米";
			disString = Integer.toString(iDisM);
		}else if(iDisKm < 50){
			disUnit = "公里";
			disString = Float.toString(iDisKm1);
		}else{
			disUnit = "公里";
			disString = Integer.toString(iDisKm);
		}
		
		return disString + disUnit;
	}
}
