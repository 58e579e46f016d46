/*
 * A dialog that offers up to three ways of checking phone numbers, each with its own button and
 * explanation. Two flags choose what appears. m12Vis shows buttons m1 and m2, their paragraphs
 * message2 and message3, and divider1. m3Vis shows button m3 and paragraph message4. divider2
 * appears only when both groups are shown. The paragraphs are built from the constants below with
 * SpanUtils, with some segments set bold. Any button tap is passed to the listener, and then the
 * dialog closes.
 */
package com.quavoro.dxb.view.dialog;

import androidx.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.utils.span.SpanUtils;

public class DeadTelCheckDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Each group of constants makes up one paragraph. Where a segment lands is set by the append
     * order in bindView, not by its name: message2, for example, appends SPAN, then START, then
     * SPAN2.
     */
    private static final String MESSAGE_START = "过滤空号、停机及沉默号(";
    private static final String MESSAGE_SPAN = "沉默号：连续三个月所用流量少于30M或超过6个月未激活或已注销的号码，会包含部分空号或停机的号码，即非互联网用户";
    private static final String MESSAGE_END = ")。";

    private static final String MESSAGE2_START = "，将“待拨电话”中在网状态为空号、停机的号码以及沉默号删除，即";
    private static final String MESSAGE2_SPAN = "方式一 ：在线实时检测";
    private static final String MESSAGE2_SPAN2 = "只保留实号。";

    private static final String MESSAGE4_START = "，次日上午九点后，可以在“按任务导入”处查看检测结果，";
    private static final String MESSAGE4_SPAN = "方式三 ：非在线实时检测，此方式要求每次最少提交检测1000条，提交时间：9:00~18:00";
    private static final String MESSAGE4_SPAN2 = "此方式只保留实号，检测结果保存30天。";
    /**
     * Used in place of MESSAGE4_SPAN when m12Vis is false, that is, when the third method is shown
     * without the other two.
     */
    private static final String MESSAGE4_SPAN_1 = "非在线实时检测，每次最少提交检测1000条，提交时间：9:00~18:00";

    private static final String MESSAGE3_START = "，将“待拨电话”中在网状态为空号、停机的号码删除，即";
    private static final String MESSAGE3_SPAN = "方式二 ：在线实时检测";
    private static final String MESSAGE3_SPAN2 = "保留实号和沉默号。";

    /**
     * Both flags default to false. Left that way, all three buttons and message2 to message4 are
     * hidden, and only the first message shows.
     */
    private boolean m12Vis;
    private boolean m3Vis;

    private int width = 310;
    private int height = -1;
    @LayoutRes
    private int layoutID = R.layout.dead_tel_check_dialog_layout;
    private DeadTelCheckDialog.ViewListener mViewListener;

    @Override
    public int getLayoutRes() {
        return layoutID;
    }

    @Override
    public void bindView(View v) {
        TextView m1 = (TextView) v.findViewById(R.id.btn_m1);
        TextView m2 = (TextView) v.findViewById(R.id.btn_m2);
        TextView m3 = (TextView) v.findViewById(R.id.btn_m3);
        // With the other two methods shown, m3 is labelled as the third method. Shown alone, it
        // reads as a single start-check button.
        m3.setText(m12Vis ? "方式三" : "开始检测");

        TextView message = (TextView) v.findViewById(R.id.message);
        TextView message2 = (TextView) v.findViewById(R.id.message2);
        TextView message3 = (TextView) v.findViewById(R.id.message3);
        TextView message4 = (TextView) v.findViewById(R.id.message4);

        message.setText(new SpanUtils()
                .append(MESSAGE_START)
                .append(MESSAGE_SPAN)
                    .setBold()
                .append(MESSAGE_END)
                .create());

        message2.setText(new SpanUtils()
                .append(MESSAGE2_SPAN)
                    .setBold()
                .append(MESSAGE2_START)
                .append(MESSAGE2_SPAN2)
                    .setBold()
                .create());

        message3.setText(new SpanUtils()
                .append(MESSAGE3_SPAN)
                    .setBold()
                .append(MESSAGE3_START)
                .append(MESSAGE3_SPAN2)
                    .setBold()
                .create());

        // The bold lead segment depends on m12Vis. The MESSAGE4_SPAN_1 variant drops the
        // numbered-method prefix.
        message4.setText(new SpanUtils()
                .append(m12Vis ? MESSAGE4_SPAN : MESSAGE4_SPAN_1)
                    .setBold()
                .append(MESSAGE4_START)
                .append(MESSAGE4_SPAN2)
                    .setBold()
                .create());

        View divider1 = v.findViewById(R.id.divider1);
        View divider2 = v.findViewById(R.id.divider2);

        // For example, with m12Vis true and m3Vis false, divider1 shows and divider2 is gone,
        // because nothing follows m2.
        divider1.setVisibility(m12Vis ? View.VISIBLE : View.GONE);
        divider2.setVisibility(m12Vis && m3Vis ? View.VISIBLE : View.GONE);

        m1.setVisibility(m12Vis ? View.VISIBLE : View.GONE);
        m2.setVisibility(m12Vis ? View.VISIBLE : View.GONE);
        m3.setVisibility(m3Vis ? View.VISIBLE : View.GONE);
        message2.setVisibility(m12Vis ? View.VISIBLE : View.GONE);
        message3.setVisibility(m12Vis ? View.VISIBLE : View.GONE);
        message4.setVisibility(m3Vis ? View.VISIBLE : View.GONE);

        m1.setOnClickListener(this);
        m2.setOnClickListener(this);
        m3.setOnClickListener(this);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * The back key may cancel this dialog, but a touch outside it may not. It also does not ask
     * for a dismiss listener.
     */
    @Override
    protected boolean getCancelable() {
        return true;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isDismissListen() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // There is no null check here, so setViewListener must be called before the dialog is
        // shown.
        mViewListener.clickView(v);

        // Every button closes the dialog after the listener has run, as long as the fragment is
        // visible.
        if (isVisible())
            dismiss();
    }

    public DeadTelCheckDialog setViewListener(DeadTelCheckDialog.ViewListener listener) {
        this.mViewListener = listener;
        return this;
    }

    /**
     * Read only in bindView, so set it before showing. setM12Vis below works the same way.
     */
    public DeadTelCheckDialog setM3Vis(boolean m3Vis) {
        this.m3Vis = m3Vis;
        return this;
    }

    public DeadTelCheckDialog setM12Vis(boolean m12Vis) {
        this.m12Vis = m12Vis;
        return this;
    }

    public DeadTelCheckDialog setLayout(@LayoutRes int layoutID) {
        this.layoutID = layoutID;
        return this;
    }

    public DeadTelCheckDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * This value is handed back unchanged by getHeight. The default -1 is used when this setter is
     * never called.
     */
    public DeadTelCheckDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public interface ViewListener {
        void clickView(View v);
    }
}
