package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.MessageApi;

import java.util.ArrayList;

public class ChatDP {
    /**
     * Forwards both arguments to MessageApi unchanged and returns a raw list.
     */
    public static ArrayList getMessageList(int page,String messageType, Context mContext) {
        return MessageApi.getMessageList(page,messageType,mContext);
    }
}
