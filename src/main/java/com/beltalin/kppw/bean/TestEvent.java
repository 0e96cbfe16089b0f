/*
 * Bundles a set of independent boolean flags and two strings into one object, each reached only
 * through its own getter and setter. No method reads or changes any field but its own, so nothing
 * ties the flags together and several may be true at once. Fields with an initializer start false,
 * and those without one take Java's defaults of false or null.
 */
package com.beltalin.kppw.bean;

public class TestEvent {
    /**
     * The accessors for is-prefixed fields drop the prefix, so setRefesh writes isRefesh and
     * isRefesh() reads it; the same holds for isCash, isTag, isAuth, isRetrieve and isCashIn.
     */
    private boolean isRefesh = false;
    private boolean istaskrelease = false;

    private boolean f_user = false;
    private boolean manu_add = false;
    private boolean aliAdd = false;
    private boolean caseAdd = false;
    private boolean regone = false;
    private boolean shopset = false;
    private boolean isCash = false;
    private boolean bankAdd = false;
    private boolean isTag = false;
    private boolean isAuth = false;
    private boolean isRetrieve = false;
    private boolean isCashIn = false;


    /**
     * Both strings stay null until their setters run, so readers must allow for null when only
     * flags were set.
     */
    private String searchKey;
    private String cateId;

    public String getCateId() {
        return cateId;
    }

    /**
     * isLook() and setLook() use the isLook field declared further down; Java allows a field to be
     * declared after the methods that use it.
     */
    public boolean isLook() {
        return isLook;
    }

    public void setLook(boolean look) {
        isLook = look;
    }

    /**
     * No initializer here, so it starts at Java's default of false, the same as the flags set to
     * false explicitly.
     */
    private boolean isLook;

    public boolean isGetMore() {
        return getMore;
    }

    public void setGetMore(boolean getMore) {
        this.getMore = getMore;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Backs isGetMore and setGetMore above; like isLook it takes the default false.
     */
    private boolean getMore;

    /**
     * Setting any flag leaves all the others as they were, so a reused instance keeps every flag
     * set on it earlier.
     */
    private boolean orderDetail = false;
    private boolean login_out = false;
    private boolean order_ok = false;
    private boolean taskDraft = false;

    private boolean serviceRefesh = false;
    private boolean workRefesh = false;
    private boolean shopRefesh = false;

    public boolean isAliAdd() {
        return aliAdd;
    }

    public void setAliAdd(boolean aliAdd) {
        this.aliAdd = aliAdd;
    }


    public boolean isAuth() {
        return isAuth;
    }

    public void setAuth(boolean auth) {
        isAuth = auth;
    }

    public boolean isBankAdd() {
        return bankAdd;
    }

    public void setBankAdd(boolean bankAdd) {
        this.bankAdd = bankAdd;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public boolean isCaseAdd() {
        return caseAdd;
    }

    public void setCaseAdd(boolean caseAdd) {
        this.caseAdd = caseAdd;
    }

    public boolean isCash() {
        return isCash;
    }

    public void setCash(boolean cash) {
        isCash = cash;
    }

    public boolean isCashIn() {
        return isCashIn;
    }

    public void setCashIn(boolean cashIn) {
        isCashIn = cashIn;
    }

    public boolean isF_user() {
        return f_user;
    }

    public void setF_user(boolean f_user) {
        this.f_user = f_user;
    }

    /**
     * This getter and istaskrelease() at the end of the class return the same field, so the two
     * always agree.
     */
    public boolean isIstaskrelease() {
        return istaskrelease;
    }

    public void setIstaskrelease(boolean istaskrelease) {
        this.istaskrelease = istaskrelease;
    }

    public boolean isLogin_out() {
        return login_out;
    }

    public void setLogin_out(boolean login_out) {
        this.login_out = login_out;
    }

    public boolean isManu_add() {
        return manu_add;
    }

    public void setManu_add(boolean manu_add) {
        this.manu_add = manu_add;
    }

    public boolean isOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(boolean orderDetail) {
        this.orderDetail = orderDetail;
    }

    public boolean isOrder_ok() {
        return order_ok;
    }

    public void setOrder_ok(boolean order_ok) {
        this.order_ok = order_ok;
    }

    public boolean isRefesh() {
        return isRefesh;
    }

    public void setRefesh(boolean refesh) {
        isRefesh = refesh;
    }

    public boolean isRegone() {
        return regone;
    }

    public void setRegone(boolean regone) {
        this.regone = regone;
    }

    public boolean isRetrieve() {
        return isRetrieve;
    }

    public void setRetrieve(boolean retrieve) {
        isRetrieve = retrieve;
    }

    public boolean isServiceRefesh() {
        return serviceRefesh;
    }

    public void setServiceRefesh(boolean serviceRefesh) {
        this.serviceRefesh = serviceRefesh;
    }

    public boolean isShopRefesh() {
        return shopRefesh;
    }

    public void setShopRefesh(boolean shopRefesh) {
        this.shopRefesh = shopRefesh;
    }

    public boolean isShopset() {
        return shopset;
    }

    public void setShopset(boolean shopset) {
        this.shopset = shopset;
    }

    public boolean isTag() {
        return isTag;
    }

    public void setTag(boolean tag) {
        isTag = tag;
    }

    public boolean isTaskDraft() {
        return taskDraft;
    }

    public void setTaskDraft(boolean taskDraft) {
        this.taskDraft = taskDraft;
    }

    public boolean isWorkRefesh() {
        return workRefesh;
    }

    public void setWorkRefesh(boolean workRefesh) {
        this.workRefesh = workRefesh;
    }

    /**
     * Second reader of istaskrelease under a different name; it returns exactly what
     * isIstaskrelease() returns.
     */
    public boolean istaskrelease() {
        return istaskrelease;
    }
}
