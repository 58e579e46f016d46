/*
 * Shows a fixed-width dialog with a prefilled, highlighted edit field, an optional message line, a
 * cancel button and a confirm button whose label can be changed. The setters must run before
 * bindView, which reads mEditText, mContentText and textNext once to fill the views. On the first
 * edit the highlighted prefill is dropped, leaving only what was typed after it. Every button
 * click goes to the ViewListener, and any button except confirm also closes the dialog. getText
 * then reads the trimmed result.
 */
package com.quavoro.dxb.view.dialog;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.utils.DataUtils;

public class EditDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private String mContentText;
    private String mEditText;
    private String textNext;
    private ViewListener mViewListener;
    private EditText editText;

    /**
     * True from each bind until the first text change, so the prefill-replacement step in the
     * watcher runs only once per binding.
     */
    private boolean isFirst;


    public EditDialog(@NonNull Context context) {
        super(context, R.layout.dialog_edit);
        this.mContext = context;
        width(310);
    }


    @Override
    protected void bindView(View view) {
        isFirst = true;
        // The defaults apply only when the caller left the label or the prefill empty, as judged
        // by DataUtils.isEmpty.
        if (DataUtils.isEmpty(textNext)) {
            textNext = mContext.getString(R.string.save);
        }
        if (DataUtils.isEmpty(mEditText)) {
            mEditText = mContext.getString(R.string.task_1);
        }
        editText = (EditText) view.findViewById(R.id.task_save_edit);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvCancle = (TextView) view.findViewById(R.id.cancle);
        TextView tvNext = (TextView) view.findViewById(R.id.confirm);
        editText.setText(mEditText);
        tvContent.setVisibility(DataUtils.isEmpty(mContentText) ? View.GONE : View.VISIBLE);
        tvContent.setText(mContentText);
        tvNext.setText(textNext);
        // Cancel is disabled only when the prefill equals the test_task_1 string resource.
        tvCancle.setEnabled(!(mContext.getString(R.string.test_task_1).equals(mEditText)));
        tvCancle.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // Holds the trimmed prefill, and is final because the watcher compares later input lengths
        // against it.
        final String text = editText.getText().toString().trim();
        SpannableStringBuilder style = new SpannableStringBuilder(text);

        //设置文字背景颜色
        style.setSpan(new BackgroundColorSpan(Color.parseColor("#d6ecf7")),0,text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The background span covers the whole prefill. The cursor goes to its end, so the first
        // typed characters are appended after it.
        editText.setText(style);
        editText.setSelection(text.length());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isFirst) {
                    String textChanged = editText.getText().toString().trim();
                    String newText;
                    // Only the length is compared. With prefill "Task" (4 chars), typing "A" gives
                    // "TaskA", and substring(4) leaves "A". Deleting one char gives "Tas", which
                    // is shorter than 4, so the field is cleared.
                    if (textChanged.length() < text.length()) {
                        newText = "";
                    } else {
                        newText = textChanged.substring(text.length(), textChanged.length());
                    }
                    // The flag is cleared before setText because setText fires this watcher again.
                    // With the flag false, that nested call does nothing.
                    isFirst = false;
                    editText.setText(newText);
                    editText.setSelection(editText.getText().length());
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // setViewListener must have been called before any click, since the listener is invoked
        // with no null check.
        mViewListener.clickView(v);

        // Confirm does not close the dialog here. Cancel and any other registered view do.
        if (v.getId() != R.id.confirm) {
            if (isShowing()) {
                dismiss();
            }
        }

    }


    public EditDialog setEditText(String edit) {
        mEditText = edit;
        return this;
    }

    public EditDialog setContentText(String contentText) {
        this.mContentText = contentText;
        return this;
    }

    public EditDialog setNextText(String text) {
        textNext = text;
        return this;
    }

    public EditDialog setViewListener(ViewListener vl) {
        this.mViewListener = vl;
        return this;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Returns an empty string before the view is bound.
     */
    public String getText() {
        return editText == null ? "" : editText.getText().toString().trim();
    }

    /**
     * Neither touching outside nor the back key cancels this dialog.
     */
    @Override
    public boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean getCancelable() {
        return false;
    }

    public interface ViewListener {
        void clickView(View v);
    }
}
