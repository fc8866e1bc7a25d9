/*
 * Runs up to four independent repeated pings to the single address typed in editipaddress_PING,
 * each panel with its own delay field, start and stop buttons and scrolling log. A start click
 * parses that panel's delay on the UI thread, raises MainActivity.totalping, swaps the buttons and
 * hands off to a worker thread running the panel's doPing method. That method blocks touches on
 * the log, does one ping to print the resolved address, then starts a listener-driven run through
 * the panel's Ping class, whose replies and final statistics are posted to the log view. A stop
 * click calls cancel on the panel's Ping class, and runFailed ends a run after an error. The panel
 * flags, counters and many widgets are static fields, so they are shared by every instance of this
 * fragment.
 */
package com.renmevo;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.renmevo.ping.PingResult;
import com.renmevo.ping.PingStats;

/**
 * Panels are A (unsuffixed fields and methods) and B, C, D (suffixes 2B, 2C, 2D). Each has a
 * matching delay field, log, button pair, flag, append method, doPing method and runFailed method,
 * and they share only the address, MainActivity.totalping and MainActivity.PingKE.
 */
public class multiping_burst3 extends Fragment{
    public static CountDownTimer timer;
    public static ScrollView scrollview;
    public static ScrollView scrollview2;
    public static ScrollView scrollview2B;
    public static ScrollView scrollview2C;
    public static ScrollView scrollview2D;
    public static String totalping;
    public static Button btncekping;
    Context context;
    NestedScrollView INDUKscrollview;
    public static Button btnstopping;
    private Button btncekping2;
    private Button btnstopping2;
    private Button btncekping2B;
    private Button btnstopping2B;
    private Button btncekping2C;
    private Button btnstopping2C;
    private Button btncekping2D;
    private Button btnstopping2D;
    /**
     * pingaktif, pingaktifB, pingaktifC and pingaktifD each guard one panel. They are set to true
     * once that panel's ping loop is being started and back to false in its onFinished, on an error
     * or on an early return. A start request while the flag is true does nothing.
     */
    public static boolean pingaktif, pingaktifB, pingaktifC, pingaktifD, flag, aktifataubelum, connecteds, bisaklik;
    public static CountDownTimer WaitTimer;
    /**
     * Each panel's parsed delay in milliseconds, read on the UI thread when its start button is
     * pressed; the default text "1000" parses to 1000.
     */
    public static int berapawaktunyacoy,berapawaktunyacoyB,berapawaktunyacoyC,berapawaktunyacoyD, berapakalicoy;
    public static EditText berapawaktunya, berapawaktunyaB,berapawaktunyaC,berapawaktunyaD, berapakalinya;
    public static TextView yourip;
    /**
     * One field for all four panels: each doPing overwrites it with the current address text, and
     * every reply line reads it again.
     */
    public static String ipAddress;
    public static EditText editipaddress_PING;
    public static TextView resultText;
    /**
     * Log views, one per panel, written only through the matching appendResultsText method.
     */
    public static TextView resultText2, resultText2B, resultText2C, resultText2D;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.multiping_burst3, container, false);

        //scrollview
        INDUKscrollview = rootView.findViewById(R.id.INDUKscrollview);
        // The outer scroll view wraps the four panel logs; this listener runs on each touch it
        // receives.
        INDUKscrollview.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Lets the parent intercept touches again, and returning false leaves the scroll
                // view to handle the touch as usual.
                INDUKscrollview.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        berapawaktunya = rootView.findViewById(R.id.editberapa);
        berapawaktunyaB = rootView.findViewById(R.id.Beditberapa);
        berapawaktunyaC = rootView.findViewById(R.id.Ceditberapa);
        berapawaktunyaD = rootView.findViewById(R.id.Deditberapa);
        scrollview = rootView.findViewById(R.id.scrollview);
        scrollview2B = rootView.findViewById(R.id.Bscrollview);
        scrollview2C = rootView.findViewById(R.id.Cscrollview);
        scrollview2D = rootView.findViewById(R.id.Dscrollview);
        editipaddress_PING = rootView.findViewById(R.id.editipaddress_PING);
        resultText = rootView.findViewById(R.id.resultText);
        resultText2B = rootView.findViewById(R.id.BresultText);
        resultText2C = rootView.findViewById(R.id.CresultText);
        resultText2D = rootView.findViewById(R.id.DresultText);

        btnstopping = rootView.findViewById(R.id.stopButton);
        btnstopping2B = rootView.findViewById(R.id.BstopButton);
        btnstopping2C = rootView.findViewById(R.id.CstopButton);
        btnstopping2D = rootView.findViewById(R.id.DstopButton);

        btncekping = rootView.findViewById(R.id.pingButton);
        btncekping2B = rootView.findViewById(R.id.BpingButton);
        btncekping2C = rootView.findViewById(R.id.CpingButton);
        btncekping2D = rootView.findViewById(R.id.DpingButton);

        // The flags are static and outlive a previous view of this fragment, so they are reset
        // here; a flag left at true would make that panel's doPing skip every later start.
        pingaktif = false;
        pingaktifB = false;
        pingaktifC = false;
        pingaktifD = false;
        // Each panel starts with a 1000 ms delay between pings until the user edits it.
        berapawaktunya.setText("1000");
        berapawaktunyaB.setText("1000");
        berapawaktunyaC.setText("1000");
        berapawaktunyaD.setText("1000");
        // The default target is filled in only when IPTools reports a local IPv4 address;
        // otherwise the field keeps its layout text, and an empty field ends the run with "Invalid
        // Ip Address".
        if (IPTools.getLocalIPv4Address() != null) {
            editipaddress_PING.setText("8.8.8.8");
        }

        //STOP CEKPING
        btnstopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //stop cek ping 1
                // Undoes the increment made by the start click; the panel flag is not touched here
                // and is cleared by the run's onFinished or by runFailed.
                --MainActivity.totalping;
                PingAz.cancel();
                btnstopping.setVisibility(View.GONE);
                btncekping.setVisibility(View.VISIBLE);
            }
        });
        btnstopping2B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Panel B's stop button, the same steps as panel A but on PingBz.
                --MainActivity.totalping;
                PingBz.cancel();
                btnstopping2B.setVisibility(View.GONE);
                btncekping2B.setVisibility(View.VISIBLE);
            }
        });
        btnstopping2C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Panel C's stop button, acting on PingCz.
                --MainActivity.totalping;
                PingCz.cancel();
                btnstopping2C.setVisibility(View.GONE);
                btncekping2C.setVisibility(View.VISIBLE);
            }
        });
        btnstopping2D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Panel D's stop button, acting on PingDz.
                --MainActivity.totalping;
                PingDz.cancel();
                btnstopping2D.setVisibility(View.GONE);
                btncekping2D.setVisibility(View.VISIBLE);
            }
        });


        //CEKPING 1
        btncekping.setOnClickListener(new View.OnClickListener(){ @Override
            public void onClick(View v1) {
                // The delay is read here on the UI thread, before the worker thread starts, so
                // doPing sees the value from the moment of the press. Text that is not a number
                // starts nothing.
                try {
                    berapawaktunyacoy    =Integer.parseInt(berapawaktunya.getText().toString());
                } catch (NumberFormatException e) {
                    appendResultsText("Invalid Number");
                    return;
                }
                // The counter is raised only after the delay parsed, so "Invalid Number" leaves
                // the count, the buttons and the flag unchanged.
                ++MainActivity.totalping;
                // Clears the cancelled flag that an earlier stop click left set on PingAz, before
                // the new run begins.
                MainActivity.superad = 1; PingAz.cancelled =false;
                // Only the stop button stays visible during the run, so the start click cannot be
                // repeated until stop is pressed.
                btnstopping.setVisibility(View.VISIBLE);
                btncekping.setVisibility(View.GONE);
                // The ping calls block, so they run on a separate thread. An exception is printed
                // and ends the run as the panel's stop button does.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            doPing();
                        } catch (Exception e) {
                            e.printStackTrace();
                            runFailed(e);
                        }
                    }
                }).start();
            }
        });

        //CEKPING 2 B
        btncekping2B.setOnClickListener(new View.OnClickListener(){ @Override
            public void onClick(View v1) {
                // Panel B's start, identical to panel A but using its own delay field, log, Ping
                // class and runFailed2B.
                try {
                    berapawaktunyacoyB    =Integer.parseInt(berapawaktunyaB.getText().toString());
                } catch (NumberFormatException e) {
                    appendResultsText2B("Invalid Number");
                    return;
                }
                ++MainActivity.totalping;
                MainActivity.superad = 1; PingBz.cancelled =false;
                btnstopping2B.setVisibility(View.VISIBLE);
                btncekping2B.setVisibility(View.GONE);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            doPing2B();
                        } catch (Exception e) {
                            e.printStackTrace();
                            runFailed2B(e);
                        }
                    }
                }).start();
            }
        });
        //CEKPING 2 C
        btncekping2C.setOnClickListener(new View.OnClickListener(){ @Override
            public void onClick(View v1) {
                // Panel C's start, using berapawaktunyaC, PingCz and runFailed2C.
                try {
                    berapawaktunyacoyC    =Integer.parseInt(berapawaktunyaC.getText().toString());
                } catch (NumberFormatException e) {
                    appendResultsText2C("Invalid Number");
                    return;
                }
                ++MainActivity.totalping;
                MainActivity.superad = 1; PingCz.cancelled =false;
                btnstopping2C.setVisibility(View.VISIBLE);
                btncekping2C.setVisibility(View.GONE);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            doPing2C();
                        } catch (Exception e) {
                            e.printStackTrace();
                            runFailed2C(e);
                        }
                    }
                }).start();
            }
        });

        //CEKPING 2 D
        btncekping2D.setOnClickListener(new View.OnClickListener(){ @Override
            public void onClick(View v1) {
                // Panel D's start, using berapawaktunyaD, PingDz and runFailed2D.
                try {
                    berapawaktunyacoyD    =Integer.parseInt(berapawaktunyaD.getText().toString());
                } catch (NumberFormatException e) {
                    appendResultsText2D("Invalid Number");
                    return;
                }
                ++MainActivity.totalping;
                MainActivity.superad = 1; PingDz.cancelled =false;
                btnstopping2D.setVisibility(View.VISIBLE);
                btncekping2D.setVisibility(View.GONE);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            doPing2D();
                        } catch (Exception e) {
                            e.printStackTrace();
                            runFailed2D(e);
                        }
                    }
                }).start();
            }
        });




        return rootView;
    }

    /** Leaving the screen ends each panel's run as its stop button does. */
    @Override
    public void onDestroy() {
        // Each of the four panels is passed to pressStop before the fragment itself is torn down.
        MainActivity.pressStop(btnstopping);
        MainActivity.pressStop(btnstopping2B);
        MainActivity.pressStop(btnstopping2C);
        MainActivity.pressStop(btnstopping2D);
        super.onDestroy();
    }

    /**
     * Appends one line to panel A's log on the UI thread, because callers run on ping threads; the
     * log's view drops it once that view is gone. The log is cleared first once it passes 1500
     * characters. This bounds its size at the cost of dropping all earlier lines, not just the
     * oldest.
     */
    private void appendResultsText(final String results) {
        // post queues the update on the view's UI thread, so appending from a ping thread does not
        // touch the view directly.
        resultText.post(new Runnable() {
            @Override
            public void run() {
                // The length is checked before appending, so the log can briefly exceed 1500: at
                // 1490 characters a 45-character line gives 1536, and the next call clears
                // everything before adding its own line.
                if(resultText.getText().toString().length()>1500){
                    resultText.setText("");
                }
                resultText.append(results + "\n");
            }
        }); }
    /**
     * Panel B's copy of appendResultsText, with the same 1500-character clearing rule.
     */
    private void appendResultsText2B(final String results) {
        resultText2B.post(new Runnable() {
            @Override
            public void run() {
                if(resultText2B.getText().toString().length()>1500){
                    resultText2B.setText("");
                }
                resultText2B.append(results + "\n");
            }
        }); }
    /**
     * Panel C's copy of appendResultsText.
     */
    private void appendResultsText2C(final String results) {
        resultText2C.post(new Runnable() {
            @Override
            public void run() {
                if(resultText2C.getText().toString().length()>1500){
                    resultText2C.setText("");
                }
                resultText2C.append(results + "\n");
            }
        }); }
    /**
     * Panel D's copy of appendResultsText.
     */
    private void appendResultsText2D(final String results) {
        resultText2D.post(new Runnable() {
            @Override
            public void run() {
                if(resultText2D.getText().toString().length()>1500){
                    resultText2D.setText("");
                }
                resultText2D.append(results + "\n");
            }
        }); }

    /**
     * Ends a run that cannot go on, such as one on an address that does not resolve, as its stop
     * button does.
     */
    private void runFailed(Exception e) {
        // The flag and the touch block are cleared before pressStop, so the panel can start again
        // and its log can be scrolled once the stop has run.
        pingaktif = false;
        scrollview.setOnTouchListener(null);
        appendResultsText("Ping failed: " + e.getMessage());
        MainActivity.pressStop(btnstopping);
    }

    /**
     * Runs on the worker thread started by the start click. It does one blocking ping to report
     * the resolved address, then starts the repeated run, whose callbacks append to panel A's log.
     * An exception from the first ping reaches the thread's catch and then runFailed.
     */
    private void doPing() throws Exception {
        // The address is read when the worker thread runs, not at the click, and is also copied to
        // MainActivity.PingKE.
        ipAddress = editipaddress_PING.getText().toString();
        MainActivity.PingKE = ipAddress;
        // When the flag is already true, the method does nothing, although the click has already
        // raised the counter and swapped the buttons.
        if (!pingaktif) { // cuman 1 yg boleh dijalankan saat itu
            // block touches on the log while pinging
            scrollview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    // Returning true consumes every touch, so the user cannot drag the log while
                    // the code keeps scrolling it to the bottom.
                    return true;
                }
            });
            // Posted so that fullScroll runs on the UI thread after the appends queued before it.
            scrollview.post(new Runnable()
            {
                public void run() {
                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
            // Set before the empty-address check, which is why that branch must clear it again.
            pingaktif = true;
            // An empty address returns without pinging and removes the touch block set just
            // above.
            if (TextUtils.isEmpty(ipAddress)) {
                appendResultsText("Invalid Ip Address");
                pingaktif = false;
                scrollview.setOnTouchListener(null);
                return;
            }
            // A single ping with a 1000 ms timeout. Its result supplies the address and host name
            // printed next, so a failure here stops the method before the repeated run starts.
            PingResult pingResult = PingAz.onAddress(ipAddress).setTimeOutMillis(1000).doPing();

            appendResultsText("Pinging Address: " + pingResult.getAddress().getHostAddress());
            appendResultsText("HostName: " + pingResult.getAddress().getHostName());

            // The repeated run uses the same 1000 ms timeout and the delay parsed at the click
            // (1000 ms by default), with 0 passed as the count; cancel on PingAz from the stop
            // button ends it from the UI.
            PingAz.onAddress(ipAddress).setTimeOutMillis(1000).setDelayMillis(berapawaktunyacoy).setTimes(0).doPing(new PingAz.PingListener() {
                @Override
                public void onResult(PingResult pingResult) {
                    // %.2f rounds the reply time to two decimals, so 12.345 prints as "time=12.35
                    // ms". The address is the shared field at the time of the reply, which another
                    // panel's start may have changed.
                    appendResultsText(String.format("Reply from %s: bytes=32 time=%.2f ms", ipAddress, pingResult.getTimeTaken()));
                    scrollview.post(new Runnable()
                    {
                        public void run() {
                            scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                @Override
                public void onFinished(PingStats pingStats) {
                    // Cleared first so that a start click arriving while the summary is written is
                    // accepted.
                    pingaktif = false;

                    appendResultsText(String.format("Pings: %d, Packets lost: %d", pingStats.getNoPings(), pingStats.getPacketsLost()));
                    // The trailing "\n" plus the one added by appendResultsText leaves a blank
                    // line after each run's summary.
                    appendResultsText(String.format("Min/Avg/Max Time: %.2f/%.2f/%.2f ms\n", pingStats.getMinTimeTaken(), pingStats.getAverageTimeTaken(), pingStats.getMaxTimeTaken()));


                    scrollview.post(new Runnable()
                    {
                        public void run() {
                            scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });

                    // Lifts the touch block set when the run began, so the log can be scrolled by
                    // hand again.
                    scrollview.setOnTouchListener(null);

                }
                @Override
                public void onError(Exception e) {
                    // Errors from the repeated run go through the same cleanup as a failure of the
                    // first ping.
                    runFailed(e);
                }
            });
        }    }

    /** Panel B's runFailed. */
    private void runFailed2B(Exception e) {
        // Panel B's flag and touch block are cleared before pressStop, as in runFailed.
        pingaktifB = false;
        scrollview2B.setOnTouchListener(null);
        appendResultsText2B("Ping failed: " + e.getMessage());
        MainActivity.pressStop(btnstopping2B);
    }

    /**
     * Panel B's doPing: the same steps as panel A's, using pingaktifB, scrollview2B, PingBz and
     * the B delay.
     */
    private void doPing2B() throws Exception {
        ipAddress = editipaddress_PING.getText().toString();
        MainActivity.PingKE = ipAddress;
        // Same single-run guard as panel A, on pingaktifB.
        if (pingaktifB==false) { // cuman 1 yg boleh dijalankan saat itu
            // block touches on the log while pinging
            scrollview2B.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    // Consumes touches on panel B's log while its run is active.
                    return true;
                }
            });
            scrollview2B.post(new Runnable()
            {
                public void run() {
                    scrollview2B.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
            // Set before the empty check, which clears it again on an empty address.
            pingaktifB = true;
            if (TextUtils.isEmpty(ipAddress)) {
                appendResultsText2B("Invalid Ip Address");
                pingaktifB = false;
                scrollview2B.setOnTouchListener(null);
                return;
            }
            // A failure of this first ping reaches the worker thread's catch and then runFailed2B.
            PingResult pingResult = PingBz.onAddress(ipAddress).setTimeOutMillis(1000).doPing();

            appendResultsText2B("Pinging Address: " + pingResult.getAddress().getHostAddress());
            appendResultsText2B("HostName: " + pingResult.getAddress().getHostName());

            // The delay is berapawaktunyacoyB, parsed when panel B's start was pressed.
            PingBz.onAddress(ipAddress).setTimeOutMillis(1000).setDelayMillis(berapawaktunyacoyB).setTimes(0).doPing(new PingBz.PingListener() {
                @Override
                public void onResult(PingResult pingResult) {
                    // Lines are tagged "B" so that they can be told apart from the other panels'
                    // replies to the same address.
                    appendResultsText2B(String.format("Reply from B %s: bytes=32 time=%.2f ms", ipAddress, pingResult.getTimeTaken()));
                    scrollview2B.post(new Runnable()
                    {
                        public void run() {
                            scrollview2B.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                @Override
                public void onFinished(PingStats pingStats) {
                    // Frees panel B for a new start before the summary lines are appended.
                    pingaktifB = false;

                    appendResultsText2B(String.format("Pings: %d, Packets lost: %d", pingStats.getNoPings(), pingStats.getPacketsLost()));
                    appendResultsText2B(String.format("Min/Avg/Max Time: %.2f/%.2f/%.2f ms\n", pingStats.getMinTimeTaken(), pingStats.getAverageTimeTaken(), pingStats.getMaxTimeTaken()));


                    scrollview2B.post(new Runnable()
                    {
                        public void run() {
                            scrollview2B.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });

                    // Removes panel B's touch block at the end of the run.
                    scrollview2B.setOnTouchListener(null);

                }
                @Override
                public void onError(Exception e) {
                    // Errors from panel B's repeated run end it through runFailed2B.
                    runFailed2B(e);
                }
            });
        }    }
    /** Panel C's runFailed. */
    private void runFailed2C(Exception e) {
        // Panel C's flag and touch block are cleared before pressStop.
        pingaktifC = false;
        scrollview2C.setOnTouchListener(null);
        appendResultsText2C("Ping failed: " + e.getMessage());
        MainActivity.pressStop(btnstopping2C);
    }

    /**
     * Panel C's doPing, using pingaktifC, scrollview2C, PingCz and the C delay.
     */
    private void doPing2C() throws Exception {
        ipAddress = editipaddress_PING.getText().toString();
        MainActivity.PingKE = ipAddress;
        // Same single-run guard, on pingaktifC.
        if (pingaktifC==false) { // cuman 1 yg boleh dijalankan saat itu
            // block touches on the log while pinging
            scrollview2C.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    return true;
                }
            });
            scrollview2C.post(new Runnable()
            {
                public void run() {
                    scrollview2C.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
            // Set before the empty-address check, which clears it again.
            pingaktifC = true;
            if (TextUtils.isEmpty(ipAddress)) {
                appendResultsText2C("Invalid Ip Address");
                pingaktifC = false;
                scrollview2C.setOnTouchListener(null);
                return;
            }
            // One blocking ping whose result gives the address and host name printed below.
            PingResult pingResult = PingCz .onAddress(ipAddress).setTimeOutMillis(1000).doPing();

            appendResultsText2C("Pinging Address: " + pingResult.getAddress().getHostAddress());
            appendResultsText2C("HostName: " + pingResult.getAddress().getHostName());

            // Repeated run with the C delay in milliseconds and a 1000 ms timeout.
            PingCz.onAddress(ipAddress).setTimeOutMillis(1000).setDelayMillis(berapawaktunyacoyC).setTimes(0).doPing(new PingCz.PingListener() {
                @Override
                public void onResult(PingResult pingResult) {
                    // Tagged "C"; the address again comes from the shared field.
                    appendResultsText2C(String.format("Reply from C %s: bytes=32 time=%.2f ms", ipAddress, pingResult.getTimeTaken()));
                    scrollview2C.post(new Runnable()
                    {
                        public void run() {
                            scrollview2C.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                @Override
                public void onFinished(PingStats pingStats) {
                    // Frees panel C for a new start.
                    pingaktifC = false;

                    appendResultsText2C(String.format("Pings: %d, Packets lost: %d", pingStats.getNoPings(), pingStats.getPacketsLost()));
                    appendResultsText2C(String.format("Min/Avg/Max Time: %.2f/%.2f/%.2f ms\n", pingStats.getMinTimeTaken(), pingStats.getAverageTimeTaken(), pingStats.getMaxTimeTaken()));


                    scrollview2C.post(new Runnable()
                    {
                        public void run() {
                            scrollview2C.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });

                    // Lifts panel C's touch block once the run has finished.
                    scrollview2C.setOnTouchListener(null);

                }
                @Override
                public void onError(Exception e) {
                    // Errors from panel C's repeated run end it through runFailed2C.
                    runFailed2C(e);
                }
            });
        }    }
    /** Panel D's runFailed. */
    private void runFailed2D(Exception e) {
        // Panel D's flag and touch block are cleared before pressStop.
        pingaktifD = false;
        scrollview2D.setOnTouchListener(null);
        appendResultsText2D("Ping failed: " + e.getMessage());
        MainActivity.pressStop(btnstopping2D);
    }

    /**
     * Panel D's doPing, using pingaktifD, scrollview2D, PingDz and the D delay.
     */
    private void doPing2D() throws Exception {
        ipAddress = editipaddress_PING.getText().toString();
        MainActivity.PingKE = ipAddress;
        // Same single-run guard, on pingaktifD.
        if (pingaktifD==false) { // cuman 1 yg boleh dijalankan saat itu
            // block touches on the log while pinging
            scrollview2D.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    return true;
                }
            });
            scrollview2D.post(new Runnable()
            {
                public void run() {
                    scrollview2D.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
            // Set before the empty-address check, which clears it again.
            pingaktifD = true;
            if (TextUtils.isEmpty(ipAddress)) {
                appendResultsText2D("Invalid Ip Address");
                pingaktifD = false;
                scrollview2D.setOnTouchListener(null);
                return;
            }
            // A failure here reaches the worker thread's catch and then runFailed2D.
            PingResult pingResult = PingDz.onAddress(ipAddress).setTimeOutMillis(1000).doPing();

            appendResultsText2D("Pinging Address: " + pingResult.getAddress().getHostAddress());
            appendResultsText2D("HostName: " + pingResult.getAddress().getHostName());

            // Repeated run with berapawaktunyacoyD as the delay in milliseconds.
            PingDz.onAddress(ipAddress).setTimeOutMillis(1000).setDelayMillis(berapawaktunyacoyD).setTimes(0).doPing(new PingDz.PingListener() {
                @Override
                public void onResult(PingResult pingResult) {
                    // Tagged "D"; %.2f prints a time such as 8.5 as "8.50".
                    appendResultsText2D(String.format("Reply from D %s: bytes=32 time=%.2f ms", ipAddress, pingResult.getTimeTaken()));
                    scrollview2D.post(new Runnable()
                    {
                        public void run() {
                            scrollview2D.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                @Override
                public void onFinished(PingStats pingStats) {
                    // Frees panel D for a new start before the summary lines.
                    pingaktifD = false;

                    appendResultsText2D(String.format("Pings: %d, Packets lost: %d", pingStats.getNoPings(), pingStats.getPacketsLost()));
                    appendResultsText2D(String.format("Min/Avg/Max Time: %.2f/%.2f/%.2f ms\n", pingStats.getMinTimeTaken(), pingStats.getAverageTimeTaken(), pingStats.getMaxTimeTaken()));


                    scrollview2D.post(new Runnable()
                    {
                        public void run() {
                            scrollview2D.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });

                    // Removes panel D's touch block after the final scroll has been queued.
                    scrollview2D.setOnTouchListener(null);

                }
                @Override
                public void onError(Exception e) {
                    // Errors from panel D's repeated run end it through runFailed2D.
                    runFailed2D(e);
                }
            });
        }    }





}
