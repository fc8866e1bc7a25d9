package com.renmevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the screen tests share: MainActivity with one of its screens open, and waiting for pings. */
final class Screens {

    /** What a ping thread threw and did not catch: on a device, the app's crash. */
    static volatile Throwable crash;

    /**
     * setup() brings the activity to resumed; the idle runs the fragment commit so the opened
     * screen's views exist.
     */
    static MainActivity open(int button) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static int count(String log, String regex) {
        int n = 0;
        // Counts the non-overlapping matches of regex in log.
        for (Matcher m = Pattern.compile(regex).matcher(log); m.find(); ) {
            n++;
        }
        return n;
    }

    /** Runs what the ping threads post to the main thread until done holds; 15 s at most. */
    static void until(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Robolectric's main looper runs posted work only when idled, so each pass drains it
            // before checking.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("no " + what + " within 15 s");
            }
            Thread.sleep(20);
        }
    }

    /**
     * On one panel of a screen: a blank interval starts nothing, an address that does not parse
     * fails the run and frees the panel for the next start, and leaving the screen ends the run as
     * its stop button does, with no thread crashing.
     */
    static void failsAndLeavesAsStopDoes(int screen, int interval, int start, int log, BooleanSupplier running)
            throws InterruptedException {
        // The statics shared with other tests are reset first.
        MainActivity.totalping = 0;
        crash = null;
        // Exceptions on ping threads do not fail the test by themselves, so they are kept here and
        // checked at the end.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
        MainActivity activity = open(screen);
        // A blank interval is refused before a run starts, so totalping stays 0.
        type(activity, interval, "");
        click(activity, start);
        until("the refusal", () -> text(activity, log).endsWith("Invalid Number\n"));
        assertEquals(0, MainActivity.totalping);

        type(activity, interval, "100");
        // Two "::" make this address unparseable: the run fails, and its start button and count
        // come back.
        type(activity, R.id.editipaddress_PING, "fe80::1::1");
        click(activity, start);
        until("the error and start back", () -> text(activity, log).contains("Ping failed: fe80::1::1")
                && activity.findViewById(start).getVisibility() == View.VISIBLE && MainActivity.totalping == 0);

        type(activity, R.id.editipaddress_PING, "127.0.0.1");
        click(activity, start);
        until("a reply", () -> text(activity, log).contains("Reply from"));
        // Opening the mode list replaces the screen, which must end its run as stop does.
        click(activity, R.id.buttonmodelist);
        until("the run to end", () -> !running.getAsBoolean() && MainActivity.totalping == 0);
        // Gives the ping thread time to finish after the flag drops, so a late crash is still
        // caught.
        Thread.sleep(200);
        assertNull(crash);
    }
}
