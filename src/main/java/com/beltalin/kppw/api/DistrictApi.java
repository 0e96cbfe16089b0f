/*
 * Keeps a local copy of the district tree and reads children from it. syncDistricts downloads the
 * tree and stores each top-level district and each of its children as CityBean rows.
 * listChildDistricts later filters those rows by parent id without using the network, so it
 * returns nothing until a sync has stored rows.
 */
package com.beltalin.kppw.api;

import android.content.Context;

import com.beltalin.kppw.bean.CityBean;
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
 * 地区api的网络访问
 * 
 */
public final class DistrictApi {
	private static FinalDb db;

	/**
	 * 获取从表的地区数据
	 */
	public static ArrayList listChildDistricts(String upid, Context cxt) {
		// Loads every stored row and scans it linearly. upid must be a decimal integer string,
		// since Integer.valueOf throws NumberFormatException outside any catch.
		ArrayList arrayList = new ArrayList();
		db = ConfigInc.getCreateDB(cxt);
		List<CityBean> list = db.findAll(CityBean.class);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getUpid() == Integer.valueOf(upid).intValue()) {
				Map map = new HashMap();
				map.put("cid", list.get(i).getCid());
				map.put("name", list.get(i).getName());
				arrayList.add(map);
			}

		}
		return arrayList;
	}
	
	

	/**
	 * 更新地区的api
	 */
	public static void syncDistricts(Context cxt) {
		String url = ConfigInc.getServiceAdress(cxt) + "task/district";
		HttpClientHelper ch = HttpClientHelper.getInstance();
		try {
			String res = ch.fetchAuthorized(url, cxt);
			JSONObject obj = new JSONObject(res);
			if (obj.getString("code").equals("1000")) {
				db = ConfigInc.getCreateDB(cxt);
				JSONArray jsonArray = null;
				JSONObject jsonObject = null;
				CityBean cityBean = new CityBean();
				jsonArray = obj.getJSONArray("data");
				// Only two levels are stored: each top-level entry and the entries in its child
				// array.
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.optJSONObject(i);
					cityBean.setUpid(jsonObject.getInt("upid"));
					cityBean.setCid(jsonObject.getInt("id"));
					cityBean.setName(jsonObject.getString("name").toString());
					cityBean.setName(jsonObject.getString("name").toString());
					// 处理从表二维数据
					JSONArray childJsonArray = jsonObject.getJSONArray("child");
					db.save(cityBean);
					for (int j = 0; j < childJsonArray.length(); j++) {
						jsonObject = childJsonArray.optJSONObject(j);
						cityBean.setUpid(jsonObject.getInt("upid"));
						cityBean.setCid(jsonObject.getInt("id"));
						cityBean.setName(jsonObject.getString("name").toString());
						db.save(cityBean);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
