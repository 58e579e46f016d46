/*
 * Connects seven text views of a HelpActivity to its onClick handler and takes them apart again.
 * The constructor finds each view by id under the given root, keeps it in a field and gives it a
 * debouncing listener. That listener passes the tapped view to target.onClick, which then switches
 * on the id. unbind clears each listener and field, which is why the views are kept.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity target;

    /**
     * Held only so unbind can detach the click listener; the activity itself has no fields for
     * these views.
     */
    private View tvEmailView;
    private View tvInstructionsView;
    private View tvPhoneModelView;
    private View tvQuestionsView;
    private View tvZifeiView;
    private View tvJiangliView;
    private View tvUserAgreementView;

    @UiThread
    public HelpActivity_ViewBinding(HelpActivity target) {
        // With no explicit root, lookup starts at the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpActivity_ViewBinding(final HelpActivity target, View source) {
        this.target = target;


        View view;
        // findRequiredView throws, naming the method in its message, if the id is missing from the
        // layout, so every id listed in HelpActivity's @OnClick must exist there.
        view = Utils.findRequiredView(source, R.id.tv_email, "method 'onClick'");
        tvEmailView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // released on the main thread, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_instructions, "method 'onClick'");
        tvInstructionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_phone_model, "method 'onClick'");
        tvPhoneModelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_questions, "method 'onClick'");
        tvQuestionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_zifei, "method 'onClick'");
        tvZifeiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_jiangli, "method 'onClick'");
        tvJiangliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
        tvUserAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpActivity target = this.target;
        // Clearing target first makes a second call throw instead of touching view fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        tvEmailView.setOnClickListener(null);
        tvEmailView = null;

        tvInstructionsView.setOnClickListener(null);
        tvInstructionsView = null;

        tvPhoneModelView.setOnClickListener(null);
        tvPhoneModelView = null;

        tvQuestionsView.setOnClickListener(null);
        tvQuestionsView = null;

        tvZifeiView.setOnClickListener(null);
        tvZifeiView = null;

        tvJiangliView.setOnClickListener(null);
        tvJiangliView = null;

        tvUserAgreementView.setOnClickListener(null);
        tvUserAgreementView = null;
    }
}
