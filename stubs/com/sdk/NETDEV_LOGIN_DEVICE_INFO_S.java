// Part of the NetDEV SDK stand-in (see NetDEVSDK): the table of a type-1 login's devices.
package com.sdk;

import java.util.Arrays;

public class NETDEV_LOGIN_DEVICE_INFO_S {
    public int dwDevNum;
    public NETDEV_DEV_LOGIN_INFO_S[] stDevLoginInfo = new NETDEV_DEV_LOGIN_INFO_S[64];

    {
        Arrays.setAll(stDevLoginInfo, i -> new NETDEV_DEV_LOGIN_INFO_S());
    }
}
