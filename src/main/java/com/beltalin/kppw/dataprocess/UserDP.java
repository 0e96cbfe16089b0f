/*
 * Exposes account operations as static methods: login, OAuth login, cash-out, balance, bound
 * accounts and order counts. Each method passes its arguments and Context unchanged to the
 * matching AccountApi call and returns that result as is. No state is kept here, so any required
 * call order comes from AccountApi.
 */
package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.AccountApi;

import java.util.ArrayList;
import java.util.Map;

/*
 * 用户方面数据处理
 */
public class UserDP {

    /**
     * The map comes back untouched; no defaults are filled in, so the caller sees only the keys
     * AccountApi supplies.
     */
    public static Map getMoneyConfig(Context mcontext) {
        return AccountApi.getMoneyConfig(mcontext);
    }

    /*
   * 登录
   */
    public static String[] userLogin(String account, String password, Context mcontext) {
        // The String[] layout is defined by AccountApi.loginUser.
        return AccountApi.loginUser(account, password, mcontext);
    }

    /*
     * 第三方登录
     */
    public static String[] oauthLogin(String type, String uid, String nickname, String sex, Context mcontext) {
        return AccountApi.loginOauth(type, uid, nickname, sex, mcontext);
    }

    /*
     * 关于我们
     */
    public static Map getAboutUs(Context mcontext) {
        return AccountApi.getAboutUs(mcontext);
    }

    /*
     * 提现
     */
    public static String[] postCashOut(String cash, String cashoutType, String cashoutAccount, String alternatePassword, Context mcontext) {
        // The amount travels as text, so no parsing or range check happens at this layer.
        return AccountApi.cashOut(cash, cashoutType, cashoutAccount, alternatePassword, mcontext);
    }

    /**
     * type selects which counts AccountApi fetches and is passed as given.
     */
    public static Map indexCount(String type, Context mcontext) {
        return AccountApi.getIndexCount(type, mcontext);
    }


    /*
      * 重新第三方登录
     */
    public static void oauthReLogin(Context mcontext) {
        // The three re-login paths differ only in the AccountApi call: this one goes to
        // reauthorizeOauth, ReLogin to autoLogin, and userReLogin to relogin; none returns a
        // value.
        AccountApi.reauthorizeOauth(mcontext);
    }

    /*
  * 重新登陆
   */
    public static void ReLogin(Context mcontext) {
        AccountApi.autoLogin(mcontext);
    }

    /*
    * 重新登陆
     */
    public static void userReLogin(Context mcontext) {
        AccountApi.relogin(mcontext);
    }

    /*
     * 用户注销
     */
    public static void userLoginOut(Context mcontext) {

        AccountApi.logout(mcontext);

    }

    /*
     * 收益记录
     */
    public static ArrayList getFinanceList(int page, int type, Context mcontext) {
        // Page and type are passed on untouched, so the numbering base is whatever AccountApi
        // uses.
        return AccountApi.getFinanceList(page, type, mcontext);
    }

    /*
     * 修改个人信息
     */
    public static String updateUserInfo(String qq, String wechat, String imagePath, Context mcontext) {
        // imagePath is forwarded as a path string, and the String result is AccountApi's reply.
        return AccountApi.updateUserInfo(qq, wechat, imagePath, mcontext);
    }

    /*
     * 查看余额
     */
    public static String getBalance(Context mcontext) {
        return AccountApi.getBalance(mcontext);
    }

    /*
     * 获取绑定支付宝账户列表
     */
    public static ArrayList getAlipayAccount(Context mcontext) {
        return AccountApi.getAlipayAccounts(mcontext);
    }

    /*
     * 获取绑定银行卡账户列表
     */
    public static ArrayList getBankAccount(Context mcontext) {
        return AccountApi.getBankAccounts(mcontext);
    }

    /*
     * 查看用户信息
     */
    public static Map getUserInfo(Context mcontext) {
        return AccountApi.getUserInfo(mcontext);
    }

    /*
     * 我出售的商品
     */
    public static Map mySaleGoodsCount(String type, Context mcontext) {
        return AccountApi.getMySaleGoodsCount(type, mcontext);
    }

    /*
      * 我的任务：威客
     */
    public static Map myAcceptCount(String type, Context mcontext) {
        return AccountApi.getMyAcceptCount(type, mcontext);
    }

    /*
     * 我的购买商品
     */
    public static Map myBuyGoodsCount(String type, Context mcontext) {
        return AccountApi.getMyBuyGoodsCount(type, mcontext);
    }

}
