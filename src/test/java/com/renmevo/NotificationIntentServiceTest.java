/*
 * Tests the notification service from start to destroy. It shows OFF until a screen pings, then
 * the sampled ping time. On destroy it clears its notification, shows a stop toast and resets
 * superad.
 */
package com.renmevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NotificationIntentServiceTest {

    @Test
    public void showsOffThenThePingTimeAndClearsOnDestroy() throws Exception {
        // superad and totalping are static and may be left set by earlier tests, which would keep
        // the OFF status from showing.
        MainActivity.superad = 0;
        MainActivity.totalping = 0;
        MainActivity activity = Screens.open(R.id.buttonping1);
        // The service is built from the very intent that the activity started, so it receives
        // ACTION_START.
        ServiceController<NotificationIntentService> service = Robolectric
                .buildService(NotificationIntentService.class, shadowOf(activity).getNextStartedService())
                .create().startCommand(0, 1);
        Screens.until("status OFF", () -> "STATUS : OFF ".equals(text(service.get())));
        Notification off = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("multiping", off.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(off.contentIntent).getSavedIntent().getComponent().getClassName());

        Screens.type(activity, R.id.editipaddress_PING, "127.0.0.1");
        Screens.type(activity, R.id.editberapa, "200");
        Screens.click(activity, R.id.pingButton);
        Screens.until("the sampled address", () -> "127.0.0.1".equals(MainActivity.PingKE));
        // The text must show the command number and a two-decimal time, for example "PING COMMAND
        // : 1  | 0.08 ms".
        Screens.until("ping time", () -> MainActivity.waktuping > 0
                && text(service.get()).matches("PING COMMAND : 1  \\| \\d+\\.\\d\\d ms"));
        Screens.click(activity, R.id.stopButton);

        service.destroy();
        // Idling the looper and sleeping past a second lets posted and timed work from the destroy
        // finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(1200);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals("multiping was stopped", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MainActivity.superad);
    }

    /**
     * Reads the text of the service's latest foreground notification, or null while it has none.
     */
    private static String text(NotificationIntentService service) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
