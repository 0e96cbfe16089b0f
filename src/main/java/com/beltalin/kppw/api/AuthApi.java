/*
 * Wraps the authentication endpoints of the remote service: listing Alipay verifications, reading
 * and submitting real-name verification, submitting an Alipay account and confirming the amount
 * paid to it. Each method first reads the stored UserBean rows through ConfigInc.getCreateDB and
 * takes the token of the first row. It then builds a URL from ConfigInc.getServiceAdress, sends it
 * through the HttpClientHelper singleton and parses the JSON reply. The static db field is
 * overwritten by every call, so calls share it rather than each owning a handle. Failures are
 * printed and swallowed, leaving the caller an empty collection or an array of nulls.
 */
package com.beltalin.kppw.api;

import android.content.Context;
import android.content.Intent;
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

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 认证api的网络访问
 * 
 */
public final class AuthApi {
	private static FinalDb db;
	private static Intent intent;
	
	/**
	 * 获取支付宝账户认证列表
	 */
	public static ArrayList getAlipayList(Context cxt) {
		// Returns one map per verification record, keyed by the server field names plus
		// status_string. The list stays empty when the code is not 1000 or parsing fails.
		ArrayList arrayList = new ArrayList();
		db = ConfigInc.getCreateDB(cxt);
		// The token lookup sits outside the try, so with no stored user list.get(0) throws
		// IndexOutOfBoundsException to the caller instead of yielding an empty list.
		List<UserBean> list = db.findAll(UserBean.class);
		String url = ConfigInc.getServiceAdress(cxt)
				+ "auth/alipayList?token="+list.get(0).getToken();
		HttpClientHelper ch = HttpClientHelper.getInstance();
		try {
			String res = ch.fetchAuthorized(url, cxt);
			JSONObject obj = new JSONObject(res);
			String code = obj.getString("code");
			// data is read before the code check, so a failure reply without a data array throws
			// into the catch; either way the result is empty.
			JSONArray jarray = obj.getJSONArray("data");
			if (code.equals("1000")) {
				// If one entry lacks a field, getString throws and the catch keeps the entries
				// already added, so the caller can receive a partial list.
				for (int i = 0; i < jarray.length(); i++) {
					Map map = new HashMap();
					JSONObject jsonObject = jarray.optJSONObject(i);
					map.put("id", jsonObject.getString("id"));
					map.put("uid", jsonObject.getString("uid"));
					map.put("alipay_name", jsonObject.getString("alipay_name"));
					// The account is stored in the form returned by StrFormat.getStarString with
					// arguments 4 and 0, not as the raw value.
					map.put("alipay_account", StrFormat.getStarString(jsonObject.getString("alipay_account"),4,0));
					map.put("pay_to_user_cash", jsonObject.getString("pay_to_user_cash"));
					map.put("user_get_cash", jsonObject.getString("user_get_cash"));
					map.put("status", jsonObject.getString("status"));
					// Only statuses 0 to 3 get a display label; any other status leaves
					// status_string unset, so readers must allow it to be absent.
					if(jsonObject.getString("status").equals("0")){
						map.put("status_string", "待打款");
					}else if(jsonObject.getString("status").equals("1")){
						map.put("status_string", "确认金额");
					}else if(jsonObject.getString("status").equals("2")){
						map.put("status_string", "已认证");
					}else if(jsonObject.getString("status").equals("3")){
						map.put("status_string", "认证失败");
					}
					map.put("status", jsonObject.getString("status"));
					map.put("auth_time", jsonObject.getString("auth_time"));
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
	 * 获取实名认证的信息
	 */
	public static Map getRealnameAuthInfo(Context cxt) {
		// Returns realname, card_number and status on success. On any other code the server
		// message is toasted and the map comes back empty.
		Map map = new HashMap();
		String url = ConfigInc.getServiceAdress(cxt)
				+ "auth/realnameAuthInfo?";
		HttpClientHelper ch = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(cxt);
		List<UserBean> list = db.findAll(UserBean.class);
		Map<String, String> m = new HashMap<String, String>();
		m.put("token", list.get(0).getToken());
		try {
			// The token goes as a query parameter through getWithParams, unlike the list methods,
			// which append it to the URL themselves.
			String res = ch.getWithParams(url, m, cxt);
			JSONObject obj = new JSONObject(res);
			if (obj.getString("code").equals("1000")) {
				// Reading data with getString and reparsing accepts it whether the server sends a
				// nested object or a JSON-encoded string.
				JSONObject jsonObject = new JSONObject(obj.getString("data"));
				map.put("realname", jsonObject.getString("realname"));
				map.put("card_number", jsonObject.getString("card_number"));
				map.put("status", jsonObject.getString("status"));
			} else {
				Toast.makeText(cxt, obj.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 确认提现的钱
	 */
	public static String[] verifyAlipayAuthCash(String cash,String auth_id,Context cxt) {
		// The result is {code, message} from the reply. Both stay null if the request or parsing
		// throws, so callers must check for null before comparing the code.
		String[] string = new String[2];
		String url = ConfigInc.getServiceAdress(cxt)
				+ "auth/verifyAlipayAuthCash";
		HttpClientHelper ch = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(cxt);
		List<UserBean> list = db.findAll(UserBean.class);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", list.get(0).getToken()));
		params.add(new BasicNameValuePair("cash", cash));
		params.add(new BasicNameValuePair("auth_id", auth_id));
		try {
			// cash and auth_id are posted exactly as given; nothing here formats or validates
			// them.
			String res = ch.postFormWithSession(url, params);
			JSONObject obj = new JSONObject(res);
			string[0] = obj.getString("code");
			string[1] = obj.getString("message");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;
	}
	/**
	 * 提交支付宝认证
	 */
	public static String[] alipayAuth(String alipayName,String alipayAccount,String confirmAlipay,Context cxt) {
		String[] string = new String[2];
		String url = ConfigInc.getServiceAdress(cxt)
				+ "auth/alipayAuth";
		HttpClientHelper ch = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(cxt);
		List<UserBean> list = db.findAll(UserBean.class);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The account and its confirmation are both sent unchanged; nothing here checks that they
		// match.
		params.add(new BasicNameValuePair("alipayName", alipayName));
		params.add(new BasicNameValuePair("alipayAccount", alipayAccount));
		params.add(new BasicNameValuePair("confirmAlipayAccount", confirmAlipay));
		params.add(new BasicNameValuePair("token", list.get(0).getToken()));
		try {
			String res = ch.postFormWithSession(url, params);
			JSONObject obj = new JSONObject(res);
			string[0] = obj.getString("code");
			string[1] = obj.getString("message");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;
	}
	/**
	 * 进行实名认证
	 */
	public static String[] realnameAuth(String realname,String card_number,String card_front_side,String card_back_dside,String validation_img,String type,Context cxt) {
		// The result is {code, message}, or two nulls when a file, the request or parsing throws.
		String[] string = new String[2];
		String url = ConfigInc.getServiceAdress(cxt)
				+ "auth/realnameAuth";
		HttpClientHelper ch = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(cxt);
		List<UserBean> list = db.findAll(UserBean.class);
		try {
			File file1 = new File(card_front_side);
			File file2 = new File(card_back_dside);
			// Builds a multipart body with text fields and two card images, plus a third image
			// only for type 1.
			MultipartEntity mEntity = new MultipartEntity();
			mEntity
					.addPart("realname", new StringBody(realname, Charset.forName("UTF-8")));
			// card_number is built without an explicit charset, unlike the UTF-8 text parts around
			// it.
			mEntity.addPart("card_number", new StringBody(card_number));
			mEntity
					.addPart("card_front_side", new FileBody(file1));
			mEntity.addPart("card_back_dside", new FileBody(file2));
			mEntity.addPart("type", new StringBody(type,Charset.forName("UTF-8")));
			mEntity.addPart("token", new StringBody(list.get(0).getToken(),Charset.forName("UTF-8")));
			// validation_img is only read when type is exactly "1"; for any other type the
			// argument is ignored.
			if (type.equals("1")) {
				File file3 = new File(validation_img);
				mEntity.addPart("validation_img", new FileBody(file3));
			}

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
