/*
 * Holds the string codes that tag event-bus messages, each a decimal number kept as a String so
 * that senders and receivers compare codes by value. The codes are not unique: CLOSEBLUETOOTH and
 * CONTENTSUCCESS are both "2", and STARTKEEPALIVE and STARTCALLSTATE are both "9". A receiver that
 * checks only the code cannot tell either pair apart. isBJ is the one field without final, so it
 * is shared state that any class can reassign.
 */
package com.caltefen.www.utils.eventbus;

public class MessageType {
 /* 开启蓝牙成功 */
 public static final String OPENBLUETOOTHSUCCESS = "1";
 /* 关闭蓝牙 */
 public static final String CLOSEBLUETOOTH = "2";
 /* 搜索蓝牙 */
 public static final String SEARCHBLUETOOTHTYPE = "3";
 /* 内容请求返回成功 */
 public static final String CONTENTSUCCESS = "2";
 /* 请求内容 */
 public static final String CONTENTTYPE = "5";
 /* 蓝牙连接成功 */
 public static final String BLUETOOTHCONNECTED = "6";
 /* 开启通话 */
 public static final String STARTCALL = "7";
 /* 通话结束 */
 public static final String STOPCALL = "8";
 public static final String STARTKEEPALIVE = "9";
 public static final String STARTCALLSTATE = "9";
 public static final String STOPCALLSTATE = "10";
 /* 解绑 */
 public static final String UNBIND = "11";
 public static final String UNBINDSATTE = "12";
 /* 解绑成功 */
 public static final String UNBINDSUCCESS = "13";
 /* 语言切换 */
 public static final String LANGUAGE = "14";
 /* 显示提示 */
 public static final String SHOWHINT = "15";
 /* 不再提示 */
 public static final String NOSHOWHINT = "16";
 public static final String CANCELALARM = "17";
 public static final String HOMEFINISH = "18";
 public static final String SEARCHTYPE = "19";
 public static final String FIRSTLOGINHAVEDATA = "20";
 public static final String SHOWELECTRICITYWARNING = "21";
 public static final String CANCELWARNING = "22";
 //	开启报警
 public static final String STARTALARM = "23";
 /* 发送 */
 public static final String SEND = "24";
 /* 接收 */
 public static final String RECEIVE = "25";
 /* 连接 */
 public static final String LIANJIE = "26";
 /* 新消息 */
 public static final String NEWCONTENT = "27";
 /* 搜索完成后的数据 */
 public static final String SEARCHCOMPLETEDDATA = "4";
 /**
  * Codes 31 to 37 follow after a gap; no constant here uses the values 28 to 30.
  */
 public static final String FinishB = "31";
 public static final String FinishY = "32";
 public static final String CODERESULT = "33";
 public static final String TIMEOUT = "34";
 public static final String SEARCH = "35";
 public static final String DEVICENOPOWER = "36";
 public static final String SHOWSETTINGICON = "37";
 /**
  * Starts as "0" and can be reassigned to any string, including one built at run time, so compare
  * it with equals and not with ==.
  */
 public static String isBJ = "0";
}
