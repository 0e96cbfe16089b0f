/*
 * Supplies fixed option lists for picking a task type and the sort order of tasks, works and
 * shops, plus helpers that read and overwrite the user type stored in the local FinalDb and count
 * whole days since a timestamp. Each option list is an ArrayList of HashMaps with a "key" code and
 * a display "value" label. The user-type methods share the static database field, which each call
 * reassigns from ConfigInc before use, so no setup call is needed first.
 */
package com.beltalin.kppw.api;

import android.content.Context;

import com.beltalin.kppw.bean.UserType;
import com.beltalin.kppw.utils.ConfigInc;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalDb;

public final class SelectOptions {

    private static String typeLabel;
    private static FinalDb database;
    private static String[] statusNames;
    private static String[] sortNames;

    static {
        String[] statusTexts = {"暂未发布", "赏金未托管", "审核中", "定时发布", "投稿中", "选稿中",
                "选稿中", "交付中", "待评价", "已结束", "已结束", "维权中"};
        String[] typeKeys = {"xuanshang", "zhaobiao"};
    }

    /**
     * Returns three entries in fixed order with keys "0", "1" and "2"; key "0" is the catch-all
     * entry covering every type, so list position and key number match.
     */
    private static ArrayList<HashMap<String, String>> getTaskType() {
        ArrayList<HashMap<String, String>> ret = new ArrayList<>();
        HashMap<String, String> _map = new HashMap<>();
        _map.put("key", "0");
        _map.put("value", "所有类型");
        ret.add(_map);
        HashMap<String, String> _map2 = new HashMap<>();
        _map2.put("key", "1");
        _map2.put("value", "悬赏");
        ret.add(_map2);
        HashMap<String, String> _map3 = new HashMap<>();
        _map3.put("key", "2");
        _map3.put("value", "招标");
        ret.add(_map3);
        return ret;
    }



    /**
     * Task sort keys start at "1" rather than "0", so list position i holds key i+1; for example
     * the fourth entry, index 3, carries key "4".
     */
    private static ArrayList<HashMap<String, String>> getTaskSort() {
        ArrayList<HashMap<String, String>> ret = new ArrayList<>();
        HashMap<String, String> _map = new HashMap<>();
        _map.put("key", "1");
        _map.put("value", "综合");
        ret.add(_map);
        HashMap<String, String> _map2 = new HashMap<>();
        _map2.put("key", "2");
        _map2.put("value", "发布时间");
        ret.add(_map2);
        HashMap<String, String> _map3 = new HashMap<>();
        _map3.put("key", "3");
        _map3.put("value", "稿件数");
        ret.add(_map3);
        HashMap<String, String> _map4 = new HashMap<>();
        _map4.put("key", "4");
        _map4.put("value", "赏金");
        ret.add(_map4);
        return ret;
    }

    /**
     * Same key and value shape as the task sort list, with keys "1" to "3" in display order.
     */
    private static ArrayList<HashMap<String, String>> getWorkSort() {
        ArrayList<HashMap<String, String>> ret = new ArrayList<>();
        HashMap<String, String> _map = new HashMap<>();
        _map.put("key", "1");
        _map.put("value", "综合排序");
        ret.add(_map);
        HashMap<String, String> _map2 = new HashMap<>();
        _map2.put("key", "2");
        _map2.put("value", "好评数");
        ret.add(_map2);
        HashMap<String, String> _map3 = new HashMap<>();
        _map3.put("key", "3");
        _map3.put("value", "最新发布");
        ret.add(_map3);
        return ret;
    }

    /**
     * Four shop sort entries with keys "1" to "4", position i again holding key i+1.
     */
    private static ArrayList<HashMap<String, String>> getShopSort() {
        ArrayList<HashMap<String, String>> ret = new ArrayList<>();
        HashMap<String, String> _map = new HashMap<>();
        _map.put("key", "1");
        _map.put("value", "综合排序");
        ret.add(_map);
        HashMap<String, String> _map2 = new HashMap<>();
        _map2.put("key", "2");
        _map2.put("value", "金额最高");
        ret.add(_map2);
        HashMap<String, String> _map3 = new HashMap<>();
        _map3.put("key", "3");
        _map3.put("value", "成交量最多");
        ret.add(_map3);
        HashMap<String, String> _map4 = new HashMap<>();
        _map4.put("key", "4");
        _map4.put("value", "好评数最多");
        ret.add(_map4);
        return ret;
    }

    /**
     * Counts whole days from startDate, which must match "yyyy-MM-dd HH:mm:ss", up to now; integer
     * division drops the remainder, so a time 2 days and 23 hours ago gives 2, and a time in the
     * future gives zero or a negative count. Any parse failure, including null input, is swallowed
     * and returns 0, so 0 cannot tell a recent time from bad input.
     */
    private static long getDaySpan(String startDate) {
        long day=0;
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date now = new Date(System.currentTimeMillis());
            Date date =   simpleDateFormat1.parse(startDate);
            day=(now.getTime()-date.getTime())/(24*60*60*1000);
        } catch (Exception e) {
        }
        return day;
    }
    /**
     * Reads the type from the first UserType row only; with an empty table get(0) throws
     * IndexOutOfBoundsException, so a row must already be stored before this is called.
     */
    public static int getUserType2(Context context){
        database =ConfigInc.getCreateDB(context);
        List<UserType> userType=database.findAll(UserType.class);
        return userType.get(0).getUserType();
    }

    /**
     * Writes a new UserType carrying the given type over the first stored row, matched by that
     * row's id; nothing is inserted, so at least one row must exist, since list.get(0) throws on
     * an empty table.
     */
    private static void saveUserType(Context context, int Type) {
        database = ConfigInc.getCreateDB(context);
        List<UserType> list = database.findAll(UserType.class);
        UserType userType = new UserType();
        userType.setUserType(Type);
        database.update(userType, "id=" + list.get(0).getId());

    }
}
