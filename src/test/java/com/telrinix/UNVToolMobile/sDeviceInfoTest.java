/*
 * Logs in through MainActivity's real form, then opens sDeviceInfo with the intent that login
 * started and checks the five fields shown, the back button, the login table built for a type-1
 * device, a refused login and a device without channels. NetDEVSDK answers logins from a
 * properties file: stubs/com/sdk/devices.properties by default, or a temporary file named through
 * the netdev.devices system property.
 */
package com.telrinix.UNVToolMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sdk.NETDEV_DEV_LOGIN_INFO_S;
import com.sdk.NetDEVSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.StringJoiner;

@RunWith(RobolectricTestRunner.class)
public class sDeviceInfoTest {

    /** Logs in from the launcher and returns the intent that it starts, or null. */
    private Intent login(String ip, String password) {
        // A new MainActivity for each call, so its szIP and lpUserID lists hold only this one
        // login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.ipInput)).setText(ip);
        ((EditText) main.findViewById(R.id.portInput)).setText("80");
        ((EditText) main.findViewById(R.id.userInput)).setText("admin");
        ((EditText) main.findViewById(R.id.passwordInput)).setText(password);
        main.findViewById(R.id.btn_login).performClick();
        // Null when the login fails, because login then shows a toast and starts nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private sDeviceInfo open(Intent intent) {
        return Robolectric.buildActivity(sDeviceInfo.class, intent).setup().get();
    }

    /** The five fields that the screen shows, joined by "|". */
    private String shown(sDeviceInfo info) {
        StringJoiner fields = new StringJoiner("|");
        // The order of these ids sets the order of the joined string: name, serial, model,
        // version, MAC.
        for (int id : new int[] {R.id.tv_dv_name, R.id.tv_dv_sn, R.id.tv_dv_model, R.id.tv_dv_version, R.id.tv_dv_mac}) {
            fields.add(((TextView) info.findViewById(id)).getText());
        }
        return fields.toString();
    }

    @Test
    public void plainDeviceShowsItsFields() {
        sDeviceInfo info = open(login("127.0.0.1", "admin123"));
        assertEquals("Front door|CAM0001|Dome 4MP|1.0.3|02:00:00:00:01:01", shown(info));
        info.findViewById(R.id.img_back).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void typeOneLoginFillsTheTableOnceEachOpening() {
        Intent intent = login("127.0.0.2", "nvr12345");
        // The table is static on NetDEVSDK and shared by both openings, so a second opening that
        // appended would make dwDevNum 6 or double the channel lists, and these assertions would
        // fail.
        for (int opening = 0; opening < 2; opening++) {
            assertTrue(shown(open(intent)).startsWith("Warehouse NVR|"));
            assertEquals(3, NetDEVSDK.gastLoginDeviceInfo.dwDevNum);
            int[] channels = {1, 2, 4};
            for (int i = 0; i < 3; i++) {
                NETDEV_DEV_LOGIN_INFO_S entry = NetDEVSDK.gastLoginDeviceInfo.stDevLoginInfo[i];
                // Device IDs are expected to be 1, 2 and 3 in list order, with channel counts of
                // 1, 2 and 4, matching both dwChnNum and the channel list's size.
                assertEquals(i + 1, entry.stDevBasicInfo.dwDevID);
                assertEquals(channels[i], entry.dwChnNum);
                assertEquals(channels[i], entry.vecChanInfo.size());
            }
        }
    }

    @Test
    public void refusedLoginOpensNothing() {
        // With the wrong password no device matches, NETDEV_Login returns 0, and the login_failed
        // toast is the only effect.
        assertNull(login("127.0.0.1", "wrong"));
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceWithoutChannelsLeavesFieldsUnset() throws Exception {
        File file = File.createTempFile("devices", ".properties");
        // One device under the prefix "nvr.", of type 1, listing device 7 but with no
        // device.7.channels key, so NETDEV_FindDevChnList returns 0 for it. The test expects all
        // five fields blank ("||||") even though the file sets a name.
        Files.writeString(file.toPath(), "nvr.ip=127.0.0.3\nnvr.port=80\nnvr.user=admin\nnvr.password=pw\n"
                + "nvr.type=1\nnvr.name=Empty NVR\nnvr.devices=7\n");
        System.setProperty("netdev.devices", file.getPath());
        try {
            assertEquals("||||", shown(open(login("127.0.0.3", "pw"))));
        } finally {
            // Clearing the property in finally sends later logins back to the default file even
            // when the assertion fails.
            System.clearProperty("netdev.devices");
            file.delete();
        }
    }
}
