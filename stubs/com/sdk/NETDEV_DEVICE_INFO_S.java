// Part of the NetDEV SDK stand-in (see NetDEVSDK): what a login tells of the device.
package com.sdk;

public class NETDEV_DEVICE_INFO_S {
    public int dwDevType;
}
