/*
 * Keeps a status notification in the foreground while ping runs are active, refreshed by a
 * one-second java.util.Timer. onStartCommand starts that timer once. Each tick rebuilds the
 * notification from static fields of MainActivity that the ping screens write (superad, totalping,
 * waktuping) and advances the detik and menit counters. While superad is 1, each tick also sends
 * one ping to MainActivity.PingKE, and its time appears in a later notification. onDestroy and
 * onTaskRemoved stop the timers before CLEARALLNOTIF zeroes superad and menit and removes the
 * notifications. Bound clients get the instance through LocalBinder.
 */
package com.renmevo;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.renmevo.ping.PingResult;
import com.renmevo.ping.PingStats;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationIntentService extends IntentService {

    private static final int NOTIFICATION_ID = 1;
    /**
     * Actions put on the intents built by the two factory methods and compared in onHandleIntent;
     * an intent with any other action, or none, matches neither branch.
     */
    private static final String ACTION_START = "ACTION_START";
    private static final String ACTION_DELETE = "ACTION_DELETE";


    /**
     * timer drives the one-second tick and timer2 runs only when startTimer2 is called; both are
     * cancelled and set to null together, and that null is what lets onStartCommand start the tick
     * again.
     */
    private Timer timer, timer2;
    private TimerTask timerTask, timerTask2;
    Handler handler;
    Runnable runnable;


    public static Process _process;
    public static boolean SUDAHBERJALAN;
    /**
     * Set true when the service is destroyed or its task is removed; nothing here sets it back to
     * false.
     */
    public static boolean KILL_ALL_PROCCESS;
    public static boolean SEKALI_NOTIFOFF;

    @Override
    public void onCreate() {
        super.onCreate();
    }

  @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    // Every start command reaches here, so without the null check each repeated startService call
    // would add another one-second timer.
    if (timer == null) {
        startTimer();
    }
    // START_STICKY has the system recreate the service after killing it, which calls
    // onStartCommand again and so restarts the tick.
    return START_STICKY;
    }

    /**
     * Runs on the Timer thread once per tick; it rebuilds the notification and reposts it under
     * one id, so each call replaces the previous one instead of adding another.
     */
    void SHOWNOTIF(){
        String id = "MY"+ this.getPackageName();
        String name = "MYname"+this.getPackageName();
        String appName = getResources().getString(R.string.app_name);


        NotificationManager mNotifyManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist from Android 8.0; creating a channel whose id already exists
        // adds no second channel, so repeating this every second keeps a single one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            NotificationChannel mChannel = new NotificationChannel(id, name,
                    NotificationManager.IMPORTANCE_DEFAULT);

            mChannel.setDescription("This is my channel");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // Vibration and sound are off on the channel and setOnlyAlertOnce is set below, so the
            // per-second reposts stay silent.
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            mChannel.setShowBadge(true);

            if (mNotifyManager != null) {
                mNotifyManager.createNotificationChannel(mChannel);
            }
        }

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Tapping the notification launches MainActivity as the launcher does; FLAG_UPDATE_CURRENT
        // with request code 0 reuses one PendingIntent across ticks.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, id);

        String statusText = "";

        // With superad 0 the text is "STATUS : OFF ". With superad 1, totalping 2 and waktuping
        // 23.456 it is "PING COMMAND : 2  | 23.46 ms", with the decimal mark taken from the
        // default locale. With superad set and totalping 0 it is empty.
        if(MainActivity.superad==0){
            statusText = "STATUS : " +"OFF ";
        }else{
            if(MainActivity.totalping>0){
                statusText = "PING COMMAND"+" : "+MainActivity.totalping + "  | " + String.format("%.2f ms", MainActivity.waktuping);
            }else{
                statusText = "";
            }
        }



        // With no counted run, the notification is low priority and can be swiped away; any
        // counted run makes it high priority and ongoing until the count drops back to zero.
        if(MainActivity.totalping ==0 ) {
            mBuilder
                    .setContentTitle(appName)
                    .setContentText(statusText)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setPriority(Notification.PRIORITY_LOW)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setOnlyAlertOnce(true);

            Notification notif = mBuilder.getNotification();
            // startForeground uses the same id as the notify calls, so the foreground notification
            // and the posted ones are a single entry.
            startForeground(19982009, notif);
            mNotifyManager.notify(19982009,notif);
            mNotifyManager.notify(19982009, mBuilder.build());

        }else{

            mBuilder
                    .setContentTitle(appName)
                    .setContentText(statusText)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true);



            Notification notif = mBuilder.getNotification();
            startForeground(19982009, notif);
            mNotifyManager.notify(19982009,notif);
            mNotifyManager.notify(19982009, mBuilder.build());
        }

    }


    /**
     * Replaces the tick timer with a fresh one; timer2 is cancelled but not restarted. When this
     * is called from inside a tick, Timer.cancel lets the running task finish, so that tick still
     * posts its notification.
     */
    public void RESETTIMER(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }

        startTimer();
    }



    /**
     * Assigns a new Timer without cancelling the old one, so callers must first cancel it
     * (RESETTIMER) or check that timer is null (onStartCommand).
     */
    public void startTimer() {
        timer = new Timer();
        // Every second: refresh the notification, advance the elapsed-time counters and sample the ping time
        timerTask = new TimerTask() {
            public void run() {

                // menit only grows here and is zeroed in CLEARALLNOTIF, so once it reaches 5 every
                // tick recreates the timer. Each tick counts detik up to 59 before rolling over, so
                // a minute is 60 ticks.
                if (MainActivity.menit >= 5) {
                    RESETTIMER();
                }
                // The ping below answers asynchronously, so the time shown comes from a ping
                // started on an earlier tick.
                SHOWNOTIF();

                if(MainActivity.detik >= 59){
                    MainActivity.menit++;
                    MainActivity.detik = 0;
                }else{
                    MainActivity.detik++;
                }


                if (MainActivity.superad == 1) {


                    // Samples one ping per tick and stores its time for the notification text;
                    // errors and completion are ignored, so waktuping keeps its last good value.
                    // A reply gets the 1000 ms that the screens' probes give it.
                    PingCek.onAddress(MainActivity.PingKE).setTimeOutMillis(1000).setDelayMillis(1).setTimes(1).doPing(new PingCek.PingListener() {
                        @Override
                        public void onResult(PingResult pingResult) {
                            MainActivity.waktuping = pingResult.getTimeTaken();
                        }

                        @Override
                        public void onError(Exception e) {
                             }

                        @Override
                        public void onFinished(PingStats pingStats) {
                            }
                    });


                }

            }
        };


        // First tick after one second, then every second; schedule is fixed-delay, so a slow tick
        // pushes later ones back rather than bunching them up.
        timer.schedule(timerTask, 1000, 1000);

    }




    public void startTimer2() {
        timer2 = new Timer();
        timerTask2 = new TimerTask() {
            public void run() {

            }
        };

        // First run and repeat are both delayPING plus 100 ms, e.g. every 600 ms when delayPING is
        // 500.
        timer2.schedule(timerTask2, MainActivity.delayPING+100, MainActivity.delayPING+100);
    }





    /**
     * Cancels both timers and nulls them, so a later onStartCommand builds a new tick timer.
     */
    public void stoptimertask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
    }



    public NotificationIntentService() {
        super(NotificationIntentService.class.getSimpleName());
    }

    public static Intent createIntentStartNotificationService(Context context) {
        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.setAction(ACTION_START);
        return intent;
    }

    public static Intent createIntentDeleteNotification(Context context) {
        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.setAction(ACTION_DELETE);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(getClass().getSimpleName(), "onHandleIntent, started handling a notification event");

            try {
                String action = intent.getAction();
                if (ACTION_START.equals(action)) {
                    processStartNotification();

                }
                if (ACTION_DELETE.equals(action)) {
                    processDeleteNotification(intent);
                }
            } finally {
                // In finally so that a wake lock a WakefulBroadcastReceiver may hold for this
                // intent is released even when handling throws.
                WakefulBroadcastReceiver.completeWakefulIntent(intent);
            }
        }
    // Binder given to clients
    private final IBinder mBinder = new LocalBinder();

    @Override
    public void onDestroy() {
        // Timers stop first so that no tick reposts the foreground notification after
        // CLEARALLNOTIF removes it.
        stoptimertask();
        CLEARALLNOTIF();
        MainActivity.loadingpasAWAL = false;
        // onDestroy runs on the main thread, whose Looper the Toast needs.
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_name) + " was stopped", Toast.LENGTH_SHORT).show();
        KILL_ALL_PROCCESS = true;
        super.onDestroy();
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Called when the app's task is removed from recents; tears down as onDestroy does,
        // without the toast or the loadingpasAWAL reset.
        stoptimertask();
        CLEARALLNOTIF();
        KILL_ALL_PROCCESS = true;
        super.onTaskRemoved(rootIntent);
    }


    @Override
    public void onLowMemory() {

    }



    /**
     * Zeroing superad makes any later notification read OFF, and zeroing menit restarts the tick's
     * five-step check. stopForeground(true) removes the foreground notification, and cancelAll
     * removes the app's other notifications.
     */
    void CLEARALLNOTIF() {
        MainActivity.superad = 0;
        MainActivity.menit = 0;
        stopForeground(true);
        stopSelf();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        stopService(new Intent(getApplicationContext(), NotificationIntentService.class));
        // One second later the cancel and stop are repeated, which removes any notification a tick
        // posted in between; the callbacks run on the Looper of the thread that creates this
        // timer.
        new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                NotificationManager nMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nMgr.cancelAll();
                stopService(new Intent(getApplicationContext(), NotificationIntentService.class));

            }
        }.start();
    }


    private void processStartNotification() {

    }


    private void processDeleteNotification(Intent intent) {

    }



    @Override
    public IBinder onBind(Intent intent) {

        // Every bind gets the same LocalBinder, tied to this service instance.
        return mBinder;
    }

    /**
     * Class used for the client Binder.
     */
    public class LocalBinder extends Binder {

        /**
         * Package-private, so only classes in com.renmevo can get the service instance through the
         * binder.
         */
        NotificationIntentService getService() {
            return NotificationIntentService.this;
        }
    }


    private static ArrayList<String> BASE_CMD = new ArrayList<>();

    static {
        BASE_CMD.add("ping");
    }

}
