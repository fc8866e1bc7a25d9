package com.renmevo;

/**
 * Panel A's pinger, also that of multiping_1 and multiping_burst: cancel() ends only the runs of
 * this class.
 */
public class PingAz extends Ping {

    /**
     * Shared by all PingAz runs and never reset here; clear it before a new run.
     */
    public static volatile boolean cancelled;

    public static Ping onAddress(String address) {
        return onAddress(address, () -> cancelled);
    }

    public static void cancel() {
        cancelled = true;
    }
}
