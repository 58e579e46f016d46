/*
 * Lets the user turn call marking on or off and set its related options. Each option is saved as a
 * private preference through mSPUtils, under keys such as flagHelper, auto_add_customer,
 * auto_recording, auto_msg and flagHelper_method. init attaches listeners that write every change
 * straight back, then loads the stored values into the switch, the check boxes and the method
 * label. The master switch controls whether the three check boxes can be used. The auto-message
 * box depends on a template held by BaseApplication, which upDateInfo reloads on each resume, so a
 * template chosen in MyTemplateActivity shows up on return.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.TemplateModel;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.view.dialog.ListDialog;

import java.util.ArrayList;
import java.util.List;

public class MarkSettingActivity extends BaseCommenActivity {


    @BindView(R.id.switch_mark)
    SwitchCompat switchMark;
    @BindView(R.id.cb_auto_manager)
    AppCompatCheckBox cbAutoManager;
    @BindView(R.id.cb_record)
    AppCompatCheckBox cbRecord;
    @BindView(R.id.cb_msg)
    AppCompatCheckBox cbMsg;
    @BindView(R.id.tv_msg_content)
    TextView tvMsg;
    @BindView(R.id.attention_tv)
    TextView tvAttention;

    @BindView(R.id.method_setting_stv)
    SuperTextView mMethodSettingStv;

    /**
     * Holds the two option labels; the stored flagHelper_method value is used as an index into
     * this list.
     */
    private List<String> mListDatas;
    private TemplateModel model;

    @Override
    public int bindLayout() {
        return R.layout.activity_mark_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        init();
    }

    private void init() {

        mListDatas = new ArrayList<>();
        mListDatas.add("简单模式");
        mListDatas.add("常规模式");

        mTopView.setLeftString(getString(R.string.lable_activity_marksetting));
        // The stored index must be 0 or 1 to match the list; with nothing stored it defaults to 1,
        // which shows the second label.
        int index = mSPUtils.getIntPrivate("flagHelper_method", 1);
        mMethodSettingStv.setRightString(mListDatas.get(index));

        cbRecord = findViewById(R.id.cb_record);
        //监听
        switchMark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSPUtils.putPrivate("flagHelper", isChecked);
                setMarkEnable(isChecked);
            }
        });

        //添加名单
        cbAutoManager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSPUtils.putPrivate("auto_add_customer", isChecked);
            }
        });

        //自动录音
        cbRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSPUtils.putPrivate("auto_recording", isChecked);
            }
        });
        //自动发送信息
        cbMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The flag is saved before any check. Turning it on with no template opens
                // MyTemplateActivity to pick one, and onResume later calls upDateInfo to show the
                // result.
                mSPUtils.putPrivate("auto_msg", b);
                if (b) {
                    if (model == null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_from_setting", true);
                        ActivityUtils.skipActivity(mActivity, MyTemplateActivity.class, bundle);
                    } else {
                        upDateInfo();
                    }
                } else {
                    // Unchecking still runs upDateInfo, which hides the template text and the
                    // notice.
                    upDateInfo();
                }
            }
        });

        tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_from_setting", true);
                // Passes the current template's id together with the setting flag, so
                // MyTemplateActivity opens on that template.
                bundle.putLong("template_id", model.getId());
                ActivityUtils.skipActivity(mActivity, MyTemplateActivity.class, bundle);
            }
        });

        tvMsg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Bundle bundle = new Bundle();
                // A long press hands the whole template and a status string to TemplateActivity
                // instead of MyTemplateActivity.
                bundle.putParcelable("data_model", model);
                bundle.putString("data_template_status", getType("删除"));
                ActivityUtils.skipActivity(mActivity, TemplateActivity.class, bundle);
                return true;
            }
        });

        // The listeners are already attached, so each setChecked below that changes a state also
        // fires its listener and writes the same value back.
        boolean flageHelper = mSPUtils.getBooleanPrivate("flagHelper");
        switchMark.setChecked(flageHelper);
        // Called directly because setChecked fires no listener when the value stays false, and the
        // boxes' enabled state would then not be set.
        setMarkEnable(flageHelper);
        cbAutoManager.setChecked(mSPUtils.getBooleanPrivate("auto_add_customer"));
        // cbMsg is not set here; upDateInfo sets it in onResume once the template is known.
        cbRecord.setChecked(mSPUtils.getBooleanPrivate("auto_recording"));


        // Html.fromHtml renders the font tag, so only the last phrase of the notice is shown in
        // color.
        tvAttention.setText(Html.fromHtml("此功能仅是智能发送,发送短信产生的费用仍是本机的短信费用,<font color=\"#2f9bd4\">轻触选择，长按编辑</font>"));
    }

    @OnClick(R.id.method_setting_stv)
    void onItemClick(View view) {

        switch (view.getId()) {
            case R.id.method_setting_stv:
                // Each click builds a new ListDialog over mListDatas. Choosing a row shows its
                // label, stores its position as flagHelper_method and closes the dialog, so
                // picking the first row stores 0.
                mDialogFragment = new ListDialog<>();
                ((ListDialog) mDialogFragment).init(mListDatas, new ListDialog.ViewListener<String>() {
                    @Override
                    public void onClick(BaseQuickAdapter adapter, View view, int position) {
                        mMethodSettingStv.setRightString(mListDatas.get(position));
                        mSPUtils.putPrivate("flagHelper_method", position);
                        cancleDialogFragment();
                    }

                    @Override
                    public void convert(TextView textView, String item) {
                        textView.setText(item);
                    }
                }).show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Only enables or disables the three boxes; their checked states and stored flags stay as they
     * are.
     */
    private void setMarkEnable(boolean enable) {

        if (enable) {
            cbAutoManager.setEnabled(true);
            cbRecord.setEnabled(true);
            cbMsg.setEnabled(true);
        } else {
            cbAutoManager.setEnabled(false);
            cbRecord.setEnabled(false);
            cbMsg.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the template each time the screen returns, which picks up a choice made in
        // MyTemplateActivity.
        upDateInfo();
    }

    private void upDateInfo() {
        model = BaseApplication.getInstance().getModel();
        // The box shows as checked only when auto_msg is true and a template exists. If this
        // changes its state, cbMsg's listener runs, saves the new value and calls upDateInfo
        // again. For example, auto_msg true with a checked box and no template unchecks the box,
        // which stores auto_msg as false.
        cbMsg.setChecked(mSPUtils.getBooleanPrivate("auto_msg") && model != null);
        // The template text and the notice are shown together, and only while auto_msg is stored
        // as true and the box is checked.
        tvMsg.setVisibility(mSPUtils.getBooleanPrivate("auto_msg") && cbMsg.isChecked() ? View.VISIBLE : View.GONE);
        tvAttention.setVisibility(mSPUtils.getBooleanPrivate("auto_msg") && cbMsg.isChecked() ? View.VISIBLE : View.GONE);
        if(model != null){
            // The text is replaced only when a template exists; without one the old text stays but
            // is hidden by the lines above.
            tvMsg.setText(model.getContent());
        }
    }

    private String getType(String type) {
        return type;
    }
}
