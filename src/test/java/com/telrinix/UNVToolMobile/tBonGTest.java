/*
 * Checks tBonG's storage totals, shown as MB and GB lines, when recording by days and by HDD
 * chosen with two radio buttons. It also checks that the buttons stay exclusive and enable only
 * the matching input, the invalid-data message, and the back button. Views are read without idling
 * the looper, so each result is expected as soon as the click or setText returns.
 */
package com.telrinix.UNVToolMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class tBonGTest {

    /**
     * A fresh activity for each test, since JUnit creates a new instance per test method.
     */
    private final tBonG calc = Robolectric.buildActivity(tBonG.class).setup().get();

    private String text(int id) {
        return ((TextView) calc.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) calc.findViewById(id)).setText(value);
    }

    @Test
    public void computesByDayAndByHdd() {
        // The GB line is the MB total divided by 1024 and rounded to three places: 1.465/1024
        // gives 0.001, 2109.375/1024 = 2.0599 gives 2.06, and 2138671.875/1024 = 2088.5467 gives
        // 2088.547.
        assertEquals("Total: 1.465 MB", text(R.id.dataOutput));
        assertEquals("Total: 0.001 GB", text(R.id.dataOutput1));

        calc.findViewById(R.id.hddRecordBtn).performClick();
        assertEquals("Total: 2109.375 MB", text(R.id.dataOutput));
        assertEquals("Total: 2.06 GB", text(R.id.dataOutput1));

        type(R.id.cameraInput, "100");
        type(R.id.hddRecordInput, "10");
        // Together, 100 cameras and 10 in the HDD input scale the HDD-mode total by exactly 1000,
        // from 2109.375 to 2109375.0 MB.
        assertEquals("Total: 2109375.0 MB", text(R.id.dataOutput));
        assertEquals("Total: 2059.937 GB", text(R.id.dataOutput1));

        // Switching back to day mode before typing, so the day input is enabled and drives the
        // result.
        calc.findViewById(R.id.dayRecordBtn).performClick();
        type(R.id.cameraInput, "4000");
        type(R.id.dayRecordInput, "365");
        assertEquals("Total: 2138671.875 MB", text(R.id.dataOutput));
        assertEquals("Total: 2088.547 GB", text(R.id.dataOutput1));

        calc.findViewById(R.id.back_checkPort).performClick();
        assertTrue(calc.isFinishing());
    }

    @Test
    public void radioButtonsStayExclusive() {
        RadioButton day = calc.findViewById(R.id.dayRecordBtn);
        RadioButton hdd = calc.findViewById(R.id.hddRecordBtn);

        hdd.performClick();
        // Checking one button must uncheck the other and enable only that mode's input.
        assertTrue(hdd.isChecked() && !day.isChecked());
        assertTrue(calc.findViewById(R.id.hddRecordInput).isEnabled());
        assertFalse(calc.findViewById(R.id.dayRecordInput).isEnabled());

        day.performClick();
        assertTrue(day.isChecked() && !hdd.isChecked());
        assertTrue(calc.findViewById(R.id.dayRecordInput).isEnabled());
        assertFalse(calc.findViewById(R.id.hddRecordInput).isEnabled());
    }

    @Test
    public void emptiedFieldShowsInvalidDataAndClearsSecondLine() {
        type(R.id.cameraInput, "");
        assertEquals(calc.getString(R.string.invalid_data), text(R.id.dataOutput));
        // An emptied field also blanks the GB line, so no earlier total is left showing next to
        // the message.
        assertEquals("", text(R.id.dataOutput1));
    }
}
