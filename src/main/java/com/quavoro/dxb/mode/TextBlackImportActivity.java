/*
 * Screen where the user types or pastes phone numbers and submits them with a PUT to
 * /task/addBlack. The paste, tidy and clear actions all work on one EditText, and the text field
 * keeps a copy so that each paste appends the first clipboard item on a new line. Submitting trims
 * the input and runs it through ValidatorUtils.getUploadingPhone. Only a non-empty result is sent,
 * and the screen closes only when the server answers with code 0.
 */
package com.quavoro.dxb.mode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.ValidatorUtils;

public class TextBlackImportActivity extends BaseRecedeActivity implements TextWatcher, View.OnClickListener {

    @BindView(R.id.edit_text_import)
    EditText editTextImport;
    @BindView(R.id.tv_phone_empty)
    TextView tvPhoneEmpty;
    @BindView(R.id.tv_phone_size)
    TextView tvPhoneSize;
    @BindView(R.id.btn_input_text)
    Button btnInputText;
    @BindView(R.id.tv_phone_paste)
    TextView tvPhonePaste;
    @BindView(R.id.tv_phone_tidy)
    TextView tvPhoneTidy;
    /**
     * Working copy used by paste; it is reloaded from the EditText before each paste, so the field
     * holds the real contents.
     */
    String text = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        viewViewById(false);
        btnInputText.setOnClickListener(this);
        tvPhoneEmpty.setOnClickListener(this);
        tvPhonePaste.setOnClickListener(this);
        tvPhoneTidy.setOnClickListener(this);
        editTextImport.addTextChangedListener(this);
        // setRawInputType asks for a numeric keyboard without modifying other state of the view,
        // such as how its text is shown.
        editTextImport.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Returns the 1-based display line of the cursor, 0 while the view has no layout, and -1 when
     * there is no selection. With the cursor at the end, as tidy leaves it, this equals the number
     * of laid-out lines: three lines give 3, and a number that wraps counts as two.
     */
    private int getCurrentCursorLine(EditText editText) {
        int selectionStart = Selection.getSelectionStart(editText.getText());
        Layout layout = editText.getLayout();

        if (layout == null) {
            return 0;
        }

        if (selectionStart != -1) {
            return layout.getLineForOffset(selectionStart) + 1;
        }
        return -1;
    }

    @Override
    protected String getAppBarTitle() {
        return "文本导入";
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_text_import;
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is emptied when the screen is destroyed, not when it stops, so what was typed
        // stays while the user copies more numbers in another app.
        editTextImport.setText("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_input_text:
                // Trimmed, so input made only of spaces or newlines counts as empty.
                String input = editTextImport.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.showToast(mContext, "请粘贴或输入需要导入的号码~");
                    return;
                }
                // An empty result means the text could not be turned into an upload list, and
                // nothing is sent.
                String phone = ValidatorUtils.getUploadingPhone(input);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(mContext, "号码格式出错!");
                    return;
                }
                onAddBlack(phone);
                break;
            case R.id.tv_phone_empty:
                text = "";
                editTextImport.setText("");
                tvPhoneSize.setText("共 0 条");
                break;
            case R.id.tv_phone_paste:
                // Re-reading the field first keeps any typing or tidying done since the last
                // paste.
                text = editTextImport.getText().toString();
                pastePhone();
                break;
            case R.id.tv_phone_tidy:
                String phoneText = editTextImport.getText().toString();
                phoneText = ValidatorUtils.getTextPhoneTidy(phoneText);
                editTextImport.setText(phoneText);
                // With text present, the cursor moves to the end and the count is read from the
                // layout one second later rather than at once; if the layout is still missing
                // then, the label shows 0. Empty text sets the label to 0 right away.
                if (phoneText.length()!=0) {
                    editTextImport.setSelection(phoneText.length());
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                tvPhoneSize.setText("共 " + getCurrentCursorLine(editTextImport) + " 条");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1000);
                }else{
                    tvPhoneSize.setText("共 0 条");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends the first clipboard item's text plus a newline to the buffer and shows the result
     * with the cursor at the end; with no clip or no items, nothing changes.
     */
    private void pastePhone() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = clipboard.getPrimaryClip();
        if (null != data && data.getItemCount() > 0) {
            CharSequence content = data.getItemAt(0).getText();
            text = text + content + "\n";
            editTextImport.setText(text);
            editTextImport.setSelection(editTextImport.getText().length());
        }
    }

    /**
     * Sends the prepared list under key phoneList in the shared mapParam map. On success the
     * reply's message is shown and the screen finishes only for code 0, so on any other code the
     * user can correct the list and retry.
     */
    private void onAddBlack(String phones) {
        mapParam.put("phoneList", phones);
        requestPut("/task/addBlack", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String result) {
                BaseBean bean = JSON.parseObject(result, BaseBean.class);
                ToastUtil.showToast(mContext, bean.getMsg());
                if (bean.getCode() == 0) {
                    finish();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The watcher callbacks do nothing; the count label changes only through the clear and tidy
     * actions.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
