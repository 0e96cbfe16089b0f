/*
 * Forwards feedback, help listing and image upload to AppApi, and reads the logged-in user's id
 * from the local database.
 */
package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.AppApi;
import com.beltalin.kppw.bean.UserBean;
import com.beltalin.kppw.utils.ConfigInc;

import java.util.ArrayList;
import java.util.List;

public class OtherDP {
    /**
     * 用户反馈
     */
    public static ArrayList getUserOpinion(String content, Context mContext) {
        return AppApi.submitFeedback(content, mContext);
    }

    /**
     * 帮助信息
     */
    public static ArrayList getUserHelp(int page, Context mContext) {
        return AppApi.getHelpList(page, mContext);
    }

    public static String getLoginUserId(Context mContext) {
        // Loads every stored UserBean and uses the first one's uid; with no rows it returns the
        // literal "userid" instead of null, so callers cannot detect absence with a null check.
        List lists = ConfigInc.getCreateDB(mContext).findAll(UserBean.class);
        if (lists.size() > 0) {
            return ((UserBean) lists.get(0)).getUid();
        } else {
            return "userid";
        }
    }


    public static String uploadImg(String filepath, Context mContext) {
        return AppApi.uploadImage(filepath, mContext);
    }
}
