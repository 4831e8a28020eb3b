/*
 * Checks that the manifest's launch intent targets MainActivity and that its two calculator
 * buttons start tBandCalc and tBonG, reading each started intent from Robolectric's activity
 * shadow.
 */
package com.telrinix.UNVToolMobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensEachCalculator() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup runs create, start and resume, so the click listeners set in onCreate exist before
        // the clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        main.findViewById(R.id.btn_band_calc).performClick();
        // getNextStartedActivity removes the intent it returns, so the next assertion sees only
        // the second click's intent.
        assertEquals(tBandCalc.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_storage_calc).performClick();
        assertEquals(tBonG.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
