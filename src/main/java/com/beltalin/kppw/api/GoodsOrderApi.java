/*
 * Wraps the server's goods-order endpoints as static calls that each send one request on behalf of
 * the stored user and reduce the JSON reply to a string, an array or a map. Every method follows
 * the same path: build the URL from ConfigInc's service address, open the database through
 * ConfigInc, take the token from the first UserBean row, send the fields through the shared
 * HttpClientHelper instance, then treat a "code" of "1000" as success. Exceptions inside each try
 * block are printed and swallowed, so a failed call returns the method's starting value: null, a
 * possibly partly filled map, or an array of nulls. The token lookup sits outside the try in every
 * method except submitRightsClaim, so an empty user table throws to the caller there.
 */
package com.beltalin.kppw.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.beltalin.kppw.bean.UserBean;
import com.beltalin.kppw.utils.ConfigInc;
import com.beltalin.kppw.utils.HttpClientHelper;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/** 
 * 功能：商品订单接口
 */
public final class GoodsOrderApi {
	
	private static Intent _Intent = null; 
		/**
		 * Shared by all methods and reassigned from ConfigInc.getCreateDB at the start of each
		 * call, so no call depends on a value left by an earlier one.
		 */
		private static FinalDb db = null;
	

		/**
		 * 功能：商品维权
		 * 
		 * @param orderNo
		 * @param type
		 * @param descript
		 * @param context
		 * @return 成功时返回 code，失败时返回 message
		 */
		public static String submitRightsClaim(String orderNo,int type,String descript,Context context){
			
			String str = ConfigInc.getServiceAdress(context) + "user/rightGoods";
			HttpClientHelper http = HttpClientHelper.getInstance();
			String returnNews = null;
			db = ConfigInc.getCreateDB(context);
	        List<UserBean> users = db.findAll(UserBean.class);
	        
	        // Fields go out as a multipart body, each part a UTF-8 StringBody, unlike commentGoods
	        // and payByCash, which post URL-encoded pairs.
	        MultipartEntity entity = new MultipartEntity();
	        String strJson;
	        try {
	        	 // Here the token is read inside the try, so an empty user table makes this method
	        	 // return null instead of throwing.
	        	 entity.addPart("token", new StringBody(users.get(0).getToken(),Charset.forName(HTTP.UTF_8)));
	        	 entity.addPart("order_id", new StringBody(orderNo, Charset.forName(HTTP.UTF_8)));
	        	 // The int is sent as decimal text, e.g. 2 becomes "2".
	        	 entity.addPart("type", new StringBody(String.valueOf(type), Charset.forName(HTTP.UTF_8)));
	        	 entity.addPart("desc", new StringBody(descript, Charset.forName(HTTP.UTF_8)));
				strJson = http.postMultipart(str, entity);
				JSONObject json = new JSONObject(strJson);
				String code = json.getString("code");
				String msg = json.getString("message");
				// The caller gets "1000" on success and the server's message otherwise, so it must
				// compare the result with "1000" to tell them apart; null means the request or
				// parsing failed.
				if(!code.equals("1000")){
					returnNews = msg;
				}else{
					returnNews = code;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return returnNews;

		}
	/**
	 * 功能：确认收货
	 * 
	 * @param orderId
	 * @param context
	 * @return
	 */
	public static String confirmReceipt(String orderId,Context context) {
		Map<String, String> map = new HashMap<String, String>();
		String url = ConfigInc.getServiceAdress(context) + "user/confirmGoods?";
		HttpClientHelper http = HttpClientHelper.getInstance();
		String reNews = null;
		db = ConfigInc.getCreateDB(context);
		List<UserBean> users = db.findAll(UserBean.class);

		map.put("order_id", orderId);
		// If the user table is empty, get(0) throws IndexOutOfBoundsException to the caller,
		// because this line sits outside the try.
		map.put("token", users.get(0).getToken());

		String strJson;
		try {
			strJson = http.getWithParams(url, map, context);
			// The tag is the response text itself, so a null response makes the log call throw,
			// which the catch swallows, leaving reNews null.
			Log.e(strJson, "" + strJson);
			JSONObject json2 = new JSONObject(strJson);
			String code = json2.getString("code");
			String msg = json2.getString("message");
			// Same contract as submitRightsClaim: "1000" on success, the server message on any
			// other code, null on exception.
			if (!code.equals("1000")) {
				reNews = msg;
			} else {
				reNews = code;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return reNews;
	}

	/**
	 * 功能：第三方支付
	 * 
	 * @param orderId 订单 id
	 * @param type 支付方式，alipay 时返回 payParam，否则返回 params
	 * @param context
	 * @return
	 */
	public static String payThirdParty(String orderId, String type,
			Context context) {
		String str = null;
		db = ConfigInc.getCreateDB(context);
		List<UserBean> users = db.findAll(UserBean.class);
		final String url = ConfigInc.getServiceAdress(context)
				+ "user/ThirdCashGoodsPay?";
		HttpClientHelper http = HttpClientHelper.getInstance();
		Map<String, String> map = new HashMap<String, String>();
		map.put("order_id", orderId);
		map.put("pay_type", type);
		// A null token makes toString throw NullPointerException here, outside the try.
		map.put("token", users.get(0).getToken().toString());
		try {
			String strJson = http.getWithParams(url, map, context);
			Log.e("strJson", strJson);
			JSONObject json = new JSONObject(strJson);
			String code = json.getString("code");
			// A code other than "1000" returns null, the same as a network or parse failure, so
			// the caller cannot see the server's message.
			if(code.equals("1000")){
				// getString on a nested object returns its JSON text, which is parsed again here.
				JSONObject json2 = new JSONObject(json.getString("data"));
				// "alipay" selects the payParam field, and any other pay type reads params, so an
				// unknown type still reaches the server and expects params back.
				if(type.equals("alipay")){
					str = json2.getString("payParam").toString();
				}else{
					str = json2.getString("params").toString();
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return str;
	}

	/**
	 * 功能：余额支付 - 商品/货物支付
	 * 
	 * @param orderNo
	 * @param payType
	 * @param payPass
	 * @param context
	 * @return
	 */
	public static Map payByCash(String orderNo, int payType, String payPass, Context context) {
		Map<String, String> map = new HashMap<String, String>();
		String url = ConfigInc.getServiceAdress(context) + "user/cashPayGoods";
		HttpClientHelper http = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(context);
		List<UserBean> users = db.findAll(UserBean.class);
		// Sent as a URL-encoded form through postFormWithSession, with the payment password as a
		// plain field among the others.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("order_id", orderNo));
		nameValuePairs.add(new BasicNameValuePair("pay_type", String.valueOf(payType)));
		nameValuePairs.add(new BasicNameValuePair("password", payPass));
		nameValuePairs.add(new BasicNameValuePair("token", users.get(0).getToken()));
		String strJson;
		try {
			strJson = http.postFormWithSession(url, nameValuePairs);
			JSONObject json = new JSONObject(strJson);
			String code = json.getString("code");
			String msg = json.getString("message");

			// code and msg are stored whatever the code, so the caller decides success; an empty
			// map means the request or parsing failed.
			map.put("code", code);
			map.put("msg", msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 功能：购买商品
	 * 
	 * @param goodsId
	 * @param context
	 * @return
	 */
	public static Map buyGoods(String goodsId, Context context) {
		Map<String, String> map = new HashMap<String, String>();
		String url = ConfigInc.getServiceAdress(context) + "user/buyGoods?";
		HttpClientHelper http = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(context);
		List<UserBean> users = db.findAll(UserBean.class);
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", users.get(0).getToken());
		param.put("goods_id", goodsId);
		String strJson = null;
		try {
			strJson = http.getWithParams(url, param, context);
			JSONObject json = new JSONObject(strJson);
			String code = json.getString("code");
			String msg = json.getString("message");

			// Only a "1000" reply adds order_id from the nested data object; both branches always
			// set code and message.
			if (code.equals("1000")) {
				JSONObject json2 = new JSONObject(json.getString("data"));
				map.put("code", code);
				map.put("order_id", json2.getString("order_id"));
				map.put("message", msg);
			} else {
				map.put("code", code);
				map.put("message", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 功能：评价商品
	 * 
	 * @param orderNo
	 * @param type
	 * @param desc
	 * @param speedScore
	 * @param qualityScore
	 * @param attitudeScore
	 * @param context
	 * @return [code, message]
	 */
	public static String[] commentGoods(String orderNo, String type, String desc, float speedScore, float qualityScore, float attitudeScore, Context context){
		// Both slots stay null unless the reply parses and carries code and message.
		String[] returnNews = new String[2];
		String str = ConfigInc.getServiceAdress(context) + "user/commentGoods";
		HttpClientHelper http = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(); 
        
        String strJson;
        nameValuePairs.add(new BasicNameValuePair("token", users.get(0).getToken())); 
    	nameValuePairs.add(new BasicNameValuePair("order_id", orderNo));
		nameValuePairs.add(new BasicNameValuePair("type", type)); 
		nameValuePairs.add(new BasicNameValuePair("desc", desc)); 
		// Scores are formatted with String.valueOf(float), e.g. 4.5f gives "4.5" and 5f gives
		// "5.0".
		nameValuePairs.add(new BasicNameValuePair("speed_score", String.valueOf(speedScore))); 
		nameValuePairs.add(new BasicNameValuePair("quality_score", String.valueOf(qualityScore))); 
		nameValuePairs.add(new BasicNameValuePair("attitude_score", String.valueOf(attitudeScore)));
		try {
			strJson = http.postFormWithSession(str, nameValuePairs);
			JSONObject json = new JSONObject(strJson);
			String code = json.getString("code");
			String msg = json.getString("message");
			returnNews[0] = code;
			returnNews[1] = msg;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnNews;

	}

	/**
	 * 功能：货物详情（购买）
	 * 
	 * @param orderno
	 * @param context
	 * @return
	 */
	public static Map getBuyGoodsDetail(String orderno,
			Context context) {
		Map<String, String> map = new HashMap<String, String>();
		String url = ConfigInc.getServiceAdress(context) + "user/buyGoodsDetail?";
		HttpClientHelper http = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(context);
		List<UserBean> users = db.findAll(UserBean.class);
		Map<String, String> param = new HashMap<String, String>();
		param.put("order_id", orderno);
		param.put("token", users.get(0).getToken());

		String strJson;
		try {
			strJson = http.getWithParams(url, param, context);
			JSONObject json = new JSONObject(strJson);
			String code = json.getString("code");
			String msg = json.getString("message");
			
			if (code.equals("1000")) {
				JSONObject json2 = new JSONObject(json.getString("data"));
				map.put("id", json2.getString("id"));
				map.put("buy_uid", json2.getString("buy_uid"));
				// Price and unit are joined for display, e.g. cash "12.00" and unit "kg" give "￥
				// 12.00/kg".
				map.put("cash", "￥ " + json2.getString("cash") + "/"
						+ json2.getString("unit"));
				// Each getString throws JSONException on a missing key, and entries already put
				// stay in the returned map.
				map.put("status", json2.getString("status"));
				map.put("goods_id", json2.getString("goods_id"));
				map.put("title", json2.getString("title"));
				map.put("sales_num", json2.getString("sales_num"));
				
				map.put("uid", json2.getString("uid"));
				map.put("shop_id", json2.getString("shop_id"));
				map.put("address", json2.getString("address"));
				map.put("button_status", json2.getString("button_status"));
				map.put("attachment", json2.getString("attachment"));
				map.put("cover", json2.getString("cover"));
				
				map.put("username", json2.getString("username"));
			} else {
				// The map gets no code key, so an empty map is the caller's only sign of failure.
				// Toast.makeText throws on a thread without a Looper, and the catch swallows that.
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return map;
	}
	/**
	 * 功能：货物详情（出售）
	 * 
	 * @param orderNo
	 * @param context
	 * @return
	 */
	public static Map getSaleGoodsDetail(String orderNo,
			Context context) {
		Map<String, String> map = new HashMap<String, String>();
		String url = ConfigInc.getServiceAdress(context) + "user/saleGoodsDetail?";
		HttpClientHelper http = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(context);
		List<UserBean> users = db.findAll(UserBean.class);
		Map<String, String> param = new HashMap<String, String>();
		param.put("order_id", orderNo);
		param.put("token", users.get(0).getToken());

		String strJson;
		try {
			strJson = http.getWithParams(url, param, context);
			JSONObject json = new JSONObject(strJson);
			String code = json.getString("code");
			String msg = json.getString("message");
			
			if (code.equals("1000")) {
				JSONObject json2 = new JSONObject(json.getString("data"));

				// Same field set as getBuyGoodsDetail minus button_status and attachment, plus
				// avatar and comment.
				map.put("id", json2.getString("id"));
				map.put("buy_uid", json2.getString("buy_uid"));
				map.put("cash", "￥ " + json2.getString("cash") + "/"
						+ json2.getString("unit"));
				map.put("status", json2.getString("status"));
				map.put("goods_id", json2.getString("goods_id"));
				map.put("title", json2.getString("title"));
				map.put("sales_num", json2.getString("sales_num"));
				
				map.put("uid", json2.getString("uid"));
				map.put("shop_id", json2.getString("shop_id"));
				map.put("address", json2.getString("address"));
				map.put("cover", json2.getString("cover"));
				
				map.put("username", json2.getString("username"));
				map.put("avatar", json2.getString("avatar"));
				map.put("comment", json2.getString("comment"));
			} else {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return map;
	}
	/**
	 * 功能：评价详情
	 * 
	 * @param id 订单 id
	 * @param context
	 * @return
	 */
	public static Map getGoodsComment(String id,
			Context context) {
		Map<String, String> map = new HashMap<String, String>();
		String url = ConfigInc.getServiceAdress(context) + "user/getComment?";
		HttpClientHelper http = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(context);
		List<UserBean> users = db.findAll(UserBean.class);
		Map<String, String> param = new HashMap<String, String>();
		// Concatenating with "" turns a null token into the text "null" instead of throwing.
		param.put("token", "" + users.get(0).getToken());
		param.put("order_id", id);

		String strJson;
		try {
			strJson = http.getWithParams(url, param, context);
			JSONObject json = new JSONObject(strJson);
			String code = json.getString("code");
			String msg = json.getString("message");
			// Logging happens after code and message are read, so a reply missing either key is
			// never logged.
			Log.e("strJson", strJson);
			if (code.equals("1000")) {
				JSONObject json2 = new JSONObject(json.getString("data"));
				map.put("id", json2.getString("id"));
				map.put("goods_id", json2.getString("goods_id"));
				map.put("uid", json2.getString("uid"));
				map.put("comment_by", json2.getString("comment_by"));
				map.put("speed_score", json2.getString("speed_score"));
				map.put("quality_score", json2.getString("quality_score"));
				map.put("attitude_score", json2.getString("attitude_score"));
				map.put("comment_desc", json2.getString("comment_desc"));
				map.put("type", json2.getString("type"));
				map.put("created_at", json2.getString("created_at"));
				map.put("name", json2.getString("name"));
				map.put("avatar", json2.getString("avatar"));
			} else {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return map;
	}
	
	
}
