package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.SkillApi;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 技能分类分层
 */

public class IndustryDP {
    /**
     * Methods that take only mStore parse a string the caller already holds and need no Context.
     */
    public static ArrayList getCate(String mStore) {
        return SkillApi.parseShops(mStore);
    }
    public static ArrayList getBigCate(Context mContext){
        return SkillApi.getTaskCategories(mContext);
    }
    public static ArrayList getHotCate(Context mContext){
        return SkillApi.getHotCategories(mContext);
    }

    public static ArrayList getSkill(Context mContext) {
        return SkillApi.getUserSkills(mContext);
    }

    /**
     * This name is overloaded. A single String is parsed by SkillApi.parseCheckedSkills, while a
     * cateId plus a Context goes to SkillApi.getAllSkills, so the argument count picks the path.
     */
    public static ArrayList getAllSkill(String mStore) {
        return SkillApi.parseCheckedSkills(mStore);
    }

    public static ArrayList getAllSkill(String cateId, Context mContext) {
        return SkillApi.getAllSkills(cateId, mContext);
    }

    public static ArrayList secondSkill(String cateId, Context mCOntext) {
        return SkillApi.getSecondSkills(cateId, mCOntext);
    }

    public static HashMap getQCode(String mStore) {
        return SkillApi.parseShopInfo(mStore);
    }

    /**
     * 添加技能
     */
    public static String[] skillSave(String cateid, String filepath, Context mContext) {
        return SkillApi.saveSkill(cateid, filepath, mContext);
    }
}
