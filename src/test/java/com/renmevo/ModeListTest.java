/*
 * Checks that picking a mode in the list stores its delay and speed in MainActivity's statics,
 * shows its name in textmode and hides the container, and that a second pick replaces the first.
 */
package com.renmevo;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ModeListTest {

    @Test
    public void pickedModeIsStoredShownAndTheListCloses() {
        MainActivity activity = Screens.open(R.id.buttonmodelist);
        assertEquals("EXTREME MODE V2", Screens.text(activity, R.id.buttonmodeA12));

        Screens.click(activity, R.id.buttonmodeA12);
        assertEquals("EXTREME MODE V2", Screens.text(activity, R.id.textmode));
        assertEquals(500, MainActivity.delayPING);
        assertEquals(9, MainActivity.SPEEDBERAPA);
        assertEquals(View.GONE, MainActivity.fragmentlayout.getVisibility());

        Screens.click(activity, R.id.buttonmodelist);
        // Idling the main looper runs the pending fragment commit, so the list's buttons exist to
        // be clicked; the container is already visible again before that.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, MainActivity.fragmentlayout.getVisibility());
        Screens.click(activity, R.id.buttonmodeA23);
        assertEquals("SUPER EXTREME MODE OLD", Screens.text(activity, R.id.textmode));
        assertEquals(700, MainActivity.delayPING);
        assertEquals(500, MainActivity.SPEEDBERAPA);
    }
}
