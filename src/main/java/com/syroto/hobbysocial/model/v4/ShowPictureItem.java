package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Picture show as received over the network. media and user_int start as empty lists. user_info
 * and every String field stay null until set.
 */
public class ShowPictureItem implements Serializable{

	private static final long serialVersionUID = 5300214727771611642L;
	//图片秀Id
	public String id;
	//用户id
	public String uid;
	//描述
	public String desc;
	//状态
	public String flag;
	//创建时间
	public String create_time;
	//更新时间
	public String update_time;
	//用户信息
	public UserInfoForPerPics user_info;
	//媒体列表
	public ArrayList<MediaInfo> media = new ArrayList<MediaInfo>();
	//兴趣列表
	public ArrayList<InterestForPerPics> user_int = new ArrayList<InterestForPerPics>();
	//赞的数量
	public String favs;
	//评论的数量
	public String comments;
	//标记地点
	public String show_loc;
	//经度
	public String gps_geo;
	//纬度
	public String gps_str;
	//是否原创
	public String original;
	public String likes;
	//是否是精华的
	public String perfect;
}
