/*
 * A serializable holder for four values tied to one Bluetooth device: an int named onConnection, a
 * MAC string, an RSSI int and a name string.
 */
package com.caltefen.www.search.mode.dao;

import java.io.Serializable;

public class SearchBlueToothBean implements Serializable {

     /**
      * The fields have package access and start at 0 or null until a setter runs. No setter checks
      * or converts its value.
      */
     int onConnection;
     String blueToothMac;
     int blueToothRssi;
     String blueToothName;

    public int getOnConnection() {
        return onConnection;
    }

    public void setOnConnection(int onConnection) {
        this.onConnection = onConnection;
    }

    public String getBlueToothMac() {
        return blueToothMac;
    }

    public void setBlueToothMac(String blueToothMac) {
        this.blueToothMac = blueToothMac;
    }

    public int getBlueToothRssi() {
        return blueToothRssi;
    }

    public void setBlueToothRssi(int blueToothRssi) {
        this.blueToothRssi = blueToothRssi;
    }

    public String getBlueToothName() {
        return blueToothName;
    }

    public void setBlueToothName(String blueToothName) {
        this.blueToothName = blueToothName;
    }
}
