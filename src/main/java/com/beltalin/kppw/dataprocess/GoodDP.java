package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.ServiceQuery;

import java.util.ArrayList;

public class GoodDP {
    public static ArrayList getGoodList(int page,
                                        int tagId,
                                        int cateId,
                                        String name,
                                        Context mContext) {
        // Arguments pass to ServiceQuery.getServiceList in the same order. page and tagId are not
        // checked here.
        return ServiceQuery.getServiceList(page,
                tagId, cateId, name, mContext);
    }

    public static ArrayList getIndexGood(Context mContext) {
        return ServiceQuery.getHotServices(mContext);
    }

}
