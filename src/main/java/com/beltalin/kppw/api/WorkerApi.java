/*
 * Turns server JSON into lists and maps of strings for worker screens: two parsers convert a JSON
 * array of case objects or of tag names into lists of HashMaps, and getWorkerDetail sends a GET to
 * the user/workerDetail endpoint and flattens the returned data object into one map. The detail
 * request reads the login token from the first UserBean row in the local FinalDb, held in the
 * static database field that each call reassigns. JSON and network errors are caught and printed
 * rather than thrown, so in those cases callers receive an empty or partly filled collection.
 */
package com.beltalin.kppw.api;

import android.content.Context;
import android.widget.Toast;

import com.beltalin.kppw.bean.UserBean;
import com.beltalin.kppw.utils.ConfigInc;
import com.beltalin.kppw.utils.HttpClientHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WorkerApi {

    private static FinalDb database;

    /**
     * Each array element must be an object holding all eleven keys; every value is read with
     * getString and stored as text under the same key. A missing key throws JSONException out of
     * the whole loop, so parsing stops there and the list keeps only the entries finished before
     * it; input that is not a JSON array yields an empty list.
     */
    public static ArrayList parseCaseList(String string) {
        ArrayList caseList = new ArrayList();
        try {
            JSONArray jsons = new JSONArray(string);
            for (int i = 0; i < jsons.length(); i++) {
                HashMap map = new HashMap();
                JSONObject jsonTask = jsons.optJSONObject(i);
                String id = jsonTask.getString("id");
                map.put("id", id);
                String uid = jsonTask.getString("uid");
                map.put("uid", uid);
                String desc = jsonTask.getString("desc");
                map.put("desc", desc);
                String url = jsonTask.getString("url");
                map.put("url", url);
                String title = jsonTask.getString("title");
                map.put("title", title);
                String pic = jsonTask.getString("pic");
                map.put("pic", pic);
                String cate_id = jsonTask.getString("cate_id");
                map.put("cate_id", cate_id);
                String type = jsonTask.getString("type");
                map.put("type", type);
                String pub_uid = jsonTask.getString("pub_uid");
                map.put("pub_uid", pub_uid);
                String view_count = jsonTask.getString("view_count");
                map.put("view_count", view_count);
                String created_at = jsonTask.getString("created_at");
                map.put("created_at", created_at);
                caseList.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return caseList;
    }

    /**
     * Wraps each array element in its own map under the single key "tagname", so a two-element
     * array becomes two one-entry maps; input that is not a JSON array yields an empty list.
     */
    public static List parseTagList(String string) {
        List tagList = new ArrayList();
        try {
            JSONArray jsons = new JSONArray(string);
            for (int i = 0; i < jsons.length(); i++) {
                HashMap map = new HashMap();
                String name = jsons.getString(i);
                map.put("tagname", name);
                tagList.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tagList;
    }

    /**
     * Builds the GET parameters from userId and, when a UserBean row exists, its token, then fills
     * the result map only when the response code is "1000"; codes "1061" and "1062" show a short
     * Toast, and those or any other code return the map empty.
     */
    public static Map getWorkerDetail(String userId, Context context) {
        Map response = new HashMap();
        String httpUrl = ConfigInc.getServiceAdress(context)
                + "user/workerDetail?";
        HttpClientHelper client = HttpClientHelper.getInstance();
        database = ConfigInc.getCreateDB(context);
        List<UserBean> mList = database.findAll(UserBean.class);
        Map<String, String> params = new HashMap<String, String>();
        // With no stored user the request is sent with only the id and no token.
        if (mList.size() > 0) {
            params.put("token", mList.get(0).getToken());
        }
        params.put("id", userId);
        try {
            String jsonStr = client.getWithParams(httpUrl, params, context);
            JSONObject json = new JSONObject(jsonStr);
            String code = json.getString("code");
            if (code.equals("1000")) {
                String data = json.getString("data");
                JSONObject s = new JSONObject(data);
                String focused = s.getString("focused");
                response.put("focused", focused);
                String nickname = s.getString("nickname");
                response.put("nickname", nickname);
                String avatar = s.getString("avatar");
                response.put("avatar", avatar);
                String tagName = s.getString("tagName");
                response.put("tagName", tagName);
                String percent = s.getString("percent");
                // The percent text gets a "%" suffix, so a value of "85" is stored as "85%".
                response.put("percent", String.valueOf(percent) + "%");
                String taskNum = s.getString("taskNum");
                response.put("taskNum", taskNum);
                String speed_score = s.getString("speed_score");
                response.put("speed_score", speed_score);
                String attitude_score = s.getString("attitude_score");
                response.put("attitude_score", attitude_score);
                String quality_score = s.getString("quality_score");
                response.put("quality_score", quality_score);
                // caseInfo is kept as the raw JSON text of that field, the string form
                // parseCaseList accepts, and is not parsed here.
                String caseInfo = s.getString("caseInfo");
                response.put("caseInfo", caseInfo);
            } else if (code.equals("1061")) {
                Toast.makeText(context, "传送参数不能为空", Toast.LENGTH_SHORT).show();
            } else if (code.equals("1062")) {
                Toast.makeText(context, "传送参数错误", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }


}
