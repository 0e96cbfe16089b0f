/*
 * Plain data holder for one stored login, read back from FinalDb by findAll and consumed by
 * ShopDetailApi, which takes the token of the first row. Fields are package-private, and values
 * are set one by one through the setters. email, image and imPass have setters but no getters.
 */
package com.beltalin.kppw.bean;

/**
 * The stored login: one row per logged-in account. id is the local row id; the rest comes from
 * the login reply. Ints start at 0 and strings at null.
 */
public class UserBean {
    int id;
    String uid;
    String userName;
    String passWord;
    String email;
    /**
     * Sent as the token parameter by the shop collect, cancel and status calls. getCollectStatus
     * sends a null token as the text "null".
     */
    String token;
    String image;
    String imPass;
    String oauthid;
    String type;
    String sex;

    /**
     * Instances returned by FinalDb's findAll are built through this no-argument constructor,
     * since there is no other.
     */
    public UserBean() {
    }

    public int getId() {
        return id;
    }

    public String getOauthid() {
        return oauthid;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getSex() {
        return sex;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImPass(String imPass) {
        this.imPass = imPass;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOauthid(String oauthid) {
        this.oauthid = oauthid;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
