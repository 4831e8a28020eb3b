/*
 * Launcher screen with three buttons: two start the tBandCalc and tBonG activities, and the third
 * runs login. login reads IP, port, user and password from the form and calls
 * NetDEVSDK.NETDEV_Login. On success it stores the login ID and device type in NetDEVSDK's static
 * fields, appends the IP and ID to two parallel lists, and hands both lists to sDeviceInfo in an
 * Intent. The lists only grow while this activity lives, so each successful login adds one more
 * pair to what sDeviceInfo receives.
 */
package com.telrinix.UNVToolMobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.NETDEV_DEVICE_INFO_S;
import com.sdk.NetDEVSDK;

import java.util.ArrayList;

/**
 * The launcher: opens the two calculators, and logs in to a device to open its information.
 */
public class MainActivity extends AppCompatActivity {

    /** The devices logged in, paired by position, as sDeviceInfo reads them. */
    ArrayList<String> szIP = new ArrayList<>();
    /**
     * Login IDs, kept at the same index as their IP in szIP; login is the only place either list
     * is changed, and it only appends.
     */
    ArrayList<Long> lpUserID = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_band_calc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, tBandCalc.class));
            }
        });
        findViewById(R.id.btn_storage_calc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, tBonG.class));
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    void login() {
        String ip = ((EditText) findViewById(R.id.ipInput)).getText().toString();
        String port = ((EditText) findViewById(R.id.portInput)).getText().toString();
        String user = ((EditText) findViewById(R.id.userInput)).getText().toString();
        String password = ((EditText) findViewById(R.id.passwordInput)).getText().toString();

        NETDEV_DEVICE_INFO_S devInfo = new NETDEV_DEVICE_INFO_S();
        // Zero means failure: an empty port is treated as failed without calling the SDK, and
        // NETDEV_Login also returns 0 when no device in its file matches all four values.
        long id = port.isEmpty() ? 0 : NetDEVSDK.NETDEV_Login(ip, Integer.parseInt(port), user, password, devInfo);
        if (id == 0) {
            Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // These statics are set only after a successful login, so a failed attempt leaves the
        // previous login's ID and type in place for other screens.
        NetDEVSDK.lpUserID = id;
        NetDEVSDK.dwDeviceType = devInfo.dwDevType;
        szIP.add(ip);
        lpUserID.add(id);

        Intent i = new Intent(this, sDeviceInfo.class);
        i.putStringArrayListExtra("szIP", szIP);
        // ArrayList<Long> goes in through the Serializable overload of putExtra, while the IP list
        // uses the typed string-list extra, so the receiver must read each with the matching
        // getter.
        i.putExtra("lpUserID", lpUserID);
        startActivity(i);
    }
}
