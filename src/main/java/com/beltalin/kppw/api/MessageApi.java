/*
 * Fetches one page of the user's messages of a given type and turns each into a map for display.
 * The request carries the stored token, the page number and the type as query parameters.
 */
package com.beltalin.kppw.api;

import android.content.Context;
import android.text.Html;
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
import org.json.JSONObject;

/**
 * 消息api的网络访问
 * 
 */
public final class MessageApi {
	private static FinalDb db;

	/**
	 * 获取消息列表
	 */
	public static ArrayList getMessageList(int page,String messageType,Context cxt) {
		// The list is empty when the page has no rows or the code is not 1000; a non-1000 reply
		// also toasts the server message.
		ArrayList arrayList = new ArrayList();
		String url = ConfigInc.getServiceAdress(cxt)
				+ "user/messageList?";
		HttpClientHelper ch = HttpClientHelper.getInstance();
		Map<String, String> m = new HashMap<String, String>();
		db = ConfigInc.getCreateDB(cxt);
		List<UserBean> list = db.findAll(UserBean.class);
		m.put("token", ""+list.get(0).getToken());
		m.put("page", String.valueOf(page));
		m.put("messageType", messageType);
		try {
			String res = ch.getWithParams(url, m, cxt);
			JSONObject obj = new JSONObject(res);
			if (obj.getString("code").equals("1000")) {
				JSONObject jObject = new JSONObject(obj.getString("data"));
				// The rows sit two levels down, under data.message_list.data, and each level is
				// reparsed from its string form.
				JSONObject jObject2 = new JSONObject(jObject.getString("message_list"));
				
				JSONArray jsonArray = jObject2.getJSONArray("data");
				if(jsonArray.length()>0){
					for (int i = 0; i < jsonArray.length(); i++) {
						Map map = new HashMap();
						JSONObject jsonObject = jsonArray.optJSONObject(i);
						map.put("id", jsonObject.getString("id"));
						map.put("message_title", jsonObject.getString("message_title"));
						// message_content is stored as the Spanned result of Html.fromHtml, not a
						// String, so readers must not cast it to String.
						map.put("message_content", Html.fromHtml(jsonObject.getString("message_content")));
						map.put("message_type", jsonObject.getString("message_type"));
						// Keeps only the first 10 characters of receive_time. A shorter value
						// throws, and the catch returns only the messages already added.
						map.put("receive_time", jsonObject.getString("receive_time").subSequence(0, 10));
						map.put("status", jsonObject.getString("status"));
						arrayList.add(map);
					}
					return arrayList;
				}
			}else {
				Toast.makeText(cxt, obj.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayList;
	}



}
