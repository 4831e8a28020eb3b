// Stand-in for the NetDEV SDK, the native SDK of the recorders and cameras, which can't be had
// here. It answers from a device file, a properties file whose path is the system property
// netdev.devices (default: stubs/com/sdk/devices.properties), and from the caller's input.
package com.sdk;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class NetDEVSDK {

    public static int dwDeviceType;
    public static long lpUserID;
    public static NETDEV_LOGIN_DEVICE_INFO_S gastLoginDeviceInfo = new NETDEV_LOGIN_DEVICE_INFO_S();

    /** Login ID to the logged-in device's keys, without their prefix. */
    private static final Map<Long, Properties> logins = new HashMap<>();
    /** Find handle to the IDs that the walk has yet to hand out. */
    private static final Map<Long, Iterator<String>> walks = new HashMap<>();
    private static long lastID;

    /** Returns a new non-zero login ID for a device of the file that matches all four, else 0. */
    public static long NETDEV_Login(String szDevIP, int wDevPort, String szUserName, String szPassword, NETDEV_DEVICE_INFO_S pstDevInfo) {
        Properties file = new Properties();
        String path = System.getProperty("netdev.devices", "stubs/com/sdk/devices.properties");
        try (Reader in = Files.newBufferedReader(Paths.get(path))) {
            file.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String key : file.stringPropertyNames()) {
            if (!key.endsWith(".ip") || !file.getProperty(key).equals(szDevIP)) {
                continue;
            }
            String prefix = key.substring(0, key.length() - "ip".length());
            Properties device = new Properties();
            for (String k : file.stringPropertyNames()) {
                if (k.startsWith(prefix)) {
                    device.setProperty(k.substring(prefix.length()), file.getProperty(k));
                }
            }
            if (String.valueOf(wDevPort).equals(device.getProperty("port"))
                    && szUserName.equals(device.getProperty("user"))
                    && szPassword.equals(device.getProperty("password"))) {
                pstDevInfo.dwDevType = Integer.parseInt(device.getProperty("type", "0"));
                logins.put(++lastID, device);
                return lastID;
            }
        }
        return 0;
    }

    /** Fills the five fields of the device that the login ID belongs to; 0 for an unknown ID. */
    public static int NETDEV_GetDeviceInfo(long lpUserID, int dwChannelID, NETDEV_DEVICE_BASICINFO_S pstDevInfo) {
        Properties device = logins.get(lpUserID);
        if (device == null) {
            return 0;
        }
        pstDevInfo.szDeviceName = device.getProperty("name");
        pstDevInfo.szDevModel = device.getProperty("model");
        pstDevInfo.szSerialNum = device.getProperty("serial");
        pstDevInfo.szFirmwareVersion = device.getProperty("firmware");
        pstDevInfo.szMacAddress = device.getProperty("mac");
        return 1;
    }

    /** Starts a walk over the devices that a type-1 device lists; 0 for an unknown ID. */
    public static long NETDEV_FindDevList(long lpUserID, int dwDevType) {
        return startWalk(lpUserID, "devices");
    }

    public static long NETDEV_FindNextDevInfo(long lpFindHandle, NETDEV_DEV_BASIC_INFO_S pstDevBasicInfo) {
        String id = next(lpFindHandle);
        if (id == null) {
            return 0;
        }
        pstDevBasicInfo.dwDevID = Integer.parseInt(id);
        return 1;
    }

    /** Starts a walk over a device's channels; 0 when the file gives it none. */
    public static long NETDEV_FindDevChnList(long lpUserID, int dwDevID, int dwChnType) {
        return startWalk(lpUserID, "device." + dwDevID + ".channels");
    }

    /** Returns 1 for each channel and 0 once none is left. */
    public static int NETDEV_FindNextDevChn(long lpFindHandle, NETDEV_DEV_CHN_ENCODE_INFO_S pstDevChnInfo) {
        String id = next(lpFindHandle);
        if (id == null) {
            return 0;
        }
        pstDevChnInfo.dwChannelID = Integer.parseInt(id);
        return 1;
    }

    public static boolean NETDEV_FindCloseDevInfo(long lpFindHandle) {
        return walks.remove(lpFindHandle) != null;
    }

    public static boolean NETDEV_FindCloseDevChn(long lpFindHandle) {
        return walks.remove(lpFindHandle) != null;
    }

    private static long startWalk(long lpUserID, String key) {
        Properties device = logins.get(lpUserID);
        String ids = device == null ? "" : device.getProperty(key, "").trim();
        if (ids.isEmpty()) {
            return 0;
        }
        walks.put(++lastID, Arrays.asList(ids.split("\\s*,\\s*")).iterator());
        return lastID;
    }

    private static String next(long lpFindHandle) {
        Iterator<String> walk = walks.get(lpFindHandle);
        return walk != null && walk.hasNext() ? walk.next() : null;
    }
}
