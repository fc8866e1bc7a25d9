package com.renmevo;

/** Panel C's pinger: cancel() ends only the runs of this class. */
public class PingCz extends Ping {

    /**
     * Shared by all runs of this class, never reset here; clear it first.
     */
    public static volatile boolean cancelled;

    public static Ping onAddress(String address) {
        return onAddress(address, () -> cancelled);
    }

    public static void cancel() {
        cancelled = true;
    }
}
