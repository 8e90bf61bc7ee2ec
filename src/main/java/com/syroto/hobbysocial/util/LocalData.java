/*
 * Supplies fixed ActivityBean lists for the activity pages from one shared instance; each getter
 * builds a new list on every call, so callers may change the list they get.
 */
package com.syroto.hobbysocial.util;

import com.syroto.hobbysocial.bean.ActivityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动页的本地测试数据(活动还没有服务端接口)
 */
public class LocalData {

    private static final LocalData sInstance = new LocalData();

    public static LocalData getInstance() {
        return sInstance;
    }

    /** 进行中的活动: 可报名或申请中 */
    public List<ActivityBean> getActivities1FromTestData() {
        List<ActivityBean> list = new ArrayList<ActivityBean>();
        // Argument order matches create: label, city, time, state, addr, actType, num, cost,
        // category.
        list.add(create("周末骑行", "北京", "06-18 09:00", "进行中", "奥林匹克森林公园南门", "户外", "12/30", "免费", 1));
        list.add(create("摄影交流会", "上海", "06-20 14:00", "进行中", "徐汇区漕溪北路", "摄影", "8/20", "50元", 2));
        return list;
    }

    /** 已加入的活动 */
    public List<ActivityBean> getActivities2FromTestData() {
        List<ActivityBean> list = new ArrayList<ActivityBean>();
        list.add(create("羽毛球约战", "广州", "06-22 19:00", "进行中", "天河体育中心", "运动", "6/8", "AA", 3));
        return list;
    }

    /** 已结束的活动 */
    public List<ActivityBean> getActivities3FromTestData() {
        List<ActivityBean> list = new ArrayList<ActivityBean>();
        list.add(create("读书分享", "杭州", "05-10 15:00", "已结束", "西湖区文三路", "读书", "15/15", "免费", 4));
        return list;
    }

    /**
     * Copies each argument into the field of the same name on a new bean; category is the only
     * int, set to 1 to 4 across the three lists.
     */
    private static ActivityBean create(String label, String city, String time, String state, String addr,
                                       String actType, String num, String cost, int category) {
        ActivityBean bean = new ActivityBean();
        bean.label = label;
        bean.city = city;
        bean.time = time;
        bean.state = state;
        bean.addr = addr;
        bean.actType = actType;
        bean.num = num;
        bean.cost = cost;
        bean.category = category;
        return bean;
    }
}
