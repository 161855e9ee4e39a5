package com.caltefen.www.warning.electricityWarning.mode.dao;

import java.io.Serializable;

//此对象为实体对象
public class ElectricityWarningBean implements Serializable {
}
