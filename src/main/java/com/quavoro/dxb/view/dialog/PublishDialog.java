/*
 * A bottom-anchored action sheet that forwards each button tap to an optional ViewListener and
 * never dismisses itself on a tap. The three setters only store values, and bindView reads them,
 * so they must be called before the dialog is shown. bindView uses mIsShowExportTv to choose which
 * buttons are visible, then starts an entry animation. Once layout is done, the animation flies
 * the buttons from the cancel icon to their resting places while fading them in and turning the
 * icon 45 degrees. clear cancels that animation.
 */
package com.quavoro.dxb.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.utils.ScreenUtils;

public class PublishDialog extends BaseDialogFragment implements View.OnClickListener {
    private View mPubLishMain;
    private ImageView mIvCancle;
    private TextView mTvCall;
    private TextView mTvTelOut;
    private TextView mTvSave;
    private TextView mTvExportTel;
    private PublishDialog.ViewListener mViewListener;
    /**
     * Start offsets in pixels, measured from the laid-out views inside goinDia; they stay 0 until
     * that posted runnable runs.
     */
    private float x, y;
    /**
     * Null until goinDia runs, which is why clear checks it.
     */
    private AnimatorSet animatorSet;
    /**
     * Label for both export buttons; null or empty falls back to a fixed default text once the
     * animation ends.
     */
    private String mTelOutString;
    private boolean mIsShowExportTv = false;


    public interface ViewListener {
        void clickView(View view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_publish;
    }

    @Override
    public int getHeight() {
        return 302;
    }

    @Override
    public float getDimAmount() {
        // The window behind the sheet is dimmed at 80 percent.
        return 0.8f;
    }

    @Override
    protected boolean getCancelable() {
        return true;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean isDismissListen() {
        return false;
    }

    @Override
    public void bindView(View root) {
        mPubLishMain = root.findViewById(R.id.publish_main_layout);
        mTvCall = root.findViewById(R.id.call_keyboard_tv);
        mTvSave = root.findViewById(R.id.save_tv);
        mTvTelOut = root.findViewById(R.id.tel_out_tv);
        mTvExportTel = root.findViewById(R.id.tel_export_tv);
        mIvCancle = root.findViewById(R.id.cancle_iv);

        mPubLishMain.setOnClickListener(this);
        mTvCall.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mIvCancle.setOnClickListener(this);
        mTvTelOut.setOnClickListener(this);
        mTvExportTel.setOnClickListener(this);
        // With mIsShowExportTv true, the call button becomes INVISIBLE rather than GONE, so it
        // keeps its space in the layout while the export button is VISIBLE. With false, the call
        // button is VISIBLE and the export button is GONE.
        mTvCall.setVisibility(!mIsShowExportTv ? View.VISIBLE : View.INVISIBLE);
        mTvExportTel.setVisibility(!mIsShowExportTv ? View.GONE : View.VISIBLE);
        // The tel-out button copies the call button's visibility, so those two always show or hide
        // as a pair.
        mTvTelOut.setVisibility(mTvCall.getVisibility());

        goinDia();
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager);
    }

