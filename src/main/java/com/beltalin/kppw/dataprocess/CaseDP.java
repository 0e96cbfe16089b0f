package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.CaseApi;

import java.util.ArrayList;
import java.util.Map;

/**
 * 案例管理
 */

public class CaseDP {
    /**
     * 添加案例
     */
    public static String[] addCase(String title, String cateId, String desc, String pic, Context mContext) {
        // The arguments are passed exactly as given. They are not checked here.
        return CaseApi.addCase(title, cateId, desc, pic, mContext);
    }
    public static ArrayList getPersonCase(Context mContext) {
        return CaseApi.getPersonCaseList(mContext);
    }
    public static Map getCaseInfo(String caseId, Context mContext) {
        return CaseApi.getCaseInfo(caseId,mContext);
    }
}
