// Part of the NetDEV SDK stand-in (see NetDEVSDK): a device's basic information.
package com.sdk;

public class NETDEV_DEVICE_BASICINFO_S {
    public String szDeviceName;
    public String szDevModel;
    public String szSerialNum;
    public String szFirmwareVersion;
    public String szMacAddress;
}
