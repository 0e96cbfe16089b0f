/*
 * Fetches the home page slide list by returning SlideApi.getSlideInfo's list unchanged, with no
 * state kept.
 */
package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.SlideApi;

import java.util.ArrayList;

/**
 * 首页
 */

public class IndexDP {
    /**
     * 首页轮播图
     */
    public static ArrayList getIndexImageList(Context mContext) {
        return SlideApi.getSlideInfo(mContext);
    }

}
