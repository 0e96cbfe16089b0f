/*
 * Wraps the server calls for hiring orders. Each static method builds an endpoint URL from
 * ConfigInc's service address and reads the token of the first UserBean stored in the local
 * FinalDb. It sends the token and its arguments through the shared HttpClientHelper, as a
 * multipart post, a form post with or without session, or a GET with parameters, and parses the
 * JSON reply. A reply code of "1000" is treated as success throughout. Results come back as a
 * String, a two-element array or a Map, and an exception inside a try is printed and leaves the
 * result at its starting null or empty value. Several methods also show a Toast with the server
 * message on failure.
 */
package com.beltalin.kppw.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.beltalin.kppw.bean.TestEvent;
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
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public final class EmployApi {
	/**
	 * Shared by all methods; each call reassigns it from ConfigInc.getCreateDB before reading the
	 * stored users, so no method depends on an earlier call having set it.
	 */
	private static FinalDb finalDb;
	private static Intent intent;

	

	/**
	 * Returns the string "1000" on success, the server's message on any other code, and null if
	 * building the request, the post or the parsing throws; callers tell success from failure by
	 * comparing with "1000". The token lookup sits inside the try here, so an empty user table
	 * also yields null.
	 */
	public static String updateEmployRights(String employ_id, int type, String desc, Context context) {
		/* 描述：更改雇佣权限
		 * 传递参数: token, employ_id 雇佣id, type, desc 描述
		 */
		String result = null;
		String url = ConfigInc.getServiceAdress(context)+"user/employRights";
		HttpClientHelper httpClientHelper = HttpClientHelper.getInstance();
		finalDb = ConfigInc.getCreateDB(context);
		List<UserBean> userbean = finalDb.findAll(UserBean.class);
		MultipartEntity entity = new MultipartEntity();
		try {
			entity.addPart("token",  new StringBody(userbean.get(0).getToken(),Charset.forName("UTF-8")));
			entity.addPart("employ_id",  new StringBody(employ_id,Charset.forName("UTF-8")));
			// The int is sent as its decimal text, so 2 becomes "2".
			entity.addPart("type",  new StringBody(String.valueOf(type),Charset.forName("UTF-8")));
			entity.addPart("desc",  new StringBody(desc,Charset.forName("UTF-8")));
			String strJson = httpClientHelper.postMultipart(url, entity);
			JSONObject jsonObject = new JSONObject(strJson);
			String code = jsonObject.getString("code");
			String msg=jsonObject.getString("message");
			// Android's getString also converts a numeric code to text, so a reply with the number
			// 1000 matches as well as the string "1000".
			if(code.equals("1000")){
				result = code;
			}else{
				result = msg;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Same result convention as updateEmployRights: "1000", the server message, or null when
	 * anything in the try throws, including an empty user table.
	 */
	public static String acceptEmploy(String employ_id, Context context) {
		String result = null;
		String url = ConfigInc.getServiceAdress(context)+"user/acceptEmployWork";
		HttpClientHelper httpClientHelper = HttpClientHelper.getInstance();
		finalDb = ConfigInc.getCreateDB(context);
		List<UserBean> userbean = finalDb.findAll(UserBean.class);
		MultipartEntity entity = new MultipartEntity();
		try {
			entity.addPart("token",  new StringBody(userbean.get(0).getToken(),Charset.forName("UTF-8")));
			entity.addPart("employ_id",  new StringBody(employ_id,Charset.forName("UTF-8")));
			
			String strJson = httpClientHelper.postMultipart(url, entity);
			JSONObject jsonObject = new JSONObject(strJson);
			String code = jsonObject.getString("code");
			String msg=jsonObject.getString("message");
			if(code.equals("1000")){
				result = code;
			}else{
				result = msg;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Sends a GET instead of a multipart post; the URL ends in "?" and the parameters go to
	 * getWithParams separately. The result follows the "1000"/message/null convention, but get(0)
	 * runs before the try, so with no stored user the IndexOutOfBoundsException reaches the caller
	 * instead of producing null.
	 */
	public static String dealEmploy(String employ_id,String type,Context context) {
		String result = null;
		String url = ConfigInc.getServiceAdress(context)+"user/dealEmploy?";
		HttpClientHelper httpClientHelper = HttpClientHelper.getInstance();
		finalDb = ConfigInc.getCreateDB(context);
		List<UserBean> userbean = finalDb.findAll(UserBean.class);
		Map<String, String> params = new HashMap<String, String>();
		// Appending "" turns a null token into the text "null" rather than putting null into the
		// map.
		params.put("token", userbean.get(0).getToken()+"");
		params.put("type", type);
		params.put("employ_id", employ_id);
		try {
			String strJson = httpClientHelper.getWithParams(url, params,context);
			JSONObject jsonObject = new JSONObject(strJson);
			String code = jsonObject.getString("code");
			String msg=jsonObject.getString("message");
			
			Log.e("strJson", strJson);
			if(code.equals("1000")){
				result = code;
			}else{
				result = msg;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Requests the parameters for a third-party payment and returns them as a string; null when
	 * the code is not "1000" or anything throws. The message is never read, so a failure carries
	 * no reason back.
	 */
	public static String getThirdCashPayParams(String order_id,String employ_id,String pay_type,Context context) {
		String result = null;
		finalDb = ConfigInc.getCreateDB(context);
		List<UserBean> userbean = finalDb.findAll(UserBean.class);
		String url = ConfigInc.getServiceAdress(context)+"user/ThirdCashEmployPay";
		HttpClientHelper httpClientHelper = HttpClientHelper.getInstance();
		List<NameValuePair> prams = new ArrayList<NameValuePair>();
		prams.add(new BasicNameValuePair("order_id", order_id));
		prams.add(new BasicNameValuePair("employ_id", employ_id));
		prams.add(new BasicNameValuePair("pay_type", pay_type));
		prams.add(new BasicNameValuePair("token", userbean.get(0).getToken().toString()));
		try {
			String strJson = httpClientHelper.postFormWithSession(url, prams);
			Log.e("strJson", strJson);
			JSONObject jsonObject = new JSONObject(strJson);
			String code = jsonObject.getString("code");
			if (code.equals("1000")) {
				// data is read as a string and reparsed as an object; a missing payParam or params
				// key makes getString throw and the method returns null.
				JSONObject jsonObject_data = new JSONObject(jsonObject.getString("data"));
				// Only the exact value "alipay" reads payParam; every other pay_type, including a
				// different case such as "Alipay", reads params. A null pay_type throws here and
				// the method returns null.
				if(pay_type.equals("alipay")){
					result = jsonObject_data.getString("payParam").toString();
				}else{
					result = jsonObject_data.getString("params").toString();
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns a map of six JSON strings read from the top level of the reply, not from inside
	 * data. On a non-"1000" code the message is toasted and the map stays empty; if one of the six
	 * keys is missing, getString throws and the map keeps only the keys put before it.
	 */
	public static Map getEmployDetail(String employ_id,Context context) {
		Map<String, Object> map = new HashMap<String, Object>();
		String url = ConfigInc.getServiceAdress(context)+"user/employDetail?";
		HttpClientHelper httpClientHelper = HttpClientHelper.getInstance();
		finalDb = ConfigInc.getCreateDB(context);
		List<UserBean> userbean = finalDb.findAll(UserBean.class);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", userbean.get(0).getToken()+"");
		params.put("employ_id", employ_id);
		try {
			String strJson = httpClientHelper.getWithParams(url, params,context);
			JSONObject jsonObject = new JSONObject(strJson);
			String code = jsonObject.getString("code");
			String msg=jsonObject.getString("message");
			Log.e("strJson", strJson);
			if(code.equals("1000")){
				map.put("data", jsonObject.getString("data"));
				map.put("employ_att",jsonObject.getString("employ_att"));
				map.put("comment_to_me", jsonObject.getString("comment_to_me"));
				map.put("comment_to_he", jsonObject.getString("comment_to_he"));
				map.put("work", jsonObject.getString("work"));
				map.put("work_att", jsonObject.getString("work_att"));
				
			}else{
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * Whenever the reply parses, the map gets both "code" and "msg" whatever the code, so callers
	 * must check code themselves; it is empty if the post or parsing throws. pay_type is sent as
	 * its decimal text.
	 */
	public static Map cashPayEmploy(String order_id,String employ_id,int pay_type,String password,Context context) {
		Map<String, String> map = new HashMap<String, String>();
		String url = ConfigInc.getServiceAdress(context)+"user/cashPayEmploy";
		HttpClientHelper httpClientHelper = HttpClientHelper.getInstance();
		finalDb = ConfigInc.getCreateDB(context);
		List<UserBean> userbean = finalDb.findAll(UserBean.class);
		List<NameValuePair> prams = new ArrayList<NameValuePair>();
		prams.add(new BasicNameValuePair("order_id", order_id));
		prams.add(new BasicNameValuePair("employ_id", employ_id));
		prams.add(new BasicNameValuePair("pay_type", String.valueOf(pay_type)));
		prams.add(new BasicNameValuePair("password", password));
		prams.add(new BasicNameValuePair("token", userbean.get(0).getToken()));
		try {
			String strJson = httpClientHelper.postFormWithSession(url, prams);
			
			JSONObject jsonObject = new JSONObject(strJson);
			String code=jsonObject.getString("code");
			String msg=jsonObject.getString("message");
			map.put("code", code);
			map.put("msg", msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * On "1000" returns code, msg and the new employ_id and order_id read from the data object. On
	 * any other code data is parsed as an array and its first element replaces the server message
	 * as msg. Unlike the other posts here it uses postForm, not postFormWithSession.
	 */
	public static Map createEmploy(String title,String desc,String phone,
			String delivery_deadline,String bounty,String employee_uid,String file_id,String service_id,Context context) {
		Map<String, String> map = new HashMap<String, String>();
		String url = ConfigInc.getServiceAdress(context)+"user/createEmploy";
		HttpClientHelper httpClientHelper = HttpClientHelper.getInstance();
		finalDb = ConfigInc.getCreateDB(context);
		List<UserBean> userbean = finalDb.findAll(UserBean.class);
		List<NameValuePair> prams = new ArrayList<NameValuePair>();
		prams.add(new BasicNameValuePair("token", userbean.get(0).getToken()));
		prams.add(new BasicNameValuePair("title", title));
		prams.add(new BasicNameValuePair("desc", desc));
		prams.add(new BasicNameValuePair("phone", phone));
		prams.add(new BasicNameValuePair("delivery_deadline", delivery_deadline));
		prams.add(new BasicNameValuePair("bounty", bounty));
		prams.add(new BasicNameValuePair("employee_uid", employee_uid));
		prams.add(new BasicNameValuePair("file_id", file_id));
		prams.add(new BasicNameValuePair("service_id", service_id));
		Log.e("strFile", file_id);
		try {
			String strJson = httpClientHelper.postForm(url, prams);
			JSONObject jsonObject = new JSONObject(strJson);
			String code=jsonObject.getString("code");
			String msg=jsonObject.getString("message");
			if(code.equals("1000")){
				
				JSONObject jsonObject_data = new JSONObject(jsonObject.getString("data"));
				map.put("code", code);
				map.put("msg", msg);
				map.put("employ_id", jsonObject_data.getString("employ_id"));
				map.put("order_id", jsonObject_data.getString("order_id"));
				
			}else{
				// If data is not a JSON array this throws and the map is returned empty; if the
				// array is empty, code has already been put but get(0) throws, so the map holds
				// code without msg.
				JSONArray array = new JSONArray(jsonObject.getString("data"));
				map.put("code", code);
				map.put("msg", array.get(0).toString());
			}
	         
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * Returns nothing and reports through the UI: on "1000" it toasts the message, finishes the
	 * calling screen and posts on the default EventBus a TestEvent whose orderDetail flag is true;
	 * on other codes it only toasts.
	 */
	public static void createWorkEmploy(String employ_id,String desc,String file_id,Context context) {
		String url = ConfigInc.getServiceAdress(context)+"user/workEmployCreate";
		HttpClientHelper httpClientHelper = HttpClientHelper.getInstance();
		finalDb = ConfigInc.getCreateDB(context);
		List<UserBean> userbean = finalDb.findAll(UserBean.class);
		List<NameValuePair> prams = new ArrayList<NameValuePair>();
		prams.add(new BasicNameValuePair("token", userbean.get(0).getToken()));
		prams.add(new BasicNameValuePair("employ_id", employ_id));
		prams.add(new BasicNameValuePair("desc", desc));
		prams.add(new BasicNameValuePair("file_id", file_id));
		try {
			String strJson = httpClientHelper.postFormWithSession(url, prams);
			JSONObject jsonObject = new JSONObject(strJson);
			String code=jsonObject.getString("code");
			String msg=jsonObject.getString("message");
			if(code.equals("1000")){
				
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				((Activity) context).finish();
				TestEvent event=new TestEvent();
				event.setOrderDetail(true);
				EventBus.getDefault().post(event);
				
				
			}else{
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
	         
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Returns {code, message} from the reply for any code; both entries stay null if the post or
	 * parsing throws, so a null code means the call itself failed.
	 */
	public static String[] evaluateEmploy(String employ_id,String type,String comment,float speed_score,float quality_score,
			float attitude_score,Context context) {
		String[] result = new String[2];
		String url = ConfigInc.getServiceAdress(context)+"user/employEvaluate";
		HttpClientHelper httpClientHelper = HttpClientHelper.getInstance();
		finalDb = ConfigInc.getCreateDB(context);
		List<UserBean> userbean = finalDb.findAll(UserBean.class);
		List<NameValuePair> prams = new ArrayList<NameValuePair>();
		prams.add(new BasicNameValuePair("token", userbean.get(0).getToken()));
		prams.add(new BasicNameValuePair("employ_id", employ_id));
		prams.add(new BasicNameValuePair("type", type));
		prams.add(new BasicNameValuePair("comment", comment));
		prams.add(new BasicNameValuePair("speed_score", String.valueOf(speed_score)));
		prams.add(new BasicNameValuePair("quality_score", String.valueOf(quality_score)));
		// attitude_score is sent only when above zero: 0.0f or any negative value omits the field
		// entirely, while 4.5f is sent as "4.5".
		if(attitude_score>0.0f){
			prams.add(new BasicNameValuePair("attitude_score", String.valueOf(attitude_score)));
		}
		try {
			String strJson = httpClientHelper.postFormWithSession(url, prams);
			JSONObject jsonObject = new JSONObject(strJson);
			result[0]=jsonObject.getString("code");
			
			result[1]=jsonObject.getString("message");
			
	         
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Uploads the file at the given path together with the token as a multipart post to
	 * shop/fileUpload and returns the id from the data object on "1000". On another code it toasts
	 * the message and returns null, and any exception during upload or parsing also returns null.
	 */
	public static String uploadEmployFile(String fileName,Context context){
		String result = null;
		finalDb = ConfigInc.getCreateDB(context);
		List<UserBean> userbean = finalDb.findAll(UserBean.class);
		String url = ConfigInc.getServiceAdress(context)+"shop/fileUpload";
		HttpClientHelper httpClientHelper = HttpClientHelper.getInstance();
	    try {
	    	MultipartEntity entity = new MultipartEntity();
	    	entity.addPart("file", new FileBody(new File(fileName)));
	    	entity.addPart("token", new StringBody(userbean.get(0).getToken(),Charset.forName("UTF-8")));
	    	String strJson = httpClientHelper.postMultipart(url, entity);
			JSONObject jsonObject = new JSONObject(strJson);
			String code = jsonObject.getString("code");
			String msg=jsonObject.getString("message");
			if(code.equals("1000")){
				JSONObject jsonObject_data = new JSONObject(jsonObject.getString("data"));
				result =  jsonObject_data.getString("id");
 			}else{
 				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
 			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns eleven string fields copied from data plus a shortened delivery_deadline; on a
	 * non-"1000" code the message is toasted and the map is empty. A deadline shorter than ten
	 * characters makes substring throw; the exception is caught and the map keeps the eleven other
	 * fields without delivery_deadline.
	 */
	public static Map getEmployUserDetail(String employ_id,Context context) {
		Map<String, Object> map = new HashMap<String, Object>();
		String url = ConfigInc.getServiceAdress(context)+"user/employUserDetail?";
		HttpClientHelper httpClientHelper = HttpClientHelper.getInstance();
		finalDb = ConfigInc.getCreateDB(context);
		List<UserBean> userbean = finalDb.findAll(UserBean.class);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", userbean.get(0).getToken()+"");
		params.put("employ_id", employ_id);
		try {
			String strJson = httpClientHelper.getWithParams(url, params,context);
			JSONObject jsonObject = new JSONObject(strJson);
			String code = jsonObject.getString("code");
			String msg=jsonObject.getString("message");
			Log.e("strJson", strJson);
			if(code.equals("1000")){
				JSONObject jsonObject_data = new JSONObject(jsonObject.getString("data"));
				map.put("shop_id", jsonObject_data.getString("shop_id"));
				map.put("type", jsonObject_data.getString("type"));
				map.put("card_type", jsonObject_data.getString("card_type"));
				map.put("status", jsonObject_data.getString("status"));
				map.put("button_word", jsonObject_data.getString("button_word"));
				map.put("button_status", jsonObject_data.getString("button_status"));
				map.put("days", jsonObject_data.getString("days"));
				map.put("user_id", jsonObject_data.getString("user_id"));
				map.put("username", jsonObject_data.getString("username"));
				map.put("avatar", jsonObject_data.getString("avatar"));
				map.put("cash", jsonObject_data.getString("cash"));
				// 只保留日期部分（前10个字符）
				map.put("delivery_deadline",jsonObject_data.getString("delivery_deadline").substring(0, 10));
			}else{
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * Returns title, desc and employ_att from data as strings; on failure the message is toasted
	 * and the map stays empty, and a missing key leaves only the keys put before it.
	 */
	public static Map getEmployServiceDetail(String employ_id,Context context) {
		Map<String, Object> map = new HashMap<String, Object>();
		String url = ConfigInc.getServiceAdress(context)+"user/employServiceDetail?";
		HttpClientHelper httpClientHelper = HttpClientHelper.getInstance();
		finalDb = ConfigInc.getCreateDB(context);
		List<UserBean> userbean = finalDb.findAll(UserBean.class);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", userbean.get(0).getToken()+"");
		params.put("employ_id", employ_id);
		try {
			String strJson = httpClientHelper.getWithParams(url, params,context);
			JSONObject jsonObject = new JSONObject(strJson);
			String code = jsonObject.getString("code");
			String msg=jsonObject.getString("message");
			Log.e("strJson", strJson);
			if(code.equals("1000")){
				JSONObject jsonObject_data = new JSONObject(jsonObject.getString("data"));
				map.put("title", jsonObject_data.getString("title"));//名称
				map.put("desc", jsonObject_data.getString("desc"));//描述
				map.put("employ_att", jsonObject_data.getString("employ_att"));
			}else{
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * Parses the work entry inside data as an object and takes its desc only when
	 * StrFormat.formatStr returns true for its text; otherwise desc is a single space, so a
	 * successful call always yields a non-null desc. work_att is copied as a string.
	 */
	public static Map getEmployWorkDetail(String employ_id,Context context) {
		Map<String, Object> map = new HashMap<String, Object>();
		String url = ConfigInc.getServiceAdress(context)+"user/employWorkDetail?";
		HttpClientHelper httpClientHelper = HttpClientHelper.getInstance();
		finalDb = ConfigInc.getCreateDB(context);
		List<UserBean> userbean = finalDb.findAll(UserBean.class);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", userbean.get(0).getToken()+"");
		params.put("employ_id", employ_id);
		try {
			String strJson = httpClientHelper.getWithParams(url, params,context);
			JSONObject jsonObject = new JSONObject(strJson);
			String code = jsonObject.getString("code");
			String msg=jsonObject.getString("message");
			Log.e("strJson", strJson);
			if(code.equals("1000")){
				JSONObject jsonObject_data = new JSONObject(jsonObject.getString("data"));
				if(StrFormat.formatStr(jsonObject_data.getString("work"))){
					JSONObject jsonObject_data_desc = new JSONObject(jsonObject_data.getString("work"));
					map.put("desc", jsonObject_data_desc.getString("desc"));//描述
				}else{
					map.put("desc", " ");//描述
				}
				map.put("work_att", jsonObject_data.getString("work_att"));
			}else{
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Returns type and the two comment values from data; getString turns nested objects into JSON
	 * text, so callers receive them as strings.
	 */
	public static Map getEmployCommentDetail(String employ_id,Context context) {
		Map<String, Object> map = new HashMap<String, Object>();
		String url = ConfigInc.getServiceAdress(context)+"user/employCommentDetail?";
		HttpClientHelper httpClientHelper = HttpClientHelper.getInstance();
		finalDb = ConfigInc.getCreateDB(context);
		List<UserBean> userbean = finalDb.findAll(UserBean.class);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", userbean.get(0).getToken()+"");
		params.put("employ_id", employ_id);
		try {
			String strJson = httpClientHelper.getWithParams(url, params,context);
			JSONObject jsonObject = new JSONObject(strJson);
			String code = jsonObject.getString("code");
			String msg=jsonObject.getString("message");
			Log.e("strJson", strJson);
			if(code.equals("1000")){
				JSONObject jsonObject_data = new JSONObject(jsonObject.getString("data"));
				map.put("type", jsonObject_data.getString("type"));
				map.put("comment_to_me", jsonObject_data.getString("comment_to_me"));
				map.put("comment_to_he", jsonObject_data.getString("comment_to_he"));
				
			}else{
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	
}
