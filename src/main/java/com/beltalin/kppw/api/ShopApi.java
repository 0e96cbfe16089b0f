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

/**
 * Static helpers for the shop and commodity endpoints. On server failure, some methods here also
 * show a Toast built from ctx.
 */
public final class ShopApi {
	private static FinalDb db;
	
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
		ArrayList listItem = new ArrayList();
		String baseUrl = ConfigInc.getServiceAdress(ctx);
		String SERVICE_URL = baseUrl + "commodityList?";
		HttpClientHelper client = HttpClientHelper.getInstance();

		Map checkValues = new HashMap();
		checkValues.put("name", name);
		checkValues.put("type", String.valueOf(type));
		checkValues.put("cate_id", cate_id);
		checkValues.put("desc", desc);
		checkValues.put("page", String.valueOf(page));

		try {
			String result = client.getWithParams(SERVICE_URL, checkValues, ctx);
			JSONObject json = new JSONObject(result);
			String strCode = json.getString("code");
			String strMessage = json.getString("message");
			String strData = json.getString("data");
			// data holds a paging object whose own "data" field is the item array. It is read as
			// text and parsed again.
			JSONObject json2 = new JSONObject(strData);
			// The nested array is read before the code is checked. A failure response without
			// data.data throws here and is caught, so the Toast below is skipped and the list is
			// empty.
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
						// The unit is prefixed with 元, so a unit of "件" is shown as "元件".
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
					// Toast needs a thread with a Looper. From a plain worker thread makeText
					// throws, the catch swallows it, and the empty list is still returned.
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
	 * type 1 returns shop maps. Any other type returns commodity maps with different keys, so
	 * callers must read keys that match the type they passed.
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
			// Here data is the array itself, not a paging object as in the list endpoints.
			JSONArray jsonArr = json.getJSONArray("data");
			if (strCode.equals("1000")) {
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
						// The shop's tags are stored under cate_name, the key the other shop maps
						// use for the category.
						map.put("cate_name", dataSon.getString("tags"));
						map.put("city_name", dataSon.getString("city_name"));
						// "98" becomes "98%". The commodity branch leaves percent bare.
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
				// Code "1000" with an empty array returns an empty list without the "无数据" Toast.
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
				// percent is always "100%", whatever the item holds.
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
		Map listItem = new HashMap();
		String baseUrl = ConfigInc.getServiceAdress(ctx);
		String SERVICE_URL = baseUrl + "shopList?";
		HttpClientHelper client = HttpClientHelper.getInstance();
		
		//创建请求参数
		Map checkValues = new HashMap();
		checkValues.put("name", name);
		checkValues.put("cate_id", cate_id);
		checkValues.put("new", String.valueOf(isNew));
		checkValues.put("good_order", String.valueOf(goodOrder));
		checkValues.put("page", String.valueOf(page));
		try {
			String result = client.getWithParams(SERVICE_URL, checkValues, ctx);
			JSONObject json = new JSONObject(result);
			JSONArray jsonArr = json.getJSONArray("data");
			if(jsonArr.length()<=0){
				listItem.put("datasize","0");
				// With no results, the recommend key must be present. Otherwise get throws and the
				// map stays empty.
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
	
	
	public static ArrayList getMyCollects(int page,Context ctx) {
		ArrayList listItem = new ArrayList();
		String baseUrl = ConfigInc.getServiceAdress(ctx);
		String SERVICE_URL = baseUrl + "shop/myCollect?";
		HttpClientHelper client = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(ctx);
		List<UserBean> user = db.findAll(UserBean.class);
		Map checkValues = new HashMap();
		// get(0) is outside the try, so a stored UserBean is required.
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
						// As in getCommodityList, data.data is parsed before the code check, so an
						// error response without it ends in the catch without a Toast.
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
									// percent is always "100%" here too.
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
}
