// Part of the NetDEV SDK stand-in (see NetDEVSDK): one channel of a device.
package com.sdk;

public class NETDEV_DEV_CHN_ENCODE_INFO_S {
    public int dwChannelID;
}
