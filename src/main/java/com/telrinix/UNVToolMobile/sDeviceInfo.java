/*
 * Shows the name, model, serial number, firmware version and MAC address of one logged-in device.
 * onCreate styles the labels, takes the last IP and the last user ID from the launching intent and
 * records them in a static map. When NetDEVSDK.dwDeviceType is 1, it then rebuilds the SDK's
 * shared device table by walking every device and each device's channels. Finally it asks the SDK
 * for the basic info of the user ID it just stored and copies the fields into the value views.
 */
package com.telrinix.UNVToolMobile;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.NETDEV_DEVICE_BASICINFO_S;
import com.sdk.NETDEV_DEV_BASIC_INFO_S;
import com.sdk.NETDEV_DEV_CHN_ENCODE_INFO_S;
import com.sdk.NetDEVSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class sDeviceInfo extends AppCompatActivity {

    TextView tv_title, tv_dv_name, tv_1, tv_dv_sn, tv_2, tv_dv_model, tv_3, tv_dv_version, tv_4, tv_dv_mac;
    ImageView img_back;
    Typeface normal, bold;

    /**
     * Static, so it holds the IP from the most recent launch of any instance.
     */
    private static String strDevIP = null;
    /**
     * Static, so it outlives this activity and is shared by every instance. It is keyed by IP, so
     * a repeated IP replaces the earlier user ID.
     */
    static Map<String, Long> ipLpUserIDMap = new HashMap();
    /**
     * Nothing in this class assigns it, so it keeps its default 0 when passed to
     * NETDEV_GetDeviceInfo.
     */
    private int m_dwChannelID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_device_info);

        tv_title = findViewById(R.id.tv_title);

        tv_dv_name = findViewById(R.id.tv_dv_name);
        tv_1 = findViewById(R.id.tv_1);
        tv_dv_sn = findViewById(R.id.tv_dv_sn);
        tv_2 = findViewById(R.id.tv_2);
        tv_dv_model = findViewById(R.id.tv_dv_model);
        tv_3 = findViewById(R.id.tv_3);
        tv_dv_version = findViewById(R.id.tv_dv_version);
        tv_4 = findViewById(R.id.tv_4);
        tv_dv_mac = findViewById(R.id.tv_dv_mac);


        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        normal = Typeface.createFromAsset(getAssets(), "fonts/Regular.otf");
        bold = Typeface.createFromAsset(getAssets(), "fonts/Bold.otf");

        tv_title.setTypeface(bold);

        tv_dv_name.setTypeface(bold);
        tv_dv_sn.setTypeface(bold);
        tv_dv_model.setTypeface(bold);
        tv_dv_version.setTypeface(bold);
        tv_dv_mac.setTypeface(bold);

        tv_1.setTypeface(normal);
        tv_2.setTypeface(normal);
        tv_3.setTypeface(normal);
        tv_4.setTypeface(normal);

        Intent i = getIntent();
        ArrayList<String> ipList;
        ArrayList<Long> userIDList;

        ipList = i.getStringArrayListExtra("szIP");
        // Both extras must be present and non-empty: get(size() - 1) below throws on an empty
        // list, and the cast assumes the extra is an ArrayList of Long.
        userIDList = (ArrayList<Long>) i.getSerializableExtra("lpUserID");

        // Only the last entry of each list is used, so the two lists are read as parallel, with
        // the newest IP and user ID pair at the end.
        strDevIP = ipList.get(ipList.size() - 1);
        Long lpDevUserID = userIDList.get(userIDList.size() - 1);

        ipLpUserIDMap.put(strDevIP, lpDevUserID);

        //获取设备信息
        if (NetDEVSDK.dwDeviceType == 1) {
            //查询所有设备
            long  numFindDevInfo = 0;// 查询设备信息

            // The search uses the SDK-wide NetDEVSDK.lpUserID, not the user ID taken from the
            // intent.
            long lpFind = NetDEVSDK.NETDEV_FindDevList(NetDEVSDK.lpUserID, 0);


            // Each opening walks the table anew from index 0, so its count is reset first.
            NetDEVSDK.gastLoginDeviceInfo.dwDevNum = 0;
            int dwIndex = 0;
            while (true) {
                NETDEV_DEV_BASIC_INFO_S szCfg2;
                szCfg2 = new NETDEV_DEV_BASIC_INFO_S();

                // A result of 0 means there are no more devices. szCfg2 is a new object on each
                // pass, so each table slot gets its own info object.
                numFindDevInfo =  NetDEVSDK.NETDEV_FindNextDevInfo(lpFind,szCfg2);
                if (numFindDevInfo== 0) {
                    break;
                }

                // dwIndex must stay within the capacity of stDevLoginInfo. The entry's channels
                // are cleared before they are added again.
                NetDEVSDK.gastLoginDeviceInfo.stDevLoginInfo[dwIndex].stDevBasicInfo = szCfg2;
                NetDEVSDK.gastLoginDeviceInfo.stDevLoginInfo[dwIndex].vecChanInfo.clear();
                NetDEVSDK.gastLoginDeviceInfo.stDevLoginInfo[dwIndex].dwChnNum = 0;
                NetDEVSDK.gastLoginDeviceInfo.dwDevNum++;
                NetDEVSDK.gastLoginDeviceInfo.stDevLoginInfo[dwIndex].dwDevIndex = dwIndex;


                    //获取通道信息
                    long  lpDevFile = NetDEVSDK.NETDEV_FindDevChnList(NetDEVSDK.lpUserID, szCfg2.dwDevID, 0);
                    // A zero channel handle closes the device search and returns from onCreate
                    // here, so the text views below keep their layout values.
                    if (0 == lpDevFile) {
                        NetDEVSDK.NETDEV_FindCloseDevInfo(lpFind);
                        return;
                    }
                    // NETDEV_FindNextDevChn returns 1 while it fills a channel, and any other
                    // value ends the walk. dwChnNum is kept equal to the number of channels added.
                    while (true) {
                        NETDEV_DEV_CHN_ENCODE_INFO_S chanInfo = new NETDEV_DEV_CHN_ENCODE_INFO_S();

                        int isSucc = NetDEVSDK.NETDEV_FindNextDevChn(lpDevFile, chanInfo);
                        if (1 == isSucc) {
                            NetDEVSDK.gastLoginDeviceInfo.stDevLoginInfo[dwIndex].vecChanInfo.add(chanInfo);
                            NetDEVSDK.gastLoginDeviceInfo.stDevLoginInfo[dwIndex].dwChnNum ++;
                        } else {
                            break;
                        }
                    }

                //关闭文件资源
                NetDEVSDK.NETDEV_FindCloseDevChn(lpDevFile);

                // The slot index advances only after this device's channel handle is closed.
                dwIndex ++;

            }

            //释放资源
            NetDEVSDK.NETDEV_FindCloseDevInfo(lpFind);
        }

        NETDEV_DEVICE_BASICINFO_S info = new NETDEV_DEVICE_BASICINFO_S();
        // The lookup returns the user ID stored above for strDevIP. The call's return code is not
        // read, so the views show whatever the info fields hold after it.
        NetDEVSDK.NETDEV_GetDeviceInfo(ipLpUserIDMap.get(strDevIP), m_dwChannelID, info);

        tv_dv_name.setText(info.szDeviceName);
        tv_dv_model.setText(info.szDevModel);
        tv_dv_sn.setText(info.szSerialNum);
        tv_dv_version.setText(info.szFirmwareVersion);
        tv_dv_mac.setText(info.szMacAddress);
    }
}
