/*
 * Fetches carousel entries through HttpClientHelper.fetchAuthorized and turns each element of the
 * data array into a map with ad_file and ad_url. When the server answers "1000" with an empty
 * array, a single default entry is returned instead. Any other code or an exception yields an
 * empty list.
 */
package com.beltalin.kppw.api;

import android.content.Context;

import com.beltalin.kppw.utils.ConfigInc;
import com.beltalin.kppw.utils.HttpClientHelper;
import com.yiqisheying.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SlideApi {
	
	public static ArrayList getSlideInfo(Context context) {
		ArrayList<Map<String, Object>> arrayList = new ArrayList<Map<String, Object>>();
		String url = ConfigInc.getServiceAdress(context)+"user/slideInfo";
		HttpClientHelper httpClientHelper = HttpClientHelper.getInstance();
		try {
			String strJson = httpClientHelper.fetchAuthorized(url, context);
			JSONObject jsonObject = new JSONObject(strJson);
			String code = jsonObject.getString("code");
			if(code.equals("1000")){
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				if(jsonArray.length()>0){
					JSONObject itemJson;
					Map<String, Object> map;
					for (int i = 0; i < jsonArray.length(); i++) {
						map = new HashMap<String, Object>();
						// optJSONObject gives null for an element that is not an object; the
						// getString after it then throws, the loop stops and the list keeps only
						// the entries added before it.
						itemJson = jsonArray.optJSONObject(i);
						map.put("ad_file", itemJson.getString("ad_file"));
						map.put("ad_url", itemJson.getString("ad_url"));
						arrayList.add(map);
					}
				}else{
					// 没有轮播数据时使用默认图片和网址
					Map<String, Object> map = new HashMap<String, Object>();
					// Here ad_file holds an Integer drawable resource id rather than a string, so
					// consumers must handle both types.
					map.put("ad_file", R.drawable.user_bg);
					map.put("ad_url", ConfigInc.getWebURL(context));
 					arrayList.add(map);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayList;
	}

}
