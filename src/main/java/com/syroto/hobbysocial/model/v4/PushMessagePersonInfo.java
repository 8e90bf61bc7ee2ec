/*
 * The person in a listed push; it extends JpushPersonInfo's fields with gender, GPS fields and
 * interest tags, which may be null.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description:推送列表人员信息
 * 
 */
public class PushMessagePersonInfo implements Serializable {
	private static final long serialVersionUID = 2653792324870244417L;
	public String uid;
	public String avatar;
	public String nickname;
	public String gender;
	public String gps_geo;
	public String gps_str;
	public ArrayList<UserInt> user_int;
}
