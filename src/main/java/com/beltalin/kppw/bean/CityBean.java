/*
 * Holds one city record as five mutable fields, each read and written through its own getter and
 * setter; the no-argument constructor leaves the ints at 0 and the strings null until setters fill
 * them.
 */
package com.beltalin.kppw.bean;

public class CityBean {
    int id;
    int upid;
    int cid;
    String pinyi;
    String name;

    public CityBean() {
    }

    public int getCid() {
        return cid;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyi() {
        return pinyi;
    }

    public int getUpid() {
        return upid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyi(String pinyi) {
        this.pinyi = pinyi;
    }

    public void setUpid(int upid) {
        this.upid = upid;
    }
}
