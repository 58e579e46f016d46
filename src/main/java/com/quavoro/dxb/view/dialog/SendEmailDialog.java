/*
 * A modal dialog, 310 wide, for entering a title and content, with an optional minimum and maximum
 * call-length filter. The setters store values that bindView copies into the views, so they must
 * be called before the dialog is shown. The getters read the edited fields afterwards. Every tap
 * goes to the ViewListener first; any button except confirm then closes the dialog, while confirm
 * leaves closing to the listener. Back presses and outside touches do not cancel it.
 */
package com.quavoro.dxb.view.dialog;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.utils.ParseUtils;

public class SendEmailDialog extends BaseDialog implements View.OnClickListener {

    private ViewListener mViewListener;
    private EditText mTitleEt;
    private String mTitle;
    private String mContentString;
    private EditText mContentEt;
    private boolean mIsShowFilter;
    private EditText mCallLengthEt;
    private EditText mCallLengthMaxEt;

    public SendEmailDialog(@NonNull Context context) {
        super(context, R.layout.dialog_send_email);
        width(310);
    }

    @Override
    protected void bindView(View root) {
        TextView mTitleTv = root.findViewById(R.id.title_tv);
        TextView mCancleTv = root.findViewById(R.id.cancle);
        TextView mConfirmTv = root.findViewById(R.id.confirm);
        // The Group toggles both call-length fields and their labels together.
        Group mGroup = root.findViewById(R.id.call_length_gr);

        mTitleEt = root.findViewById(R.id.send_email_title_et);
        mContentEt = root.findViewById(R.id.send_email_content_et);
        mCallLengthEt = root.findViewById(R.id.call_length_et);
        mCallLengthMaxEt = root.findViewById(R.id.call_length_max_et);

        mGroup.setVisibility(mIsShowFilter ? View.VISIBLE : View.GONE);
        mCancleTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);

        mTitleTv.setText(mTitle);
        mContentEt.setText(mContentString);
    }

    @Override
    public void onClick(View v) {
        // No null check here, so a listener must be set before any button can be tapped.
        mViewListener.clickView(v);
        switch (v.getId()) {
            // Confirm leaves the dialog open so the listener can read the getters, check the
            // input, and dismiss it itself.
            case R.id.confirm:
                break;
            default:
                // The isShowing check avoids dismissing a dialog that the listener already closed
                // during clickView.
                if (isShowing()) {
                    dismiss();
                }
                break;
        }

    }

    public SendEmailDialog setViewListener(ViewListener mViewListener) {
        this.mViewListener = mViewListener;
        return this;
    }

    public SendEmailDialog setTitleString(String title) {
        this.mTitle = title;
        return this;
    }

    public SendEmailDialog setContentString(String content) {
        this.mContentString = content;
        return this;
    }

    public SendEmailDialog setIsShowFilter(boolean isShowFilter) {
        this.mIsShowFilter = isShowFilter;
        return this;
    }

    public String getTitle() {
        // Trimmed, so input made only of spaces comes back as an empty string.
        return mTitleEt.getText().toString().trim();
    }

    public String getOffer() {
        return mContentEt.getText().toString().trim();
    }

    /**
     * Returns {min, max}, using -1 for a field left empty after trimming. Example: min "30" and an
     * empty max give {30, -1}. Parsing of non-empty text is left to ParseUtils.parseInt.
     */
    public Integer[] getCalllength() {
        Integer[] callLength = new Integer[]{-1, -1};
        String callLengthString = mCallLengthEt.getText().toString().trim();
        String callLengthMaxString = mCallLengthMaxEt.getText().toString().trim();
        if (!TextUtils.isEmpty(callLengthString)) {
            callLength[0] = ParseUtils.parseInt(callLengthString);
        }
        if (!TextUtils.isEmpty(callLengthMaxString)) {
            callLength[1] = ParseUtils.parseInt(callLengthMaxString);
        }
        return callLength;
    }

    public EditText getTitleEt() {
        return mTitleEt;
    }

    public EditText getContentEt() {
        return mContentEt;
    }

    public interface ViewListener {
        void clickView(View view);
    }

    @Override
    public boolean getCancelable() {
        return false;
    }

    @Override
    public boolean getCanceledOnTouchOutside() {
        return false;
    }
}
