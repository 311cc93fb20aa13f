package com.example.administrator.fangzoushi.untils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get code" button: disabled and showing the seconds left ("59s") while it
 * runs, back to 获取验证码 and enabled when it finishes.
 */
public class TimeCount extends CountDownTimer {

    private final TextView button;

    public TimeCount(TextView button, long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 500) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText("获取验证码");
        button.setEnabled(true);
    }
}
