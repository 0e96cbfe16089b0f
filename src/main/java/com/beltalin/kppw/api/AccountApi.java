/*
 * Wraps the account-related server endpoints: balance, profile, finance and payout accounts, task
 * and goods counts, about-us text, password and third-party login, automatic re-login, cash-out
 * and logout. Almost every method reads the locally stored UserBean rows through FinalDb and takes
 * the token of the first row. It sends that token to a path built on ConfigInc.getServiceAdress
 * and parses the JSON reply, reading "data" only when "code" is "1000". The login methods write
 * that table: loginUser and loginOauth save a row, relogin and reauthorizeOauth overwrite its
 * token, and logout deletes it, so the token-based calls expect one of the login paths to have run
 * first. Failures are swallowed: exceptions are printed and the method returns whatever it had
 * built so far, sometimes after showing a Toast.
 */
package com.beltalin.kppw.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.beltalin.kppw.bean.UserBean;
import com.beltalin.kppw.utils.ConfigInc;
import com.beltalin.kppw.utils.HttpClientHelper;
import com.beltalin.kppw.utils.StrFormat;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Facade of static methods only; callers pass a Context that supplies the server address, the
 * database and the Toast target.
 */
public final class AccountApi {
    /**
     * Shared handle reassigned from ConfigInc.getCreateDB at the start of every method that uses
     * it, so no method depends on the value left by an earlier call.
     */
    private static FinalDb db;
    private static Intent intent;


