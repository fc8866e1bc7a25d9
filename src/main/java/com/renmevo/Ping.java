package com.renmevo;

import com.renmevo.ping.PingResult;
import com.renmevo.ping.PingStats;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pings one address with the system's ping command, one ICMP echo at a time, and takes each
 * reply's round trip time from the command's own "time=" figure. PingAz to PingDz and PingCek
 * are the same pinger under their own names; the four panel classes add their own cancel flag.
 */
public class Ping {

    public interface PingListener {
        void onResult(PingResult pingResult);

        void onError(Exception e);

        void onFinished(PingStats pingStats);
    }

    /**
     * Matches "time=12.3 ms" and also "time<1ms", where the figure is a bound rather than a
     * measurement.
     */
    private static final Pattern TIME = Pattern.compile("time[=<]([0-9.]+) ?ms");

    private String address;
    private BooleanSupplier isCancelled;
    private int timeOutMillis = 1000;
    private int delayMillis = 1000;
    private int times = 1;

    /** A pinger whose runs are never cancelled. */
    public static Ping onAddress(String address) {
        return onAddress(address, () -> false);
    }

    /** A pinger whose runs end once isCancelled holds. */
    static Ping onAddress(String address, BooleanSupplier isCancelled) {
        Ping ping = new Ping();
        ping.address = address;
        ping.isCancelled = isCancelled;
        return ping;
    }

    /** A reply that takes longer than this counts as none. */
    public Ping setTimeOutMillis(int timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
        return this;
    }

    /** The pause between the pings of a run. */
    public Ping setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
        return this;
    }

    /** How many pings a run sends; 0 sends until the run is cancelled. */
    public Ping setTimes(int times) {
        this.times = times;
        return this;
    }

    /** Sends one echo request and waits for its reply, the timeout at most. */
    public PingResult doPing() throws IOException, InterruptedException {
        // An address that cannot be resolved throws UnknownHostException, which ends a run through
        // onError.
        InetAddress inetAddress = InetAddress.getByName(address);
        // ping waits whole seconds, so the timeout itself is held to the measured time below
        String waitSeconds = String.valueOf(Math.max(1, (timeOutMillis + 999) / 1000));
        // -n skips reverse lookups; errors join the output so a single read drains both streams.
        Process process = new ProcessBuilder("ping", "-n", "-c", "1", "-W", waitSeconds, inetAddress.getHostAddress())
                .redirectErrorStream(true).start();
        float timeTaken = 0;
        boolean replied = false;
        try (BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            // Reads to the end, not just to the first time, so the output is drained before
            // waitFor.
            for (String line = output.readLine(); line != null; line = output.readLine()) {
                Matcher time = TIME.matcher(line);
                // Only the first reply's time counts.
                if (!replied && time.find()) {
                    timeTaken = Float.parseFloat(time.group(1));
                    replied = true;
                }
            }
            // The exit status is not used; a reply is judged from the output alone.
            process.waitFor();
        } finally {
            // Also ends a ping still running if reading or waiting throws, as on an interrupt.
            process.destroy();
        }
        // A reply slower than the timeout counts as unreachable but keeps its time; a timeout of 0
        // makes every reply lost.
        return new PingResult(inetAddress, replied && timeTaken <= timeOutMillis, timeTaken);
    }

    /**
     * Runs the pings on the calling thread: onResult for each reply, onFinished with the run's
     * stats once it has sent all its pings or is cancelled, or onError alone when it cannot go on.
     */
    public void doPing(PingListener listener) {
        long noPings = 0;
        long packetsLost = 0;
        float totalTimeTaken = 0;
        float minTimeTaken = 0;
        float maxTimeTaken = 0;
        try {
            // Checked before each ping, so a run cancelled before it starts sends none and reports
            // 0 pings.
            while (!isCancelled.getAsBoolean()) {
                PingResult pingResult = doPing();
                noPings++;
                if (pingResult.isReachable()) {
                    float timeTaken = pingResult.getTimeTaken();
                    // First reply, not first ping: with 3 pings and 2 lost, the third sets min,
                    // since min stays 0 until a reply arrives.
                    boolean first = noPings - packetsLost == 1;
                    minTimeTaken = first ? timeTaken : Math.min(minTimeTaken, timeTaken);
                    maxTimeTaken = Math.max(maxTimeTaken, timeTaken);
                    totalTimeTaken += timeTaken;
                    listener.onResult(pingResult);
                } else {
                    packetsLost++;
                }
                // With times 0 this never breaks, and only cancel ends the run.
                if (times > 0 && noPings >= times) {
                    break;
                }
                // Sleeps in 10 ms steps so a cancel ends the pause within about 10 ms; no pause
                // follows the last counted ping.
                long end = System.currentTimeMillis() + delayMillis;
                while (!isCancelled.getAsBoolean() && System.currentTimeMillis() < end) {
                    Thread.sleep(10);
                }
            }
        } catch (Exception e) {
            // Any exception, including an interrupt or one thrown by onResult, ends the run here,
            // and the stats so far are dropped.
            listener.onError(e);
            return;
        }
        listener.onFinished(new PingStats(noPings, packetsLost, totalTimeTaken, minTimeTaken, maxTimeTaken));
    }
}
