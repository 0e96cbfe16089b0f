package com.beltalin.kppw.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.beltalin.kppw.bean.UserBean;
import com.beltalin.kppw.utils.ConfigInc;
import com.beltalin.kppw.utils.HttpClientHelper;
import com.beltalin.kppw.utils.StrFormat;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers that call the shop endpoints with the token of the first stored UserBean and turn
 * the JSON replies into maps, lists or toasts.
 */
public final class ShopApi2 {

	
	private static Intent intent = null;
	private static  FinalDb db ;
	
	/**
	 * 上传店铺背景
	 */
	public static String uploadShopBg(String fileStr, Context mContext) {
		String url = ConfigInc.getServiceAdress(mContext) + "user/saveShopBg";
		HttpClientHelper httpClient = HttpClientHelper.getInstance();

		// The shared static db is reassigned on every call, so each call reads users from the
		// database for the given context.
		db = ConfigInc.getCreateDB(mContext);
		List<UserBean> users = db.findAll(UserBean.class);
		MultipartEntity multipartRequest = new MultipartEntity();
		StringBody sb;
		try {
			sb = new StringBody(users.get(0).getToken(),
					Charset.forName("UTF-8"));
			multipartRequest.addPart("token", sb);

			File img = new File(fileStr);
			org.apache.http.entity.mime.content.FileBody fb = new org.apache.http.entity.mime.content.FileBody(
					img);
			multipartRequest.addPart("shop_bg", fb);

			String multipartData = httpClient.postMultipart(url,multipartRequest);
			JSONObject jsonObject = new JSONObject(multipartData);
			String status = jsonObject.getString("code");
			String message = jsonObject.getString("message");
			// Both branches show the same message. The code "1000" only decides which branch runs.
			if (status.equals("1000")) {	
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}
	
	/**
	 * Returns one HashMap per skill tag with keys "id", "value" (tag_name) and "key" (cate_id).
	 * The list is empty on failure.
	 */
	public static ArrayList getShopSkills(Context mContext) {
		ArrayList list = new ArrayList();

		String url = ConfigInc.getServiceAdress(mContext) + "user/getShopSkill?";
		HttpClientHelper httpClient = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(mContext);
		List<UserBean> users = db.findAll(UserBean.class);
		Map params = new HashMap();
		// With no stored user, the request is sent without a token instead of throwing.
		if (users.size() > 0) {
			params.put("token", users.get(0).getToken());
		}
		try {
			String jsonData = httpClient.getWithParams(url, params, mContext);
			JSONObject jsonObject = new JSONObject(jsonData);
			String status = jsonObject.getString("code");
			String message = jsonObject.getString("message");
			if (status.equals("1000")) {
				String data = jsonObject.getString("data");
				JSONObject jsonObject2 = new JSONObject(data);
				JSONArray skills = jsonObject2.getJSONArray("all_tag");
				if (skills.length()>0) {//get data success			
					for (int i = 0; i < skills.length(); i++) {
						HashMap skill = new HashMap();
						JSONObject skill1 = skills.optJSONObject(i);
						skill.put("id", skill1.getString("id"));
						skill.put("value", skill1.getString("tag_name"));
						skill.put("key", skill1.getString("cate_id"));
						list.add(skill);
					}
				} 
				
			} else {
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	
	/**
	 * Returns the "shop_info" fields as strings. On a non-1000 code or a parse error the map is
	 * empty.
	 */
	public static Map getShop(Context mContext) {
		Map shop = new HashMap();
		
		String url = ConfigInc.getServiceAdress(mContext) + "user/getShop?";
		HttpClientHelper httpClient = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(mContext);
		List<UserBean> users = db.findAll(UserBean.class);
		Map params = new HashMap();
		// With no stored user, the request is sent without a token instead of throwing.
		if (users.size() > 0) {
			params.put("token", users.get(0).getToken() + "");
		}
		
		try {
			String data = httpClient.getWithParams(url, params, mContext);
			JSONObject jsonI = new JSONObject(data);
			String status = jsonI.getString("code");
			String message = jsonI.getString("message");
			JSONObject dataObj = new JSONObject(jsonI.getString("data"));
			if (status.equals("1000")) {
				JSONObject login = dataObj.getJSONObject("shop_info");
				if (!login.equals("null")) {
					shop.put("id", login.getString("id"));
					shop.put("uid", login.getString("uid"));
					shop.put("shop_pic", login.getString("shop_pic"));
					shop.put("shop_name", login.getString("shop_name"));
					shop.put("shop_desc", login.getString("shop_desc"));
					shop.put("province", login.getString("province"));
					shop.put("city", login.getString("city"));
					shop.put("status", login.getString("status"));
					shop.put("city_name", login.getString("city_name"));
					shop.put("cate_name", login.getString("cate_name"));
					shop.put("type", login.getString("type"));
					// is_company_auth comes from the outer data object, not from shop_info.
					shop.put("is_company_auth", dataObj.getString("is_company_auth"));

				}
			} else {
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return shop;
		
	}

	
	/**
	 * 商家状态
	 * 
	 * @param mContext
	 */
	public static void changeShopStatus(Context mContext) {

		String url = ConfigInc.getServiceAdress(mContext) + "user/changeShopStatus?";
		HttpClientHelper httpClient = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(mContext);
		List<UserBean> users = db.findAll(UserBean.class);
		Map params = new HashMap();
		if (users.size() > 0) {
			params.put("token", users.get(0).getToken() + "");
		}
		try {
			String data = httpClient.getWithParams(url, params, mContext);
			JSONObject jsonI = new JSONObject(data);
			String status = jsonI.getString("code");
			String message = jsonI.getString("message");
			if (status.equals("1000")) {
				JSONObject dataJson = new JSONObject(jsonI.getString("data"));
				Toast.makeText(mContext, dataJson.getString("msg"), Toast.LENGTH_SHORT).show();

			} else {
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 编辑店铺
	 * 
	 * @param shopId
	 * @param shopName
	 * @param shopDesc
	 * @param shopPic
	 * @param tags
	 * @param provice
	 * @param city
	 * @param mContext
	 */
	public static String[] postShopInfo(String shopId,String shopName,String shopDesc,String shopPic,String tags,String provice,String city,Context mContext) {
		// str stays {null, null} if anything before the reply is parsed throws, so callers must
		// check for null before comparing the code.
		String[] str = new String[2];
		String url = ConfigInc.getServiceAdress(mContext) + "user/postShopInfo";

		HttpClientHelper httpClient = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(mContext);
		List<UserBean> users = db.findAll(UserBean.class);

		MultipartEntity multipartRequest = new MultipartEntity();

		StringBody sb;

		try {
			sb = new StringBody(users.get(0).getToken(),	Charset.forName("UTF-8"));
			multipartRequest.addPart("token", sb);
			
			// The id is sent only when StrFormat.formatStr accepts it. Without an id the server
			// receives no shop id.
			if (StrFormat.formatStr(shopId)) {
				multipartRequest.addPart("id", new StringBody(shopId,Charset.forName("UTF-8")));
			}
			multipartRequest.addPart("shop_name", new StringBody(shopName,Charset.forName("UTF-8")));
			multipartRequest.addPart("shop_desc", new StringBody(shopDesc,Charset.forName("UTF-8")));
			
			// The picture is sent as a file part built from a local path, and only when the path
			// is given.
			if (StrFormat.formatStr(shopPic)) {
				File img = new File(shopPic);
				multipartRequest.addPart("shop_pic", new org.apache.http.entity.mime.content.FileBody(img));
			}
			if (StrFormat.formatStr(tags)) {
				multipartRequest.addPart("tags", new StringBody(tags,Charset.forName("UTF-8")));
			}
			// Province is sent only together with city and is gated on city alone, so a missing
			// city drops both fields.
			if (StrFormat.formatStr(city)) {
				multipartRequest.addPart("province", new StringBody(provice,	Charset.forName("UTF-8")));
				multipartRequest.addPart("city", new StringBody(city,Charset.forName("UTF-8")));
				Log.e("strCity",provice+ "---" + city);
			}
			
			
			String multipartData = httpClient.postMultipart(url, multipartRequest);
			JSONObject jsonObject = new JSONObject(multipartData);
			str[0] = jsonObject.getString("code");
			str[1] = jsonObject.getString("message");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;

	}
	
	
	/**
	 * 认证
	 * @param comName
	 * @param cateId
	 * @param employee_num
	 * @param companyId
	 * @param begin_at
	 * @param province
	 * @param city
	 * @param address
	 * @param fileId
	 * @param website
	 * @param mContext
	 * @return
	 */
	
	public static String[] postEnterpriseAuth(String comName, String cateId,String employee_num,String companyId, String begin_at,String province,String city,String address,String fileId,String website,Context mContext) {
		String[] str = new String[2];
		String url = ConfigInc.getServiceAdress(mContext)+ "user/enterpriseAuth";

		HttpClientHelper httpClient = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(mContext);
		List<UserBean> users = db.findAll(UserBean.class);

		MultipartEntity multipartRequest = new MultipartEntity();

		StringBody sb;

		try {
			sb = new StringBody(users.get(0).getToken(),Charset.forName("UTF-8"));
			multipartRequest.addPart("token", sb);
			
			multipartRequest.addPart("company_name", new StringBody(comName, Charset.forName("UTF-8")));
			multipartRequest.addPart("cate_id", new StringBody(cateId, Charset.forName("UTF-8")));
			multipartRequest.addPart("employee_num", new StringBody(employee_num,Charset.forName("UTF-8")));
			multipartRequest.addPart("business_license", new StringBody(companyId,Charset.forName("UTF-8")));
			multipartRequest.addPart("begin_at", new StringBody(begin_at,	Charset.forName("UTF-8")));
			multipartRequest.addPart("province", new StringBody(province,Charset.forName("UTF-8")));
			multipartRequest.addPart("city", new StringBody(city, Charset.forName("UTF-8")));
			multipartRequest.addPart("address", new StringBody(address,	Charset.forName("UTF-8")));
			multipartRequest.addPart("file_id", new StringBody(fileId,Charset.forName("UTF-8")));
			
			
			if (StrFormat.formatStr(website)) {
				multipartRequest.addPart("website", new StringBody(website,	Charset.forName("UTF-8")));
			}
		
			String multipartData = httpClient.postMultipart(url,
					multipartRequest);
			JSONObject jsonObject = new JSONObject(multipartData);
			str[0] = jsonObject.getString("code");
			str[1] = jsonObject.getString("message");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;

	}
	
	
	
	/**
	 * Returns "code" and "message", plus the shop fields when the code is "1000". With no stored
	 * user, the request goes out without a token.
	 */
	public static Map getMyShop(Context mContext) {
		Map shop = new HashMap();
		String url = ConfigInc.getServiceAdress(mContext)+ "user/myShop?";
		HttpClientHelper httpClient = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(mContext);
		List<UserBean> users = db.findAll(UserBean.class);
		Map params = new HashMap();
		if (users.size() > 0) {
			params.put("token", users.get(0).getToken() + "");
		}
		
		try {
			String jsonData = httpClient.getWithParams(url, params, mContext);
			JSONObject jsonObject = new JSONObject(jsonData);
			// code and message are stored first so the caller still gets them if reading "data"
			// below throws.
			shop.put("code", jsonObject.getString("code"));
			shop.put("message",jsonObject.getString("message"));
			
			// "data" must be a JSON object even on failure codes. Otherwise only code and message
			// remain in the map.
			JSONObject data = jsonObject.getJSONObject("data");
			if (jsonObject.getString("code").equals("1000")) {
			
				shop.put("id", data.getString("id"));
				shop.put("status", data.getString("status"));
				shop.put("uid", data.getString("uid"));
				shop.put("shop_pic", data.getString("shop_pic"));
				shop.put("shop_desc", data.getString("shop_desc"));
				shop.put("shop_name", data.getString("shop_name"));
				shop.put("shop_bg", data.getString("shop_bg"));
				shop.put("province", data.getString("province"));
				shop.put("city", data.getString("city"));
				shop.put("total_comment", data.getString("total_comment"));
				shop.put("good_comment", data.getString("good_comment"));
				shop.put("cate_name", data.getString("cate_name"));
				shop.put("city_name", data.getString("city_name"));
				shop.put("good_comment_rate", data.getString("good_comment_rate"));
				shop.put("sale_goods_num", data.getString("sale_goods_num"));
				shop.put("sale_service_num", data.getString("sale_service_num"));
				shop.put("employ_num", data.getString("employ_num"));
				shop.put("goods_num", data.getString("goods_num"));
				shop.put("service_num", data.getString("service_num"));
				shop.put("success_case_num", data.getString("success_case_num"));
				shop.put("comment_num", data.getString("comment_num"));
				shop.put("isEnterprise",data.getString("isEnterprise"));
				shop.put("bank", data.getString("bank"));
				shop.put("alipay", data.getString("alipay"));
				shop.put("email", data.getString("email"));
				shop.put("realname", data.getString("realname"));

			} 
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shop;

	}

}
