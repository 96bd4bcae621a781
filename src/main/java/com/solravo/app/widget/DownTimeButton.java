/*
 * A text button for requesting a verification code. startCountdown disables it, shows the seconds
 * left once a second for a minute, then re-enables it with the resend text; cancelCountdown ends
 * early the same way. timer holds the running CountDownTimer or null. It is cancelled before a new
 * one starts and when the view leaves the window, so ticks stop once the view is detached.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.solravo.app.R;

/**
 * The "send code" button: counts down 60 seconds after a code was sent, and can be tapped again
 * only when the countdown is over.
 */
public class DownTimeButton extends AppCompatTextView {
    public static final long COUNTDOWN_MILLIS = 60 * 1000L;
    public static final String SEND_TEXT = "获取验证码";
    public static final String RESEND_TEXT = "重新发送";

    private CountDownTimer timer;

    public DownTimeButton(Context context) {
        this(context, null);
    }

    public DownTimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(SEND_TEXT);
        setClickable(true);
    }

    public void startCountdown() {
        // Cancels any earlier countdown so that two timers never write the text at once.
        cancelTimer();
        setEnabled(false);
        timer = new CountDownTimer(COUNTDOWN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59 400 ms left reads 60, and the last tick still
                // reads at least 1 rather than 0.
                setText((millisUntilFinished + 999) / 1000 + getContext().getString(R.string.send_code_time_hint));
            }

            @Override
            public void onFinish() {
                // Clearing timer makes a cancelCountdown after a natural finish do nothing.
                timer = null;
                setEnabled(true);
                setText(RESEND_TEXT);
            }
        }.start();
    }

    public void cancelCountdown() {
        if (timer != null) {
            cancelTimer();
            setEnabled(true);
            setText(RESEND_TEXT);
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
