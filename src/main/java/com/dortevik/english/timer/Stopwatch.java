/*
 * Shows a running h:m:ss clock in a TextView by repeatedly posting a Runnable to a Handler created
 * with the constructor. start() records the uptime and begins ticking. stop() saves the shown text
 * for getSavedText, clears the view and removes the pending tick.
 */
package com.dortevik.english.timer;

import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

public class Stopwatch {

    TextView display;
    long elapsed = 0;
    long accumulated = 0;
    long total = 0;

    private long startTime = 0L;
    private Handler handler;
    String savedText = "";


    public Stopwatch(TextView display) {
        handler = new Handler();
        this.display = display;
    }

    private Runnable ticker = new Runnable() {
        public void run() {
            elapsed = SystemClock.uptimeMillis() - startTime;
            total = accumulated + elapsed;
            int totalSeconds = (int) (total / 1000);
            int hour = totalSeconds / 3600;
            int minute = (totalSeconds / 60) % 60;
            int second = totalSeconds % 60;
            // Minutes are not zero-padded but seconds are. For example, a total of 3725000 ms
            // gives 3725 s, which is shown as "1:2:05".
            String displayStr = hour + ":" + String.format("%01d", minute) + ":" + String.format("%02d", second);
            display.setText(displayStr);
            // Reposts itself with no delay, so the view is refreshed on every pass of the
            // handler's queue until stop() removes it.
            handler.postDelayed(this, 0);
        }
    };


    public void start() {
        // Resetting startTime makes each start count from zero.
        startTime = SystemClock.uptimeMillis();

        handler.postDelayed(ticker, 0);
    }

    public void stop() {
        // The text is captured before clearing the view; otherwise getSavedText would return an
        // empty string.
        savedText = display.getText().toString();
        display.setText("");
        accumulated = 0;
        handler.removeCallbacks(ticker);
    }

    public String getSavedText() {
        return savedText;
    }
}
