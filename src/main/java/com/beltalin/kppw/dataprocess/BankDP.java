/*
 * Forwards bank card verification calls to BankApi one-to-one and returns each result as given,
 * with no state or checks here.
 */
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
    public static String[] addBank(String depositName,String bankName,
                                   String bankAccount,String confirmBankAccount
                                   , Context mContext){
        // confirmBankAccount is passed along with bankAccount and is not compared with it here.
        return BankApi.bankAuth(depositName,bankName,bankAccount,confirmBankAccount,mContext);
    }

    public static ArrayList getBankList(Context context) {
        return BankApi.getBankList(context);
    }
    /**
     * Returns the List from BankApi.getBankAuthInfo, not a single name.
     */
    public static List getBankName(Context context) {
        return BankApi.getBankAuthInfo(context);
    }
    public static String[] verifyBankAuthCash(String cash,String authId, Context context){
        return BankApi.verifyBankAuthCash(cash,authId,context);
    }
}
