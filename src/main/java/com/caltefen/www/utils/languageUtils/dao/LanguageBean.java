/*
 * Holds one set of interface strings as plain String fields, each paired with a getter and a
 * setter that only read or write that field. No field has an initializer and nothing checks
 * values, so any string not yet set reads as null and must be handled before it is shown. The
 * fields are package-private, so code in the same package can also read or write them without
 * going through the accessors.
 */
package com.caltefen.www.utils.languageUtils.dao;

public class LanguageBean {
//    Password
  String password;
    /**
     * Current Bluetooth no signal
     */
    String current_bluetooth_no_signal;
    /**
     * My Equipment
     */
    String my_equipment;
    String the_warning_distance_cannot_be_greater_than_the_alarm;
    String unable_to_connect;
    String connectable_device;
    String login_failed_please_check_if_network_is_normal;
    /**
     * The only field named in camelCase rather than with underscores, so its accessors are
     * getSaveSuccess and setSaveSuccess.
     */
    String saveSuccess;
    String the_device_is_currently_connected;
    String ok;
    String please_remove_the_currently_connected_device;
    String connected;
    String unconnected;
    String connecting;
    String currently_connecting_please_wait;
    /**Password is correct, connecting*/
    String correct_password;
    /** Password error, please re-enter */
    String password_error;
    /**
     * 搜索正在进行
     * */
    String search_operation_is_currently_under_way;
    String current_version;
    String no_available_devices_found;
    String click_search;
    String searching;
    String you_are_preparing_to_unlink_the_device;
    String cancel;
    String language;
    String stop_calling;
    String select_warning_strength;
    String select_alarm_strength;
    String level_1_as_the_maximum_search_completed;
    String select_distance;
    String preset;
    String meter;
    String selected_language;
    String save_settings;
    String unlink;
    String calling_test;
    String please_return_to_the_original_location;
    String you_are_too_far_away_from_the_booth;
    String battery_is_less_than;


    /**
     * Like the fields above, these carry no per-field comment; each one is set and read only
     * through its own accessor pair further down.
     */
    String device_settings;
    String device_name;
    String mac_address;
    String alarm_settings;
    String alert_settings;
    String system_settings;
    String scan;
    String burglar_alarm;
    String add_device_by_scanning;
    String click_add_device;
    String setting;
    String please_enter_the_store_name;
    String choose_a_store;
    String select_floor;
    String choose_the_display_booth;


    String edit_device_name;
    String check;
    String please_choose_a_store;
    String please_select_the_floor;
    String we_have_not_developed_this_function_yet;


    String mobile_mailbox_username;
    String enter_password;
    String login;
    String remember_password;
    String forget_password;




    /**
     * Accessor names are get or set plus the field name with its first letter raised and its
     * underscores kept; for example, currently_connecting_please_wait becomes
     * getCurrently_connecting_please_wait.
     */
    public String getCurrently_connecting_please_wait() {
        return currently_connecting_please_wait;
    }

    /**
     * Stores the argument as given, null or empty included, with no trimming or check; a later
     * call overwrites the earlier value, and every other setter here works the same way.
     */
    public void setCurrently_connecting_please_wait(String currently_connecting_please_wait) {
        this.currently_connecting_please_wait = currently_connecting_please_wait;
    }

    public String getCorrect_password() {
        return correct_password;
    }

    public void setCorrect_password(String correct_password) {
        this.correct_password = correct_password;
    }

    public String getPassword_error() {
        return password_error;
    }

    public void setPassword_error(String password_error) {
        this.password_error = password_error;
    }

    /**
     * connecting, connected and unconnected are three separate fields; nothing here links them or
     * picks one, so the caller chooses which state text to read.
     */
    public String getConnecting() {
        return connecting;
    }

    public void setConnecting(String connecting) {
        this.connecting = connecting;
    }

    public String getConnected() {
        return connected;
    }

    public void setConnected(String connected) {
        this.connected = connected;
    }

    public String getUnconnected() {
        return unconnected;
    }

