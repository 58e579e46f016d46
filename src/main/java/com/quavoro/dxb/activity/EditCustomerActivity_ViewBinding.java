/*
 * Binds the edit-customer screen's views to the activity's fields and routes their events to its
 * handler methods. The constructor looks up each view by id in a source view, stores it on the
 * target, and attaches a listener that forwards to one target method: four text watchers, a click
 * listener on the save button, and two checked-change listeners. The views that carry listeners
 * are also kept here so unbind() can detach them. unbind() must run at most once; it clears every
 * bound field on the activity and removes every listener this class added.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.view.SimpleRatingBar;

public class EditCustomerActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind(), which is how a second unbind() call is
     * detected.
     */
    private EditCustomerActivity target;

    /**
     * Each view kept below is the one a listener was attached to, held only so unbind() can remove
     * that same listener later.
     */
    private View etNameView;
    private TextWatcher etNameWatcher;
    private View etTelView;
    private TextWatcher etTelWatcher;
    private View etTagView;
    private TextWatcher etTagWatcher;
    private View etWxView;
    private TextWatcher etWxWatcher;
    private View btnSaveView;
    private View checkSaveView;
    private View checkWxHelpView;

    @UiThread
    public EditCustomerActivity_ViewBinding(EditCustomerActivity target) {
        // Uses the activity window's decor view as the root, so every id below is searched across
        // the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditCustomerActivity_ViewBinding(final EditCustomerActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail with the quoted description if the id is absent from source,
        // so a layout without one of these ids fails at bind time instead of leaving a null field.
        target.tilName = Utils.findRequiredViewAsType(source, R.id.til_name, "field 'tilName'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onNameEdit'");
        target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
        etNameView = view;
        // Only afterTextChanged forwards to the activity, passing the full edited text; the other
        // two callbacks are intentionally empty.
        etNameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onNameEdit(p0);
            }
        };
        ((TextView) view).addTextChangedListener(etNameWatcher);
        target.tilTel = Utils.findRequiredViewAsType(source, R.id.til_tel, "field 'tilTel'", TextInputLayout.class);
        target.tilTag = Utils.findRequiredViewAsType(source, R.id.til_tag, "field 'tilTag'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.et_tel, "field 'etTel' and method 'onTelEdit'");
        target.etTel = Utils.castView(view, R.id.et_tel, "field 'etTel'", EditText.class);
        etTelView = view;
        etTelWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onTelEdit(p0);
            }
        };
        ((TextView) view).addTextChangedListener(etTelWatcher);
        // The handler name onTageEdit must match the method on the activity exactly, since the
        // watcher calls it directly.
        view = Utils.findRequiredView(source, R.id.et_tag, "field 'etTag' and method 'onTageEdit'");
        target.etTag = Utils.castView(view, R.id.et_tag, "field 'etTag'", EditText.class);
        etTagView = view;
        etTagWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onTageEdit(p0);
            }
        };
        ((TextView) view).addTextChangedListener(etTagWatcher);
        view = Utils.findRequiredView(source, R.id.wx_input_etv, "field 'etWx' and method 'onWxEdit'");
        target.etWx = Utils.castView(view, R.id.wx_input_etv, "field 'etWx'", EditText.class);
        etWxView = view;
        etWxWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onWxEdit(p0);
            }
        };
        ((TextView) view).addTextChangedListener(etWxWatcher);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onItemClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a fast double
        // tap on save reaches onItemClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        target.rbLevel = Utils.findRequiredViewAsType(source, R.id.rb_level, "field 'rbLevel'", SimpleRatingBar.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGridView'", GridView.class);
        target.gvParent = Utils.findRequiredView(source, R.id.gv_parent, "field 'gvParent'");
        view = Utils.findRequiredView(source, R.id.check_save, "field 'mCheckBox' and method 'onSaveContactCheckedChanged'");
        target.mCheckBox = Utils.castView(view, R.id.check_save, "field 'mCheckBox'", CheckBox.class);
        checkSaveView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Only the new checked state is passed on; the activity is not told which button
                // changed, because each box has its own handler.
                target.onSaveContactCheckedChanged(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_wx_help, "field 'mWxHelperCheck' and method 'onWxHelperCheckedChanged'");
        target.mWxHelperCheck = Utils.castView(view, R.id.check_wx_help, "field 'mWxHelperCheck'", CheckBox.class);
        checkWxHelpView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onWxHelperCheckedChanged(p1);
            }
        });
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.wx_input_tv, "field 'tvWx'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditCustomerActivity target = this.target;
        // A second call throws because the target was already nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so a call that fails part way still counts
        // as unbound.
        this.target = null;

        target.tilName = null;
        target.etName = null;
        target.tilTel = null;
        target.tilTag = null;
        target.etTel = null;
        target.etTag = null;
        target.etWx = null;
        target.btnSave = null;
        target.rbLevel = null;
        target.mGridView = null;
        target.gvParent = null;
        target.mCheckBox = null;
        target.mWxHelperCheck = null;
        target.tvWx = null;

        ((TextView) etNameView).removeTextChangedListener(etNameWatcher);
        etNameWatcher = null;
        etNameView = null;
        ((TextView) etTelView).removeTextChangedListener(etTelWatcher);
        etTelWatcher = null;
        etTelView = null;
        ((TextView) etTagView).removeTextChangedListener(etTagWatcher);
        etTagWatcher = null;
        etTagView = null;
        ((TextView) etWxView).removeTextChangedListener(etWxWatcher);
        etWxWatcher = null;
        etWxView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        ((CompoundButton) checkSaveView).setOnCheckedChangeListener(null);
        checkSaveView = null;
        ((CompoundButton) checkWxHelpView).setOnCheckedChangeListener(null);
        checkWxHelpView = null;
    }
}