    /**
     * 获取余额
     *
     * @param context
     * @return
     */
    public static String getBalance(Context context) {
        // The result is the balance field of data as text, or null when the code is not "1000",
        // the reply cannot be parsed, or the request throws.
        String url = ConfigInc.getServiceAdress(context) + "pay/balance?";
        HttpClientHelper httpClient = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        // Requires at least one saved user row: get(0) runs before the try block, so with an empty
        // table the IndexOutOfBoundsException reaches the caller instead of being caught.
        List<UserBean> dbUserList = db.findAll(UserBean.class);
        Map<String, String> params = new HashMap<String, String>();
        // Appending "" turns a null token into the text "null", so the parameter is always a
        // string; getUserInfo, the count methods and cashOut put the raw token instead.
        params.put("token", dbUserList.get(0).getToken() + "");

        String result = null;
        try {
            String strJson = httpClient.getWithParams(url, params, context);
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.getString("code").equals("1000")) {
                // data is read with getString and parsed again, which works because getString on a
                // nested object returns its JSON text; most methods below use the same pattern.
                result = new JSONObject(jsonObject.getString("data")).getString("balance");
            } else {
                // A non-success code only shows a generic Toast, so the caller gets null exactly
                // as it would for a network failure.
                Toast.makeText(context, "请求异常", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    /**
     * 修改个人信息
     *
     * @param qq        qq号
     * @param wechat    微信号
     * @param imagePath 头像路径
     * @param context   上下文
     * @return
     */
    public static String updateUserInfo(String qq, String wechat, String imagePath, Context context) {
        // Sends profile changes as a multipart POST and returns the server's message text whether
        // or not the code signals success; the result stays "" when anything throws before the
        // message is read.
        String url = ConfigInc.getServiceAdress(context) + "user/updateUserInfo";
        HttpClientHelper httpClient = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List<UserBean> dbUserList = db.findAll(UserBean.class);
        String result = "";
        try {

            MultipartEntity reqEntity = new MultipartEntity();
            // The avatar part is added only when StrFormat.formatStr accepts the path, so an
            // update without a new image sends just qq, wechat and token.
            if (StrFormat.formatStr(imagePath)) {
                FileBody file = new FileBody(new File(imagePath));
                reqEntity.addPart("avatar", file);
            }
            // Text parts are encoded explicitly as UTF-8 so non-ASCII values keep their
            // characters; qq and wechat are sent on every call, even when unchanged.
            reqEntity.addPart("qq", new StringBody(qq, Charset.forName("UTF-8")));
            reqEntity.addPart("wechat", new StringBody(wechat, Charset.forName("UTF-8")));
            reqEntity.addPart("token", new StringBody(dbUserList.get(0).getToken(), Charset.forName("UTF-8")));
            String strJson = httpClient.postMultipart(url, reqEntity);
            JSONObject jsonObject = new JSONObject(strJson);
            result = jsonObject.getString("message");

        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    /**
     * 获取资金明细列表
     *
     * @param page    页码
     * @param type    时间状态（timeStatus）
     * @param context 上下文
     * @return 明细列表
     */
    @SuppressWarnings("rawtypes")
    public static ArrayList getFinanceList(int page, int type, Context context) {
        // Returns a raw list of HashMaps, one per finance record, each holding the eight string
        // fields copied below. The list is empty on failure and partial if a later record lacks a
        // field, because records added before the exception are kept.
        ArrayList FinanceList = new ArrayList();
        String url = ConfigInc.getServiceAdress(context) + "pay/financeList?";
        HttpClientHelper httpClient = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List<UserBean> dbUserList = db.findAll(UserBean.class);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", dbUserList.get(0).getToken() + "");
        // type is sent as timeStatus and page as a decimal string, e.g. page 2 with type 1 becomes
        // page="2" and timeStatus="1".
        params.put("timeStatus", String.valueOf(type));
        params.put("page", String.valueOf(page));

        try {
            String strJson = httpClient.getWithParams(url, params, context);
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.getString("code").equals("1000")) {
                JSONObject jsonobj = new JSONObject(jsonObject.getString("data"));
                // Records sit one level deeper here, under data.finance, whereas the bank and
                // Alipay lists take data itself as the array.
                JSONArray jArray = jsonobj.getJSONArray("finance");

                if (jArray.length() > 0) {
                    for (int i = 0; i < jArray.length(); i++) {
                        HashMap map = new HashMap();
                        // optJSONObject yields null for a non-object element; the next getString
                        // then throws and the loop ends in the catch, returning the entries
                        // collected so far.
                        JSONObject jsondata = jArray.optJSONObject(i);
                        map.put("id", jsondata.getString("id"));
                        map.put("action", jsondata.getString("action"));
                        map.put("pay_type", jsondata.getString("pay_type"));
                        map.put("pay_account", jsondata.getString("pay_account"));
                        map.put("pay_code", jsondata.getString("pay_code"));
                        map.put("cash", jsondata.getString("cash"));
                        map.put("uid", jsondata.getString("uid"));
                        map.put("created_at", jsondata.getString("created_at"));
                        FinanceList.add(map);
                    }
                }
            } else {
                Toast.makeText(context, "请求异常", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return FinanceList;
        }
        return FinanceList;
    }

    /**
     * 我的银行卡
     *
     * @param context
     * @return
     */
    @SuppressWarnings("rawtypes")
    public static ArrayList getBankAccounts(Context context) {
        // Builds one HashMap per bank card. Each map stores bank_account under the key account, an
        // empty realname when the server sends null, and deposit_name wrapped in parentheses.
        ArrayList bankaccountslist = new ArrayList();
        String url = ConfigInc.getServiceAdress(context) + "pay/bankAccount?";
        HttpClientHelper httpClient = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List<UserBean> dbUserList = db.findAll(UserBean.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", dbUserList.get(0).getToken() + "");
        try {
            String strJson = httpClient.getWithParams(url, params, context);
            JSONObject jsonObject = new JSONObject(strJson);
            String code = jsonObject.getString("code");
            // data is read as an array before the code is checked, so a failure reply whose data
            // is not an array ends in the catch with an empty list and no Toast.
            JSONArray jArray = jsonObject.getJSONArray("data");
            if (code.equals("1000")) {
                if (jArray.length() > 0) {
                    for (int i = 0; i < jArray.length(); i++) {
                        HashMap map = new HashMap();
                        JSONObject jsondata = jArray.optJSONObject(i);
                        map.put("id", jsondata.getString("id"));
                        map.put("uid", jsondata.getString("uid"));
                        map.put("username", jsondata.getString("username"));
                        // A JSON null comes back from getString as the text "null", and it is
                        // replaced here by an empty string.
                        if (jsondata.getString("realname").equals("null")) {
                            map.put("realname", "");
                        } else {
                            map.put("realname", jsondata.getString("realname"));
                        }
                        map.put("bank_name", jsondata.getString("bank_name"));

                        map.put("bank_img", jsondata.getString("bank_img"));
                        map.put("account", jsondata.getString("bank_account"));
                        // The parentheses are added here, e.g. a deposit_name of "Main Branch" is
                        // stored as "(Main Branch)", so callers receive it already wrapped.
                        map.put("deposit_name", "(" + jsondata.getString("deposit_name") + ")");
                        map.put("status", jsondata.getString("status"));
                        bankaccountslist.add(map);
                    }
                } else {
                    // An empty array still counts as success; the Toast is the only signal, and
                    // the returned list is as empty as on failure.
                    Toast.makeText(context, "无数据", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "请求异常", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return bankaccountslist;
        }
        return bankaccountslist;
    }

    /**
     * 获取个人信息
     *
     * @param context 上下文
     * @return 个人信息
     */
    public static Map getUserInfo(Context context) {
        // Returns a raw map of profile fields, empty when the code is not "1000" or any step
        // throws; in the non-success case the server's own message is shown as a Toast.
        Map map = new HashMap();
        String url = ConfigInc.getServiceAdress(context) + "user/getUserInfo?";
        HttpClientHelper httpClient = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List<UserBean> dbUserList = db.findAll(UserBean.class);

        Map<String, String> params = new HashMap<String, String>();
        // The token goes in without conversion here, so a null token stays null in the parameter
        // map.
        params.put("token", dbUserList.get(0).getToken());
        try {
            String strJson = httpClient.getWithParams(url, params, context);
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.getString("code").equals("1000")) {
                JSONObject jsonobj = new JSONObject(jsonObject.getString("data"));
                map.put("nickname", jsonobj.getString("nickname"));
                map.put("avatar", jsonobj.getString("avatar"));
                map.put("isRealName", jsonobj.getString("isRealName"));
                map.put("avatar", jsonobj.getString("avatar"));
                map.put("name", jsonobj.getString("name"));
                map.put("tag", jsonobj.getString("tag"));
                // Values that StrFormat.formatStr rejects are stored as "", so once data is read
                // the map always holds a string for qq and wechat.
                if (!StrFormat.formatStr(jsonobj.getString("qq"))) {
                    map.put("qq", "");
                } else {
                    map.put("qq", jsonobj.getString("qq"));
                }
                if (!StrFormat.formatStr(jsonobj.getString("wechat"))) {
                    map.put("wechat", "");
                } else {
                    map.put("wechat", jsonobj.getString("wechat"));
                }
            } else {
                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return map;
        }
        return map;
    }

    /**
     * 获取各类任务数量
     *
     * @param type    查询类型
     * @param context 上下文
     * @return bid, choose, work_in, comment, success, right, failure, verify
     */
    public static Map getMyAcceptCount(String type, Context context) {
        // Returns counts of accepted tasks by state, as strings keyed bid, choose, work_in,
        // comment, success, right, failure and verify. The map stays empty on a non-success code
        // or an exception, and no Toast is shown; a missing field leaves the keys already filled.
        Map map = new HashMap();
        String url = ConfigInc.getServiceAdress(context) + "myTask/myAcceptCount?";
        HttpClientHelper httpClient = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List<UserBean> dbUserList = db.findAll(UserBean.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", dbUserList.get(0).getToken());
        params.put("type", type);
        try {
            String strJson = httpClient.getWithParams(url, params, context);
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.getString("code").equals("1000")) {

                JSONObject jsonobj = new JSONObject(jsonObject.getString("data"));
                map.put("bid", jsonobj.getString("bid"));
                map.put("choose", jsonobj.getString("choose"));
                map.put("work_in", jsonobj.getString("work_in"));
                map.put("comment", jsonobj.getString("comment"));
                map.put("success", jsonobj.getString("success"));
                map.put("right", jsonobj.getString("right"));
                map.put("failure", jsonobj.getString("failure"));
                // verify is not read from the reply and is always "0" here, whereas getIndexCount
                // takes it from the server.
                map.put("verify", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return map;
        }
        return map;
    }

    /**
     * 第三方账号重登陆
     *
     * @param context
     */
    public static void reauthorizeOauth(Context context) {

        // Refreshes the token of a third-party account by replaying the oauth sign-in with the
        // stored type, oauth id, nickname and sex. It does nothing when no user row exists, and a
        // failure leaves the old token in place.
        db = ConfigInc.getCreateDB(context);
        List<UserBean> userBean = db.findAll(UserBean.class);
        if (userBean.size() > 0) {
            UserBean user = new UserBean();
            String url = ConfigInc.getServiceAdress(context) + "oauth";
            HttpClientHelper httpClient = HttpClientHelper.getInstance();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // type is sent as stored, already in the server form ("weibo", "qq" or "weixinweb")
            // that loginOauth saved, so no platform mapping is needed here.
            params.add(new BasicNameValuePair("type", userBean.get(0).getType()));
            params.add(new BasicNameValuePair("uid", userBean.get(0).getOauthid()));
            params.add(new BasicNameValuePair("nickname", userBean.get(0).getUserName()));
            params.add(new BasicNameValuePair("sex", userBean.get(0).getSex()));
            params.add(new BasicNameValuePair("source", "2"));
            Log.d("params", userBean.get(0).getType() + "----" + userBean.get(0).getOauthid() + "----"
                    + userBean.get(0).getUserName() + "----" + userBean.get(0).getSex());
            try {
                // All form posts in this class, logins and cash-out included, go through
                // postFormWithSession rather than the GET helper.
                String strJson = httpClient.postFormWithSession(url, params);
                JSONObject jsonObject = new JSONObject(strJson);
                if (jsonObject.getString("code").equals("1000")) {
                    JSONObject jsonobj = new JSONObject(jsonObject.getString("data"));
                    // Only the token is copied into a fresh bean. It is written to the row whose
                    // id matches the first stored user, e.g. a row with id 7 gives the condition
                    // "id=7".
                    user.setToken(jsonobj.getString("token"));
                    db.update(user, "id=" + userBean.get(0).getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 登陆
     *
     * @param username 用户名
     * @param password 密码
     * @param context  上下文
     * @return
     */
    public static String[] loginUser(String username, String password, Context context) {
        // Returns {code, message} from the reply; both stay null if the request or parsing fails
        // before they are read.
        String[] result = new String[2];
        db = ConfigInc.getCreateDB(context);
        UserBean user = new UserBean();
        String url = ConfigInc.getServiceAdress(context) + "user/login";
        HttpClientHelper httpClient = HttpClientHelper.getInstance();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("username", username));
        params.add(new BasicNameValuePair("password", password));
        try {

            String strJson = httpClient.postFormWithSession(url, params);
            JSONObject jsonObject = new JSONObject(strJson);
            // On success a new row is saved holding the submitted password, which relogin later
            // sends back. The row is added with db.save, while the other methods always read the
            // first row of the table.
            if (jsonObject.getString("code").equals("1000")) {
                JSONObject jsonobj = new JSONObject(jsonObject.getString("data"));
                user.setUid(jsonobj.getString("id"));
                user.setUserName(jsonobj.getString("name"));
                user.setPassWord(password);
                user.setEmail(jsonobj.getString("email"));
                user.setToken(jsonobj.getString("token"));
                user.setImage(jsonobj.getString("avatar"));
                user.setImPass(jsonobj.getString("im_password"));
                db.save(user);
            }
            // code and message are read after the save, so a success reply lacking message keeps
            // the saved row and returns the code with a null message.
            result[0] = jsonObject.getString("code");
            result[1] = jsonObject.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    /**
     * 三方登录授权
     *
     * @param type     第三方平台
     * @param uid
     * @param nickname
     * @param sex
     * @param context
     */
    public static String[] loginOauth(String type, String uid, String nickname, String sex, Context context) {
        // Signs in with a third-party identity and returns {code, message}. Unlike loginUser, both
        // are filled before the success branch, so they survive a later failure while reading
        // data.
        String[] result = new String[2];
        db = ConfigInc.getCreateDB(context);
        UserBean user = new UserBean();
        String url = ConfigInc.getServiceAdress(context) + "oauth";
        HttpClientHelper httpClient = HttpClientHelper.getInstance();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Platform names are mapped to server type values: "SinaWeibo" to "weibo", "QQ" to "qq",
        // and every other name, unknown ones included, to "weixinweb".
        if (type.equals("SinaWeibo")) {
            params.add(new BasicNameValuePair("type", "weibo"));
        } else if (type.equals("QQ")) {
            params.add(new BasicNameValuePair("type", "qq"));
        } else {
            params.add(new BasicNameValuePair("type", "weixinweb"));
        }
        params.add(new BasicNameValuePair("uid", uid));
        params.add(new BasicNameValuePair("nickname", nickname));
        params.add(new BasicNameValuePair("sex", sex));
        params.add(new BasicNameValuePair("source", "2"));
        Log.d("params", type + "----" + uid + "----" + nickname + "----" + sex);
        try {
            String strJson = httpClient.postFormWithSession(url, params);
            JSONObject jsonObject = new JSONObject(strJson);

            result[0] = jsonObject.getString("code");
            result[1] = jsonObject.getString("message");

            if (jsonObject.getString("code").equals("1000")) {
                JSONObject jsonobj = new JSONObject(jsonObject.getString("data"));
                user.setUid(jsonobj.getString("uid"));
                // The nickname passed in becomes the stored user name rather than a server value,
                // the third-party uid becomes oauthid, and the server's uid becomes uid.
                user.setUserName(nickname);
                user.setOauthid(uid);
                // The same mapping is repeated for the stored type, which reauthorizeOauth sends
                // back unchanged, so both mappings have to change together.
                if (type.equals("SinaWeibo")) {
                    user.setType("weibo");
                } else if (type.equals("QQ")) {
                    user.setType("qq");
                } else {
                    user.setType("weixinweb");
                }
                user.setToken(jsonobj.getString("token"));
                user.setSex(sex);
                // A fixed literal is stored as the password. autoLogin still routes this row to
                // reauthorizeOauth as long as StrFormat.formatStr accepts the stored oauth id.
                user.setPassWord("123456");
                user.setImPass(jsonobj.getString("im_password"));
                db.save(user);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 获取我的支付宝账号
     *
     * @param context 上下文
     * @return
     */
    @SuppressWarnings("rawtypes")
    public static ArrayList getAlipayAccounts(Context context) {
        // Builds one HashMap per Alipay account, with the raw account under account and a copy
        // passed through StrFormat.getStarString(…, 4, 0) under account11. realname is copied
        // without the null replacement used for bank cards.
        ArrayList alipayAccountlist = new ArrayList();
        String url = ConfigInc.getServiceAdress(context) + "pay/alipayAccount?";
        HttpClientHelper httpClient = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List<UserBean> dbUserList = db.findAll(UserBean.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", dbUserList.get(0).getToken() + "");

        try {
            String strJson = httpClient.getWithParams(url, params, context);
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.getString("code").equals("1000")) {
                JSONArray jArray = jsonObject.getJSONArray("data");
                if (jArray.length() > 0) {
                    for (int i = 0; i < jArray.length(); i++) {
                        HashMap map = new HashMap();
                        JSONObject jsondata = jArray.optJSONObject(i);
                        map.put("id", jsondata.getString("id"));
                        map.put("uid", jsondata.getString("uid"));
                        map.put("username", jsondata.getString("username"));
                        map.put("realname", jsondata.getString("realname"));
                        map.put("alipay_name", jsondata.getString("alipay_name"));
                        map.put("account", jsondata.getString("alipay_account"));
                        map.put("account11", StrFormat.getStarString(jsondata.getString("alipay_account"), 4, 0));
                        map.put("status", jsondata.getString("status"));
                        alipayAccountlist.add(map);
                    }
                } else {
                    Toast.makeText(context, "无数据", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Any non-success code is reported with this specific Toast rather than the
                // generic one, and the list is returned empty.
                Toast.makeText(context, "暂无已认证的支付宝信息", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return alipayAccountlist;
        }
        return alipayAccountlist;
    }

    /**
     * 获取提现冻结金额
     *
     * @param context
     * @return
     */
    public static Map getMoneyConfig(Context context) {
        // Returns balance and withdrawals from user/moneyConfig as strings, or an empty map after
        // a generic Toast on a non-success code.
        Map map = new HashMap();
        String url = ConfigInc.getServiceAdress(context) + "user/moneyConfig?";
        HttpClientHelper httpClient = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List<UserBean> dbUserList = db.findAll(UserBean.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", dbUserList.get(0).getToken() + "");

        try {
            String strJson = httpClient.getWithParams(url, params, context);
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.getString("code").equals("1000")) {
                JSONObject jsonobj = new JSONObject(jsonObject.getString("data"));
                map.put("balance", jsonobj.getString("balance"));
                map.put("withdrawals", jsonobj.getString("withdrawals"));
            } else {
                Toast.makeText(context, "请求异常", Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
            return map;
        }
        return map;
    }

    /**
     * 获取个人中心各类任务数量
     *
     * @param type    查询类型
     * @param context 上下文
     * @return bid, choose, work_in, comment, success, right, failure, verify
     */
    public static Map getIndexCount(String type, Context context) {
        // Same request shape as getMyAcceptCount but against myTask/indexCount. Here verify comes
        // from the reply, so a reply without it throws and returns only the keys filled before it.
        Map map = new HashMap();
        String url = ConfigInc.getServiceAdress(context) + "myTask/indexCount?";
        HttpClientHelper httpClient = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List<UserBean> dbUserList = db.findAll(UserBean.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", dbUserList.get(0).getToken());
        params.put("type", type);

        try {
            String strJson = httpClient.getWithParams(url, params, context);
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.getString("code").equals("1000")) {
                JSONObject jsonobj = new JSONObject(jsonObject.getString("data"));

                map.put("bid", jsonobj.getString("bid"));// 投标
                map.put("choose", jsonobj.getString("choose"));
                map.put("work_in", jsonobj.getString("work_in"));
                map.put("comment", jsonobj.getString("comment"));
                map.put("success", jsonobj.getString("success"));
                map.put("right", jsonobj.getString("right"));
                map.put("failure", jsonobj.getString("failure"));
                map.put("verify", jsonobj.getString("verify"));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return map;
        }
        return map;
    }

    /**
     * 自动登陆
     *
     * @param context
     */
    public static void autoLogin(Context context) {
        // Restores a session from the first stored row and does nothing with an empty table. A row
        // whose password StrFormat.formatStr accepts and whose oauth id it rejects re-posts the
        // user name and password through relogin. Every other row replays the third-party sign-in.
        db = ConfigInc.getCreateDB(context);
        List<UserBean> userBean = db.findAll(UserBean.class);
        if (userBean.size() > 0) {
            if (StrFormat.formatStr(userBean.get(0).getPassWord())
                    && !StrFormat.formatStr(userBean.get(0).getOauthid())) { // 有密码的非第三方账号
                AccountApi.relogin(context);
            } else { // 第三方账号
                AccountApi.reauthorizeOauth(context);
            }
        }
    }

    /**
     * 申请提现
     *
     * @param cash               提现金额
     * @param cashoutType        提现类型
     * @param cashoutAccount     提现账号
     * @param alternatePassword  交易密码
     * @param context            上下文
     * @return
     */
    public static String[] cashOut(String cash, String cashoutType, String cashoutAccount, String alternatePassword,
                                   Context context) {
        // Posts a withdrawal with the token, amount, payout type, account and transaction
        // password, and returns {code, message} unchanged. No local state is touched, and entries
        // not reached before an exception stay null.
        String[] result = new String[2];
        String url = ConfigInc.getServiceAdress(context) + "pay/cashOut";
        HttpClientHelper httpClient = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List<UserBean> dbUserList = db.findAll(UserBean.class);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The token is added raw here, so a null token becomes a pair with a null value.
        params.add(new BasicNameValuePair("token", dbUserList.get(0).getToken()));
        params.add(new BasicNameValuePair("cash", cash));
        params.add(new BasicNameValuePair("cashout_type", cashoutType));
        params.add(new BasicNameValuePair("cashout_account", cashoutAccount));
        params.add(new BasicNameValuePair("alternate_password", alternatePassword));

        try {
            String strJson = httpClient.postFormWithSession(url, params);
            JSONObject jsonObject = new JSONObject(strJson);
            result[0] = jsonObject.getString("code");
            result[1] = jsonObject.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    /**
     * 获取关于我们的内容
     *
     * @param context 上下文
     * @return code 状态码 message 提示信息 title 标题 content 内容
     */
    public static Map getAboutUs(Context context) {
        // The map carries code and message whenever the reply parses, and title and content only
        // for code "1000", so callers must check code before reading the last two.
        Map map = new HashMap();
        String url = ConfigInc.getServiceAdress(context) + "user/aboutUs?";
        HttpClientHelper httpClient = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List<UserBean> dbUserList = db.findAll(UserBean.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", dbUserList.get(0).getToken() + "");

        try {
            String strJson = httpClient.getWithParams(url, params, context);
            JSONObject jsonObject = new JSONObject(strJson);
            String strCode = jsonObject.getString("code");

            map.put("code", jsonObject.getString("code"));
            map.put("message", jsonObject.getString("message"));
            if (strCode.equals("1000")) {
                // An empty data arrives as an array, so its text "[]" is checked before data is
                // read as an object; in that case title and content are both "".
                if (jsonObject.getString("data").equals("[]")) {
                    map.put("title", "");
                    map.put("content", "");
                } else {
                    JSONObject jsondata = jsonObject.getJSONObject("data");
                    map.put("title", jsondata.getString("title"));
                    map.put("content", jsondata.getString("content"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return map;
        }
        return map;
    }

    /**
     * 获取各类产品数量
     *
     * @param type
     * @param context
     * @return
     */
    public static Map getMySaleGoodsCount(String type, Context context) {
        // Returns goods counts whose keys depend on type: "1" yields all, is_pay, finish and
        // other, and any other type yields all, is_wait, working, finish and other. Callers must
        // read the key set that matches the type they passed; the map is empty on failure.
        Map map = new HashMap();
        String url = ConfigInc.getServiceAdress(context) + "user/mySaleGoodsCount?";
        HttpClientHelper httpClient = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List<UserBean> dbUserList = db.findAll(UserBean.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", dbUserList.get(0).getToken());
        params.put("type", type);
        try {
            String strJson = httpClient.getWithParams(url, params, context);
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.getString("code").equals("1000")) {
                JSONObject jsonobj = new JSONObject(jsonObject.getString("data"));
                if (type.equals("1")) {
                    map.put("all", jsonobj.getString("all"));
                    map.put("is_pay", jsonobj.getString("is_pay"));
                    map.put("finish", jsonobj.getString("finish"));
                    map.put("other", jsonobj.getString("other"));
                } else {
                    map.put("all", jsonobj.getString("all"));
                    map.put("is_wait", jsonobj.getString("is_wait"));
                    map.put("working", jsonobj.getString("working"));
                    map.put("finish", jsonobj.getString("finish"));
                    map.put("other", jsonobj.getString("other"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return map;
        }
        return map;
    }

    /**
     * 重新登陆
     *
     * @param context
     */
    public static void relogin(Context context) {

        // Refreshes the token of a password account by re-posting the stored user name and
        // password to user/login. Nothing happens without a stored row, and a failure keeps the
        // old token.
        db = ConfigInc.getCreateDB(context);
        List<UserBean> userBean = db.findAll(UserBean.class);
        if (userBean.size() > 0) {
            UserBean user = new UserBean();
            String url = ConfigInc.getServiceAdress(context) + "user/login";
            HttpClientHelper httpClient = HttpClientHelper.getInstance();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The stored user name is the server's name field saved by loginUser, sent back here
            // as username.
            params.add(new BasicNameValuePair("username", userBean.get(0).getUserName()));
            params.add(new BasicNameValuePair("password", userBean.get(0).getPassWord()));
            try {
                String strJson = httpClient.postFormWithSession(url, params);
                JSONObject jsonObject = new JSONObject(strJson);
                if (jsonObject.getString("code").equals("1000")) {
                    JSONObject jsonobj = new JSONObject(jsonObject.getString("data"));
                    // As in reauthorizeOauth, only the token is written back, to the row matched
                    // by the first user's id.
                    user.setToken(jsonobj.getString("token"));
                    db.update(user, "id=" + userBean.get(0).getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取各类产品数量
     *
     * @param type
     * @param context
     * @return
     */
    public static Map getMyBuyGoodsCount(String type, Context context) {
        // Same request, type rule and key sets as getMySaleGoodsCount, but against
        // user/myBuyGoodsCount.
        Map map = new HashMap();
        String url = ConfigInc.getServiceAdress(context) + "user/myBuyGoodsCount?";
        HttpClientHelper httpClient = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List<UserBean> dbUserList = db.findAll(UserBean.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", dbUserList.get(0).getToken());
        params.put("type", type);
        try {
            String strJson = httpClient.getWithParams(url, params, context);
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.getString("code").equals("1000")) {
                JSONObject jsonobj = new JSONObject(jsonObject.getString("data"));
                if (type.equals("1")) {
                    map.put("all", jsonobj.getString("all"));
                    map.put("is_pay", jsonobj.getString("is_pay"));
                    map.put("finish", jsonobj.getString("finish"));
                    map.put("other", jsonobj.getString("other"));
                } else {
                    map.put("all", jsonobj.getString("all"));
                    map.put("is_wait", jsonobj.getString("is_wait"));
                    map.put("working", jsonobj.getString("working"));
                    map.put("finish", jsonobj.getString("finish"));
                    map.put("other", jsonobj.getString("other"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return map;
        }
        return map;
    }

    /**
     * 退出
     *
     * @param context 上下文
     */
    public static void logout(Context context) {
        // Signs out on the server and deletes the first stored row by id only when the code is
        // "1000". On any other code the row stays and the server's message is shown; on an
        // exception nothing is shown at all.
        String url = ConfigInc.getServiceAdress(context) + "user/loginOut?";
        HttpClientHelper httpClient = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List<UserBean> dbUserList = db.findAll(UserBean.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", dbUserList.get(0).getToken() + "");
        try {
            String strJson = httpClient.getWithParams(url, params, context);
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.getString("code").equals("1000")) {
                // Once the only row is deleted, every token-based method here throws on get(0)
                // until loginUser or loginOauth saves a new row.
                db.deleteById(UserBean.class, dbUserList.get(0).getId());
                Toast.makeText(context, "退出成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
