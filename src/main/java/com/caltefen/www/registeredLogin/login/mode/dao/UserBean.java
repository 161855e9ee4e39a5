/*
 * A value object with setters only: nothing here reads its fields back, and Serializable lets it
 * travel whole in an Intent or Bundle.
 */
package com.caltefen.www.registeredLogin.login.mode.dao;

import java.io.Serializable;

/**
 * The logged-in user, from the login answer's data.
 */
public class UserBean implements Serializable {

    private String user_id;
    private String username;
    private String company_id;
    private String store_id;
    /**
     * longLat is held as one string; it is not split into numbers.
     */
    private String longLat;
    private String logic_address;
    private String office_address;
    /**
     * Every field, ids included, is a string and stays null until its setter is called.
     */
    private String device_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setLongLat(String longLat) {
        this.longLat = longLat;
    }

    public void setLogic_address(String logic_address) {
        this.logic_address = logic_address;
    }

    public void setOffice_address(String office_address) {
        this.office_address = office_address;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
