/*
 * Serializable holder for one phone model string, read and written through a single getter and
 * setter.
 */
package com.caltefen.www.setting.bean;

import java.io.Serializable;

public class ModelsBean implements Serializable {

    String phoneModel;

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }
}
