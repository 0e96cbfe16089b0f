/*
 * Fetches shop and commodity data from the service and turns the JSON replies into lists or maps
 * of string fields. Each request method builds its URL from ConfigInc.getServiceAdress and sends
 * its parameters through the shared HttpClientHelper instance. A "code" of "1000" counts as
 * success. Calls about the current user's own shop read the first UserBean from the FinalDb store
 * and send its token. Exceptions are caught and printed, so callers get an empty or partly filled
 * result rather than a throw. The exception is getMyCollects, which reads the stored user before
 * its try block.
 */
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
 * Static helpers for the shop and commodity endpoints. The calls on the user's own shop send the
 * token of the first stored UserBean. On server failure, some methods here also show a Toast.
 */
public final class ShopApi {
	/**
	 * Database handle shared by the static methods. Each method that needs the token reassigns it
	 * from ConfigInc.getCreateDB before reading UserBean rows, so it holds only the most recently
	 * fetched handle.
	 */
	private static FinalDb db;
	private static Intent intent = null;
	
	/**
	 * 商品列表
	 * @param type 类型
	 * @param name 搜索关键字
	 * @param cate_id 商品类别
	 * @param desc 排序
	 * @param page 分页
	 * @param ctx Context对象
	 * @return 商品列表
	 */
	public static ArrayList getCommodityList(int type, String name, String cate_id,
			String desc, int page, Context ctx) {
		// One HashMap of strings per commodity. The list stays empty when the request throws, the
		// code is not "1000", or the page has no rows.
		ArrayList listItem = new ArrayList();
		String baseUrl = ConfigInc.getServiceAdress(ctx);
		String SERVICE_URL = baseUrl + "commodityList?";
		HttpClientHelper client = HttpClientHelper.getInstance();

		// All five filters go into the map as given; type and page are first turned into strings.
		Map checkValues = new HashMap();
		checkValues.put("name", name);
		checkValues.put("type", String.valueOf(type));
		checkValues.put("cate_id", cate_id);
		checkValues.put("desc", desc);
		checkValues.put("page", String.valueOf(page));

		try {
			// Assumes the reply has code, message and a data object; a missing key throws into the
			// catch below.
			String result = client.getWithParams(SERVICE_URL, checkValues, ctx);
			JSONObject json = new JSONObject(result);
			String strCode = json.getString("code");
			String strMessage = json.getString("message");
			// The rows sit two levels down, in data.data, and are parsed before the code is
			// checked. A reply whose data is not an object throws here and returns the empty list
			// without a toast.
			String strData = json.getString("data");
			JSONObject json2 = new JSONObject(strData);
			JSONArray jsonArr = json2.getJSONArray("data");
			if (strCode.equals("1000")) {
				if (jsonArr.length() > 0) {
					for (int i = 0; i < jsonArr.length(); i++) {

						HashMap map = new HashMap();
						JSONObject dataSon = jsonArr.optJSONObject(i);
						map.put("id", dataSon.getString("id"));
						map.put("uid", dataSon.getString("uid"));
						map.put("shop_id", dataSon.getString("shop_id"));
						map.put("cate_id", dataSon.getString("cate_id"));
						map.put("title", dataSon.getString("title"));
						map.put("cash", dataSon.getString("cash"));
						// The unit is prefixed with "元", so a unit of "件" is stored as "元件".
						map.put("unit", "元" + dataSon.getString("unit"));
						map.put("cover", dataSon.getString("cover"));
						map.put("sales_num", dataSon.getString("sales_num"));
						map.put("city_name", dataSon.getString("city_name"));
						map.put("cate_name", dataSon.getString("cate_name"));
						map.put("percent", dataSon.getString("percent"));
						listItem.add(map);
					}
					return listItem;
				} else {
					// An accepted reply with zero rows shows a short toast and falls through to
					// return the empty list.
					Toast.makeText(ctx, "无数据", Toast.LENGTH_SHORT).show();
				}
			} else {
				// Any code other than "1000" shows the server's own message.
				Toast.makeText(ctx, strMessage, Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return listItem;
	}
	
	/**
	 * Loads the hot list for the given type: type 1 yields shop maps and any other value yields
	 * commodity maps. The rows come from a top-level data array, not the data.data layout of the
	 * paged lists.
	 */
	public static ArrayList getHotShops(Context ctx,int type) {
		ArrayList listItem = new ArrayList();
		String baseUrl = ConfigInc.getServiceAdress(ctx);
		String SERVICE_URL = baseUrl + "user/hotShop?";
		HttpClientHelper client = HttpClientHelper.getInstance();

		Map checkValues = new HashMap();
		checkValues.put("type", String.valueOf(type));
		try {
			String result = client.getWithParams(SERVICE_URL, checkValues, ctx);
			JSONObject json = new JSONObject(result);
			String strCode = json.getString("code");
			String strMessage = json.getString("message");
			JSONArray jsonArr = json.getJSONArray("data");
			if (strCode.equals("1000")) {
				// The type chosen here only picks which field set is read; both branches walk the
				// same array.
				if (type==1) {
					for (int i = 0; i < jsonArr.length(); i++) {

						HashMap map = new HashMap();
						JSONObject dataSon = jsonArr.optJSONObject(i);
						map.put("id", dataSon.getString("id"));
						map.put("uid", dataSon.getString("uid"));
						map.put("shop_pic", dataSon.getString("shop_pic"));
						map.put("shop_name", dataSon.getString("shop_name"));
						map.put("total_comment", dataSon.getString("total_comment"));
						map.put("good_comment", dataSon.getString("good_comment"));
						// The server's tags field is stored under cate_name, so these maps use the
						// same keys as the other shop lists.
						map.put("cate_name", dataSon.getString("tags"));
						map.put("city_name", dataSon.getString("city_name"));
						// The percent gets a "%" suffix, so a value of 98 becomes "98%".
						map.put("percent", dataSon.getString("percent")+"%");
						map.put("isEnterprise", dataSon.getString("isEnterprise"));
						map.put("bank", dataSon.getString("bank"));
						map.put("alipay", dataSon.getString("alipay"));
						map.put("email", dataSon.getString("email"));
						map.put("realname", dataSon.getString("realname"));
						listItem.add(map);
					}
				}else {
					for (int i = 0; i < jsonArr.length(); i++) {
						
						HashMap map = new HashMap();
						JSONObject dataSon = jsonArr.optJSONObject(i);
						map.put("id", dataSon.getString("id"));
						map.put("uid", dataSon.getString("uid"));
						map.put("shop_id", dataSon.getString("shop_id"));
						map.put("title", dataSon.getString("title"));
						map.put("cover", dataSon.getString("cover"));
						map.put("cash", dataSon.getString("cash"));
						map.put("unit", dataSon.getString("unit"));
						map.put("sales_num", dataSon.getString("sales_num"));
						map.put("comments_num", dataSon.getString("comments_num"));
						map.put("good_comment", dataSon.getString("good_comment"));
						map.put("percent", dataSon.getString("percent"));
						listItem.add(map);
					}
				}
				return listItem;
			} else {
				Toast.makeText(ctx, strMessage, Toast.LENGTH_SHORT).show();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listItem;
	}		
	/**
	 * 根据传入的字符串解析出对应的店铺数据集合
	 * @param datas
	 * @return
	 */
	public static ArrayList parseShops(String datas){
		ArrayList listItem = new ArrayList();
		try {
			// Expects a JSON array of shop objects. If a row lacks any field, the loop stops and
			// the maps built so far are returned.
			JSONArray jsonArr = new JSONArray(datas);
			for(int i = 0; i < jsonArr.length(); i++){
				HashMap map = new HashMap();
				JSONObject dataSon = jsonArr.optJSONObject(i);
				map.put("id", dataSon.getString("id"));
				map.put("uid", dataSon.getString("uid"));
				map.put("shop_pic", dataSon.getString("shop_pic"));
				map.put("shop_name", dataSon.getString("shop_name"));
				map.put("total_comment", dataSon.getString("total_comment"));
				map.put("good_comment", dataSon.getString("good_comment"));
				map.put("cate_name", dataSon.getString("cate_name"));
				map.put("city_name", dataSon.getString("city_name"));
				// The percent is always set to "100%" here rather than read from the row.
				map.put("percent", "100%");
				map.put("isEnterprise", dataSon.getString("isEnterprise"));
				map.put("bank", dataSon.getString("bank"));
				map.put("alipay", dataSon.getString("alipay"));
				map.put("email", dataSon.getString("email"));
				map.put("realname", dataSon.getString("realname"));
				listItem.add(map);
			}
			return listItem;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listItem;
	}
	/**
	 * 店铺列表
	 * @param name
	 * @param cate_id 商品类别
	 * @param desc 排序
	 * @param page 分页
	 * @param ctx Context对象
	 * @return 店铺列表
	 */
	public static ArrayList getShopList(String name, String cate_id,
			String desc, int page, Context ctx) {
		// Uses the same paged request and data.data layout as getCommodityList, but against
		// shopList and without a type filter. An accepted reply with zero rows returns an empty
		// list with no toast.
		ArrayList listItem = new ArrayList();
		String baseUrl = ConfigInc.getServiceAdress(ctx);
		String SERVICE_URL = baseUrl + "shopList?";
		HttpClientHelper client = HttpClientHelper.getInstance();

		Map checkValues = new HashMap();
		checkValues.put("name", name);
		checkValues.put("cate_id", cate_id);
		checkValues.put("desc", desc);
		checkValues.put("page", String.valueOf(page));

		try {
			String result = client.getWithParams(SERVICE_URL, checkValues, ctx);

			JSONObject json = new JSONObject(result);
			String strCode = json.getString("code");
			String strMessage = json.getString("message");
			String strData = json.getString("data");
			JSONObject json2 = new JSONObject(strData);
			JSONArray jsonArr = json2.getJSONArray("data");
			if (strCode.equals("1000")) {
				for (int i = 0; i < jsonArr.length(); i++) {

					HashMap map = new HashMap();
					JSONObject dataSon = jsonArr.optJSONObject(i);
					map.put("id", dataSon.getString("id"));
					map.put("uid", dataSon.getString("uid"));
					map.put("shop_open", dataSon.getString("shop_open"));
					map.put("shop_pic", dataSon.getString("shop_pic"));
					map.put("shop_name", dataSon.getString("shop_name"));
					map.put("total_comment", dataSon.getString("total_comment"));
					map.put("good_comment", dataSon.getString("good_comment"));
					map.put("cate_name", dataSon.getString("cate_name"));
					map.put("city_name", dataSon.getString("city_name"));
					// Same "%" suffix as the hot shop list: 87 becomes "87%".
					map.put("percent", dataSon.getString("percent")+"%");
					map.put("isEnterprise", dataSon.getString("isEnterprise"));
					map.put("bank", dataSon.getString("bank"));
					map.put("alipay", dataSon.getString("alipay"));
					map.put("email", dataSon.getString("email"));
					map.put("realname", dataSon.getString("realname"));

					listItem.add(map);
				}
				return listItem;
			} else {
				Toast.makeText(ctx, strMessage, Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return listItem;
	}
	/**
	 * 商铺搜索 && 分页
	 * 
	 * @param name
	 *            搜索关键字
	 * @param cate_id
	 *            分类ID
	 * @param isNew
	 *            是否是最新
	 * @param goodOrder
	 *            按好评排序
	 * @param page 点击的页码
	 * @param ctx
	 *            上下文
	 * @return
	 */
	public static Map getShopSummary(String name, String cate_id, int isNew,
			int goodOrder, int page, Context ctx) {
		// Returns a map with two string entries. datasize is "0" when the data array is empty and
		// "1" otherwise. data holds the raw JSON text of either the recommend field or the data
		// array, left for the caller to parse.
		Map listItem = new HashMap();
		String baseUrl = ConfigInc.getServiceAdress(ctx);
		String SERVICE_URL = baseUrl + "shopList?";
		HttpClientHelper client = HttpClientHelper.getInstance();
		
		//创建请求参数
		Map checkValues = new HashMap();
		checkValues.put("name", name);
		checkValues.put("cate_id", cate_id);
		// The two int flags go out as the strings new and good_order. No desc is sent, although
		// getShopList uses the same endpoint.
		checkValues.put("new", String.valueOf(isNew));
		checkValues.put("good_order", String.valueOf(goodOrder));
		checkValues.put("page", String.valueOf(page));
		try {
			String result = client.getWithParams(SERVICE_URL, checkValues, ctx);
			JSONObject json = new JSONObject(result);
			// The rows are read from a top-level data array, and the code is never checked.
			JSONArray jsonArr = json.getJSONArray("data");
			if(jsonArr.length()<=0){
				// datasize is put before recommend is read. If recommend is absent, the catch
				// leaves a map with datasize "0" and no data entry.
				listItem.put("datasize","0");
				listItem.put("data",json.get("recommend").toString());
			}else{
				listItem.put("datasize","1");
				listItem.put("data",json.get("data").toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listItem;
	}
	
	
	/**
	 * Pages through the shops the stored user has collected. Each map gets percent "100%" and,
	 * unlike the other shop lists, no uid.
	 */
	public static ArrayList getMyCollects(int page,Context ctx) {
		ArrayList listItem = new ArrayList();
		String baseUrl = ConfigInc.getServiceAdress(ctx);
		String SERVICE_URL = baseUrl + "shop/myCollect?";
		HttpClientHelper client = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(ctx);
		List<UserBean> user = db.findAll(UserBean.class);
		Map checkValues = new HashMap();
		// Requires at least one stored UserBean. get(0) runs before the try, so with an empty
		// table the exception reaches the caller.
		checkValues.put("token", user.get(0).getToken());
		checkValues.put("page", String.valueOf(page));
		try {
			String result = client.getWithParams(SERVICE_URL, checkValues, ctx);
			JSONObject json = new JSONObject(result);
			String strCode = json.getString("code");
			String strMessage = json.getString("message");
			String strData = json.getString("data");
						JSONObject json2 = new JSONObject(strData);
						JSONArray jsonArr = json2.getJSONArray("data");
						if (strCode.equals("1000")) {
							if (jsonArr.length() > 0) {
								for (int i = 0; i < jsonArr.length(); i++) {
		
									HashMap map = new HashMap();
									JSONObject dataSon = jsonArr.optJSONObject(i);
									map.put("id", dataSon.getString("id"));
									map.put("shop_pic", dataSon.getString("shop_pic"));
									map.put("shop_name", dataSon.getString("shop_name"));
									map.put("total_comment", dataSon.getString("total_comment"));
									map.put("good_comment", dataSon.getString("good_comment"));
									map.put("cate_name", dataSon.getString("cate_name"));
									map.put("city_name", dataSon.getString("city_name"));
									map.put("isEnterprise", dataSon.getString("isEnterprise"));
									map.put("bank", dataSon.getString("bank"));
									map.put("alipay", dataSon.getString("alipay"));
									map.put("email", dataSon.getString("email"));
									map.put("realname", dataSon.getString("realname"));
									map.put("percent", "100%");
									listItem.add(map);
								}
								return listItem;
							} else {
								Toast.makeText(ctx, "无数据", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(ctx, strMessage, Toast.LENGTH_SHORT).show();
						}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listItem;
		
	}	

	/**
	 * 上传店铺背景
	 */
	public static String uploadShopBg(String fileStr, Context mContext) {
		// Sends the image at path fileStr as the shop_bg part, together with the stored token, in
		// one multipart POST.
		String url = ConfigInc.getServiceAdress(mContext) + "user/saveShopBg";
		HttpClientHelper httpClient = HttpClientHelper.getInstance();

		db = ConfigInc.getCreateDB(mContext);
		List<UserBean> users = db.findAll(UserBean.class);
		MultipartEntity multipartRequest = new MultipartEntity();
		StringBody sb;
		try {
			// With no stored user, get(0) throws inside the try, so nothing is uploaded and no
			// toast appears.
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
			// Both branches show the server message, so the toast text is the only sign of success
			// or failure. The method returns null on every path.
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
	 * Lists the tags available for the user's shop. Without a stored user, the request goes out
	 * with no token at all.
	 */
	public static ArrayList getShopSkills(Context mContext) {
		ArrayList list = new ArrayList();

		String url = ConfigInc.getServiceAdress(mContext) + "user/getShopSkill?";
		HttpClientHelper httpClient = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(mContext);
		List<UserBean> users = db.findAll(UserBean.class);
		Map params = new HashMap();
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
				// Each entry in data.all_tag becomes a map of id, value (from tag_name) and key
				// (from cate_id). An empty array leaves the list empty with no toast.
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
	 * Reads the current user's shop from data.shop_info into one map. is_company_auth comes from
	 * the outer data object instead. A non-1000 code or any parse error returns an empty map.
	 */
	public static Map getShop(Context mContext) {
		Map shop = new HashMap();
		
		String url = ConfigInc.getServiceAdress(mContext) + "user/getShop?";
		HttpClientHelper httpClient = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(mContext);
		List<UserBean> users = db.findAll(UserBean.class);
		Map params = new HashMap();
		if (users.size() > 0) {
			// Concatenating with "" turns a null token into the text "null" rather than leaving
			// the parameter out.
			params.put("token", users.get(0).getToken() + "");
		}
		
		try {
			String data = httpClient.getWithParams(url, params, mContext);
			JSONObject jsonI = new JSONObject(data);
			String status = jsonI.getString("code");
			String message = jsonI.getString("message");
			// data is parsed before the code check, so a reply without an object there ends in the
			// catch.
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

		// Sends only the token and returns nothing to the caller.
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
				// On success the toast shows data.msg from the reply; otherwise it shows the
				// top-level message.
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
		// Holds the reply's code and message. Both stay null if building, sending or parsing
		// fails.
		String[] str = new String[2];
		String url = ConfigInc.getServiceAdress(mContext) + "user/postShopInfo";

		HttpClientHelper httpClient = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(mContext);
		List<UserBean> users = db.findAll(UserBean.class);

		MultipartEntity multipartRequest = new MultipartEntity();

		StringBody sb;

		try {
			// An empty UserBean table makes get(0) throw here, leaving both slots null.
			sb = new StringBody(users.get(0).getToken(),	Charset.forName("UTF-8"));
			multipartRequest.addPart("token", sb);
			
			// id is sent only when StrFormat.formatStr accepts shopId. shop_name and shop_desc are
			// always sent.
			if (StrFormat.formatStr(shopId)) {
				multipartRequest.addPart("id", new StringBody(shopId,Charset.forName("UTF-8")));
			}
			multipartRequest.addPart("shop_name", new StringBody(shopName,Charset.forName("UTF-8")));
			multipartRequest.addPart("shop_desc", new StringBody(shopDesc,Charset.forName("UTF-8")));
			
			// shopPic is a local file path and is uploaded as a file part, not as text.
			if (StrFormat.formatStr(shopPic)) {
				File img = new File(shopPic);
				multipartRequest.addPart("shop_pic", new org.apache.http.entity.mime.content.FileBody(img));
			}
			if (StrFormat.formatStr(tags)) {
				multipartRequest.addPart("tags", new StringBody(tags,Charset.forName("UTF-8")));
			}
			// province is sent only together with city, and only when city passes the check;
			// provice itself is not checked.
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
	 * @param businessLicense
	 * @param begin_at
	 * @param province
	 * @param city
	 * @param address
	 * @param fileId
	 * @param website
	 * @param mContext
	 * @return
	 */
	
	public static String[] postEnterpriseAuth(String comName, String cateId,String employee_num,String businessLicense, String begin_at,String province,String city,String address,String fileId,String website,Context mContext) {
		// Returns the same two slots as postShopInfo, with code first and message second.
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
			
			// Every field except website goes into the form without a check.
			multipartRequest.addPart("company_name", new StringBody(comName, Charset.forName("UTF-8")));
			multipartRequest.addPart("cate_id", new StringBody(cateId, Charset.forName("UTF-8")));
			multipartRequest.addPart("employee_num", new StringBody(employee_num,Charset.forName("UTF-8")));
			multipartRequest.addPart("business_license", new StringBody(businessLicense,Charset.forName("UTF-8")));
			multipartRequest.addPart("begin_at", new StringBody(begin_at,	Charset.forName("UTF-8")));
			multipartRequest.addPart("province", new StringBody(province,Charset.forName("UTF-8")));
			multipartRequest.addPart("city", new StringBody(city, Charset.forName("UTF-8")));
			multipartRequest.addPart("address", new StringBody(address,	Charset.forName("UTF-8")));
			multipartRequest.addPart("file_id", new StringBody(fileId,Charset.forName("UTF-8")));
			
			
			// website is the only optional part.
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
	 * Returns the owner's shop fields in one map, together with the reply's code and message.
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
			// code and message go in first, so a caller can read them even when the code is not
			// "1000" or later parsing fails.
			shop.put("code", jsonObject.getString("code"));
			shop.put("message",jsonObject.getString("message"));
			
			// data must be an object even on failure; otherwise the catch leaves only code and
			// message in the map.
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
