package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.CateQuery;

import java.util.ArrayList;

/**
 * 分类列表
 */

public class ClassifyDP {
    /**
     * Both methods return raw lists from CateQuery for the category id and page given.
     */
    public static ArrayList taskByCate(String cateid, Integer page,Context mContext){
        return CateQuery.getTaskListByCate(cateid,page,mContext);
    }
    public static ArrayList serviceByCate(String cateid, Integer page, Context mContext){
        return CateQuery.getServiceListByCate(cateid,page,mContext);
    }
}
