package com.caltefen.www.warning.earlyWarning.mode.dao;

import java.io.Serializable;

/**
 * description: 早报警实体
 */
public class EarlyWarningBean implements Serializable {
}
