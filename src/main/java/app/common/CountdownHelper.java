/*
 * The constructor does all the work: it captures the button's text, builds the timer, disables the
 * button and sends the request, whose callback starts the timer. reset is reached from the timer's
 * end or from cancel; it restores the captured text and enables the button. The counting flag is
 * shared between the callback and reset.
 */
package app.common;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ToastUtils;
import com.norvotia.mmm.entity.BaseBean;

import app.api.ApiCallback;
import app.api.ApiClient;

/**
 * The "send code" button of the e-mail forms. Creating one asks the server to mail a code to the
 * address; the button stays disabled while the request runs and, once the code is sent, counts 60
 * seconds down on its text before it can be tapped again. A failed request enables it at once.
 */
public class CountdownHelper {
    private static final long COUNTDOWN_MS = 60_000;
    private final TextView button;
    private final CharSequence buttonText;
    private final CountDownTimer timer;
    /**
     * True from a successful send until reset; it keeps the request's onFinish from enabling the
     * button during the countdown.
     */
    private boolean counting;

    /**
     * @param type the purpose of the code, sent as the request's captcha argument
     */
    public CountdownHelper(int type, String email, TextView sendButton, Context context) {
        this.button = sendButton;
        this.buttonText = sendButton.getText();
        this.timer = new CountDownTimer(COUNTDOWN_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // (millisUntilFinished + 999) / 1000 rounds up to whole seconds: 59,001 ms shows
                // 60 and 58,000 ms shows 58.
                button.setText(context.getString(R.string.code_countdown, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        button.setEnabled(false);
        ApiClient.getInstance().sendEmailCode(context, String.valueOf(type), email, new ApiCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean data) {
                if (data != null) {
                    ToastUtils.showShort(data.getMsg());
                }
                // Set before starting the timer so that onFinish below leaves the button disabled.
                counting = true;
                button.setEnabled(false);
                timer.start();
            }

            @Override
            protected void onFinish() {
                if (!counting) {
                    button.setEnabled(true);
                }
            }
        });
    }

    /** Stops the countdown and gives the button back its text. */
    public void cancel() {
        timer.cancel();
        reset();
    }

    private void reset() {
        counting = false;
        button.setText(buttonText);
        button.setEnabled(true);
    }
}
