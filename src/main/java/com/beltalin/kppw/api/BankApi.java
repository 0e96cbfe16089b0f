/*
 * Calls the bank-card verification endpoints: listing the user's bank verifications, fetching auth
 * info as a list of strings, submitting card details and confirming the amount paid to the card.
 * Each method takes the token from the first stored UserBean via ConfigInc.getCreateDB. It then
 * builds a URL under ConfigInc.getServiceAdress and parses the JSON returned by the
 * HttpClientHelper singleton. Errors inside each try are printed and swallowed, so callers see an
 * empty list or an array of nulls. The exception is the token lookup, which runs before each try
 * and throws when no user is stored.
 */
package com.beltalin.kppw.api;

import android.content.Context;
import android.widget.Toast;

import com.beltalin.kppw.bean.UserBean;
import com.beltalin.kppw.utils.ConfigInc;
import com.beltalin.kppw.utils.HttpClientHelper;
import com.beltalin.kppw.utils.StrFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 银行卡api
 * 
 */
public final class BankApi {

	private static FinalDb db;

	/**
	 * 获取银行卡账户认证列表
	 */
	public static ArrayList getBankList(Context cxt) {
		// Returns one map per record. The server's bank_account is copied under the key account,
		// so views must read account, not bank_account.
		ArrayList arrayList = new ArrayList();
		db = ConfigInc.getCreateDB(cxt);
		List<UserBean> list = db.findAll(UserBean.class);
		String url = ConfigInc.getServiceAdress(cxt) + "auth/bankList?token="+list.get(0).getToken();
		HttpClientHelper ch = HttpClientHelper.getInstance();
		try {
			String res = ch.fetchAuthorized(url, cxt);
			JSONObject obj = new JSONObject(res);
			String code = obj.getString("code");
			// data is fetched before the code is checked; a reply without a data array ends in the
			// catch with an empty list.
			JSONArray jarray = obj.getJSONArray("data");
			if (code.equals("1000")) {
				// A record missing any listed field throws, and the records parsed before it are
				// still returned.
				for (int i = 0; i < jarray.length(); i++) {
					Map map = new HashMap();
					JSONObject jsonObject = jarray.optJSONObject(i);
					map.put("id", jsonObject.getString("id"));
					map.put("uid", jsonObject.getString("uid"));
					map.put("bank_name", jsonObject.getString("bank_name"));
					map.put("deposit_name", jsonObject.getString("deposit_name"));
					map.put("account", jsonObject.getString("bank_account"));
					map.put("bank_img", jsonObject.getString("bank_img"));
					map.put("pay_to_user_cash", jsonObject.getString("pay_to_user_cash"));
					map.put("user_get_cash", jsonObject.getString("user_get_cash"));
					map.put("status", jsonObject.getString("status"));
					// Statuses 0 to 3 map to fixed labels. Any other value gets 异常 only when
					// StrFormat.formatStr returns false for it; otherwise status_string is left
					// unset.
					if(jsonObject.getString("status").equals("0")){
						map.put("status_string", "待打款");
					}else if(jsonObject.getString("status").equals("1")){
						map.put("status_string", "确认金额");
					}else if(jsonObject.getString("status").equals("2")){
						map.put("status_string", "已认证");
					}else if(jsonObject.getString("status").equals("3")){
						map.put("status_string", "认证失败");
					}else if(!StrFormat.formatStr(jsonObject.getString("status"))){
						map.put("status_string", "异常");
					}
					map.put("status", jsonObject.getString("status"));
					map.put("username", jsonObject.getString("username"));
					map.put("deposit_area", jsonObject.getString("deposit_area"));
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
	 * 获取银行卡信息
	 */
	public static List getBankAuthInfo(Context cxt) {
		// Each element of data becomes one string through toString, so nested objects come back as
		// JSON text that the caller must parse again.
		List list2 = new ArrayList();
		db = ConfigInc.getCreateDB(cxt);
		List<UserBean> list = db.findAll(UserBean.class);
		String url = ConfigInc.getServiceAdress(cxt)
				+ "auth/getBankAuth?token="+list.get(0).getToken();
		HttpClientHelper ch = HttpClientHelper.getInstance();
		try {
			String res = ch.fetchAuthorized(url, cxt);
			JSONObject obj = new JSONObject(res);
			if (obj.getString("code").equals("1000")) {
				// data is reparsed from its string form and must therefore be a JSON array; an
				// object here throws and the empty list is returned.
				JSONArray jsonArray = new JSONArray(obj.getString("data"));
				for (int i = 0; i < jsonArray.length(); i++) {
					list2.add(jsonArray.get(i).toString());
				}
				return list2;
			} else {
				// This failure toast uses fixed text rather than the server message, unlike
				// getRealnameAuthInfo and getMessageList.
				Toast.makeText(cxt, "验证错误信息", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list2;
	}

	/**
	 * 确认提现的钱
	 */
	public static String[] verifyBankAuthCash(String cash,String auth_id,Context cxt) {
		// The result is {code, message} from the reply, with both left null on any failure.
		String[] string = new String[2];
		String url = ConfigInc.getServiceAdress(cxt)
				+ "auth/verifyBankAuthCash";
		HttpClientHelper ch = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(cxt);
		List<UserBean> list = db.findAll(UserBean.class);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", list.get(0).getToken()));
		params.add(new BasicNameValuePair("cash", cash));
		params.add(new BasicNameValuePair("auth_id", auth_id));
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
	 * 提交银行卡认证
	 */
	public static String[] bankAuth(String depositName,String bankName,String bankAccount,String confirmBankAccount,Context cxt) {
		// The bank field is posted as bankname in lower case while the other fields are camel
		// case; keep that spelling when changing the form.
		String[] string = new String[2];
		String url = ConfigInc.getServiceAdress(cxt)
				+ "auth/bankAuth";
		HttpClientHelper ch = HttpClientHelper.getInstance();
		db = ConfigInc.getCreateDB(cxt);
		List<UserBean> list = db.findAll(UserBean.class);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("depositName", depositName));
		params.add(new BasicNameValuePair("bankname", bankName));
		params.add(new BasicNameValuePair("bankAccount", bankAccount));
		params.add(new BasicNameValuePair("confirmBankAccount", confirmBankAccount));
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
}
