package com.caltefen.www.warning.callPolice.mode.dao;

import java.io.Serializable;

/**
 * description: 一键报警
 */
public class CallPoliceBean implements Serializable {
}
