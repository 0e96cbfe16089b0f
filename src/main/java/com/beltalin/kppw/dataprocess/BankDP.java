package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.BankApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡认证
 */

public class BankDP {
    /**
     * 银行卡认证
     */
    public static String[] addBank(String bankCode,String cardNo,
                                   String verifyCode,String mobile
                                   , Context mContext){
        // Arguments pass straight to BankApi.bankAuth in the same order, unchecked.
        return BankApi.bankAuth(bankCode,cardNo,verifyCode,mobile,mContext);
    }

    public static ArrayList getBankList(Context context) {
        return BankApi.getBankList(context);
    }
    /**
     * Despite the name, this returns the list from BankApi.getBankAuthInfo.
     */
    public static List getBankName(Context context) {
        return BankApi.getBankAuthInfo(context);
    }
    public static String[] verifyBankAuthCash(String bankId,String payCode, Context context){
        return BankApi.verifyBankAuthCash(bankId,payCode,context);
    }
}
