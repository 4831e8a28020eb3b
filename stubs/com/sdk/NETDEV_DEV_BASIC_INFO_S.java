// Part of the NetDEV SDK stand-in (see NetDEVSDK): one device of a type-1 device's list.
package com.sdk;

public class NETDEV_DEV_BASIC_INFO_S {
    public int dwDevID;
}
