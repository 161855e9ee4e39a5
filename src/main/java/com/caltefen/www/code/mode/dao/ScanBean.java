/*
 * Empty serializable class with no fields or methods, so it carries no data.
 */
package com.caltefen.www.code.mode.dao;

import java.io.Serializable;

public class ScanBean implements Serializable {

}
