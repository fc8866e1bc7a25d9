package com.renmevo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The start screen: the current mode, the ways into the mode list and the three ping screens, and
 * the container they open in. Its statics are the state that the screens and the notification
 * service share.
 */
public class MainActivity extends FragmentActivity {

    public static FrameLayout fragmentlayout;
    public static TextView textmode;
    public static boolean automode;
    public static int delayPING;
    public static int SPEEDBERAPA;
    public static int modeswitch;
    public static String stringMODEBERAPA;
    /** 1 once a screen has started a ping; the notification shows "STATUS : OFF " while it is 0. */
    public static int superad;
    /** Started minus stopped ping runs. */
    public static int totalping;
    /** The last time that the notification service sampled from PingKE, in ms. */
    public static float waktuping;
    public static int menit;
    public static int detik;
    /** The address that the screens ping last; the notification service samples its time. */
    public static String PingKE;
    public static boolean loadingpasAWAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // These are static so GANTIMODE and the mode list reach them without an activity; each
        // onCreate rebinds them to the newest views.
        fragmentlayout = findViewById(R.id.fragmentlayout);
        textmode = findViewById(R.id.textmode);
        ((TextView) findViewById(R.id.textjudul)).setText(MODE_LIST.TEXT_JUDUL_KECIL);
        // Shows the mode last stored, which outlives the activity as a static; null leaves the
        // view empty.
        textmode.setText(stringMODEBERAPA);

        View.OnClickListener bukaLayar = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.buttonmodelist) {
                    buka(new MODE_LIST());
                } else if (id == R.id.buttonping1) {
                    buka(new multiping_1());
                } else if (id == R.id.buttonburst) {
                    buka(new multiping_burst());
                } else {
                    buka(new multiping_burst3());
                }
            }
        };
        findViewById(R.id.buttonmodelist).setOnClickListener(bukaLayar);
        findViewById(R.id.buttonping1).setOnClickListener(bukaLayar);
        findViewById(R.id.buttonburst).setOnClickListener(bukaLayar);
        findViewById(R.id.buttonburst3).setOnClickListener(bukaLayar);

        // Runs on every onCreate, so a recreated activity starts the service again.
        startService(NotificationIntentService.createIntentStartNotificationService(this));
    }

    /** Shows the screen in fragmentlayout, which GANTIMODE may have hidden. */
    void buka(Fragment layar) {
        fragmentlayout.setVisibility(View.VISIBLE);
        // replace drops whichever screen was open, so only one screen shows at a time; the commit
        // runs on a later pass of the main looper, not before buka returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentlayout, layar).commit();
    }

    /**
     * Applies the mode that a MODE_LIST button has just stored: the list closes and the main
     * screen, whose textmode the button has set, shows again.
     */
    public static void GANTIMODE() {
        fragmentlayout.setVisibility(View.GONE);
    }

    /**
     * Presses a ping panel's stop button on the main thread, unless it is already pressed: for a
     * run that ends on its own, after its count or on an error, or that its screen leaves behind.
     */
    static void pressStop(final Button stop) {
        // Ping runs call this from their own thread, and views may only be touched on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Checked when the post runs, since the user may press stop between the post and
                // then.
                if (stop.getVisibility() == View.VISIBLE) {
                    stop.performClick();
                }
            }
        });
    }
}
