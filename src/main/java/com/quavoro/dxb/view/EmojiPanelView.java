/*
 * Provides a bottom comment bar with an edit field and a collapsible panel, and moves the bar with
 * the soft keyboard. A global layout listener on the activity's decor view compares the visible
 * window height with the decor height. When the keyboard state changes, it calls
 * onSoftKeyBoardState on this view, which scrolls the content and records the keyboard height.
 * showEmojiPanel slides the panel in and requests the keyboard. dismiss clears the text and hides
 * the panel and keyboard. The listener is removed on detach and registered again on attach.
 */
package com.quavoro.dxb.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quavoro.dxb.R;
import com.quavoro.dxb.listener.OnKeyBoardStateListener;
import com.quavoro.dxb.utils.ScreenUtils;
import com.quavoro.dxb.utils.StatusBarUtil;

public class EmojiPanelView extends LinearLayout implements OnKeyBoardStateListener{

    /**
     * Computed once when the class loads; onSoftKeyBoardState subtracts it from the keyboard
     * height when scrolling.
     */
    private static final int BOTTOM_BAR_HEIGHT = ScreenUtils.dp2px(57);

    private int mKeyBoardHeight;
    private EditText mEditText;
    private LinearLayout mLayoutPanel;
    private  int editHeight;
    boolean isVisiableForLast = false;//记住上一次键盘状态
    /**
     * Subtracted in the keyboard-height estimate and zero until setNavigationBarHeight is called.
     */
    private int mNavigationBarHeight;
    private View mDecorView;
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;

    public EmojiPanelView(Context context) {
        super(context);
        init();
    }

    public EmojiPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Besides reporting whether the panel was open, this call closes it and hides the keyboard
     * when it was.
     */
    public boolean isShowing() {
        if (mLayoutPanel != null && mLayoutPanel.getVisibility() == VISIBLE) {
            dismiss();
            return true;
        }
        return false;
    }

    private void showSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && mEditText != null) {
            // Posting defers the focus request and showSoftInput to a later pass of the UI message
            // queue.
            mEditText.post(() -> {
                mEditText.requestFocus();
                imm.showSoftInput(mEditText, 0);
            });
        }
    }

    public void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && mEditText != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_emoji_panel, this, false);
        mEditText = ((EditText) view.findViewById(R.id.etv_comment));
        // Returning true consumes the touch, so the field's own touch handling does not run and
        // each touch only focuses it and requests the keyboard.
        mEditText.setOnTouchListener((v, event) -> {
            showSoftKeyBoard();
            return true;
        });
        mLayoutPanel = (LinearLayout) view.findViewById(R.id.layout_panel);
        // The context must be an Activity, or construction throws ClassCastException. The layout
        // listener is removed while this view is detached.
        addOnSoftKeyBoardVisibleListener((Activity) getContext(), this);
        addView(view);
    }

    public void addOnSoftKeyBoardVisibleListener(final Activity act, OnKeyBoardStateListener mListener) {
        //获得Activity最外层View
        final View decorView = act.getWindow().getDecorView();
        //对最外层View添加一个全局Layout监听器
        mDecorView = decorView;
        // For example, a 2000px decor with a 1200px visible frame gives a ratio of 0.6, so the
        // keyboard counts as shown, and with a 60px status bar and no navigation bar softH is 740.
        mGlobalLayoutListener = () -> {
            //获取窗口可见区域
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            //可见区域高度
            int displayHeight = r.bottom - r.top;
            //最外层View高度
            int height = decorView.getHeight() ;
            //键盘高度 = 总高度 - 可见高度 - 状态栏高度 - 导航栏高度
            int softH = height - displayHeight-StatusBarUtil.getStatusBarHeight(getContext())
                                -mNavigationBarHeight;
            // 可见区域占比低于0.8视为键盘弹出，状态变化时回调监听器
            boolean isVisiable = (double)displayHeight / height < 0.8;
            // Records the panel height on every layout pass, whether or not the keyboard state
            // changed.
            editHeight =mLayoutPanel.getHeight();
            if (isVisiable != isVisiableForLast) {
                mListener.onSoftKeyBoardState(isVisiable, softH);
            }
            isVisiableForLast=isVisiable;
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps the same listener from being registered twice when it was
        // never removed.
        if (mDecorView != null && mGlobalLayoutListener != null) {
            mDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
            mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mDecorView != null && mGlobalLayoutListener != null) {
            mDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
        super.onDetachedFromWindow();
    }

      @Override
    public void onSoftKeyBoardState(boolean visible, int distance) {
        // A zero distance restores the unscrolled position; otherwise the content moves up by the
        // keyboard height less the bar, e.g. 740 with a 150px bar scrolls by 590.
        if (distance == 0) {
            scrollTo(0, 0);
        } else {
            scrollTo(0, distance - BOTTOM_BAR_HEIGHT);
        }
        if (visible) {
            // Only a shown keyboard updates the stored height, so getKeyBoardHeight keeps the last
            // shown value after the keyboard hides.
            mKeyBoardHeight = distance;
        }
    }

    public void showEmojiPanel() {
        if (mLayoutPanel != null && mLayoutPanel.getVisibility() != VISIBLE) {
            mLayoutPanel.setVisibility(VISIBLE);
            // The slide-in runs only when the panel was hidden, but the keyboard is requested
            // either way.
            showOrHideAnimation(true);
        }
        showSoftKeyBoard();
    }

    private void showOrHideAnimation(boolean show) {
        // Y values are fractions of the parent height: showing slides from one full parent height
        // below into place, and hiding does the reverse, over 200 ms.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,//fromXType
                0f,                //fromXValue
                TranslateAnimation.RELATIVE_TO_PARENT,   //toXType
                0f,                //toXValue
                TranslateAnimation.RELATIVE_TO_PARENT,   //fromYType
                show ? 1f : 0f,   //fromYValue
                TranslateAnimation.RELATIVE_TO_PARENT,   //toYType
                show ? 0f : 1f);  //toYValue

        animation.setDuration(200);
        mLayoutPanel.startAnimation(animation);
    }

    public void dismiss() {
        if (mLayoutPanel != null && mLayoutPanel.getVisibility() == VISIBLE) {
            if (mEditText != null) {
                // The text is cleared only when the panel was open, while the keyboard is hidden
                // in every case.
                mEditText.setText("");
            }
            mLayoutPanel.setVisibility(GONE);
        }
        hideSoftKeyBoard();
    }

    public int getKeyBoardHeight() {
        return mKeyBoardHeight;
    }
    public int getEditHeight() {
        return editHeight;
    }
    public int getLayoutHeight() {
        return mLayoutPanel == null ? 0 : mLayoutPanel.getHeight();
    }

    /**
     * Callers of getRootView on this view get the panel, or null if init has not run, instead of
     * the window's root view.
     */
    @Override
    public View getRootView() {
        return mLayoutPanel;
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.mNavigationBarHeight = navigationBarHeight;
    }
}
