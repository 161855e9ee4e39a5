/*
 * Collects the server root URLs and the endpoint names used for requests. Both roots end in a
 * slash, so appending a name such as GETSTORELIST to one of them gives a full URL. SAVE_ERROR_LOG
 * and SAVEERRORLOG hold the same value, so either name reaches the same endpoint.
 */
package com.caltefen.www.utils.http;

public class ServerPath {
    /**
     * 新增数据
     */
    public static final String SAVEBLUETOOTH = "saveBlueTooth";

    /**
     * 释放连接
     */
    public static final String RELEASEBLUETOOTH = "releaseBlueTooth";
    public static final String SETUSERDEVICEINFO = "setUserDeviceInfo";
    public static final String GETSTORELIST = "getStoreList";
    public static final String GETFLOORLIST = "getFloorList";
    public static final String GETDESKLIST = "getDeskList";

    public static final String SAVEDEVICEPOWER ="saveDevicePower";
    public static final String SAVEBLUEALERTSTATUS ="saveBlueAlertStatus";
    /**
     * 服务端根路径
     */

    public final static String PATH = "http://www.backend.example/api/wireless/";
    /**
     * Second root beside PATH; which endpoint name goes with which root is decided by the callers,
     * not here.
     */
    public final static String DATAPATH = "http://www.backend.example/api/data/";
    /**
     * 通过设备编码获取对应的物理MAC地址
     */
    public static final String GET_MAC_ADDRESS_BY_DEVICE_CODE = "get_mac_address_by_device_code";

    /**
     * 记录错误反馈信息
     */
    public static final String SAVE_ERROR_LOG = "save_error_log";

    /**
     * 获取所有手机信息
     */
    public static final String GET_PHONE_LIST = "get_all_phone";

    /**
     *通过手机id获取手机信息
     */
    public static final String GET_PHONE_INFO_BY_ID = "get_phone_info_by_id";

    /**
     * 蓝牙异常统计
     */
    public static final String SAVE_BLUE_EXP = "save_blue_exp";
    /**
     * 记录错误反馈信息
     */
    public static final String SAVEERRORLOG = "save_error_log";
    public static final String LOGIC = "logic";
}
