/*
 * A dialog with a single text field, built on BaseDialog. The constructor fixes the layout and a
 * width of 310, and the setters store the texts that bindView later applies. The cancel button
 * notifies the listener and then closes the dialog. The confirm button only notifies, so the
 * caller reads getText, validates it and calls dismiss itself. dismiss hides the soft keyboard
 * before closing.
 */
package com.quavoro.dxb.view.dialog;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.KeyboardUtils;

public class CommonEditDialog extends BaseDialog implements View.OnClickListener {
    private EditText editText;
    private String mEditText;
    private String mTextHint;
    private String mTitleText;
    private String mContentText;
    private String textNext;

    public CommonEditDialog(@NonNull Context context) {
        super(context, R.layout.dialog_edit);
        width(310);
    }

    @Override
    protected void bindView(View v) {
        editText = (EditText) v.findViewById(R.id.task_save_edit);
        TextView title = (TextView) v.findViewById(R.id.title_tv);
        TextView content = (TextView) v.findViewById(R.id.tv_content);
        TextView navi = (TextView) v.findViewById(R.id.cancle);
        TextView next = (TextView) v.findViewById(R.id.confirm);

        editText.setHint(mTextHint);
        // The field is cleared on every bind, so each showing starts empty instead of keeping
        // earlier input.
        editText.setText("");
        title.setText(mTitleText);
        // The optional content line is hidden when DataUtils.isEmpty reports it empty.
        content.setVisibility(DataUtils.isEmpty(mContentText) ? View.GONE : View.VISIBLE);
        content.setText(mContentText);
        next.setText(textNext);

        navi.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is called with no null check, so setViewListener must run before the first
        // tap.
        mViewListener.clickView(v);
        // Confirm returns here and leaves the dialog open, so the caller can reject bad input and
        // keep the field on screen.
        if (R.id.confirm == v.getId())
            return;

        if (isShowing())
            dismiss();
    }

    /**
     * Both cancel getters are fixed to false, so the only ways out are the buttons or an explicit
     * dismiss.
     */
    @Override
    public boolean getCancelable() {
        return false;
    }

    @Override
    public boolean getCanceledOnTouchOutside() {
        return false;
    }

    /**
     * @param titleText title on top of the dialog
     * @return this
     */
    public CommonEditDialog setTitleText(String titleText) {
        mTitleText = titleText;
        return this;
    }

    public CommonEditDialog setContentText(String contentText) {
        mContentText = contentText;
        return this;
    }

    public CommonEditDialog setHintText(String hintText) {
        mTextHint = hintText;
        return this;
    }

    /**
     * set the text of the confirm button.
     *
     * @param nextText text of the confirm button
     * @return this
     */
    public CommonEditDialog setNextText(String nextText) {
        textNext = nextText;
        return this;
    }

    /**
     * set the listener handling clicks in the dialog.
     * 点击确认按钮时不会自动消失，需要手动消失
     *
     * @param listener
     * @return this
     */
    public CommonEditDialog setViewListener(ViewListener listener) {
        this.mViewListener = listener;
        return this;
    }

    private ViewListener mViewListener;

    public interface ViewListener {
        void clickView(View v);
    }

    /**
     * Returns an empty string before bindView has run. After that it returns the trimmed input, so
     * "  abc " gives "abc".
     */
    public String getText() {
        return editText == null ? "" : editText.getText().toString().trim();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the EditText is still part of the showing dialog, and only
        // then does the window close.
        KeyboardUtils.hideSoftInput(getContext(), editText);
        super.dismiss();
    }
}
