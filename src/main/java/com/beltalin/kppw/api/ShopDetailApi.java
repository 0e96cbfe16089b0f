/*
 * Wraps the shop HTTP endpoints. Each method appends a path to ConfigInc.getServiceAdress, sends
 * the request through the shared HttpClientHelper, and copies fields of the JSON reply into
 * HashMaps under the server's own key names. Reads go through getWithParams. Collect and cancel
 * post a form carrying the token of the first UserBean row from the FinalDb that ConfigInc opens.
 * Comments arrive either as ready maps or, from getShopComments, as raw array text that
 * parseCommentList decodes afterwards. Every call blocks until the reply body has been read.
 */
package com.beltalin.kppw.api;

import android.content.Context;
import android.util.Log;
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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers that call the shop endpoints and flatten each JSON reply into raw HashMaps of
 * strings. Every method catches its own failures and returns a default value instead of throwing.
 */
public final class ShopDetailApi {

    /**
     * Reassigned on every call that needs the stored user, so it holds whichever Context was used
     * last.
     */
    private static FinalDb database;

    /**
     * Returns the server's numeric "code", or 0 if the request or parsing fails. A stored UserBean
     * row must exist, because get(0) runs before the try and throws on an empty table.
     */
    public static int collectShop(String shopId, Context context) {
        // The path has no leading slash and is appended as is to whatever getServiceAdress
        // returns.
        String httpUrl = ConfigInc.getServiceAdress(context) + "shop/collect";
        HttpClientHelper client = HttpClientHelper.getInstance();
        database = ConfigInc.getCreateDB(context);
        // findAll loads every stored login, but only index 0 supplies the token below, so any
        // further rows are ignored.
        List<UserBean> mList = database.findAll(UserBean.class);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("shop_id", shopId));
        nameValuePairs.add(new BasicNameValuePair("token", mList.get(0)
                .getToken()));
        // 0 is the fallback for a failed post or parse, so callers cannot tell a failure from a
        // server code of 0.
        int code = 0;
        try {
            // postFormWithSession goes through the shared client, so cookies kept from earlier
            // calls are sent with this post.
            String jsonStr = client.postFormWithSession(httpUrl,
                    nameValuePairs);
            JSONObject json = new JSONObject(jsonStr);
            // The code arrives as a string and is parsed here. A non-numeric value throws, is
            // caught below, and leaves code at 0.
            code = Integer.valueOf(json.getString("code"));
            // For a reply {"code":"1000"} this returns 1000. The trailing return is reached only
            // through the catch.
            return code;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Returns one page of works as maps with the keys id, title, unit, cash, cover, sales_num and
     * percent. On any failure it returns an empty list, or the items parsed so far.
     */
    public static ArrayList getShopWorks(String shopId, int page,
                                         Context context) {
        // A raw list of raw HashMaps: callers cast each element and read values by the keys put
        // below.
        ArrayList alist = new ArrayList();
        int i;

        // The URL ends with ? because getWithParams writes the first key=value pair straight after
        // it without adding one.
        String httpUrl = ConfigInc.getServiceAdress(context) + "shop/workList?";
        HttpClientHelper client = HttpClientHelper.getInstance();
        Map<String, String> params = new HashMap<String, String>();
        params.put("shop_id", shopId);
        // HashMap iteration decides the pair order, so page 2 of shop 7 may be sent as
        // page=2&shop_id=7 or as shop_id=7&page=2.
        params.put("page", String.valueOf(page));
        try {
            // An I/O error here skips to the catch and returns the still-empty list.
            String jsonStr = client.getWithParams(httpUrl, params, context);
            JSONObject json = new JSONObject(jsonStr);
            // getString also turns a numeric code into text, so both 1000 and "1000" pass the
            // check below.
            String code = json.getString("code");
            // A reply without message throws here, before the code is checked, so no toast is
            // shown either.
            String message = json.getString("message");
            // getString also accepts a nested object, since it returns the object's JSON text, so
            // "data" may be an object or a JSON-encoded string.
            String data = json.getString("data");
            JSONObject jsondata = new JSONObject(data);
            // The inner array is read before the code is checked. A reply without data.data jumps
            // to the catch, so no toast is shown and the list comes back empty.
            JSONArray json2array = jsondata.getJSONArray("data");
            if (code.equals("1000")) {
                // An empty array leaves the list empty without a toast.
                if (json2array.length() > 0) {
                    for (i=0; i < json2array.length(); i++) {
                        HashMap map = new HashMap();
                        // optJSONObject gives null for a non-object element. The following
                        // getString then throws, and only the items added before it are returned.
                        JSONObject jsonTask = json2array
                                .optJSONObject(i);
                        // Every value is read with getString, so numbers such as cash or sales_num
                        // arrive in text form, e.g. 12.5 becomes "12.5".
                        String id = jsonTask.getString("id");
                        map.put("id", id);
                        String title = jsonTask.getString("title");
                        map.put("title", title);
                        String unit = jsonTask.getString("unit");
                        map.put("unit", unit);
                        String cash = jsonTask.getString("cash");
                        map.put("cash", cash);
                        String cover = jsonTask.getString("cover");
                        map.put("cover", cover);
                        String sales_num = jsonTask.getString("sales_num");
                        map.put("sales_num", sales_num);
                        String percent = jsonTask.getString("percent");
                        map.put("percent", percent);
                        // A map is added only after all seven keys were read, so the list never
                        // holds a half-filled item.
                        alist.add(map);
                    }
                }
            } else {
                // Shows the server message for any code other than "1000". Toast needs a Looper
                // thread, so this method must be called from one.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed request, a code other than 1000 and an empty page all give an empty list here,
        // never null.
        return alist;

    }

    /**
     * Same flow as getShopWorks, but each item carries only id, title and pic.
     */
    public static ArrayList getShopSuccessCases(String shopId, int page,
                                                Context context) {
        // Same raw list of raw maps as getShopWorks.
        ArrayList alist = new ArrayList();
        JSONArray json2;
        String httpUrl = ConfigInc.getServiceAdress(context)
                + "shop/successList?";
        HttpClientHelper client = HttpClientHelper.getInstance();
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        // shopId is already a String. String.valueOf only turns a null id into the text "null",
        // which getWithParams would produce anyway.
        params.put("shop_id", String.valueOf(shopId));
        try {
            String jsonStr = client.getWithParams(httpUrl, params, context);
            JSONObject json = new JSONObject(jsonStr);
            String code = json.getString("code");
            String message = json.getString("message");
            String data = json.getString("data");
            JSONObject jsondata = new JSONObject(data);
            // As in getShopWorks, the array is read before the code check, so a reply without
            // data.data gives an empty list and no toast.
            json2 = jsondata.getJSONArray("data");
            if (code.equals("1000")) {
                if (json2.length() > 0) {
                    for (int i = 0; i < json2.length(); i++) {
                        HashMap map = new HashMap();
                        JSONObject jsonTask = json2.optJSONObject(i);
                        String id = jsonTask.getString("id");
                        map.put("id", id);
                        String title = jsonTask.getString("title");
                        map.put("title", title);
                        // Success cases carry pic where works and services carry cover.
                        String pic = jsonTask.getString("pic");
                        map.put("pic", pic);
                        // The map is added only after id, title and pic have all been read.
                        alist.add(map);
                    }
                }
            } else {
                // Same toast as getShopWorks, so this call also needs a Looper thread.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never null; empty on any failure.
        return alist;
    }

    /**
     * Same flow as getShopWorks, with the extra keys cate_name and city_name.
     */
    public static ArrayList getShopServices(String shopId, int page,
                                            Context context) {
        // Each element becomes a raw HashMap with nine keys.
        ArrayList alist = new ArrayList();
        int i;
        String httpUrl = ConfigInc.getServiceAdress(context)
                + "shop/serviceList?";
        HttpClientHelper client = HttpClientHelper.getInstance();
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        // String.valueOf matters only for a null shopId, which is sent as "null".
        params.put("shop_id", String.valueOf(shopId));
        try {
            String jsonStr = client.getWithParams(httpUrl, params, context);
            JSONObject json = new JSONObject(jsonStr);
            String code = json.getString("code");
            String message = json.getString("message");
            String data = json.getString("data");
            JSONObject jsondata = new JSONObject(data);
            // As in the other list calls, the array is read before the code check.
            JSONArray json2array = jsondata.getJSONArray("data");
            if (code.equals("1000")) {
                if (json2array.length() > 0) {
                    for (i=0; i < json2array.length(); i++) {
                        HashMap map = new HashMap();
                        JSONObject jsonTask = json2array
                                .optJSONObject(i);
                        String id = jsonTask.getString("id");
                        map.put("id", id);
                        String title = jsonTask.getString("title");
                        map.put("title", title);
                        String cash = jsonTask.getString("cash");
                        map.put("cash", cash);
                        String unit = jsonTask.getString("unit");
                        map.put("unit", unit);
                        String cover = jsonTask.getString("cover");
                        map.put("cover", cover);
                        String sales_num = jsonTask.getString("sales_num");
                        map.put("sales_num", sales_num);
                        // city_name is always put as an empty string and is never read from the
                        // reply.
                        String city_name = "";
                        map.put("city_name", city_name);
                        // cate_name is read from the reply, while the city_name just above is not.
                        String cate_name = jsonTask.getString("cate_name");
                        map.put("cate_name", cate_name);
                        String percent = jsonTask.getString("percent");
                        map.put("percent", percent);
                        // The map is added only once percent, the last key, has been read, so a
                        // missing key drops the whole item and ends the loop.
                        alist.add(map);
                    }
                }
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Holds the items parsed before any failure, or none.
        return alist;
    }

    /**
     * Returns a map that always holds "code" and "message" once the top-level JSON parses. The
     * shop fields are added only when the code is "1000".
     */
    public static Map getShopDetail(String shopId, Context context) {
        String code;
        String message;
        String id;
        String uid;
        String status;
        String shop_pic;
        String shop_desc;
        String shop_name;
        String cate_name;
        String city_name;
        String good_comment_rate;
        String avg_score;
        String total_service;
        String isEnterprise;
        String bank;
        String email;
        String realname;
        String goods_num;
        String service_num;
        String success_case_num;
        String comment_num;
        // Filled step by step. If the request or the top-level parse fails, the map stays empty,
        // so a missing "code" key marks that case.
        Map response = new HashMap();
        String httpUrl = ConfigInc.getServiceAdress(context)
                + "shop/shopDetail?";
        HttpClientHelper client = HttpClientHelper.getInstance();
        Map<String, String> params = new HashMap<String, String>();
        // Only shop_id is sent, with no token.
        params.put("shop_id", shopId);
        try {
            String jsonStr = client.getWithParams(httpUrl, params, context);
            JSONObject json = new JSONObject(jsonStr);
            // Logs the whole raw reply, including bank, email and realname, at error level.
            Log.e("strJson", jsonStr);
            // These two reads come before anything is put, so a reply without message leaves the
            // map empty.
            code = json.getString("code");
            message = json.getString("message");
            response.put("code", code);
            response.put("message", message);
            // The code is read again here rather than reusing the variable; both reads give the
            // same text.
            if (json.getString("code").equals("1000")) {

                // data may be a nested object or an encoded object string. Without it, the map
                // holds only code and message.
                String data2 = json.getString("data");
                JSONObject objectData = new JSONObject(data2);
                // Fields are copied in order. If one key is missing, the copying stops there, and
                // callers see code and message plus only the fields before it.
                id = objectData.getString("id");
                // Each value is put right after its read, which is why a missing key leaves the
                // fields before it in the map.
                response.put("id", id);
                uid = objectData.getString("uid");
                response.put("uid", uid);
                status = objectData.getString("status");
                response.put("status", status);
                shop_pic = objectData.getString("shop_pic");
                response.put("shop_pic", shop_pic);
                shop_desc = objectData.getString("shop_desc");
                response.put("shop_desc", shop_desc);
                shop_name = objectData.getString("shop_name");
                response.put("shop_name", shop_name);
                cate_name = objectData.getString("cate_name");
                response.put("cate_name", cate_name);
                city_name = objectData.getString("city_name");
                response.put("city_name", city_name);
                good_comment_rate = objectData.getString("good_comment_rate");
                response.put("good_comment_rate", good_comment_rate);
                avg_score = objectData.getString("avg_score");
                response.put("avg_score", avg_score);
                total_service = objectData.getString("total_service");
                response.put("total_service", total_service);

                // isEnterprise is copied as text, e.g. a numeric 1 becomes "1".
                isEnterprise = objectData.getString("isEnterprise");
                response.put("isEnterprise", isEnterprise);
                bank = objectData.getString("bank");
                response.put("bank", bank);
                email = objectData.getString("email");
                response.put("email", email);
                realname = objectData.getString("realname");
                response.put("realname", realname);
                goods_num = objectData.getString("goods_num");
                response.put("goods_num", goods_num);
                service_num = objectData.getString("service_num");
                response.put("service_num", service_num);

                success_case_num = objectData.getString("success_case_num");
                response.put("success_case_num", success_case_num);
                comment_num = objectData.getString("comment_num");
                // comment_num is the last field, so its presence means the whole field set was
                // copied.
                response.put("comment_num", comment_num);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never null: empty, partial or complete, as described above.
        return response;
    }

    /**
     * Same contract as getShopDetail for one user: code and message always, the profile fields
     * only on "1000", and a partial map if a key is missing.
     */
    public static Map getUserDetail(String uid, Context context) {
        String code;
        String message;
        String id;
        String name;
        String avatar;
        String introduce;
        String cate_name;
        String service_num;
        String city_name;
        String good_comment;
        String total_comment;
        String good_comment_rate;
        String avg_score;
        String isEnterprise;
        String bank;
        String alipay;
        String realname;
        String email;
        String comment_num;
        // Same fill order and failure states as getShopDetail.
        Map response = new HashMap();
        String httpUrl = ConfigInc.getServiceAdress(context)
                + "shop/userDetail?";
        HttpClientHelper client = HttpClientHelper.getInstance();
        Map<String, String> params = new HashMap<String, String>();
        // Keyed by uid rather than shop_id, and no token is sent.
        params.put("uid", uid);
        try {
            String jsonStr = client.getWithParams(httpUrl, params, context);
            JSONObject json = new JSONObject(jsonStr);
            code = json.getString("code");
            message = json.getString("message");
            response.put("code", code);
            response.put("message", message);
            // Only code "1000" leads on to the profile fields.
            if (json.getString("code").equals("1000")) {
                String data2 = json.getString("data");
                JSONObject objectData = new JSONObject(data2);
                id = objectData.getString("id");
                response.put("id", id);
                name = objectData.getString("name");
                response.put("name", name);
                avatar = objectData.getString("avatar");
                response.put("avatar", avatar);
                introduce = objectData.getString("introduce");
                response.put("introduce", introduce);
                cate_name = objectData.getString("cate_name");
                response.put("cate_name", cate_name);
                service_num = objectData.getString("service_num");
                response.put("service_num", service_num);
                city_name = objectData.getString("city_name");
                response.put("city_name", city_name);
                good_comment = objectData.getString("good_comment");
                response.put("good_comment", good_comment);
                total_comment = objectData.getString("total_comment");
                response.put("total_comment", total_comment);
                good_comment_rate = objectData.getString("good_comment_rate");
                response.put("good_comment_rate", good_comment_rate);
                avg_score = objectData.getString("avg_score");
                response.put("avg_score", avg_score);
                isEnterprise = objectData.getString("isEnterprise");
                response.put("isEnterprise", isEnterprise);
                bank = objectData.getString("bank");
                response.put("bank", bank);
                // alipay is returned here but not by getShopDetail.
                alipay = objectData.getString("alipay");
                response.put("alipay", alipay);
                realname = objectData.getString("realname");
                response.put("realname", realname);
                email = objectData.getString("email");
                response.put("email", email);
                comment_num = objectData.getString("comment_num");
                // comment_num is the last field copied, so its presence means every key before it
                // was found.
                response.put("comment_num", comment_num);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never null: empty, partial or complete.
        return response;
    }

    /**
     * Returns the server's "status" string, or "0" on any failure, so "0" stands for both not
     * collected and unknown.
     */
    public static String getCollectStatus(String shopId, Context context) {
        // The default "0" stays when the request fails, when the reply lacks data, or when data
        // lacks status.
        String status = "0";
        String httpUrl = ConfigInc.getServiceAdress(context)
                + "shop/collectStatus?";
        HttpClientHelper client = HttpClientHelper.getInstance();
        database = ConfigInc.getCreateDB(context);
        // Unlike collectShop, an empty table is allowed here; the request is then sent without a
        // token.
        List<UserBean> mList = database.findAll(UserBean.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("shop_id", String.valueOf(shopId));

        // The token is sent only when a user row exists, so anonymous calls still get a status.
        if (mList.size() > 0) {
            // Concatenating with "" turns a null token into the text "null" rather than leaving
            // the value null.
            params.put("token", mList.get(0).getToken() + "");
        }
        try {
            String jsonStr = client.getWithParams(httpUrl, params, context);
            JSONObject json = new JSONObject(jsonStr);
            // data may be a nested object or an encoded object string. getString turns either into
            // text for this second parse.
            JSONObject json1 = new JSONObject(json.getString("data"));
            // status is read as text, so a numeric 1 comes back as "1". The code field is never
            // checked.
            status = json1.getString("status");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Mirrors collectShop, with the same return of 0 on failure and the same need for a stored
     * user row.
     */
    public static int cancelCollectShop(String shopId, Context context) {
        // Posted with the same shop_id and token fields as collectShop, only to
        // shop/cancelCollect.
        String httpUrl = ConfigInc.getServiceAdress(context)
                + "shop/cancelCollect";
        HttpClientHelper client = HttpClientHelper.getInstance();
        database = ConfigInc.getCreateDB(context);
        List<UserBean> mList = database.findAll(UserBean.class);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("shop_id", shopId));
        // get(0) runs outside the try, so with no stored login this throws to the caller instead
        // of returning 0.
        nameValuePairs.add(new BasicNameValuePair("token", mList.get(0)
                .getToken()));
        int code = 0;
        try {
            String jsonStr = client.postFormWithSession(httpUrl,
                    nameValuePairs);
            JSONObject json = new JSONObject(jsonStr);
            // For a reply {"code":"1000"} this returns 1000. A missing or non-numeric code leaves
            // 0.
            code = Integer.valueOf(json.getString("code"));
            return code;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Parses a JSON array of comments, such as the "data" string kept by getShopComments. Null or
     * non-array input gives an empty list.
     */
    public static ArrayList parseCommentList(String string) {
        // A raw list of raw maps with the keys name, avatar, avg_score, comment_desc, created_at
        // and desc.
        ArrayList alist = new ArrayList();
        try {
            // String.valueOf keeps the log call from failing when the input is null.
            Log.e("string", String.valueOf(string));
            JSONArray jsons = new JSONArray(string);

            // An empty array text such as [] yields an empty list.
            if (jsons.length() > 0) {
                for (int i = 0; i < jsons.length(); i++) {
                    HashMap map = new HashMap();
                    JSONObject jsonTask = jsons.optJSONObject(i);
                    // All six keys must be present for an item to be added. The first incomplete
                    // element ends parsing and keeps only the items before it.
                    String name = jsonTask.getString("name");
                    map.put("name", name);
                    String avatar = jsonTask.getString("avatar");
                    map.put("avatar", avatar);
                    String avg_score = jsonTask.getString("avg_score");
                    map.put("avg_score", avg_score);
                    String comment_desc = jsonTask.getString("comment_desc");
                    map.put("comment_desc", comment_desc);
                    // created_at is kept as the server's text, without any date parsing.
                    String created_at = jsonTask.getString("created_at");
                    map.put("created_at", created_at);
                    String desc = jsonTask.getString("desc");
                    map.put("desc", desc);
                    alist.add(map);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never null.
        return alist;
    }

    /**
     * Unlike the list methods, this one does not check "code". The summary fields are read
     * whatever the code is, and any missing key stops the filling there.
     */
    public static Map getShopComments(String shopId, int page, String Type,
                                      Context context) {
        // Holds code and message first, then the summary fields, then the raw data text, each
        // added only if every step before it succeeded.
        Map response = new HashMap();
        String code;
        String message;
        String all_comment;
        String good_comment;
        String mid_comment;
        String bad_comment;
        String attitude_score;
        String speed_score;
        String quality_score;
        String avg_score;
        String data3;
        String httpUrl = ConfigInc.getServiceAdress(context)
                + "shop/commentList?";
        HttpClientHelper client = HttpClientHelper.getInstance();
        Map<String, String> params = new HashMap<String, String>();
        params.put("shop_id", shopId);
        params.put("page", String.valueOf(page));
        // Type is passed through unchanged; a null value is sent as the text "null".
        params.put("type", Type);
        try {
            String jsonStr = client.getWithParams(httpUrl, params, context);

            JSONObject json = new JSONObject(jsonStr);
            code = json.getString("code");
            message = json.getString("message");
            response.put("code", code);
            response.put("message", message);
            // This read is not guarded by a code check, so an error reply without data leaves only
            // code and message.
            String data2 = json.getString("data");
            JSONObject objectData = new JSONObject(data2);
            // The counts and scores are copied as text, e.g. a numeric 4.5 as "4.5".
            all_comment = objectData.getString("all_comment");
            response.put("all_comment", all_comment);
            good_comment = objectData.getString("good_comment");
            response.put("good_comment", good_comment);
            mid_comment = objectData.getString("mid_comment");
            response.put("mid_comment", mid_comment);
            bad_comment = objectData.getString("bad_comment");
            response.put("bad_comment", bad_comment);
            attitude_score = objectData.getString("attitude_score");
            response.put("attitude_score", attitude_score);
            speed_score = objectData.getString("speed_score");
            response.put("speed_score", speed_score);
            quality_score = objectData.getString("quality_score");
            response.put("quality_score", quality_score);
            avg_score = objectData.getString("avg_score");
            response.put("avg_score", avg_score);
            // The comment list is stored as raw JSON text, for parseCommentList to decode.
            data3 = objectData.getString("data");
            // For data [{"name":"a",...}], the stored value is that array text, and
            // parseCommentList turns it into one map per element.
            response.put("data", data3);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never null: empty, partial or complete.
        return response;
    }

    /**
     * Returns comment maps with the same keys as parseCommentList. The server field "comment" is
     * stored under "comment_desc" so both sources read alike.
     */
    public static ArrayList getTaskComments(String uid, String type,
                                            Context context) {
        // Items use the same keys as parseCommentList, so both sources can fill the same list
        // views.
        ArrayList alist = new ArrayList();
        String httpUrl = ConfigInc.getServiceAdress(context)
                + "shop/taskCommentList?";
        HttpClientHelper client = HttpClientHelper.getInstance();
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        // No page is sent, so this call always asks for the server's default page.
        params.put("type", type);
        try {
            String jsonStr = client.getWithParams(httpUrl, params, context);
            JSONObject json = new JSONObject(jsonStr);
            // getJSONObject needs "data" to be a real nested object. A JSON-encoded string here
            // throws and gives an empty list.
            JSONObject object = json.getJSONObject("data");
            // A data object without a data array throws here, and the list comes back empty.
            JSONArray jsons = object.getJSONArray("data");
            if (jsons.length() > 0) {
                for (int i = 0; i < jsons.length(); i++) {
                    HashMap map = new HashMap();
                    // A non-object element gives null, the next getString throws, and only the
                    // earlier items are returned.
                    JSONObject jsonTask = jsons.optJSONObject(i);
                    String name = jsonTask.getString("name");
                    map.put("name", name);
                    String avatar = jsonTask.getString("avatar");
                    map.put("avatar", avatar);
                    String avg_score = jsonTask.getString("avg_score");
                    map.put("avg_score", avg_score);
                    String comment_desc = jsonTask.getString("comment");
                    map.put("comment_desc", comment_desc);
                    String created_at = jsonTask.getString("created_at");
                    map.put("created_at", created_at);
                    String desc = jsonTask.getString("desc");
                    map.put("desc", desc);
                    // The map is added only after all six keys were read.
                    alist.add(map);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never null.
        return alist;
    }

    /**
     * Each array element is turned into text and wrapped in a map under the key "cate". For
     * example, ["a","b"] becomes [{cate=a},{cate=b}].
     */
    public static ArrayList parseShopCategories(String string) {
        // A raw list of single-key maps.
        ArrayList alist = new ArrayList();
        try {
            // Null or non-array text throws and is caught, giving an empty list.
            JSONArray jsons = new JSONArray(string);
            if (jsons.length() > 0) {
                for (int i = 0; i < jsons.length(); i++) {
                    HashMap map = new HashMap();
                    // getString turns non-string elements into text, so [1,2] gives cate values
                    // "1" and "2".
                    String name = jsons.getString(i);
                    map.put("cate", name);
                    alist.add(map);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Holds the items read before any failure.
        return alist;
    }

}
