package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.ServiceQuery;

import java.util.ArrayList;

public class GoodDP {
    public static ArrayList getGoodList(int showType,
                                        int bounty,
                                        int page,
                                        String cateId,
                                        Context mContext) {
        // Arguments pass to ServiceQuery.getServiceList in the same order. page and bounty are not
        // checked here.
        return ServiceQuery.getServiceList(showType,
                bounty, page, cateId, mContext);
    }

    public static ArrayList getIndexGood(Context mContext) {
        return ServiceQuery.getHotServices(mContext);
    }

}