    @Override
    public void onClick(View v) {
        // Every wired view is forwarded, including the main layout, so the listener tells taps
        // apart by view id and decides itself whether to dismiss.
        if (mViewListener != null) {
            mViewListener.clickView(v);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 进入动画
     */
    private void goinDia() {
        // Guards a call made before bindView has found the views.
        if (mTvCall == null) {
            return;
        }
        animatorSet = new AnimatorSet();
        // Posting defers the work until after layout, because getLeft and getBottom read 0 before
        // the views are measured and placed.
        mIvCancle.post(new Runnable() {
            @Override
            public void run() {
                // Example: icon left 500 and call left 100 give x = 400, so the call button starts
                // 400 px to the right, over the icon, and slides back to 0. The save button uses
                // -x and moves in the mirror direction.
                x = mIvCancle.getLeft() - mTvCall.getLeft();
                // The vertical start lines each button's bottom up with a point 28dp below the
                // icon's bottom.
                y = mIvCancle.getBottom() + ScreenUtils.dp2px(28) - mTvCall.getBottom();

                // The labels are blanked and the export text is made transparent so no text shows
                // while the buttons are in flight; the end callback restores them.
                mTvCall.setText("");
                mTvSave.setText("");
                mTvExportTel.setText("通话记录导出");
                mTvExportTel.setTextColor(ContextCompat.getColor(getContext(),R.color.color_transparent));

                ObjectAnimator rotationIv = ObjectAnimator.ofFloat(mIvCancle, "rotation", 0f, 45f);
                ObjectAnimator callTranslationY = ObjectAnimator.ofFloat(mTvCall, "translationY", y, 0);
                ObjectAnimator callTranslationX = ObjectAnimator.ofFloat(mTvCall, "translationX", x, 0);
                ObjectAnimator saveTranslationY = ObjectAnimator.ofFloat(mTvSave, "translationY", y, 0);
                ObjectAnimator saveTranslationX = ObjectAnimator.ofFloat(mTvSave, "translationX", -x, 0);
                ObjectAnimator callAlpha = ObjectAnimator.ofFloat(mTvCall, "alpha", 0f, 1f);
                ObjectAnimator saveAlpha = ObjectAnimator.ofFloat(mTvSave, "alpha", 0f, 1f);
                ObjectAnimator tevTelAlpha = ObjectAnimator.ofFloat(mTvTelOut, "alpha", 0f, 1f);
                ObjectAnimator tevTelTranslationY = ObjectAnimator.ofFloat(mTvTelOut, "translationY", y, 0);
                ObjectAnimator tevExportTelTranslationY = ObjectAnimator.ofFloat(mTvExportTel, "translationY", y, 0);
                ObjectAnimator tevExportTelTranslationX = ObjectAnimator.ofFloat(mTvExportTel, "translationX", x, 0);
                ObjectAnimator tevExportTelAlpha = ObjectAnimator.ofFloat(mTvExportTel, "alpha", 0f, 1f);

                // All twelve animators run together for the 300 ms below, with ease-in and
                // ease-out.
                animatorSet.play(callTranslationY)
                        .with(callTranslationX)
                        .with(saveTranslationY)
                        .with(saveTranslationX)
                        .with(rotationIv)
                        .with(callAlpha)
                        .with(saveAlpha)
                        .with(tevTelAlpha)
                        .with(tevTelTranslationY)
                        .with(tevExportTelTranslationY)
                        .with(tevExportTelTranslationX)
                        .with(tevExportTelAlpha);
                animatorSet.setDuration(300);
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet.start();
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mTvCall.setText("手动拨号");
                        mTvSave.setText("批量保存");
                        // Both export labels get the same text. Example: a null mTelOutString
                        // gives both buttons the default text.
                        mTvTelOut.setText(TextUtils.isEmpty(mTelOutString) ? "待拨电话导出" : mTelOutString);
                        mTvExportTel.setText(TextUtils.isEmpty(mTelOutString) ? "待拨电话导出" : mTelOutString);
                        // The dialog may be detached by the time the animation ends, so the colour
                        // lookup needs a live context.
                        if (getContext()!=null) {
                            mTvExportTel.setTextColor(ContextCompat.getColor(getContext(),R.color.color_white));
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            }
        });

    }

    /**
     * Returns this so calls can be chained; the listener may be left unset, and taps are then
     * ignored.
     */
    public PublishDialog setViewListener(ViewListener mViewListener) {
        this.mViewListener = mViewListener;
        return this;
    }

    public PublishDialog setTelOutText(String telOutText) {
        this.mTelOutString = telOutText;
        return this;
    }

    /**
     * Read only in bindView, so changing it after the dialog is shown has no effect.
     */
    public PublishDialog setIsShowExportTv(boolean showExportTv) {
        this.mIsShowExportTv = showExportTv;
        return this;
    }

    public void clear() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
