/*
 * Fetches skill and category lists from the service and parses JSON arrays of skill objects into
 * lists of string maps. Some requests use getWithParams with the token of the first stored
 * UserBean. Others use fetchAuthorized with no parameters. saveSkill posts a form with
 * postFormWithSession. A code of "1000" counts as success; other codes and caught exceptions yield
 * an empty list, a partly filled list or null slots.
 */
package com.beltalin.kppw.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.beltalin.kppw.bean.UserBean;
import com.beltalin.kppw.utils.ConfigInc;
import com.beltalin.kppw.utils.HttpClientHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SkillApi {

	/**
	 * Reassigned from ConfigInc.getCreateDB by each method that reads the stored user.
	 */
	private static FinalDb db;
	private static Intent intent;

	/**
	 * Lists the skills for shop_id as maps of id, name and second_cate.
	 */
	public static ArrayList getAllSkills(String shop_id,Context ctx) {
		ArrayList listItem = new ArrayList();
		String baseUrl = ConfigInc.getServiceAdress(ctx);
		String SERVICE_URL = baseUrl + "user/getAllSkill?";
		HttpClientHelper client = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(ctx);
		List<UserBean> user = db.findAll(UserBean.class);
		Map checkValues = new HashMap();
		// The token is read before the try, so an empty UserBean table throws to the caller.
		checkValues.put("token", user.get(0).getToken());
		checkValues.put("shop_id", shop_id);
		try {
			String result = client.getWithParams(SERVICE_URL, checkValues, ctx);

			JSONObject json = new JSONObject(result);
			if (json.getString("code").equals("1000")) {
				JSONArray jsonArr = json.getJSONArray("data");
				for (int i = 0; i < jsonArr.length(); i++) {
					HashMap map = new HashMap();
					JSONObject skillSon = jsonArr.optJSONObject(i);
					map.put("id", skillSon.getString("id"));
					map.put("name", skillSon.getString("name"));
					map.put("second_cate", skillSon.getString("second_cate"));
					listItem.add(map);
				}
				return listItem;
			} else {
				return listItem;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return listItem;

	}

	/**
	 * 获取用户一级技能列表
	 * 
	 * @param ctx
	 * @return
	 */
	public static ArrayList getUserSkills(Context ctx) {
		ArrayList listItem = new ArrayList();
		String baseUrl = ConfigInc.getServiceAdress(ctx);
		String SERVICE_URL = baseUrl + "user/skill";
		HttpClientHelper client = HttpClientHelper.getInstance();
		try {
			// fetchAuthorized sends no parameters. Each top-level skill map holds id, pid, name,
			// sort, pic and choose_num.
			String result = client.fetchAuthorized(SERVICE_URL, ctx);
			JSONObject json = new JSONObject(result);
			if (json.getString("code").equals("1000")) {
				JSONArray jsonArr = json.getJSONArray("data");
				for (int i = 0; i < jsonArr.length(); i++) {
					HashMap map = new HashMap();
					JSONObject skillSon = jsonArr.optJSONObject(i);
					map.put("id", skillSon.getString("id"));
					map.put("pid", skillSon.getString("pid"));
					map.put("name", skillSon.getString("name"));
					map.put("sort", skillSon.getString("sort"));
					map.put("pic", skillSon.getString("pic"));
					map.put("choose_num", skillSon.getString("choose_num"));
					listItem.add(map);
				}
				return listItem;
			} else {
				return listItem;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return listItem;
	}

	/**
	 * 获取指定父Id下技能列表
	 * 
	 * @param pid
	 *            父Id
	 * @param ctx
	 * @return
	 */
	public static ArrayList getSecondSkills(String pid, Context ctx) {

		ArrayList listItem = new ArrayList();
		String baseUrl = ConfigInc.getServiceAdress(ctx);
		String SERVICE_URL = baseUrl + "user/secondSkill?";
		HttpClientHelper client = HttpClientHelper.getInstance();
		Map checkValues = new HashMap();
		checkValues.put("id", pid);

		db = ConfigInc.getCreateDB(ctx);
		List<UserBean> user = db.findAll(UserBean.class);
		// The token is optional here. The loop below checks the same condition, so without a user
		// the server's isChecked field is never read.
		if(user.size()>0){
			checkValues.put("token", user.get(0).getToken());
		}
		try {
			String result = client.getWithParams(SERVICE_URL, checkValues, ctx);

			JSONObject json = new JSONObject(result);
			if (json.getString("code").equals("1000")) {
				JSONArray jsonArr = json.getJSONArray("data");
				for (int i = 0; i < jsonArr.length(); i++) {
					HashMap map = new HashMap();
					JSONObject skillSon = jsonArr.optJSONObject(i);
					map.put("id", skillSon.getString("id"));
					map.put("pid", skillSon.getString("pid"));
					map.put("name", skillSon.getString("name"));
					map.put("sort", skillSon.getString("sort"));
					map.put("pic", skillSon.getString("pic"));
					map.put("choose_num", skillSon.getString("choose_num"));
					// isChecked is read only when a user is stored, so maps from an anonymous call
					// lack that key.
					if(user.size()>0){
						map.put("isChecked", skillSon.getString("isChecked"));
					}
					listItem.add(map);
				}
				return listItem;
			} else {
				return listItem;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return listItem;
	}

	/**
	 * 解析技能列表
	 * 
	 * @param datas
	 *            json数组
	 * @return 技能列表
	 */
	public static ArrayList parseCategories(String datas) {
		ArrayList listItem = new ArrayList();
		try {
			// Unlike getUserSkills, these maps have no pic. A row missing any field ends the loop,
			// and the maps built so far are returned.
			JSONArray jsonArr = new JSONArray(datas);
			for (int i = 0; i < jsonArr.length(); i++) {
				HashMap map = new HashMap();
				JSONObject skillSon = jsonArr.optJSONObject(i);
				map.put("id", skillSon.getString("id"));
				map.put("pid", skillSon.getString("pid"));
				map.put("name", skillSon.getString("name"));
				map.put("sort", skillSon.getString("sort"));
				map.put("choose_num", skillSon.getString("choose_num"));
				listItem.add(map);
			}
			return listItem;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return listItem;
	}

	/**
	 * 解析被选中用户技能列表
	 * 
	 * @param datas
	 *            json数组
	 * @return 技能列表
	 */
	public static ArrayList parseCheckedSkills(String datas) {
		ArrayList listItem = new ArrayList();
		try {
			JSONArray jsonArr = new JSONArray(datas);
			for (int i = 0; i < jsonArr.length(); i++) {
				HashMap map = new HashMap();
				JSONObject skillSon = jsonArr.optJSONObject(i);
				// Keeps only id, pid, name and isChecked for each skill.
				map.put("id", skillSon.getString("id"));
				map.put("pid", skillSon.getString("pid"));
				map.put("name", skillSon.getString("name"));
				map.put("isChecked", skillSon.getString("isChecked"));
				listItem.add(map);
			}
			return listItem;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listItem;
	}

	/**
	 * 保存或取消用户技能
	 * 
	 * @param strId
	 *            技能Id
	 * @param strCheck
	 *            为"1"时取消该技能
	 * @return code、message、data
	 */
	public static String[] saveSkill(String strId, String strCheck, Context ctx) {
		// The three slots hold the reply's code, message and data. They stay null if the post or
		// the parsing fails.
		String[] rest = new String[3];
		String baseUrl = ConfigInc.getServiceAdress(ctx);
		String SERVICE_URL = baseUrl + "user/skillSave";
		HttpClientHelper client = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(ctx);
		List<UserBean> user = db.findAll(UserBean.class);
		List postData = new ArrayList();
		// Runs before the try, so an empty UserBean table throws to the caller.
		postData.add(new BasicNameValuePair("token", user.get(0).getToken()));
		Log.e("strCheck", strCheck);
		Log.e("strId", strId);
		// strCheck "1" sends the id as cancel_id to remove the skill; any other value sends it as
		// id to add it. strCheck must not be null, since equals is called on it outside the try.
		if (strCheck.equals("1")) {
			postData.add(new BasicNameValuePair("cancel_id", strId));
		} else {
			postData.add(new BasicNameValuePair("id", strId));
		}

		try {
			// Posts a form through postFormWithSession instead of building a query string like the
			// getters.
			String strJson = client.postFormWithSession(SERVICE_URL, postData);
			JSONObject json = new JSONObject(strJson);
			Log.e("strJson", strJson);
			rest[0] = json.getString("code");
			rest[1] = json.getString("message");
			rest[2] = json.getString("data");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rest;
	}

	/**
	 * 热门分类列表
	 * 
	 * @param ctx
	 * @return
	 */
	public static ArrayList getHotCategories(Context ctx) {
		ArrayList listItem = new ArrayList();
		String baseUrl = ConfigInc.getServiceAdress(ctx);
		String SERVICE_URL = baseUrl + "hotCate";
		HttpClientHelper client = HttpClientHelper.getInstance();
		try {
			String result = client.fetchAuthorized(SERVICE_URL, ctx);

			JSONObject json = new JSONObject(result);
			if (json.getString("code").equals("1000")) {
				JSONArray jsonArr = json.getJSONArray("data");
				for (int i = 0; i < jsonArr.length(); i++) {
					HashMap map = new HashMap();
					JSONObject skillSon = jsonArr.optJSONObject(i);
					// Each hot category becomes a map of id, name, pid, sort and choose_num; a
					// non-1000 code returns the empty list silently.
					map.put("id", skillSon.getString("id"));
					map.put("name", skillSon.getString("name"));
					map.put("pid", skillSon.getString("pid"));
					map.put("sort", skillSon.getString("sort"));
					map.put("choose_num", skillSon.getString("choose_num"));
					listItem.add(map);
				}
				return listItem;
			} else {
				return listItem;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return listItem;

	}

	/**
	 * 任务分类列表
	 * @param ctx
	 * @return
	 */
	public static ArrayList getTaskCategories(Context ctx) {
		ArrayList listItem = new ArrayList();
		String baseUrl = ConfigInc.getServiceAdress(ctx);
		String SERVICE_URL = baseUrl + "taskCate";
		HttpClientHelper client = HttpClientHelper.getInstance();
		try {
			String result = client.fetchAuthorized(SERVICE_URL, ctx);  
			JSONObject json = new JSONObject(result);
			if (json.getString("code").equals("1000")) {
				JSONArray jsonArr = json.getJSONArray("data");
				for (int i = 0; i < jsonArr.length(); i++) {
					HashMap map = new HashMap();
					JSONObject skillSon = jsonArr.optJSONObject(i);
					map.put("id", skillSon.getString("id"));
					map.put("name", skillSon.getString("name"));
					map.put("sort", skillSon.getString("sort"));
					map.put("choose_num", skillSon.getString("choose_num"));
					// children_task is kept as raw JSON text for the caller to parse; the toString
					// call does not change it.
					map.put("children_task", skillSon.getString("children_task").toString());
					listItem.add(map);
				}
				return listItem;
			} else {
				return listItem;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return listItem;
		
	}


	/**
	 * 商家模式
	 */
	public static HashMap parseShopInfo(String datas) {
		HashMap listItem = new HashMap();
		try {
			JSONObject json = new JSONObject(datas);
			// isNull is true for a missing domain and for a JSON null, and either case returns an
			// empty map. shop_id and is_open are read only when domain is present.
			if (!json.isNull("domain")) {
				listItem.put("domain", json.getString("domain"));
				listItem.put("shop_id", json.getString("shop_id"));
				listItem.put("is_open", json.getString("is_open"));
			} else {
				return listItem;
			}
			return listItem;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return listItem;
	}
}
