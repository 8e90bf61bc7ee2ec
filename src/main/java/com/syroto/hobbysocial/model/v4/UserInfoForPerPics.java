/*
 * Slim poster summary used as ShowPictureItem.user_info, holding id, nickname, avatar and gender
 * as strings.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class UserInfoForPerPics  implements Serializable {

	private static final long serialVersionUID = 6011883899888103291L;
	
	//用户ID
	public String id;
	//昵称
	public String nickname;
	//头像
	public String avatar;
	//性别
	public String gender;
}
