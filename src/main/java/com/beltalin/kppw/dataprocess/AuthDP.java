/*
 * Passes Alipay account and real-name verification requests to AuthApi, one call each, and returns
 * AuthApi's arrays, lists and maps unchanged. The class keeps no state, so its calls need no set
 * order.
 */
package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.AuthApi;

import java.util.ArrayList;
import java.util.Map;

/**
 * 实名认证
 */

public class AuthDP {
    /**
     * 添加支付宝账户
     */

    public static String[] addAlipay(String alipayName,
                                     String alipayAccount, String confirmAlipayAccount,
                                     Context mContext) {
        // confirmAlipayAccount is forwarded next to alipayAccount without being compared here.
        return AuthApi.alipayAuth(alipayName, alipayAccount, confirmAlipayAccount,
                mContext);
    }

    /**
     * Returns a raw ArrayList whose element type is decided by AuthApi.getAlipayList.
     */
    public static ArrayList alipayAuthList(Context mContext) {
        return AuthApi.getAlipayList(mContext);
    }

    /**
     * The three image paths follow cardNumber, and this order must match AuthApi.realnameAuth.
     */
    public static String[] realNameAuth(String realname, String cardNumber,
                                        String cardFrontSide, String cardBackSide,
                                        String validationImg, String type,
                                        Context mContext) {
        return AuthApi.realnameAuth(realname, cardNumber, cardFrontSide, cardBackSide,
                validationImg, type, mContext);
    }

    public static Map realnameAuthInfo(Context mContext) {
        return AuthApi.getRealnameAuthInfo(mContext);
    }

    /**
     * cash stays a string and is not parsed or range-checked before it reaches AuthApi.
     */
    public static String[] verifyAlipayAuthCash(String cash,
                                                String authId, Context mContext) {
        return AuthApi.verifyAlipayAuthCash(cash, authId,
                mContext);
    }
}
