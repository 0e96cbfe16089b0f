/*
 * Row for the user mode. MainActivity saves one default row, whose userType is 0, when the table
 * is empty.
 */
package com.beltalin.kppw.bean;

/**
 * The user mode, kept in the first row of its table. id is the local row id.
 */
public class UserType {
    int id;
    int userType;

    public UserType() {
    }

    public int getId() {
        return id;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
