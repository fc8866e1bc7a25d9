/*
 * Drives the single-ping screen against loopback: a counted run of three pings must log each reply
 * and the run's stats, and an empty address must be refused. The shared helper then checks blank
 * intervals, addresses that do not parse and leaving the screen.
 */
package com.renmevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class Multiping1Test {

    @Test
    public void countedRunLogsEachReplyAndStatsAndEmptyAddressIsRefused() throws Exception {
        MainActivity activity = Screens.open(R.id.buttonping1);
        Screens.type(activity, R.id.editipaddress_PING, "127.0.0.1");
        Screens.type(activity, R.id.editberapa, "100");
        Screens.type(activity, R.id.editkali, "3");
        Screens.click(activity, R.id.pingButton);
        // The counted run ends on its own after 3 pings, so the test waits for the stats line
        // instead of pressing stop.
        Screens.until("stats", () -> Screens.text(activity, R.id.resultText).contains("Ping: 3, Packet lost: 0"));

        String log = Screens.text(activity, R.id.resultText);
        assertTrue(log, log.contains("Pinging Address: 127.0.0.1\nHostName: "));
        // Each reply line must carry a time with two decimals, for example time=0.05 ms.
        assertEquals(log, 3, Screens.count(log, "Reply from 127\\.0\\.0\\.1: bytes=32 time=\\d+\\.\\d\\d ms"));
        Matcher stats = Pattern.compile("Min/Average/Max Time: ([\\d.]+)/([\\d.]+)/([\\d.]+) ms").matcher(log);
        assertTrue(log, stats.find());
        // A maximum above zero shows that measured reply times reached the stats.
        assertTrue(log, Float.parseFloat(stats.group(3)) > 0);

        Screens.type(activity, R.id.editipaddress_PING, "");
        Screens.click(activity, R.id.pingButton);
        Screens.until("refusal", () -> Screens.text(activity, R.id.resultText).endsWith("Invalid Ip Address\n"));
    }

    @Test
    public void badInputOrLeavingTheScreenEndsTheRunAsStopDoes() throws Exception {
        Screens.failsAndLeavesAsStopDoes(R.id.buttonping1, R.id.editberapa, R.id.pingButton, R.id.resultText,
                () -> multiping_1.pingaktif);
    }
}
