/*
 * Fetches public shop goods data, namely paged comments, a goods summary and a goods description,
 * by GET through the shared HttpClientHelper without a user token. Each method builds its URL from
 * ConfigInc's service address, treats a "code" of "1000" as success and copies selected reply
 * fields into maps. Exceptions are printed and swallowed, so a failure yields an empty list or an
 * empty or partly filled map.
 */
package com.beltalin.kppw.api;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.beltalin.kppw.utils.ConfigInc;
import com.beltalin.kppw.utils.HttpClientHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** 
 * 功能：店铺商品接口
 */
public final class ShopGoodsApi {
	

	
	/**
	 * 功能：商铺货物_评论
	 * @param goodType
	 * @param id
	 * @param sort
	 * @param page
	 * @return
	 */
	public static ArrayList getGoodComments(String goodType, String id, String sort, int page,
			Context context){
		ArrayList list = new ArrayList();
		String url = ConfigInc.getServiceAdress(context) + "shop/goodComment?";
		
		HttpClientHelper http = HttpClientHelper.getInstance();
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		map.put("type", goodType);
		map.put("sorts", sort);
		map.put("page", String.valueOf(page));

		String strJson;
		try {
			strJson = http.getWithParams(url, map, context);
			JSONObject json = new JSONObject(strJson);
			String code = json.getString("code");
			// data is parsed before code is checked, so a failure reply without a data object
			// throws and returns an empty list.
			String json2 = json.getString("data");
			JSONObject json3 = new JSONObject(json2);
			if(code.equals("1000")){
				// An empty comment set arrives as the text "[]" instead of an object, so it is
				// compared as a string before getJSONObject would fail on it.
				if(!json3.getString("commentInfo").equals("[]")){
					JSONObject json4 = json3.getJSONObject("commentInfo");
					JSONArray array = json4.getJSONArray("data");
					
					if(array.length()>0){
						for(int i=0;i<array.length();i++){
							HashMap map2 = new HashMap();
							JSONObject json5 = array.optJSONObject(i);
							// The page totals and the good, middle and bad counts are copied into
							// every row, so a reader can take them from any row; an empty page
							// leaves no totals at all.
							map2.put("total", json4.getString("total"));
							map2.put("good_num", json3.getString("good_num"));
							map2.put("middle_num", json3.getString("middle_num"));
							map2.put("bad_num", json3.getString("bad_num"));
							map2.put("id", json5.getString("id"));
							map2.put("uid", json5.getString("uid"));
							map2.put("comment_desc", json5.getString("comment_desc"));
							// Keeps the first ten characters, e.g. "YYYY-MM-DD hh:mm:ss" gives
							// "YYYY-MM-DD"; a shorter string throws, which ends the loop and keeps
							// the rows added so far.
							map2.put("created_at", json5.getString("created_at").substring(0,10));
							map2.put("name", json5.getString("name"));
							map2.put("avatar", json5.getString("avatar"));
							// The row's avg_score key holds the server's total_score.
							map2.put("avg_score", json5.getString("total_score"));
							map2.put("desc", "￥ "+json5.getString("cash")+"/"+json5.getString("unit"));
							list.add(map2);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
		
	}
	/**
	 * 功能：商铺_货物
	 * @param goodType
	 * @param goodsId
	 * @return
	 */
	public static Map getGoodContent(String goodType, String goodsId,
			Context context){
		Map<String, String> map = new HashMap<String, String>();
		String url = ConfigInc.getServiceAdress(context) + "shop/goodContent?";
		HttpClientHelper http = HttpClientHelper.getInstance();
		Map<String, String> param = new HashMap<String, String>();
		param.put("id", goodsId);
		param.put("type", goodType);

		String strJson;
		try {
			strJson = http.getWithParams(url, param, context);
			JSONObject json = new JSONObject(strJson);
			
			Log.e("strJson", strJson);
			// code is stored before the branch so the caller can read it; on failure only message
			// is added beside it.
			map.put("code", json.getString("code"));

			if (json.getString("code").equals("1000")) {
				
				JSONObject json2 = new JSONObject(json.getString("data"));
				map.put("id", json2.getString("id"));
				map.put("shop_id", json2.getString("shop_id"));
				map.put("title", json2.getString("title"));
				map.put("cash", json2.getString("cash"));
				map.put("unit", json2.getString("unit"));
				map.put("cover", json2.getString("cover"));
				map.put("sales_num", json2.getString("sales_num"));
				map.put("desc", json2.getString("desc"));
				map.put("comments_num", json2.getString("comments_num"));
				map.put("good_comment", json2.getString("good_comment"));
				map.put("uid", json2.getString("uid"));
				map.put("percent", json2.getString("percent"));
				map.put("city_name", json2.getString("city_name"));
				map.put("username", json2.getString("username"));
				map.put("avg_score", json2.getString("avg_score"));
				map.put("speed_score", json2.getString("speed_score"));
				map.put("quality_score", json2.getString("quality_score"));
				map.put("attitude_score", json2.getString("attitude_score"));
			}else{
				map.put("message", json.getString("message"));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return map;
		
	}
	/**
	 * 功能：货物详情
	 * @param goodType
	 * @param goodsId
	 * @return
	 */
	public static Map getGoodDetail(String goodType, String goodsId, 
			Context context){
		Map<String, String> map = new HashMap<String, String>();
		String url = ConfigInc.getServiceAdress(context) + "shop/goodDetail?";
		HttpClientHelper http = HttpClientHelper.getInstance();
		Map<String, String> param = new HashMap<String, String>();
		param.put("id", goodsId);
		param.put("type", goodType);
		String strJson;
		try {
			strJson = http.getWithParams(url, param, context);
			JSONObject json = new JSONObject(strJson);
			String code = json.getString("code");
			String msg = json.getString("message");
			if (code.equals("1000")) {
				JSONObject json2 = new JSONObject(json.getString("data"));
				map.put("id", json2.getString("id"));
				map.put("shop_id", json2.getString("shop_id"));
				map.put("uid", json2.getString("uid"));
				map.put("desc", json2.getString("desc"));
			} else {
				// The failure message is shown as a Toast and the map stays empty; on a thread
				// without a Looper, makeText throws and the catch swallows it.
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
		
	}
	
	
	
	
}
