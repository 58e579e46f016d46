/*
 * Creates, edits or deletes one template record, with a title field, a content field and one
 * button that acts on them. The incoming bundle supplies the record, a status string and a
 * from-settings flag, and the status sets both the button label and whether a click saves or
 * deletes. A save goes through TemplateDao.saveOrUpdate and a delete through deleteTemplateModel.
 * Both keep BaseApplication's current template in step, post an event with code 12 and close the
 * screen. Text watchers clear field errors and turn a delete screen into an edit screen once the
 * text differs from the stored record.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.TemplateModel;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.dao.TemplateDao;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.utils.KeyboardUtils;
import com.quavoro.dxb.utils.ToastUtils;

public class TemplateActivity extends BaseCommenActivity {
    @BindView(R.id.til_title)
    TextInputLayout mTilTitle;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.til_content)
    TextInputLayout mTilContent;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    /**
     * The only mode state, compared against "新增", "编辑" and "删除"; it can change from "删除" to "编辑"
     * while the screen is open.
     */
    private String mTemplateStatusEnum;
    private TemplateModel mTemplateModel;
    private TemplateDao mTemplateDao;
    /**
     * Defaults to true when the bundle has no "is_from_setting" entry, and is copied into the
     * record on save.
     */
    private boolean mIsFromSetting;

    @Override
    public int bindLayout() {
        return R.layout.activity_template;
    }

    @Override
    public void getInitData(Bundle savedInstanceState) {
        mIsFromSetting = savedInstanceState.getBoolean("is_from_setting", true);
        mTemplateStatusEnum = savedInstanceState.getString("data_template_status");
        mTemplateModel = savedInstanceState.getParcelable(
                "data_model");
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initData();
    }

    private void initData() {
        mTemplateDao = DaoUtils.getTemplateDao();
        mTopView.setLeftString(getString(R.string.lable_activity_template));
        mEtTitle.setText(mTemplateModel.getTitle());
        mEtContent.setText(mTemplateModel.getContent());
        // Only the add and delete statuses relabel the button; "编辑" keeps the label from the
        // layout.
        if ("新增".equals(mTemplateStatusEnum)) {
            mBtnSave.setText("保存范本");
        } else if ("删除".equals(mTemplateStatusEnum)) {
            mBtnSave.setText("删除范本");
        }
    }

    @OnClick({R.id.btn_save})
    void onBtnSaveClick(View v) {
        KeyboardUtils.hideKeyboard(this, mBtnSave);
        // Add and edit share one path, since both hand the record to saveOrUpdate.
        if ("新增".equals(mTemplateStatusEnum) || "编辑".equals(mTemplateStatusEnum)) {
            //保存模板、以及修改模板
            if (isInputValid()) {
                mTemplateModel.setTitle(mEtTitle.getText().toString().trim());
                mTemplateModel.setContent(mEtContent.getText().toString().trim());
                // The creation time is rewritten on every save, so an edited record carries the
                // time of its latest save.
                mTemplateModel.setCreatTime(System.currentTimeMillis());
                mTemplateModel.setUserId(mUserBean.getId());
                mTemplateModel.setFromSetting(mIsFromSetting);
                boolean isSave = mTemplateDao.saveOrUpdate(mTemplateModel);
                if (isSave) {
                    TemplateModel model = BaseApplication.getInstance().getModel();
                    // The ids are unboxed with longValue() so they are compared by value, not by
                    // Long reference. If the saved record is the current template, the current one
                    // is replaced so it shows the edited text.
                    if (model != null && model.getId().longValue() == mTemplateModel.getId().longValue()) {
                        BaseApplication.getInstance().setModel(mTemplateModel);
                    }
                    ToastUtils.showShort("保存成功!");
                    // The same code 12 follows a successful delete, so a subscriber hears of both
                    // kinds of change.
                    EventBusHelper.sendEvent(new EventBean<TemplateModel>(12));
                    this.finish();
                } else {
                    ToastUtils.showShort("保存失败!");
                }
            }
        } else if ("删除".equals(mTemplateStatusEnum)) {
            //删除模板
            boolean isDelete = mTemplateDao.deleteTemplateModel(mTemplateModel.getId());
            if (isDelete) {
                // 删除成功后，若是设置中的范本或当前正在使用的范本，则清除当前范本
                TemplateModel model = BaseApplication.getInstance().getModel();
                // The first test uses the stored record's own flag, not mIsFromSetting. For
                // example, deleting the record with id 5 while the current template has id 5 sets
                // the current template to null.
                if (mTemplateModel.isFromSetting() || (model != null && model.getId().longValue() == mTemplateModel.getId().longValue())) {
                    BaseApplication.getInstance().setModel(null);
                }
                ToastUtils.showShort("删除成功!");
                EventBusHelper.sendEvent(new EventBean<TemplateModel>(12));
                this.finish();
            } else {
                ToastUtils.showShort("删除失败!");
            }
        }

    }

    @OnTextChanged(value = R.id.et_title, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTitleChanged() {
        String newTitle = mEtTitle.getText().toString().trim();
        if (!TextUtils.isEmpty(newTitle)) {
            // An empty error string hides the message the layout was showing.
            mTilTitle.setError("");
        }
        if ("删除".equals(mTemplateStatusEnum)) {
            // The switch is one-way: typing the stored title back leaves the screen in edit mode.
            if (!newTitle.equals(mTemplateModel.getTitle())) {
                // 修改后，删除按钮变保存按钮
                mTemplateStatusEnum = "编辑";
                mBtnSave.setText("保存范本");
            }
        }

    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onEtContentChanged() {
        String newContent = mEtContent.getText().toString().trim();
        if (!TextUtils.isEmpty(newContent)) {
            mTilContent.setError("");
        }
        if ("删除".equals(mTemplateStatusEnum)) {
            if (!newContent.equals(mTemplateModel.getContent())) {
                // 修改后，删除按钮变保存按钮
                mTemplateStatusEnum = "编辑";
                mBtnSave.setText("保存范本");
            }
        }
    }

    /**
     * Checks the title before the content, so at most one error is set per click. For example, a
     * title of "   " trims to empty and flags only the title. Returns true only when both trimmed
     * fields hold text.
     */
    private boolean isInputValid() {
        String title = mEtTitle.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            mTilTitle.setError("范本标题不能为空");
        } else if (TextUtils.isEmpty(content)) {
            mTilContent.setError("范本内容不能为空");
        } else {
            return true;
        }
        return false;
    }

}
