/*
 * Static helpers for showing text: one tells whether a string has content worth displaying, the
 * other masks its middle with asterisks.
 */
package com.beltalin.kppw.utils;

public class StrFormat {

    /**
     * 字符串是否值得显示：非空、非空白，且不是JSON空值读出的"null"
     */
    public static boolean formatStr(String str) {
        return str != null && !str.trim().equals("") && !str.equals("null");
    }

    /**
     * 保留前front位和后end位，中间每个字符换成*；长度不超过front+end时原样返回
     */
    public static String getStarString(String str, int front, int end) {
        if (str == null || str.length() <= front + end) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, front));
        // Example: "abcdefgh" with front 2 and end 2 runs i from 2 to 5, giving "ab****gh".
        for (int i = front; i < str.length() - end; i++) {
            sb.append('*');
        }
        return sb.append(str.substring(str.length() - end)).toString();
    }
}
