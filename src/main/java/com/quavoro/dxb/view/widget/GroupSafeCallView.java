/*
 * Shows a call card: a vertical, centred panel whose inflated layout holds a number label, a
 * location label and a Chronometer. init binds the three children once, and the setters write to
 * them; the number passes through DataUtils.getSafeCallNumber first. The timer methods only drive
 * the Chronometer: startTimer sets it to zero and runs it, resetTimer sets it to zero without
 * changing whether it runs, and stopTimer freezes it.
 */
package com.quavoro.dxb.view.widget;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.utils.DataUtils;

public class GroupSafeCallView extends LinearLayout {

    private TextView mTelNumTv;
    private TextView mTelLocTv;
    private Chronometer mTelTimeCt;

    public GroupSafeCallView(Context context) {
        this(context, null);
    }

    public GroupSafeCallView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupSafeCallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.call_bg);
        setGravity(Gravity.CENTER);

        // Passing this as the root attaches the inflated layout to this view and returns this, so
        // the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.group_safe_call_layout, this);
        mTelNumTv = view.findViewById(R.id.tel_num_tv);
        mTelLocTv = view.findViewById(R.id.tel_loc_tv);
        mTelTimeCt = view.findViewById(R.id.tel_time_tv);

        // Default location text, shown until setTelLocText replaces it.
        mTelLocTv.setText("未知号码归属地");
    }

    public void setTelNumText(String number) {
        if (mTelNumTv != null) {
            mTelNumTv.setText(DataUtils.getSafeCallNumber(number));
        }
    }

    public void setTelLocText(String text) {
        if (mTelLocTv != null) {
            mTelLocTv.setText(text);
        }
    }

    public void startTimer() {
        if (mTelTimeCt != null) {
            // Setting the base to the current elapsed realtime makes the display count up from
            // zero rather than from any earlier base.
            mTelTimeCt.setBase(SystemClock.elapsedRealtime());
            mTelTimeCt.start();
        }
    }

    public void resetTimer() {
        if (mTelTimeCt != null) {
            // Moves the base to now without starting or stopping, so a running timer counts again
            // from zero and a stopped one stays stopped.
            mTelTimeCt.setBase(SystemClock.elapsedRealtime());
        }
    }

    public void stopTimer() {
        if (mTelTimeCt != null) mTelTimeCt.stop();
    }

}
