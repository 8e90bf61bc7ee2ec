/*
 * Holds the current and next levels, both as NextLevelInfo, plus current points and interest tag
 * count as strings.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

/**
 * @Description:用户等级详情
 * 
 */
public class LevelInfo implements Serializable {
	private static final long serialVersionUID = 8454719761414222355L;
	public NextLevelInfo current_lv;// 当前等级
	public NextLevelInfo next_lv;
	public String current_integral;// 当前积分
	public String current_int_count;// 兴趣标签数量
}
