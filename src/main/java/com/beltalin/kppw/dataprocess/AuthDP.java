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

    public static String[] addAlipay(String alipayAccount,
                                     String realname, String idcard,
                                     Context mContext) {
        // Each method hands its arguments to AuthApi in the same order and returns the result
        // unchanged. Nothing is checked here, so null or empty values reach AuthApi as given.
        return AuthApi.alipayAuth(alipayAccount, realname, idcard,
                mContext);
    }

    public static ArrayList alipayAuthList(Context mContext) {
        return AuthApi.getAlipayList(mContext);
    }

    /**
     * payCode and parentCode follow password, and this order must match AuthApi.realnameAuth.
     */
    public static String[] realNameAuth(String realname, String mobile,
                                        String email, String password,
                                        String payCode, String parentCode,
                                        Context mContext) {
        return AuthApi.realnameAuth(realname, mobile, email, password,
                payCode, parentCode, mContext);
    }

    public static Map realnameAuthInfo(Context mContext) {
        return AuthApi.getRealnameAuthInfo(mContext);
    }

    public static String[] verifyAlipayAuthCash(String alipayId,
                                                String payCode, Context mContext) {
        return AuthApi.verifyAlipayAuthCash(alipayId, payCode,
                mContext);
    }
}
