/*
 * Reads and creates the user's portfolio cases on the remote service. getPersonCaseList and
 * getCaseInfo parse JSON replies into maps of strings for the views. addCase uploads a title,
 * category, description and one image as a multipart post. The token comes from the first stored
 * UserBean. Only getCaseInfo checks that a user is stored, so it alone still sends a request, with
 * just the id, when none is; the other two throw on an empty table.
 */
package com.beltalin.kppw.api;

import android.content.Context;
import android.widget.Toast;

import com.beltalin.kppw.bean.UserBean;
import com.beltalin.kppw.utils.ConfigInc;
import com.beltalin.kppw.utils.HttpClientHelper;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 案例api的网络访问
 * 
 */
public final class CaseApi {
	private static FinalDb db;

	/**
	 * 获取个人案例，封装好
	 */
	public static ArrayList getPersonCaseList(Context cxt) {
		// Returns only id, title and pic per case, and is empty when the code is not 1000 or
		// parsing fails.
		ArrayList arrayList = new ArrayList();
		db = ConfigInc.getCreateDB(cxt);
		List<UserBean> list = db.findAll(UserBean.class);
		String url = ConfigInc.getServiceAdress(cxt)
				+ "user/personCase?token="
				+ list.get(0).getToken();
		HttpClientHelper ch = HttpClientHelper.getInstance();
		try {
			String res = ch.fetchAuthorized(url, cxt);
			JSONObject obj = new JSONObject(res);
			if (obj.getString("code").equals("1000")) {
				// The list reply nests its rows one level deeper, as data.data, so the outer data
				// object is parsed first.
				JSONObject jObject = new JSONObject(obj.getString("data"));
				JSONArray jsonArray = jObject.getJSONArray("data");
				// A row missing id, title or pic throws, and the rows collected before it are
				// still returned.
				for (int i = 0; i < jsonArray.length(); i++) {
					Map map = new HashMap();
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					map.put("id", jsonObject.getString("id"));
					map.put("title", jsonObject.getString("title"));
					map.put("pic", jsonObject.getString("pic"));
					arrayList.add(map);
				}
				return arrayList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayList;
	}

	/**
	 * 获取个人案例的详细
	 */
	public static Map getCaseInfo(String id, Context cxt) {
		// Returns the case fields copied as strings. The map is empty if the code is not 1000, in
		// which case a generic toast is shown, or if parsing throws.
		Map map = new HashMap();
		String url = ConfigInc.getServiceAdress(cxt) + "user/caseInfo?";
		HttpClientHelper ch = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(cxt);
		List<UserBean> list = db.findAll(UserBean.class);
		Map<String, String> m = new HashMap<String, String>();
		m.put("id", id);
		if (list.size() > 0) {
			m.put("token", "" + list.get(0).getToken());
		}
		try {
			String res = ch.getWithParams(url, m, cxt);
			JSONObject obj = new JSONObject(res);
			if (obj.getString("code").equals("1000")) {
				// Every listed key must be present in data; one missing field aborts the copy
				// midway and leaves a partly filled map.
				JSONObject jsonObject = new JSONObject(obj.getString("data"));
				map.put("id", jsonObject.getString("id"));
				map.put("uid", jsonObject.getString("uid"));
				map.put("desc", jsonObject.getString("desc"));
				map.put("url", jsonObject.getString("url"));
				map.put("title", jsonObject.getString("title"));
				map.put("pic", jsonObject.getString("pic"));
				map.put("cate_id", jsonObject.getString("cate_id"));
				map.put("type", jsonObject.getString("type"));
				map.put("pub_uid", jsonObject.getString("pub_uid"));
				map.put("view_count", jsonObject.getString("view_count"));
				map.put("created_at", jsonObject.getString("created_at"));
			} else {
				Toast.makeText(cxt, "请求异常", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 提交个人案例
	 */
	public static String[] addCase(String title, String cate_id, String desc,
			String pic, Context cxt) {
		// The result is {code, message} of the reply, or two nulls if building the body, the
		// request or parsing throws.
		String[] string = new String[2];
		String url = ConfigInc.getServiceAdress(cxt) + "user/addCase";
		HttpClientHelper ch = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(cxt);
		List<UserBean> list = db.findAll(UserBean.class);
		try {
			File file = new File(pic);
			MultipartEntity mEntity = new MultipartEntity();
			mEntity
					.addPart("title", new StringBody(title, Charset.forName("UTF-8")));
			// cate_id is added without an explicit charset, unlike the UTF-8 title and
			// description.
			mEntity.addPart("cate_id", new StringBody(cate_id));
			mEntity.addPart("pic", new FileBody(file));
			mEntity.addPart("desc", new StringBody(desc, Charset.forName("UTF-8")));
			mEntity.addPart("token", new StringBody(list.get(0).getToken(),Charset.forName("UTF-8")));
			String res = ch.postMultipart(url, mEntity);
			JSONObject obj = new JSONObject(res);
			string[0] = obj.getString("code");
			string[1] = obj.getString("message");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;
	}
	
	


}
