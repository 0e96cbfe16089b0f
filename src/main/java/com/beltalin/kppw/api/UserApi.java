/*
 * Wraps user-account server calls: sending and checking phone verification codes, registration,
 * and resetting or changing login and payment passwords. Each method builds an endpoint from
 * ConfigInc.getServiceAdress and calls the HttpClientHelper singleton with either a GET
 * (fetchAuthorized, getWithParams) or a form POST (postFormWithSession). It then parses a JSON
 * reply carrying "code" and "message". Most methods hand those strings back in an array so the
 * caller decides what to show; sendCode alone shows a toast itself. A password reset takes two
 * steps: verifyCodeForToken turns a phone number and code into a token, which resetPassword then
 * sends, while the update and pay-code calls send the token of the first cached UserBean.
 */
package com.beltalin.kppw.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.beltalin.kppw.bean.UserBean;
import com.beltalin.kppw.utils.ConfigInc;
import com.beltalin.kppw.utils.HttpClientHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 描述：用户接口
 */
public final class UserApi {
    /**
     * db is shared by all methods and reassigned to the app database by each call that needs the
     * cached user's token.
     */
    private static FinalDb db;private static Intent intent;

    /**
     * 发送验证码
     * @param phone
     * @param type
     * @param ctx
     */
    public static void sendCode(String phone, String type, Context ctx) {
        // The phone number is percent-encoded, but type is appended unchanged, so it must already
        // be valid inside a query string.
        String url = ConfigInc.getServiceAdress(ctx)+"user/sendCode?phone="+Uri.encode(phone)+"&type="+type;
        HttpClientHelper client = HttpClientHelper.getInstance();
        try {
            String jsonStr = client.fetchAuthorized(url, ctx);
            JSONObject jsonObj = new JSONObject(jsonStr);
            String respCode = jsonObj.getString("code");
            // Success is silent; only a reply other than "1000" surfaces, by showing the server's
            // message.
            if (!respCode.equals("1000")){
                String respMessage = jsonObj.getString("message");
                Toast.makeText(ctx, respMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**验证手机验证码是否正确
     *
     * @param phone 手机号码
     * @param code 验证码
     * @param ctx 上下文
     * @return 0：错误码 1：返回信息
     */
    public static String[] verifyPhoneCode(String phone, String code, Context ctx){
        // Slot 0 holds the reply code and slot 1 its message. Both stay null if the request or the
        // parsing throws.
        String[] users = new String[2];
        String url = ConfigInc.getServiceAdress(ctx)+"user/phoneCodeVertiy?";
        HttpClientHelper client = HttpClientHelper.getInstance();
        // The url ends with "?", and phone and code travel separately in this map passed to
        // getWithParams.
        Map<String,String> params = new HashMap<>();
        params.put("phone",phone);
        params.put("code",code);
        try {
            String jsonStr = client.getWithParams(url, params,ctx);
            JSONObject jsonObj = new JSONObject(jsonStr);
            users[0] = jsonObj.getString("code");
            users[1] = jsonObj.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * 用户注册
     * @param phone
     * @param password
     * @return
     */
    public static String[] register(String phone, String password, String username, Context ctx) {
        // Same layout as verifyPhoneCode: code, then message, with both null on failure.
        String[] reargs = new String[2];
        String url = ConfigInc.getServiceAdress(ctx)+"user/register";
        HttpClientHelper client = HttpClientHelper.getInstance();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("username", username));
        params.add(new BasicNameValuePair("password", password));
        // The source is fixed at "2" for every registration sent from this client.
        params.add(new BasicNameValuePair("source", "2"));
        try {
            String jsonStr = client.postFormWithSession(url, params);
            JSONObject jsonObj = new JSONObject(jsonStr);
            reargs[0] = jsonObj.getString("code");
            reargs[1] = jsonObj.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reargs;
    }

    /**
     * 重置支付密码
     * @param phone
     * @param code
     * @param password
     * @param repassword
     * @param ctx
     * @return
     */
    public static String[] resetPayCode(String phone, String code, String password, String repassword, Context ctx) {
        String[] reargs = new String[2];
        String url = ConfigInc.getServiceAdress(ctx)+"user/payCodeReset";
        HttpClientHelper client = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(ctx);
        // The token comes from the first cached user. An empty user table makes get(0) throw
        // before the try, so the exception reaches the caller.
        List<UserBean> userlist = db.findAll(UserBean.class);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("repassword", repassword));
        params.add(new BasicNameValuePair("token", userlist.get(0).getToken()));
        try {
            // Both passwords are sent exactly as entered, and any check that they match is left to
            // the server, which answers through code and message.
            String jsonStr = client.postFormWithSession(url, params);
            JSONObject jsonObj = new JSONObject(jsonStr);
            reargs[0] = jsonObj.getString("code");
            reargs[1] = jsonObj.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reargs;
    }

    /**验证验证码是否正确
     *
     * @param phone 手机号码
     * @param code 验证码
     * @param ctx 上下文
     * @return 0：错误码 1：返回信息 2：token
     */
    public static String[] verifyCodeForToken(String phone, String code, Context ctx){
        // There are three slots: code, message, and the token. The token is filled only when the
        // code is "1000" and otherwise stays null.
        String[] resparams = new String[3];
        // Only the phone number is encoded; the code is appended as given.
        String url = ConfigInc.getServiceAdress(ctx)+"user/vertify?phone="+Uri.encode(phone)+"&code="+code;
        HttpClientHelper client = HttpClientHelper.getInstance();
        try {
            String jsonStr = client.fetchAuthorized(url, ctx);
            JSONObject jsonObj = new JSONObject(jsonStr);
            resparams[0] = jsonObj.getString("code");
            resparams[1] = jsonObj.getString("message");
            if (resparams[0].equals("1000")){
                // data is a string holding an object, so it is parsed again to read the token.
                JSONObject jsonData = new JSONObject(jsonObj.getString("data"));
                resparams[2] = jsonData.getString("token");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resparams;
    }

    /**
     * 重置密码
     * @param password
     * @param repassword
     * @param token
     * @param ctx
     * @return
     */
    public static String[] resetPassword(String password, String repassword, String token, Context ctx) {
        // Unlike the other password calls, the token is passed in rather than read from the cache,
        // for example slot 2 of the result of verifyCodeForToken.
        String[] reargs = new String[2];
        String url = ConfigInc.getServiceAdress(ctx)+"user/passwordReset";
        HttpClientHelper client = HttpClientHelper.getInstance();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("repassword", repassword));
        params.add(new BasicNameValuePair("token", token));
        try {
            String jsonStr = client.postFormWithSession(url, params);
            JSONObject jsonObj = new JSONObject(jsonStr);
            reargs[0] = jsonObj.getString("code");
            reargs[1] = jsonObj.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reargs;
    }

    /**
     * 用户修改登录密码
     * @param oldPass
     * @param password
     * @param repassword
     * @param ctx
     * @return
     */
    public static String[] updatePassword(String oldPass, String password, String repassword, Context ctx) {
        String[] reargs = new String[2];
        String url = ConfigInc.getServiceAdress(ctx)+"user/updatePassword";
        HttpClientHelper client = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(ctx);
        // As in resetPayCode, get(0) runs outside the try, so this call needs a cached user or it
        // throws to the caller.
        List<UserBean> userlist = db.findAll(UserBean.class);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // oldPass carries the current password; the server compares it and reports the result
        // through code and message.
        params.add(new BasicNameValuePair("oldPass", oldPass));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("repassword", repassword));
        params.add(new BasicNameValuePair("token", userlist.get(0).getToken()));
        try {
            String jsonStr = client.postFormWithSession(url, params);
            JSONObject jsonObj = new JSONObject(jsonStr);
            reargs[0] = jsonObj.getString("code");
            reargs[1] = jsonObj.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reargs;
    }

    /**
     * 用户修改支付密码
     * @param oldPass
     * @param password
     * @param repassword
     * @param ctx
     * @return
     */
    public static String[] updatePayCode(String oldPass, String password, String repassword, Context ctx) {
        String[] reargs = new String[2];
        // Same request shape and result layout as updatePassword, but sent to the payment-code
        // endpoint.
        String url = ConfigInc.getServiceAdress(ctx)+"user/updatePayCode";
        HttpClientHelper client = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(ctx);
        List<UserBean> userlist = db.findAll(UserBean.class);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("oldPass", oldPass));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("repassword", repassword));
        params.add(new BasicNameValuePair("token", userlist.get(0).getToken()));
        try {
            String jsonStr = client.postFormWithSession(url, params);
            JSONObject jsonObj = new JSONObject(jsonStr);
            // The caller reads code "1000" as success and shows the message otherwise; both slots
            // stay null if anything throws.
            reargs[0] = jsonObj.getString("code");
            reargs[1] = jsonObj.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reargs;
    }
}
