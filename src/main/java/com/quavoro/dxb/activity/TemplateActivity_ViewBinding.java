/*
 * Binds TemplateActivity's views into its fields, wires their listeners, and undoes both on
 * unbind. The constructor finds each view under the given root and assigns the matching activity
 * field. It attaches text watchers to the two edit fields and a click listener to the save button,
 * each forwarding to the matching activity method. The views and watchers are kept in fields so
 * unbind can remove exactly the listeners it added.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class TemplateActivity_ViewBinding implements Unbinder {
    private TemplateActivity target;

    private View mTitleView;
    private TextWatcher mTitleWatcher;

    private View mContentView;
    private TextWatcher mContentWatcher;

    private View mSaveView;

    @UiThread
    public TemplateActivity_ViewBinding(TemplateActivity target) {
        // Using the window's decor view as root means every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TemplateActivity_ViewBinding(final TemplateActivity target, View source) {
        this.target = target;

        View view;
        target.mTilTitle = Utils.findRequiredViewAsType(source, R.id.til_title, "field 'mTilTitle'", TextInputLayout.class);
        // A missing view makes findRequiredView throw, and this description names the field and
        // method in the error.
        view = Utils.findRequiredView(source, R.id.et_title, "field 'mEtTitle' and method 'onTitleChanged'");
        target.mEtTitle = Utils.castView(view, R.id.et_title, "field 'mEtTitle'", EditText.class);
        mTitleView = view;
        // Kept in a field so unbind can remove this exact watcher instance.
        mTitleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onTitleChanged();
            }
        };
        ((TextView) view).addTextChangedListener(mTitleWatcher);
        target.mTilContent = Utils.findRequiredViewAsType(source, R.id.til_content, "field 'mTilContent'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onEtContentChanged'");
        target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", EditText.class);
        mContentView = view;
        mContentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onEtContentChanged();
            }
        };
        ((TextView) view).addTextChangedListener(mContentWatcher);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onBtnSaveClick'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
        mSaveView = view;
        // DebouncingOnClickListener suppresses further clicks until the first has been handled, so
        // a double tap reaches onBtnSaveClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnSaveClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplateActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds the views after unbinding.
        target.mTilTitle = null;
        target.mEtTitle = null;
        target.mTilContent = null;
        target.mEtContent = null;
        target.mBtnSave = null;

        ((TextView) mTitleView).removeTextChangedListener(mTitleWatcher);
        // Each listener is removed before its references are dropped, so the views stop calling
        // into the activity.
        mTitleWatcher = null;
        mTitleView = null;
        ((TextView) mContentView).removeTextChangedListener(mContentWatcher);
        mContentWatcher = null;
        mContentView = null;
        mSaveView.setOnClickListener(null);
        mSaveView = null;
    }
}
