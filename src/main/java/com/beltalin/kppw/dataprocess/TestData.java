/*
 * Holds fixed lookup data and two small helpers. The user mode lives in one UserType row, which is
 * read and written through the database handle from ConfigInc; each call refreshes the shared
 * static db field first. remainingDay turns a timestamp into whole elapsed days. The four list
 * builders return ordered lists of maps, each map with a "key" code and a "value" label.
 */
package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.bean.UserType;
import com.beltalin.kppw.utils.ConfigInc;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

/**
 * 测试数据类
 */
public class TestData {
    /**
     * Both user-mode methods reassign this from ConfigInc.getCreateDB before querying, so it holds
     * whichever handle was fetched last.
     */
    static FinalDb db;
    public static String strTaskList = "not null";
    /**
     * Labels are looked up by position, indexes 0 to 11; indexes 5 and 6 share a label, as do 9
     * and 10, so two codes can show the same text.
     */
    static String[] strStatus = new String[]{"暂未发布", "赏金未托管", "审核中", "定时发布", "投稿中", "选稿中", "选稿中",
            "交付中", "待评价", "已结束", "已结束", "维权中"};
    public static String[] taskType = new String[]{"xuanshang", "zhaobiao"};

    /*
     * 用户模式
     */
    public static int getuserType(Context context) {
        db = ConfigInc.getCreateDB(context);
        List<UserType> list = db.findAll(UserType.class);
        // Only the first row returned is read, so the mode record must already exist; an empty
        // table makes get(0) throw IndexOutOfBoundsException.
        return list.get(0).getUserType();
    }

    /*
     * 设置用户模式
     */
    public static void setUserType(Context context, int userType) {
        db = ConfigInc.getCreateDB(context);
        List<UserType> list = db.findAll(UserType.class);
        // A fresh UserType carrying only the new mode overwrites the row whose id matches the
        // first stored row; with id 1 the condition is "id=1".
        UserType ut = new UserType();
        ut.setUserType(userType);
        db.update(ut, "id=" + list.get(0).getId());
    }

    /*
     * 求给定时间到当前时间相差的天数
     */
    public static long remainingDay(String date) {
        // Stays 0 when parsing fails, so unreadable text and a date less than a day old give the
        // same result.
        long day = 0l;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date d = new Date(System.currentTimeMillis());
            Date d2 = sdf.parse(date);
            long diff = d.getTime() - d2.getTime();// 毫秒差 当前时间:d-给定时间d2

            // Integer division keeps whole days, truncating toward zero: 3 days 5 hours ago gives
            // 3, and 36 hours ahead gives -1. Parsing uses the default time zone.
            day = diff / (1000 * 60 * 60 * 24);
        } catch (Exception e) {
        }
        return day;
    }

    /*
     * 任务列表模式
     */
    public static ArrayList taskMode() {
        // Key "0" is the catch-all entry; the other builders start their keys at 1.
        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> map0 = new HashMap<String, String>();
        map0.put("key", "0");
        map0.put("value", "所有类型");
        list.add(map0);
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("key", "1");
        map1.put("value", "悬赏");
        list.add(map1);
        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("key", "2");
        map2.put("value", "招标");
        list.add(map2);
        return list;
    }

    /*
     * 任务列表排序方式
     */
    public static ArrayList taskDesc() {
        // Keys run "1" to "4"; the raw ArrayList return drops the element type, so readers must
        // cast.
        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> map0 = new HashMap<String, String>();
        map0.put("key", "1");
        map0.put("value", "综合");
        list.add(map0);
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("key", "2");
        map1.put("value", "发布时间");
        list.add(map1);
        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("key", "3");
        map2.put("value", "稿件数");
        list.add(map2);
        Map<String, String> map3 = new HashMap<String, String>();
        map3.put("key", "4");
        map3.put("value", "赏金");
        list.add(map3);
        return list;
    }

    /*
     * 威客列表排序模式
     */
    public static ArrayList serviceMode() {
        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> map0 = new HashMap<String, String>();
        map0.put("key", "1");
        map0.put("value", "综合排序");
        list.add(map0);
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("key", "2");
        map1.put("value", "好评数");
        list.add(map1);
        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("key", "3");
        map2.put("value", "最新发布");
        list.add(map2);
        return list;
    }

    /*
     * 商品列表排序模式
     */
    public static ArrayList GoodMode() {
        // Every call builds new maps, so changing one result leaves later calls unaffected.
        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> map0 = new HashMap<String, String>();
        map0.put("key", "1");
        map0.put("value", "综合排序");
        list.add(map0);
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("key", "2");
        map1.put("value", "金额最高");
        list.add(map1);
        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("key", "3");
        map2.put("value", "成交量最多");
        list.add(map2);
        Map<String, String> map3 = new HashMap<String, String>();
        map3.put("key", "4");
        map3.put("value", "好评数最多");
        list.add(map3);
        return list;
    }

}
