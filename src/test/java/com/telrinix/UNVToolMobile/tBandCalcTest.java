/*
 * Checks tBandCalc through its views: the prefilled bitrate and result, results after typing the
 * camera count, bitrate and days, the bitrate picked by the resolution and codec spinners, the
 * invalid-data message for an emptied field, and the back button finishing the activity.
 */
package com.telrinix.UNVToolMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class tBandCalcTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets a fresh activity
     * with default inputs.
     */
    private final tBandCalc calc = Robolectric.buildActivity(tBandCalc.class).setup().get();

    private String text(int id) {
        // Idling the main looper lets posted work, such as spinner selection callbacks, run before
        // a view is read; without it the text could lag behind the last input.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) calc.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) calc.findViewById(id)).setText(value);
    }

    private void choose(int id, int position) {
        ((Spinner) calc.findViewById(id)).setSelection(position);
    }

    @Test
    public void computesFromPrefilledBitrateAndTypedFields() {
        assertEquals("128", text(R.id.bitrateData));
        // The result has two lines, Mbps then Gbps. The default 0.179 Mbps rounds to 0.0 Gbps, and
        // four cameras give 0.716 Mbps, four times that value.
        assertEquals("0.179 Mbps\n0.0 Gbps", text(R.id.dataOutput));

        type(R.id.cameraInput, "4");
        assertEquals("0.716 Mbps\n0.001 Gbps", text(R.id.dataOutput));

        type(R.id.cameraInput, "1000");
        type(R.id.bitrateData, "9020");
        type(R.id.dayRecordInput, "365");
        // Each typed field triggers a recompute; only the result with all three values in place is
        // asserted.
        assertEquals("4604615.385 Mbps\n4496.695 Gbps", text(R.id.dataOutput));

        calc.findViewById(R.id.back_checkPort).performClick();
        assertTrue(calc.isFinishing());
    }

    @Test
    public void codecChoosesTheBitrateTable() {
        choose(R.id.resolution, 9);
        assertEquals("2560", text(R.id.bitrateData));
        choose(R.id.compress, 1);
        // At resolution position 9, codec position 0 gives 2560, positions 1 and 2 both give 3660,
        // and position 3 gives 6656.
        assertEquals("3660", text(R.id.bitrateData));
        choose(R.id.compress, 2);
        assertEquals("3660", text(R.id.bitrateData));
        choose(R.id.compress, 3);
        assertEquals("6656", text(R.id.bitrateData));
    }

    @Test
    public void emptiedFieldShowsInvalidData() {
        type(R.id.fpsInput, "");
        assertEquals(calc.getString(R.string.invalid_data), text(R.id.dataOutput));
    }
}
