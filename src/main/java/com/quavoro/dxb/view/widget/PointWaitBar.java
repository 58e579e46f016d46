/*
 * Animates trailing dots after a label. When init receives the exact literal it checks, a Handler
 * posts itself a message every 500 ms and shows the label with one, two, then three dots in a
 * loop; any other text is shown unchanged. The current step travels in each message's what value,
 * and the shared text field decides whether the loop keeps going.
 */
package com.quavoro.dxb.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;

@SuppressLint("AppCompatCustomView")
public class PointWaitBar extends TextView {
    /**
     * Number of dot steps per cycle; a what value equal to it wraps back to zero.
     */
    private static final int NUM = 3;
    private String TAG = "PointWaitBar";
    private UpdateHandler handler;
    private Context context;
    private String text;

    public PointWaitBar(Context context) {
        super(context);
        this.context = context;
    }

    public PointWaitBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PointWaitBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    public void init(String text) {
        this.text = text;
        if (!TextUtils.isEmpty(text) && text.equals("检测中")) {
            // Removes pending messages from an earlier handler, so repeated init calls never run
            // two loops at once.
            setDestroyCallBack();
            // The no-argument Handler constructor binds to the calling thread's Looper, so init
            // must run on a thread that has one, such as the main thread.
            handler = new UpdateHandler(context);
            handler.sendEmptyMessageDelayed(0, 500);
        } else {
            setText(text);
        }

    }

    /**
     * Cancels the pending update; call it when the view is discarded, since the loop otherwise
     * reschedules itself for as long as the text matches.
     */
    public void setDestroyCallBack() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    class UpdateHandler extends Handler {
        WeakReference<Context> reference;

        public UpdateHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A later init with other text ends the loop here, because no further message is sent.
            if (!"检测中".equals(text)) return;
            int index = msg.what;
            // Example: after step 2 sends what 3, this maps it to 0, so the text goes back to one
            // dot.
            index = index == NUM ? 0 : index;
            switch (index) {
                case 0:
                    setText(text + ".");
                    break;
                case 1:
                    setText(text + "..");
                    break;
                case 2:
                    setText(text + "...");
                    break;
            }
            ++index;
            sendEmptyMessageDelayed(index, 500);
        }
    }
}
