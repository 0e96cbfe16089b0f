/*
 * Wraps registration, password reset and pay-code calls, each forwarding its arguments to one
 * UserApi method and returning the String array as given. userRegPin instead builds the send-code
 * URL itself and fetches it through HttpClientHelper. It shows the server's message in a Toast
 * when the JSON code is anything other than "1000".
 */
package com.beltalin.kppw.dataprocess;

import android.content.Context;
import android.widget.Toast;

import com.beltalin.kppw.api.UserApi;
import com.beltalin.kppw.utils.ConfigInc;
import com.beltalin.kppw.utils.HttpClientHelper;

import org.json.JSONObject;

public class RegisterDP {
    /**
     * 用户注册
     */
    public static String[] userReg(String mobile, String password, String username, Context mContext) {
        return UserApi.register(mobile, password, username, mContext);
    }

    /**
     * 获取手机验证码
     */
    public static void userRegPin(String mobile, String type, Context mContext) {
        // Gives the service address followed by user/sendCode?phone=<mobile>&type=<type>, with
        // mobile and type appended exactly as given.
        String userUrl = new StringBuilder(String.valueOf(ConfigInc.getServiceAdress(mContext))).append("user/sendCode?phone=").
                append(mobile).append("&type=").append(type).toString();
        String resp = null;
        HttpClientHelper client = HttpClientHelper.getInstance();
        try {
            resp = client.fetchAuthorized(userUrl, mContext);
                // A response that is not valid JSON makes this throw, and the catch below only
                // prints it.
                JSONObject jo = new JSONObject(resp);
                String code = null;
                if (jo.has("code")) {
                    code = jo.getString("code");
                    if (code != null) {
                        // For {"code":"1001","message":"x"} the Toast shows x; with code "1000",
                        // or with no code field, nothing is shown and the method returns quietly.
                        if (!code.equals("1000")) {
                            // getString throws if message is missing, which lands in the catch, so
                            // no Toast appears.
                            String message = jo.getString("message");
                            if (message != null) {

                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                }
        } catch (Exception e) {
            // The caller gets no sign of failure, since the method returns void either way.
            e.printStackTrace();
        }
        return;
    }

    /**
     * 找回密码
     */
    public static String[] userRetPwd(String mobile, String verifyCode, Context mContext) {

        return UserApi.verifyCodeForToken(mobile, verifyCode, mContext);
    }

    /**
     * 重新设置密码
     */
    public static String[] userRetNewPwd(String pwd, String repwd, String token, Context mContext) {

        return UserApi.resetPassword(pwd, repwd, token, mContext);

    }

    /**
     * 修改密码
     */
    public static String[] userChangePwd(String pwd, String newPwd, String configNewPwd, Context mContext) {
        return UserApi.updatePassword(pwd, newPwd, configNewPwd, mContext);
    }

    public static String[] payPwdReset(String mobile, String code, String pwd, String repwd, Context mContext) {
        return UserApi.resetPayCode(mobile, code, pwd, repwd, mContext);
    }

    /**
     * 验证手机验证码
     */
    public static String[] phoneCodeVertiy(String mobile, String code, Context mContext) {
        return UserApi.verifyPhoneCode(mobile, code, mContext);
    }

    /**
     * 设置支付密码
     */
    public static String[] updatePayCode(String oldPwd, String pwd, String repwd, Context mContext) {
        return UserApi.updatePayCode(oldPwd, pwd, repwd, mContext);
    }

}
