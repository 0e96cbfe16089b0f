/*
 * Fetches a user's paged buy and sale order lists from the server and turns each order into a
 * HashMap of display strings. Both methods read the login token from the first UserBean in the
 * local FinalDb and send it as a GET parameter along with the filter values. A response code of
 * "1000" means success, and its data field holds a JSON string that wraps a second data array. The
 * type argument chooses the field set: "1" maps one layout and any other value maps another.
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
import org.json.JSONObject;

public final class GoodsListApi {

    /**
     * Reassigned from ConfigInc on every call, so it is only a shared handle and carries no state
     * between calls.
     */
    private static  FinalDb db;
	/**
	 * 购买订单
	 * @param type
	 * @param goodsStatus
	 * @param serviceStatus
	 * @param mContext
	 * @return
	 */
	public static ArrayList listBuyGoods( String type,String goodsStatus,String serviceStatus,int page,Context mContext) {
		String url = ConfigInc.getServiceAdress(mContext) + "user/myBuyGoods?";
		ArrayList list = new ArrayList();
		HttpClientHelper httpClient = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(mContext);
		List<UserBean> users = db.findAll(UserBean.class);
		Map params = new HashMap();
		params.put("type", type);
		params.put("goods_status", goodsStatus);
		params.put("service_status", serviceStatus);
		// Needs at least one stored user, and only the first user's token is sent.
		params.put("token", users.get(0).getToken());
		params.put("page", String.valueOf(page));

		try {
			String jsonData = httpClient.getWithParams(url, params, mContext);
			JSONObject jsonObject1 = new JSONObject(jsonData);
			String status = jsonObject1.getString("code");
			String message = jsonObject1.getString("message");
			if (status.equals("1000")) {
				// The data field arrives as a string, so it is parsed a second time, and its own
				// data array holds the orders.
				JSONObject dataObject = new JSONObject(jsonObject1.getString("data"));
				JSONArray data = dataObject.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					HashMap map = new HashMap();
					JSONObject goodsUser2 = data.optJSONObject(i);
					// For type "1" rows, "元/" is put before the server's unit, so unit "hour"
					// becomes "元/hour". Other rows use a fixed "元".
					if (type.equals("1")) {
						// getString throws on a missing key, which ends the loop through the catch
						// below. Rows added before that stay in the returned list.
						map.put("id", goodsUser2.getString("id"));
						map.put("title", goodsUser2.getString("title"));
						map.put("cash", goodsUser2.getString("cash"));
						map.put("status", goodsUser2.getString("status"));
						map.put("created_at", goodsUser2.getString("created_at"));
						map.put("cate_id", goodsUser2.getString("cate_id"));
						map.put("unit", "元/"+goodsUser2.getString("unit"));
						map.put("name", goodsUser2.getString("name"));
						map.put("cover", goodsUser2.getString("img"));
						map.put("cate_name", goodsUser2.getString("cate_name"));
						map.put("sales_num", goodsUser2.getString("sales_num"));
						map.put("comments_num", goodsUser2.getString("comments_num"));
						map.put("good_comment", goodsUser2.getString("good_comment"));
						map.put("status_num", goodsUser2.getString("status_num"));
						map.put("percent", goodsUser2.getString("percent"));
					}else {
						map.put("id", goodsUser2.getString("id"));
						map.put("title", goodsUser2.getString("title"));
						map.put("status", goodsUser2.getString("status"));
						map.put("employee_uid", goodsUser2.getString("employee_uid"));
						map.put("employ_type", goodsUser2.getString("employ_type"));
						map.put("created_at", goodsUser2.getString("created_at"));
						map.put("employee_num", goodsUser2.getString("employee_num"));
						map.put("status_num", goodsUser2.getString("status_num"));
						map.put("cash", goodsUser2.getString("cash"));
						map.put("unit", "元");
						map.put("cover", goodsUser2.getString("img"));
						// In this branch sales_num is filled from comments_num, so callers reading
						// sales_num get the comment count.
						map.put("sales_num", goodsUser2.getString("comments_num"));
						map.put("percent", goodsUser2.getString("percent"));
					}
				
					
					list.add(map);
				}

			}else {
				// On a failure code the server message is shown as a short toast and the empty
				// list is returned.
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Network and parse errors are only logged, and the caller gets whatever rows were
			// built so far, possibly none.
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Same request and parse flow as listBuyGoods, but against the sale endpoint. A code other
	 * than "1000" returns an empty list with no toast.
	 */
	public static ArrayList listSaleGoods( String type,String goodsStatus,String serviceStatus,int page,Context mContext) {
		ArrayList list = new ArrayList();
		String url = ConfigInc.getServiceAdress(mContext) + "user/mySaleGoods?";
		HttpClientHelper httpClient = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(mContext);
		List<UserBean> users = db.findAll(UserBean.class);
		Map params = new HashMap();
		params.put("type", type);
		params.put("goods_status", goodsStatus);
		params.put("service_status", serviceStatus);
		params.put("token", users.get(0).getToken());
		params.put("page", String.valueOf(page));;

		try {
			String jsonData = httpClient.getWithParams(url, params, mContext);
			JSONObject jsonObject1 = new JSONObject(jsonData);
			String status = jsonObject1.getString("code");
			if (status.equals("1000")) {
				JSONObject dataObject = new JSONObject(jsonObject1.getString("data"));
			
				JSONArray data = dataObject.getJSONArray("data");

				for (int i = 0; i < data.length(); i++) {
					HashMap map = new HashMap();
					JSONObject goodsUser2 = data.optJSONObject(i);

					if (type.equals("1")) {
						map.put("id", goodsUser2.getString("id"));
						map.put("title", goodsUser2.getString("title"));
						map.put("cash", goodsUser2.getString("cash"));
						map.put("status", goodsUser2.getString("status"));
						map.put("created_at", goodsUser2.getString("created_at"));
						map.put("cate_id", goodsUser2.getString("cate_id"));
						map.put("unit", goodsUser2.getString("unit"));
						map.put("name", goodsUser2.getString("name"));
						// Sale rows take the cover image from avatar rather than img, and unit is
						// copied without the currency prefix.
						map.put("cover", goodsUser2.getString("avatar"));
						map.put("cate_name", goodsUser2.getString("cate_name"));
						map.put("sales_num", goodsUser2.getString("sales_num"));
						map.put("comments_num", goodsUser2.getString("comments_num"));
						map.put("good_comment", goodsUser2.getString("good_comment"));
						map.put("status_num", goodsUser2.getString("status_num"));
						map.put("percent", goodsUser2.getString("percent"));
					}else {
						map.put("id", goodsUser2.getString("id"));
						map.put("title", goodsUser2.getString("title"));
						map.put("status", goodsUser2.getString("status"));
						map.put("employer_uid", goodsUser2.getString("employer_uid"));
						map.put("employ_type", goodsUser2.getString("employ_type"));
						map.put("created_at", goodsUser2.getString("created_at"));
						map.put("user_name", goodsUser2.getString("user_name"));
						map.put("cash", goodsUser2.getString("cash"));
						map.put("employee_num", goodsUser2.getString("employee_num"));
						map.put("status_num", goodsUser2.getString("status_num"));
						map.put("cover", goodsUser2.getString("avatar"));
						map.put("comments_num", goodsUser2.getString("comments_num"));
						map.put("good_comment", goodsUser2.getString("good_comment"));
						map.put("percent", goodsUser2.getString("percent"));
						// Non-"1" sale rows have no unit or sales count from the server, so single
						// spaces fill those keys and both keys are always present.
						map.put("unit", " ");
						map.put("sales_num", " ");
					}
				
					list.add(map);
				}

			} 
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}



}
