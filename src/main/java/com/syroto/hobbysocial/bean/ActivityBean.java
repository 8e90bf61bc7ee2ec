package com.syroto.hobbysocial.bean;

/**
 * One row of the activity lists. icon is a local file path (null shows the default image);
 * category is 1 sign-up, 2 applying, 3 joined, 4 ended.
 */
public class ActivityBean {
	public String icon;
	public String label;
	public String city;
	public String time;
	public String state;
	public String addr;
	public String actType;
	public String num;
	public String cost;
	/**
	 * Stays 0 unless set, which is none of the four categories.
	 */
	public int category;
}
