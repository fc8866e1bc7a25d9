package com.renmevo.ping;

import java.net.InetAddress;

/** One ping: the address it went to and, when a reply came within the timeout, its time. */
public class PingResult {

    private final InetAddress address;
    private final boolean reachable;
    private final float timeTaken;

    /**
     * When reachable is false, timeTaken is 0 if no reply came, or else the time of the reply that
     * came too late.
     */
    public PingResult(InetAddress address, boolean reachable, float timeTaken) {
        this.address = address;
        this.reachable = reachable;
        this.timeTaken = timeTaken;
    }

    public InetAddress getAddress() {
        return address;
    }

    public boolean isReachable() {
        return reachable;
    }

    /** The reply's round trip time in ms. */
    public float getTimeTaken() {
        return timeTaken;
    }
}
