/*
 * Pings an address typed on this screen at a chosen interval and count, and appends each reply to
 * a scrolling log. The start button parses the interval and count fields on the UI thread, adds to
 * MainActivity.totalping and sets superad, which the notification service reads. It then calls
 * doPing on a new thread. doPing posts the resolved address and host name from one blocking probe,
 * then starts PingAz with a listener whose callbacks append through appendResultsText. Failures go
 * through runFailed; the stop button, onFinished and onDestroy also end the run.
 */
package com.renmevo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renmevo.ping.PingResult;
import com.renmevo.ping.PingStats;

public class multiping_1 extends Fragment {

    /**
     * Read from the address field in doPing and used by the reply callbacks for the log lines; it
     * stays null until a run has started in this instance.
     */
    String ipAddress;
    TextView resultText, yourip;
     EditText editipaddress_PING,berapawaktunya,berapakalinya;
    ProgressBar progressBar;
    Button btncekping,btnstopping;

    Context context;
    public static boolean pingaktif;
    WebView webview;
    ScrollView scrollview;

    /**
     * Static, so every instance of this screen shares them; set on the UI thread before the worker
     * thread starts and read by doPing.
     */
    public static int berapawaktunyacoy;
    public static int berapakalicoy;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.multiping_1, container, false);

        editipaddress_PING = rootView.findViewById(R.id.editipaddress_PING);
        btncekping = rootView.findViewById(R.id.pingButton);
        btnstopping = rootView.findViewById(R.id.stopButton);
        berapawaktunya = rootView.findViewById(R.id.editberapa);
        berapakalinya = rootView.findViewById(R.id.editkali);

        scrollview = rootView.findViewById(R.id.scrollview);
        resultText = rootView.findViewById(R.id.resultText);


            // A fresh instance has no address yet, so the field starts with a default one.
            if(ipAddress == null){
                editipaddress_PING.setText("8.8.8.8");
            }






         // Defaults passed to setDelayMillis and setTimes when a run starts: 1000 ms between pings
         // and a count of 0.
         berapawaktunya.setText("1000");
        berapakalinya.setText("0");

        btnstopping.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Undoes the increment made on start; the notification service reads totalping to
                // pick the notification's priority and text.
                MainActivity.totalping--;
                PingAz.cancel();
                        btnstopping.setVisibility(View.GONE);
                        btncekping.setVisibility(View.VISIBLE);

            }
        });


        btncekping.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The fields are parsed on the UI thread, before the thread starts; text that is
                // not a number starts nothing.
                try {
                    berapawaktunyacoy = Integer.parseInt(berapawaktunya.getText().toString());
                    berapakalicoy = Integer.parseInt(berapakalinya.getText().toString());
                } catch (NumberFormatException e) {
                    appendResultsText("Invalid Number");
                    return;
                }
                // Counted per run so the notification shows how many runs are active; superad 1
                // also makes the service ping PingKE every second.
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
        // Posted through the log's own view, which drops it once the screen is gone.
        resultText.post(new Runnable() {
            @Override
            public void run() {
                if(resultText.getText().toString().length()>1000){
                    resultText.setText("");
                }

                resultText.append(results + "\n");
            }
        });
    }

    private void doPing() throws Exception {
        ipAddress = editipaddress_PING.getText().toString();
        // The notification service pings this address every second while superad is 1, so its time
        // follows the latest run started on either screen.
        MainActivity.PingKE = ipAddress;

        // pingaktif is static, so a second tap, or another instance of this fragment, does nothing
        // while a run is in progress. It is reset in onFinished, on an error or on an empty address.
        if(pingaktif==false){
            // Consuming every touch keeps the user from scrolling while replies arrive, so the
            // posted fullScroll calls keep the newest line in view; onFinished, runFailed and the
            // empty-address check remove it.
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

            // Blocking probe with a 1000 ms timeout whose result only supplies the two header
            // lines; if it throws, the start button's thread passes the exception to runFailed.
            PingResult pingResult = Ping.onAddress(ipAddress).setTimeOutMillis(1000).doPing();

            appendResultsText("Pinging Address: " + pingResult.getAddress().getHostAddress());
            appendResultsText("HostName: " + pingResult.getAddress().getHostName());

            // Each reply waits at most 100 ms; with the default interval of 1000 the pings are one
            // second apart.
            PingAz.onAddress(ipAddress).setTimeOutMillis(100).setDelayMillis(berapawaktunyacoy).setTimes(berapakalicoy).doPing(new PingAz.PingListener() {
                @Override
                public void onResult(PingResult pingResult) {
                    // bytes=32 is fixed text; only the address and time vary.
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
                    // Cleared before the summary so another run may start; e.g. 10 pings with one
                    // lost prints "Ping: 10, Packet lost: 1".
                    pingaktif=false;
                    appendResultsText(String.format("Ping: %d, Packet lost: %d", pingStats.getNoPings(), pingStats.getPacketsLost()));
                    appendResultsText(String.format("Min/Average/Max Time: %.2f/%.2f/%.2f ms\n", pingStats.getMinTimeTaken(), pingStats.getAverageTimeTaken(), pingStats.getMaxTimeTaken()));
                    scrollview.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollview.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    scrollview.setOnTouchListener(null);
                    // A run that ends after its count frees the buttons and the counter as stop does.
                    MainActivity.pressStop(btnstopping);
            }
            });

        }
    }
}
