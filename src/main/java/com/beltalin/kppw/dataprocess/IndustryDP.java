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
     * Methods that take only json parse a string the caller already holds and need no Context.
     */
    public static ArrayList getCate(String json) {
        return SkillApi.parseCategories(json);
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
     * shopId plus a Context goes to SkillApi.getAllSkills, so the argument count picks the path.
     */
    public static ArrayList getAllSkill(String json) {
        return SkillApi.parseCheckedSkills(json);
    }

    public static ArrayList getAllSkill(String shopId, Context mContext) {
        return SkillApi.getAllSkills(shopId, mContext);
    }

    public static ArrayList secondSkill(String cateId, Context mContext) {
        return SkillApi.getSecondSkills(cateId, mContext);
    }

    public static HashMap getQCode(String json) {
        return SkillApi.parseShopInfo(json);
    }

    /**
     * 添加技能
     */
    public static String[] skillSave(String skillId, String check, Context mContext) {
        return SkillApi.saveSkill(skillId, check, mContext);
    }
}
