/*
 * Tests Ping on loopback only. It covers a counted run's reply times and stats, replies lost to a
 * zero timeout, the per-class cancel flags of endless runs, and an error without stats for an
 * address that cannot be resolved.
 */
package com.renmevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renmevo.ping.PingResult;
import com.renmevo.ping.PingStats;

import org.junit.Test;

import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The ping engine, on loopback only. */
public class PingTest {

    /**
     * Collects one run's callbacks; the fields are thread-safe because the cancel test reads them
     * while the run's own thread writes them.
     */
    static class Run implements Ping.PingListener {
        final List<Float> times = new CopyOnWriteArrayList<>();
        volatile PingStats stats;
        volatile Exception error;

        public void onResult(PingResult pingResult) {
            assertEquals("127.0.0.1", pingResult.getAddress().getHostAddress());
            times.add(pingResult.getTimeTaken());
        }

        public void onError(Exception e) {
            error = e;
        }

        public void onFinished(PingStats pingStats) {
            stats = pingStats;
        }
    }

    @Test
    public void measuresEachReplyAndTheRunsStats() {
        Run run = new Run();
        // With times set to 3 the run ends by itself on this thread, so run holds every result
        // once doPing returns.
        Ping.onAddress("127.0.0.1").setTimeOutMillis(1000).setDelayMillis(10).setTimes(3).doPing(run);

        assertEquals(3, run.times.size());
        float min = Float.MAX_VALUE, max = 0, sum = 0;
        for (float t : run.times) {
            assertTrue(t > 0);
            min = Math.min(min, t);
            max = Math.max(max, t);
            sum += t;
        }
        assertEquals(3, run.stats.getNoPings());
        assertEquals(0, run.stats.getPacketsLost());
        assertEquals(min, run.stats.getMinTimeTaken(), 0);
        assertEquals(max, run.stats.getMaxTimeTaken(), 0);
        assertEquals(sum / 3, run.stats.getAverageTimeTaken(), 1e-6);
    }

    @Test
    public void replySlowerThanTheTimeoutIsLost() {
        Run run = new Run();
        // A 0 ms timeout still makes ping wait max(1, (0 + 999) / 1000) = 1 second, but any
        // measured time above 0 then counts as lost. With no replies the average is 0.
        PingCek.onAddress("127.0.0.1").setTimeOutMillis(0).setDelayMillis(10).setTimes(2).doPing(run);

        assertTrue(run.times.isEmpty());
        assertEquals(2, run.stats.getNoPings());
        assertEquals(2, run.stats.getPacketsLost());
        assertEquals(0, run.stats.getAverageTimeTaken(), 0);
    }

    @Test
    public void endlessRunEndsOnlyOnItsOwnClassCancel() throws Exception {
        PingAz.cancelled = false;
        PingBz.cancelled = false;
        Run a = new Run();
        Run b = new Run();
        // Each run loops with times 0 until its own class's flag is set. The flags are reset first
        // because they are static and stay set after an earlier cancel.
        Thread runA = new Thread(() -> PingAz.onAddress("127.0.0.1").setDelayMillis(20).setTimes(0).doPing(a));
        Thread runB = new Thread(() -> PingBz.onAddress("127.0.0.1").setDelayMillis(20).setTimes(0).doPing(b));
        runA.start();
        runB.start();
        waitFor(a, 3);
        waitFor(b, 3);

        PingBz.cancel();
        runB.join(5000);
        // B's stats must count every ping as a reply.
        assertEquals(b.times.size(), b.stats.getNoPings());
        int before = a.times.size();
        waitFor(a, before + 3);
        // A keeps replying after B's cancel and has not finished.
        assertNull(a.stats);

        PingAz.cancel();
        runA.join(5000);
        assertTrue(a.stats.getNoPings() >= before + 3);
        assertEquals(0, a.stats.getPacketsLost());
    }

    @Test
    public void addressThatCannotBeResolvedEndsWithAnErrorOnly() {
        Run run = new Run();
        // The unclosed bracket makes InetAddress.getByName throw UnknownHostException before any
        // ping is sent, so only onError is called.
        Ping.onAddress("[127.0.0.1").setTimes(1).doPing(run);

        assertTrue(run.error instanceof UnknownHostException);
        assertNull(run.stats);
    }

    /**
     * Polls for up to 10 s until the run has logged the given number of replies, and fails
     * otherwise.
     */
    private static void waitFor(Run run, int replies) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (run.times.size() < replies && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(run.times.size() >= replies);
    }
}
