/*
 * A list dialog that shows mDatas in a RecyclerView with divider lines and an optional cancel row,
 * placed at the bottom by default. init supplies the data and a ViewListener. The listener's
 * convert fills each row's TextView, and its onClick receives item taps. After a tap the dialog
 * closes unless setAllowDismiss(false) was called. Gravity, size, padding, text alignment and
 * cancel behaviour are read from fields set by the chained setters, so those must run before the
 * dialog is shown and bound.
 */
package com.quavoro.dxb.view.dialog;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.utils.ScreenUtils;
import com.quavoro.dxb.view.HorizontalDividerItemDecoration;

import java.util.List;

public class ListDialog<T> extends BaseDialogFragment {
    /**
     * Chooses whether an item tap closes the dialog after the listener runs.
     */
    private boolean mIsAllowDismiss = true;
    private boolean mIsDissLis = false;
    private int textGravity = Gravity.CENTER;
    private List<T> mDatas;
    private MyAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ViewListener mListener;
    private TextView mTvCancle;
    private TextView mTvItem;
    private boolean mIsShowCancle = true;
    private boolean mIsCancleOut = true;
    private boolean mCancelable = true;
    private int padding = 10;
    private int mGravity = Gravity.BOTTOM;
    private int mwidth = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * -1 is the value of MATCH_PARENT.
     */
    private int mHeight = -1;

    @Override
    public void bindView(View v) {
        // The adapter takes mDatas at bind time, so init must have been called by then.
        mAdapter = new MyAdapter(mDatas);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.rv_bottom_dialog);
        mTvCancle = (TextView) v.findViewById(R.id.list_dialog_cancle);
        mTvCancle.setVisibility(mIsShowCancle ? View.VISIBLE : View.GONE);
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Adds a 1-unit divider coloured color_cd between rows, also after the last row.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.color_cd)
                .size(1)
                .showLastDivider().build() );
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter, View view, int position) {
                // The listener is optional here, unlike the dismiss step, which always runs when
                // mIsAllowDismiss is true.
                if (mListener != null) {
                    mListener.onClick(adapter, view, position);
                }
                if (mIsAllowDismiss)
                    dismiss();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.list_dialog_layout;
    }

    @Override
    protected int getGravity() {

        return mGravity;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return mIsCancleOut;
    }

    @Override
    protected boolean getCancelable() {
        return mCancelable;
    }

    @Override
    protected int getWidth() {
        return mwidth;
    }

    @Override
    protected int getHeight() {
        return mHeight;
    }

    /**
     * The same padding value is passed through ScreenUtils.dp2px for the bottom, left and right
     * sides; the top is not overridden here.
     */
    @Override
    protected int getPaddingBottom() {
        return ScreenUtils.dp2px(getContext(), padding);
    }

    @Override
    protected int getPaddingLeft() {
        return ScreenUtils.dp2px(getContext(), padding);
    }

    @Override
    protected int getPaddingRight() {
        return ScreenUtils.dp2px(getContext(), padding);
    }

    /**
     * Returns MATCH_PARENT whatever setWidth stored; setWidth changes only getWidth.
     */
    @Override
    protected int getWidthParms() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected boolean isDismissListen() {
        return mIsDissLis;
    }

    public ListDialog<T>  setDismissListen(boolean IsDissLis) {
        this.mIsDissLis = IsDissLis;
        return this;
    }

    public ListDialog<T> setCanceled(boolean iscanCanlceled) {
        this.mCancelable = iscanCanlceled;
        return this;
    }

    public ListDialog<T> setCanceout(boolean canceout) {
        this.mIsCancleOut = canceout;
        return this;
    }

    public ListDialog setAllowDismiss(boolean isdismiss) {
        this.mIsAllowDismiss = isdismiss;
        return this;
    }

    public ListDialog init(List<T> datas, ViewListener listener) {
        this.mDatas = datas;
        this.mListener = listener;
        return this;
    }

    public ListDialog isShowCancle(boolean isShow) {
        this.mIsShowCancle = isShow;
        return this;
    }

    public ListDialog setGravity(int gravity) {
        this.mGravity = gravity;
        return this;
    }

    public ListDialog setWidth(int width) {
        this.mwidth = width;
        return this;
    }

    public ListDialog setHeight(int height) {
        this.mHeight = height;
        return this;
    }

    public ListDialog setTextGravity(int textGravity) {
        this.textGravity = textGravity;
        return this;
    }

    public ListDialog setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    /**
     * Returns the TextView of the row most recently passed to convert. It is null until a row has
     * been bound.
     */
    public TextView getItem() {
        return mTvItem;
    }

    /**
     * convert fills the text of one row. onClick gets the adapter, the tapped view and its
     * position.
     */
    public interface ViewListener<T> {
        void convert(TextView tv, T data);

        void onClick(BaseQuickAdapter adapter, View view, int position);
    }
    private class MyAdapter extends BaseQuickAdapter<T,BaseViewHolder> {

        public MyAdapter(@Nullable List<T> data) {
            super(R.layout.item_list_dialog, data);
        }

        /**
         * Applies textGravity to every row before the listener fills the text. mTvItem is
         * overwritten on each call.
         */
        @Override
        protected void convert(BaseViewHolder helper, T item) {
            mTvItem = (TextView) helper.getView(R.id.item_list_dialog_tv);
            mTvItem.setGravity(textGravity);
            if (mListener != null) {
                mListener.convert(mTvItem, item);
            }

        }
    }

}
