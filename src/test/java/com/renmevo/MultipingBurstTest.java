/*
 * Tests the burst screen's endless run: it counts in totalping and keeps replying with no stats
 * until stop. It then prints stats whose ping count matches its replies.
 */
package com.renmevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultipingBurstTest {

    @Test
    public void endlessRunGoesOnUntilStop() throws Exception {
        // totalping is static and outlives earlier tests, so it is reset before the test counts on
        // it.
        MainActivity.totalping = 0;
        MainActivity activity = Screens.open(R.id.buttonburst);
        Screens.type(activity, R.id.editipaddress_PING, "127.0.0.1");
        Screens.type(activity, R.id.editberapa, "100");
        Screens.click(activity, R.id.pingButton);
        assertEquals(1, MainActivity.totalping);
        Screens.until("five replies", () -> Screens.count(Screens.text(activity, R.id.resultText), "Reply from 127.0.0.1") >= 5);
        assertFalse(Screens.text(activity, R.id.resultText).contains("Pings:"));

        Screens.click(activity, R.id.stopButton);
        // Stop lowers totalping at once, on the click, before the run's stats reach the log.
        assertEquals(0, MainActivity.totalping);
        Screens.until("stats", () -> Screens.text(activity, R.id.resultText).contains("Min/Avg/Max Time: "));
        String log = Screens.text(activity, R.id.resultText);
        // With no packets lost, the stats' ping count must equal the logged replies; for example,
        // 7 replies give "Pings: 7".
        assertTrue(log, log.contains("Pings: " + Screens.count(log, "Reply from") + ", Packets lost: 0"));
    }

    @Test
    public void badInputOrLeavingTheScreenEndsTheRunAsStopDoes() throws Exception {
        Screens.failsAndLeavesAsStopDoes(R.id.buttonburst, R.id.editberapa, R.id.pingButton, R.id.resultText,
                () -> multiping_burst.pingaktif);
    }
}
