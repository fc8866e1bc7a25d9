/*
 * Holds the figures of one run and derives the average from the total reply time divided by the
 * replies, which are the pings sent minus those lost.
 */
package com.renmevo.ping;

/** The figures of one run of pings; the times are those of the replies, in ms. */
public class PingStats {

    private final long noPings;
    private final long packetsLost;
    private final float minTimeTaken;
    private final float averageTimeTaken;
    private final float maxTimeTaken;

    public PingStats(long noPings, long packetsLost, float totalTimeTaken, float minTimeTaken, float maxTimeTaken) {
        this.noPings = noPings;
        this.packetsLost = packetsLost;
        this.minTimeTaken = minTimeTaken;
        this.maxTimeTaken = maxTimeTaken;
        // With no replies the average is set to 0 instead of dividing by zero; for example, 3
        // pings with 1 lost and 30 ms in all give 30 / 2 = 15 ms.
        long replies = noPings - packetsLost;
        this.averageTimeTaken = replies > 0 ? totalTimeTaken / replies : 0;
    }

    public long getNoPings() {
        return noPings;
    }

    public long getPacketsLost() {
        return packetsLost;
    }

    public float getMinTimeTaken() {
        return minTimeTaken;
    }

    public float getAverageTimeTaken() {
        return averageTimeTaken;
    }

    public float getMaxTimeTaken() {
        return maxTimeTaken;
    }
}