    public void setUnconnected(String unconnected) {
        this.unconnected = unconnected;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCurrent_bluetooth_no_signal() {
        return current_bluetooth_no_signal;
    }

    public void setCurrent_bluetooth_no_signal(String current_bluetooth_no_signal) {
        this.current_bluetooth_no_signal = current_bluetooth_no_signal;
    }

    public String getMy_equipment() {
        return my_equipment;
    }

    public void setMy_equipment(String my_equipment) {
        this.my_equipment = my_equipment;
    }

    public String getThe_warning_distance_cannot_be_greater_than_the_alarm() {
        return the_warning_distance_cannot_be_greater_than_the_alarm;
    }

    public void setThe_warning_distance_cannot_be_greater_than_the_alarm(String the_warning_distance_cannot_be_greater_than_the_alarm) {
        this.the_warning_distance_cannot_be_greater_than_the_alarm = the_warning_distance_cannot_be_greater_than_the_alarm;
    }

    public String getUnable_to_connect() {
        return unable_to_connect;
    }

    public void setUnable_to_connect(String unable_to_connect) {
        this.unable_to_connect = unable_to_connect;
    }

    public String getConnectable_device() {
        return connectable_device;
    }

    public void setConnectable_device(String connectable_device) {
        this.connectable_device = connectable_device;
    }

    public String getLogin_failed_please_check_if_network_is_normal() {
        return login_failed_please_check_if_network_is_normal;
    }

    public void setLogin_failed_please_check_if_network_is_normal(String login_failed_please_check_if_network_is_normal) {
        this.login_failed_please_check_if_network_is_normal = login_failed_please_check_if_network_is_normal;
    }

    public String getSaveSuccess() {
        return saveSuccess;
    }

    public void setSaveSuccess(String saveSuccess) {
        this.saveSuccess = saveSuccess;
    }

    public String getThe_device_is_currently_connected() {
        return the_device_is_currently_connected;
    }

    public void setThe_device_is_currently_connected(String the_device_is_currently_connected) {
        this.the_device_is_currently_connected = the_device_is_currently_connected;
    }

    public String getOk() {
        return ok;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public String getPlease_remove_the_currently_connected_device() {
        return please_remove_the_currently_connected_device;
    }

    public void setPlease_remove_the_currently_connected_device(String please_remove_the_currently_connected_device) {
        this.please_remove_the_currently_connected_device = please_remove_the_currently_connected_device;
    }

    public String getSearch_operation_is_currently_under_way() {
        return search_operation_is_currently_under_way;
    }

    public void setSearch_operation_is_currently_under_way(String search_operation_is_currently_under_way) {
        this.search_operation_is_currently_under_way = search_operation_is_currently_under_way;
    }

    public String getCurrent_version() {
        return current_version;
    }

    public void setCurrent_version(String current_version) {
        this.current_version = current_version;
    }

    public String getNo_available_devices_found() {
        return no_available_devices_found;
    }

    public void setNo_available_devices_found(String no_available_devices_found) {
        this.no_available_devices_found = no_available_devices_found;
    }

    public String getClick_search() {
        return click_search;
    }

    public void setClick_search(String click_search) {
        this.click_search = click_search;
    }

    public String getSearching() {
        return searching;
    }

    public void setSearching(String searching) {
        this.searching = searching;
    }

    public String getYou_are_preparing_to_unlink_the_device() {
        return you_are_preparing_to_unlink_the_device;
    }

    public void setYou_are_preparing_to_unlink_the_device(String you_are_preparing_to_unlink_the_device) {
        this.you_are_preparing_to_unlink_the_device = you_are_preparing_to_unlink_the_device;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getStop_calling() {
        return stop_calling;
    }

    public void setStop_calling(String stop_calling) {
        this.stop_calling = stop_calling;
    }

    public String getSelect_warning_strength() {
        return select_warning_strength;
    }

    public void setSelect_warning_strength(String select_warning_strength) {
        this.select_warning_strength = select_warning_strength;
    }

    public String getSelect_alarm_strength() {
        return select_alarm_strength;
    }

    public void setSelect_alarm_strength(String select_alarm_strength) {
        this.select_alarm_strength = select_alarm_strength;
    }

    public String getLevel_1_as_the_maximum_search_completed() {
        return level_1_as_the_maximum_search_completed;
    }

    public void setLevel_1_as_the_maximum_search_completed(String level_1_as_the_maximum_search_completed) {
        this.level_1_as_the_maximum_search_completed = level_1_as_the_maximum_search_completed;
    }

    public String getSelect_distance() {
        return select_distance;
    }

    public void setSelect_distance(String select_distance) {
        this.select_distance = select_distance;
    }

    public String getPreset() {
        return preset;
    }

    public void setPreset(String preset) {
        this.preset = preset;
    }

    public String getMeter() {
        return meter;
    }

    public void setMeter(String meter) {
        this.meter = meter;
    }

    /**
     * selected_language and language are distinct fields with their own accessors; setting one
     * leaves the other unchanged.
     */
    public String getSelected_language() {
        return selected_language;
    }

    public void setSelected_language(String selected_language) {
        this.selected_language = selected_language;
    }

    public String getSave_settings() {
        return save_settings;
    }

    public void setSave_settings(String save_settings) {
        this.save_settings = save_settings;
    }

    public String getUnlink() {
        return unlink;
    }

    public void setUnlink(String unlink) {
        this.unlink = unlink;
    }

    /**
     * Reads only this object's language field; it does not look up or switch any locale.
     */
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCalling_test() {
        return calling_test;
    }

    public void setCalling_test(String calling_test) {
        this.calling_test = calling_test;
    }

    public String getPlease_return_to_the_original_location() {
        return please_return_to_the_original_location;
    }

    public void setPlease_return_to_the_original_location(String please_return_to_the_original_location) {
        this.please_return_to_the_original_location = please_return_to_the_original_location;
    }

    public String getYou_are_too_far_away_from_the_booth() {
        return you_are_too_far_away_from_the_booth;
    }

    public void setYou_are_too_far_away_from_the_booth(String you_are_too_far_away_from_the_booth) {
        this.you_are_too_far_away_from_the_booth = you_are_too_far_away_from_the_booth;
    }

    public String getBattery_is_less_than() {
        return battery_is_less_than;
    }

    public void setBattery_is_less_than(String battery_is_less_than) {
        this.battery_is_less_than = battery_is_less_than;
    }

    public String getDevice_settings() {
        return device_settings;
    }

    public void setDevice_settings(String device_settings) {
        this.device_settings = device_settings;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public String getAlarm_settings() {
        return alarm_settings;
    }

    public void setAlarm_settings(String alarm_settings) {
        this.alarm_settings = alarm_settings;
    }

    public String getAlert_settings() {
        return alert_settings;
    }

    public void setAlert_settings(String alert_settings) {
        this.alert_settings = alert_settings;
    }

    public String getSystem_settings() {
        return system_settings;
    }

    public void setSystem_settings(String system_settings) {
        this.system_settings = system_settings;
    }

    public String getScan() {
        return scan;
    }

    public void setScan(String scan) {
        this.scan = scan;
    }

    public String getBurglar_alarm() {
        return burglar_alarm;
    }

    public void setBurglar_alarm(String burglar_alarm) {
        this.burglar_alarm = burglar_alarm;
    }

    public String getAdd_device_by_scanning() {
        return add_device_by_scanning;
    }

    public void setAdd_device_by_scanning(String add_device_by_scanning) {
        this.add_device_by_scanning = add_device_by_scanning;
    }

    public String getClick_add_device() {
        return click_add_device;
    }

    public void setClick_add_device(String click_add_device) {
        this.click_add_device = click_add_device;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public String getPlease_enter_the_store_name() {
        return please_enter_the_store_name;
    }

    public void setPlease_enter_the_store_name(String please_enter_the_store_name) {
        this.please_enter_the_store_name = please_enter_the_store_name;
    }

    /**
     * choose_a_store and please_choose_a_store are separate fields, so each getter returns null
     * until its own setter has been called.
     */
    public String getChoose_a_store() {
        return choose_a_store;
    }

    public void setChoose_a_store(String choose_a_store) {
        this.choose_a_store = choose_a_store;
    }

    public String getSelect_floor() {
        return select_floor;
    }

    public void setSelect_floor(String select_floor) {
        this.select_floor = select_floor;
    }

    public String getChoose_the_display_booth() {
        return choose_the_display_booth;
    }

    public void setChoose_the_display_booth(String choose_the_display_booth) {
        this.choose_the_display_booth = choose_the_display_booth;
    }

    public String getEdit_device_name() {
        return edit_device_name;
    }

    public void setEdit_device_name(String edit_device_name) {
        this.edit_device_name = edit_device_name;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getPlease_choose_a_store() {
        return please_choose_a_store;
    }

    public void setPlease_choose_a_store(String please_choose_a_store) {
        this.please_choose_a_store = please_choose_a_store;
    }

    /**
     * Separate from select_floor above; both fields must be set for both getters to return text.
     */
    public String getPlease_select_the_floor() {
        return please_select_the_floor;
    }

    public void setPlease_select_the_floor(String please_select_the_floor) {
        this.please_select_the_floor = please_select_the_floor;
    }

    public String getWe_have_not_developed_this_function_yet() {
        return we_have_not_developed_this_function_yet;
    }

    public void setWe_have_not_developed_this_function_yet(String we_have_not_developed_this_function_yet) {
        this.we_have_not_developed_this_function_yet = we_have_not_developed_this_function_yet;
    }

    public String getMobile_mailbox_username() {
        return mobile_mailbox_username;
    }

    public void setMobile_mailbox_username(String mobile_mailbox_username) {
        this.mobile_mailbox_username = mobile_mailbox_username;
    }

    public String getEnter_password() {
        return enter_password;
    }

    public void setEnter_password(String enter_password) {
        this.enter_password = enter_password;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getRemember_password() {
        return remember_password;
    }

    public void setRemember_password(String remember_password) {
        this.remember_password = remember_password;
    }

    public String getForget_password() {
        return forget_password;
    }

    /**
     * Last accessor pair. Nothing in the class reads fields generically, so a new string needs its
     * own field, getter and setter in this same pattern.
     */
    public void setForget_password(String forget_password) {
        this.forget_password = forget_password;
    }
}
