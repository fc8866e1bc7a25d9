/*
 * Checks under Robolectric that setting up MainActivity shows the title text and starts
 * NotificationIntentService with ACTION_START.
 */
package com.renmevo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsTheNotificationServiceUnderTheTitle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("change mode to :", Screens.text(activity, R.id.textjudul));
        // Robolectric records the intent the activity passed to startService without running the
        // service, and getNextStartedService returns that intent.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(NotificationIntentService.class.getName(), started.getComponent().getClassName());
        assertEquals("ACTION_START", started.getAction());
    }
}
