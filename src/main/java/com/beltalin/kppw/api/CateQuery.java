/*
 * Fetches one page of service providers or tasks for a category from the backend and flattens each
 * JSON record into a HashMap of strings for display. Both static methods append an endpoint path
 * to ConfigInc's service address and send cate_id and page as GET parameters through the shared
 * HttpClientHelper instance. They read the "data" array only when the response "code" equals
 * "1000". Any failure is caught and printed, so the caller receives whatever items were added
 * before it, possibly an empty list.
 */
package com.beltalin.kppw.api;

import android.content.Context;

import com.beltalin.kppw.utils.ConfigInc;
import com.beltalin.kppw.utils.HttpClientHelper;
import com.beltalin.kppw.utils.StrFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CateQuery {
	
	//根据服务分类获取所有服务者列表
	public static ArrayList getServiceListByCate(String cate_id,Integer page, Context context) {
		// Created before the request so it is returned in every outcome, including errors.
		ArrayList list = new ArrayList();
		String url = ConfigInc.getServiceAdress(context)
				+ "user/serviceByCate?";
		HttpClientHelper client = HttpClientHelper.getInstance();
		Map param = new HashMap();
		param.put("cate_id", cate_id);
		// String.valueOf on an Integer object yields "null" when page is null, so that text is
		// sent instead of failing.
		param.put("page", String.valueOf(page));
		try {
			String result = client.getWithParams(url, param, context);
			JSONObject json = new JSONObject(result);
			// Any other code leaves the list empty without logging.
			if (json.getString("code").equals("1000")) {
				JSONArray array = json.getJSONArray("data");
				JSONObject my_job;
				for (int i = 0; i < array.length(); i++) {
					HashMap item = new HashMap();
					// optJSONObject returns null for a non-object entry, so the next getString
					// throws and the catch ends the loop, keeping earlier items.
					my_job = array.optJSONObject(i);
					// getString throws JSONException when a key is absent, aborting the rest of
					// the parse.
					item.put("id", my_job.getString("id"));
					item.put("uid", my_job.getString("uid"));
					item.put("shop_pic", my_job.getString("shop_pic"));
					item.put("shop_name", my_job.getString("shop_name"));
					item.put("total_comment", my_job.getString("total_comment"));
					item.put("good_comment", my_job.getString("good_comment"));
					item.put("cate_name", my_job.getString("cate_name"));
					item.put("city_name", my_job.getString("city_name"));
					// A fixed literal, not read from the response.
					item.put("percent", "100%");
					item.put("isEnterprise", my_job.getString("isEnterprise"));
					item.put("bank", my_job.getString("bank"));
					item.put("alipay", my_job.getString("alipay"));
					item.put("email", my_job.getString("email"));
					item.put("realname", my_job.getString("realname"));
					list.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;

	}


    //根据任务分类获取所有任务列表
    public static ArrayList getTaskListByCate(String cate_id,Integer page,Context context) {
        ArrayList list = new ArrayList();
        String url = ConfigInc.getServiceAdress(context)
                + "task/taskByCate?";
        HttpClientHelper client = HttpClientHelper.getInstance();
        Map param = new HashMap();
        param.put("cate_id", cate_id);
        param.put("page", String.valueOf(page));

        try {

            String result = client.getWithParams(url, param, context);
            JSONObject json = new JSONObject(result);

            if (json.getString("code").equals("1000")) {

                JSONArray array = json.getJSONArray("data");
                JSONObject my_task;
                for (int i = 0; i < array.length(); i++) {
                    HashMap item = new HashMap();
                    my_task = array.optJSONObject(i);
                    item.put("id", my_task.getString("id"));
                    item.put("title", my_task.getString("title"));
                    item.put("view_count", my_task.getString("view_count"));
                    item.put("delivery_count",
                            my_task.getString("delivery_count"));
                    // Keeps the first ten characters, e.g. "YYYY-MM-DD hh:mm:ss" becomes
                    // "YYYY-MM-DD"; a shorter value throws StringIndexOutOfBoundsException, which
                    // ends parsing.
                    item.put("created_at", my_task.getString("created_at")
                            .substring(0, 10));
                    item.put("bounty", my_task.getString("bounty"));
                    item.put("bounty_status",
                            my_task.getString("bounty_status"));
                    item.put("bounty_status_desc",
                            my_task.getString("bounty_status_desc"));
                    // The "暂无" placeholder is stored whenever StrFormat.formatStr rejects the
                    // name, so cate_name is always present.
                    if (StrFormat.formatStr(my_task.getString("name"))) {
                        item.put("cate_name", my_task.getString("name"));
                    } else {
                        item.put("cate_name", "暂无");
                    }
                    item.put("uid", my_task.getString("uid"));
                    item.put("task_type", my_task.getString("task_type"));
                    item.put("task_service",
                            my_task.getString("task_service"));
                    list.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;

    }
}
