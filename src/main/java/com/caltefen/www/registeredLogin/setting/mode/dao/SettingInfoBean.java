/*
 * One bean serves several setup lists, so any instance fills only the fields its source sends and
 * the rest stay null. Only store id and name, floor id, desk id, long_lat and address have
 * getters. Every value, ids included, is a string. Serializable lets whole beans move through an
 * Intent or Bundle.
 */
package com.caltefen.www.registeredLogin.setting.mode.dao;

import java.io.Serializable;

/**
 * One store, floor or desk of the setup lists, the saved device info, or the phone's location
 * (long_lat, address).
 */
public class SettingInfoBean implements Serializable {

    private String id;
    private String name;
    private String store_id;
    private String store_name;
    private String store_address;
    private String company_id;
    /**
     * floor_id and desk_id can be read back through their getters, while the floor and desk names
     * can only be set.
     */
    private String floor_id;
    private String floor_name;
    private String desk_id;
    private String desk_name;
    /**
     * Kept as text; nothing here parses it.
     */
    private String update_time;
    /**
     * Kept as one string, untouched here; together with address it holds a location when the bean
     * describes the phone.
     */
    private String long_lat;
    private String address;
    private String logic_address;
    private String office_address;
    private String user_id;
    private String device_id;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A null return means this instance came from a source without a store.
     */
    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getFloor_id() {
        return floor_id;
    }

    public void setFloor_id(String floor_id) {
        this.floor_id = floor_id;
    }

    public void setFloor_name(String floor_name) {
        this.floor_name = floor_name;
    }

    public String getDesk_id() {
        return desk_id;
    }

    public void setDesk_id(String desk_id) {
        this.desk_id = desk_id;
    }

    public void setDesk_name(String desk_name) {
        this.desk_name = desk_name;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getLong_lat() {
        return long_lat;
    }

    public void setLong_lat(String long_lat) {
        this.long_lat = long_lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLogic_address(String logic_address) {
        this.logic_address = logic_address;
    }

    public void setOffice_address(String office_address) {
        this.office_address = office_address;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
