/*
 * Loads service listings from two backend endpoints and converts each JSON record into a HashMap
 * for display. getServiceList sends a page number plus at most one filter as GET parameters. It
 * then reads an item array nested one level deeper, inside an inner "data" object. getHotServices
 * calls fetchAuthorized without parameters and turns each record's tag objects into a JSONArray of
 * tag names. Both methods catch every exception and print it, returning an empty or partial list.
 */
package com.beltalin.kppw.api;

import android.content.Context;
import android.util.Log;

import com.beltalin.kppw.utils.ConfigInc;
import com.beltalin.kppw.utils.HttpClientHelper;
import com.beltalin.kppw.utils.StrFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ServiceQuery {

    // 根据标签获取所有服务列表


    public static ArrayList getServiceList(int page, int tag_id, int cate_id,
                                           String name, Context context) {
        ArrayList list = new ArrayList();
        String url = ConfigInc.getServiceAdress(context) + "user/serviceList?";
        HttpClientHelper client = HttpClientHelper.getInstance();
        Map param = new HashMap();
        param.put("page", String.valueOf(page));
        // Only one filter is sent, in priority tag, then category, then name, with 0 meaning
        // unset; e.g. tag_id=0, cate_id=5, name="x" sends page and category=5 only.
        if (tag_id != 0) {
            param.put("type", String.valueOf(tag_id));
        } else if (cate_id != 0) {
            param.put("category", String.valueOf(cate_id));
        } else if (StrFormat.formatStr(name)) {
            param.put("name", name);
        }

        try {
            String result = client.getWithParams(url, param, context);
            JSONObject json = new JSONObject(result);
            if (json.getString("code").equals("1000")) {
                // getString on a nested object returns its JSON text, which is reparsed so its own
                // "data" key can supply the array.
                json = new JSONObject(json.getString("data"));
                JSONArray array = json.getJSONArray("data");

                JSONObject my_job;
                for (int i = 0; i < array.length(); i++) {
                    HashMap item = new HashMap();
                    my_job = array.optJSONObject(i);
                    // Response keys id, name and avatar are renamed to the recommend_ keys that
                    // getHotServices items also use.
                    item.put("recommend_id", my_job.getString("id"));
                    item.put("recommend_name", my_job.getString("name"));
                    item.put("recommend_pic", my_job.getString("avatar"));
                    item.put("percent", my_job.getString("percent"));
                    // Stored as the raw string from the response, not converted into a list of
                    // names.
                    item.put("tags", my_job.getString("tags"));
                    Log.e("tags", my_job.getString("tags"));
                    list.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;

    }

    //获取热门服务列表
    public static ArrayList getHotServices(Context context) {
        ArrayList list = new ArrayList();
        String url = ConfigInc.getServiceAdress(context)
                + "user/hotService";
        HttpClientHelper client = HttpClientHelper.getInstance();
        try {
            // No query parameters are sent to this endpoint.
            String result = client.fetchAuthorized(url, context);
            JSONObject json = new JSONObject(result);

            if (json.getString("code").equals("1000")) {
                JSONArray array = json.getJSONArray("data");
                JSONObject my_service;
                for (int i = 0; i < array.length(); i++) {
                    HashMap item = new HashMap();
                    my_service = array.optJSONObject(i);
                    item.put("id", my_service.getString("id"));
                    item.put("recommend_id", my_service.getString("recommend_id"));
                    item.put("recommend_name", my_service.getString("recommend_name"));
                    item.put("recommend_pic", my_service.getString("recommend_pic"));
                    item.put("percent", my_service.getString("percent"));
                    JSONArray tags;
                    tags = my_service.getJSONArray("tags");
                    // Collects each tag's tag_name, e.g. [{"tag_name":"a"},{"tag_name":"b"}]
                    // becomes ["a","b"]; a non-object entry makes optJSONObject return null, so
                    // the call throws and parsing stops.
                    if (tags.length() > 0) {
                        JSONArray jjArray = new JSONArray();
                        for (int k = 0; k < tags.length(); k++) {
                            JSONObject itemO;
                            itemO = tags.optJSONObject(k);
                            jjArray.put(itemO.getString("tag_name").toString());

                        }
                        Log.e("jjArray", String.valueOf(jjArray));
                        item.put("tags", jjArray);
                    } else {
                        // With no tags the value is the String "[]", not a JSONArray, so readers
                        // of "tags" must accept both types.
                        item.put("tags", "[]");
                    }
                    list.add(item);
                }
            }
        } catch (Exception e) {
            // Network, JSON and null errors all land here, leaving items already added in the
            // list.
            e.printStackTrace();
        }

        return list;

    }


}
