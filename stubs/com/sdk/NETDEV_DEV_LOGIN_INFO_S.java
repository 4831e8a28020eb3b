// Part of the NetDEV SDK stand-in (see NetDEVSDK): one entry of the login table.
package com.sdk;

import java.util.ArrayList;
import java.util.List;

public class NETDEV_DEV_LOGIN_INFO_S {
    public NETDEV_DEV_BASIC_INFO_S stDevBasicInfo;
    public int dwDevIndex;
    public List<NETDEV_DEV_CHN_ENCODE_INFO_S> vecChanInfo = new ArrayList<>();
    public int dwChnNum;
}
