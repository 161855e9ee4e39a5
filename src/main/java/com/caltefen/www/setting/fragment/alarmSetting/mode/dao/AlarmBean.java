/*
 * A row of the alarm settings list: a string id and model name, plus an int selection flag.
 */
package com.caltefen.www.setting.fragment.alarmSetting.mode.dao;

import java.io.Serializable;

/**
 * One phone model of the alarm settings list; is_selected is 1 for the chosen row.
 */
public class AlarmBean implements Serializable {

    private String id;
    private String phone_name;
    /**
     * Stored but has no getter.
     */
    private String is_del;
    /**
     * An int, unlike the string fields, so it is 0 when never set.
     */
    private int is_selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone_name() {
        return phone_name;
    }

    public void setPhone_name(String phone_name) {
        this.phone_name = phone_name;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }
}
