/*
 * Tests the four-panel burst screen: each panel's run is started, stopped and failed on its own,
 * and panel D logs with its own reply prefix.
 */
package com.renmevo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultipingBurst3Test {

    @Test
    public void stoppingOnePanelLeavesTheOtherRunning() throws Exception {
        MainActivity activity = Screens.open(R.id.buttonburst3);
        Screens.type(activity, R.id.editipaddress_PING, "127.0.0.1");
        Screens.type(activity, R.id.editberapa, "100");
        Screens.type(activity, R.id.Deditberapa, "100");
        Screens.click(activity, R.id.pingButton);
        Screens.click(activity, R.id.DpingButton);
        // Panels A and D run endless pings to the same loopback address at once, and the test
        // waits until each has logged two replies.
        Screens.until("replies on A and D", () ->
                Screens.count(Screens.text(activity, R.id.resultText), "Reply from 127.0.0.1: ") >= 2
                        && Screens.count(Screens.text(activity, R.id.DresultText), "Reply from D 127.0.0.1: ") >= 2);

        // Stopping D must print D's stats while A keeps going.
        Screens.click(activity, R.id.DstopButton);
        Screens.until("D's stats", () -> Screens.text(activity, R.id.DresultText).contains("Packets lost: 0"));
        int repliesOnA = Screens.count(Screens.text(activity, R.id.resultText), "Reply from");
        // repliesOnA is taken after D's stats appear, so the three extra replies can only come
        // from the run that D's stop left alone; A must still show no stats line.
        Screens.until("A replying on", () -> Screens.count(Screens.text(activity, R.id.resultText), "Reply from") >= repliesOnA + 3);
        assertFalse(Screens.text(activity, R.id.resultText).contains("Pings:"));

        Screens.click(activity, R.id.stopButton);
        Screens.until("A's stats", () -> Screens.text(activity, R.id.resultText).contains("Packets lost: 0"));
    }

    @Test
    public void emptyAddressIsRefusedAndFreesThePanelsLog() throws Exception {
        MainActivity activity = Screens.open(R.id.buttonburst3);
        Screens.type(activity, R.id.editipaddress_PING, "");
        Screens.click(activity, R.id.BpingButton);
        Screens.until("refusal", () -> Screens.text(activity, R.id.BresultText).contains("Invalid Ip Address"));

        // The refused start must leave no touch listener on B's scroll view.
        assertNull(shadowOf((View) activity.findViewById(R.id.Bscrollview)).getOnTouchListener());
    }

    @Test
    public void badInputOrLeavingTheScreenEndsEachPanelsRunAsStopDoes() throws Exception {
        // Each panel is checked on a fresh screen with its own interval field, start button, log
        // and running flag, while all panels share the one address field.
        Screens.failsAndLeavesAsStopDoes(R.id.buttonburst3, R.id.editberapa, R.id.pingButton, R.id.resultText,
                () -> multiping_burst3.pingaktif);
        Screens.failsAndLeavesAsStopDoes(R.id.buttonburst3, R.id.Beditberapa, R.id.BpingButton, R.id.BresultText,
                () -> multiping_burst3.pingaktifB);
        Screens.failsAndLeavesAsStopDoes(R.id.buttonburst3, R.id.Ceditberapa, R.id.CpingButton, R.id.CresultText,
                () -> multiping_burst3.pingaktifC);
        Screens.failsAndLeavesAsStopDoes(R.id.buttonburst3, R.id.Deditberapa, R.id.DpingButton, R.id.DresultText,
                () -> multiping_burst3.pingaktifD);
    }
}
