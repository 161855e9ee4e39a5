/*
 * Gathers string constants that name stored settings: login data, device and store ids, sensor
 * values, Bluetooth state, language choice, and alarm and warning options. Only FLOOR_ID, ISONE
 * and DESK_ID are final. The others are plain static fields, so code that reassigns one changes
 * the name under which that setting is read or written.
 */
package com.caltefen.www.utils.preference;

public class PreferenceSaveKey {
    public static  final String FLOOR_ID = "floor_id";



    public static  String DEVICE_ID = "device_id";
    public static String USERNAME = "username";
    public static String PASSWORD = "password";
    public static String ISFIRSTLOGIN = "isFirstlogin";
    public static String USERID = "user_id";
    public static String STORE_ID = "store_id";
    public static String COMPANY_ID = "company_id";

    public static String MEDIUM = "medium";
    public static String ACCURACY = "accuracy";
    public static String STRENGTH = "strength";
    public static String RELAYTIME = "relayTime";

    public static String ISOPENBOOT = "isopenboot";

    //    蓝牙相关 名字  mac  是否连接上
    public static String BLUETOOTHNAME = "bluetoothName";
    public static String BLUETOOTHMACADDRESS = "bluetoothMacAddress";
    public static String CONNECTED = "connected";

    public static String ERRORMSG = "errormsg";
    public static String BLUETOOTHSEARCHCOMPLETE = "BluetoothSearchComplete"; //蓝牙寻找是不是搜索完毕了
    public static String ISRECONNECTSUCCESS = "isreconnectsuccess";
    /**
     * This field is an int held in memory, not a key string. It starts at 0 and does not outlive
     * the process.
     */
    public static int isstartthread = 0;//判断线程是否开启
    public static String LANGUAGE = "Language"; //语言设置
    public static String ISLANGUAGE="isLanguage"; //设置语言的spKey
    public static String NAMEPOSITION="NAMEPOSITION";


    /**
     * Alarm and warning settings each have condition, position and distance keys. Only warnings
     * also have an on/off key.
     */
    public static String ALARMCONDITION="alarmCondition";
    public static String ALARMPOSITION="alarmPosition";
    public static String ALARMDISTANCE="alarmDistance";
    public static String WARNINGCONDITION="warningCondition";
    public static String WARNINGPOSITION="warningPosition";
    public static String WARNINGDISTANCE="warningDistance";
    public static String WARNINGISOPEN="warningIsOpen";

    public final static String ISONE = "isone";
    public static final String DESK_ID = "desk_id";
}
