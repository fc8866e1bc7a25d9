/*
 * Pings a typed address at a chosen interval and appends each reply to a scrolling log. Its views
 * and run state are public static fields, so they point at the views of the most recently created
 * instance. The start button parses the interval on the UI thread, adds to MainActivity.totalping,
 * sets superad for the notification service and calls doPing on a new thread. doPing posts header
 * lines from one blocking probe, then starts PingAz with callbacks that append through
 * appendResultsText. Errors go through runFailed, and the stop button or onDestroy releases the
 * run.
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

import androidx.fragment.app.Fragment;

import com.renmevo.ping.PingResult;
import com.renmevo.ping.PingStats;

public class multiping_burst extends Fragment {

    /**
     * Static, so every instance shares them and each onCreateView points them at the newest views;
     * code that posts to them after the screen is rebuilt reaches the new views.
     */
    public static String ipAddress;
    public static TextView resultText, yourip, resultText2;
    public static Button btncekping ,btnstopping ;
    private Button btncekping2 ,btnstopping2;
    public static EditText editipaddress_PING,berapawaktunya,berapakalinya;


    Context context;
    public static boolean pingaktif;
    public static ScrollView scrollview,scrollview2;
    public static CountDownTimer timer,WaitTimer;

    /**
     * Interval in milliseconds, parsed from the field when the start button is pressed.
     */
    public static int berapawaktunyacoy;
    public static int berapakalicoy;

    public static boolean connecteds;
    public static String totalping;

    public static boolean flag;
    public static boolean bisaklik = false;
    public static boolean aktifataubelum = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.multiping_burst, container, false);



        berapawaktunya = rootView.findViewById(R.id.editberapa);
        scrollview = rootView.findViewById(R.id.scrollview);


        editipaddress_PING = rootView.findViewById(R.id.editipaddress_PING);



        resultText = rootView.findViewById(R.id.resultText);


        btnstopping = rootView.findViewById(R.id.stopButton);
        btncekping = rootView.findViewById(R.id.pingButton);

        // Reset whenever the view is created, so a run left marked active by an earlier view does
        // not keep a new run from starting here.
        pingaktif = false;




        // Default interval of 1000 ms between pings.
        berapawaktunya.setText("1000");


            // The default address is filled in only when IPTools.getLocalIPv4Address() returns
            // non-null; otherwise the field keeps the layout's text.
            if(IPTools.getLocalIPv4Address() != null){
                editipaddress_PING.setText("8.8.8.8");
            }




        btnstopping.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Undoes the start button's increment of the run count that the notification
                // service shows.
                MainActivity.totalping--;
                PingAz.cancel();
                btnstopping.setVisibility(View.GONE);
                btncekping.setVisibility(View.VISIBLE);

            }
        });


        btncekping.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the interval field is read here; the count comes from setTimes(0) in
                // doPing. Text that is not a number starts nothing.
                try {
                    berapawaktunyacoy = Integer.parseInt(berapawaktunya.getText().toString());
                } catch (NumberFormatException e) {
                    appendResultsText("Invalid Number");
                    return;
                }
                // Each start counts one run and sets superad to 1, which makes the notification
                // service ping PingKE every second.
                MainActivity.totalping++;
                MainActivity.superad=1;
                PingAz.cancelled=false;
                btnstopping.setVisibility(View.VISIBLE);
                btncekping.setVisibility(View.GONE);


                // The network work runs off the main thread, where Android throws
                // NetworkOnMainThreadException.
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





        return rootView;
    }

    /** Leaving the screen ends its run as the stop button does. */
    @Override
    public void onDestroy() {
        MainActivity.pressStop(btnstopping);
        super.onDestroy();
    }

    /**
     * Ends a run that cannot go on, such as one on an address that does not resolve, as its stop
     * button does.
     */
    private void runFailed(Exception e) {
        pingaktif=false;
        scrollview.setOnTouchListener(null);
        appendResultsText("Ping failed: " + e.getMessage());
        MainActivity.pressStop(btnstopping);
    }

    private void appendResultsText(final String results) {
        // Posted through the log's view, which drops it once that view is gone.
        resultText.post(new Runnable() {
            @Override
            public void run() {
                // Cleared before appending once over 5000 characters; at 43 characters per reply
                // line with its newline, that is about 116 replies.
                if(resultText.getText().toString().length()>5000){
                    resultText.setText("");
                }
                              resultText.append(results + "\n");

            }
        });
   }


    private void doPing() throws Exception {
        ipAddress = editipaddress_PING.getText().toString();
        MainActivity.PingKE = ipAddress;



        // pingaktif is static, so while a run is active another tap does nothing here; onFinished,
        // runFailed, the empty-address check and onCreateView clear it.
        if(pingaktif==false){
            // Consuming touches stops manual scrolling during the run, so the posted fullScroll
            // calls keep the newest reply in view.
            scrollview.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    return true;
                }
            });

            scrollview.post(new Runnable() {
                @Override
                public void run() {
                    scrollview.fullScroll(View.FOCUS_DOWN);
                }
            });

            pingaktif=true;
            if (TextUtils.isEmpty(ipAddress)) {
                appendResultsText("Invalid Ip Address");
                pingaktif=false;
                scrollview.setOnTouchListener(null);
                return;
            }

            // Blocking one-shot probe used only for the header lines. If the address does not
            // resolve, it throws and the caller's thread ends the run.
            PingResult pingResult = PingAz.onAddress(ipAddress).setTimeOutMillis(1000).doPing();

            appendResultsText("Pinging Address: " + pingResult.getAddress().getHostAddress());
            appendResultsText("HostName: " + pingResult.getAddress().getHostName());

            // Each reply waits at most 1000 ms, and pings are spaced by the parsed interval, e.g.
            // 1000 gives one per second.
            PingAz.onAddress(ipAddress).setTimeOutMillis(1000).setDelayMillis(berapawaktunyacoy).setTimes(0).doPing(new PingAz.PingListener() {
                @Override
                public void onResult(PingResult pingResult) {
                    // bytes=32 is fixed text; only the address and time come from the reply.
                    appendResultsText(String.format("Reply from %s: bytes=32 time=%.2f ms", ipAddress, pingResult.getTimeTaken()));
                    scrollview.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollview.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                    runFailed(e);
                }

                @Override
                public void onFinished(PingStats pingStats) {
                    // Unlike runFailed, this path leaves MainActivity.totalping and the button
                    // visibility as they are, and the stop button or onDestroy releases them; e.g.
                    // 50 pings with 2 lost prints "Pings: 50, Packets lost: 2".
                    pingaktif=false;
                    appendResultsText(String.format("Pings: %d, Packets lost: %d", pingStats.getNoPings(), pingStats.getPacketsLost()));
                    appendResultsText(String.format("Min/Avg/Max Time: %.2f/%.2f/%.2f ms\n", pingStats.getMinTimeTaken(), pingStats.getAverageTimeTaken(), pingStats.getMaxTimeTaken()));
                                        scrollview.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollview.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    scrollview.setOnTouchListener(null);

                }
            });

        }
    }


}
