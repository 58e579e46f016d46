/*
 * Shows text in a TextView and, for the checking label only, animates trailing dots through a
 * Handler message loop. init sends the first message after 500 ms, each handled message updates
 * the dots and queues the next, and setDestroyCallBack drops pending messages to stop it.
 */
package com.quavoro.dxb.custom.contacts;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class PointWaitBar extends TextView {

    private String TAG = PointWaitBar.class.getSimpleName();
    private static final int NUM = 3;
    private UpdateHandler handler;
    private String text;
    private Context context;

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

        // Only the exact checking label starts the loop; any other text, including null or empty,
        // is set once with no handler.
        if (!TextUtils.isEmpty(text) && text.equals("检测中")) {
            handler = new UpdateHandler(context);
            handler.sendEmptyMessageDelayed(0,500);
        } else {
            setText(text);
        }
    }

    /**
     * Without this call the handler keeps posting a message every 500 ms.
     */
    public void setDestroyCallBack(){
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }

    }

    // Cycles one to three trailing dots every 500 ms while the text is the checking label.
    class UpdateHandler extends Handler {
        WeakReference<Context> reference;

        public UpdateHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Text changed by a later init ends the loop, since no next message is queued.
            if (!"检测中".equals(text)) {
                return;
            }

            int what = msg.what;
            // Message 2 queues 3, read as 0, so dots cycle ".", "..", "...", "." again.
            if (what == NUM) {
                what = 0;
            }

            switch (what) {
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

            sendEmptyMessageDelayed(what + 1, 500);
        }


    }
}
