/*
 * Full-screen pager for the image URLs in ParamConstant.arrayListAll. A horizontal RecyclerView
 * with a PagerSnapHelper shows one zoomable picture per page and first scrolls to
 * ParamConstant.pictureSubscript. A page label and IndicatorView dots follow the snapped page.
 * Both scroll callbacks look up the snapped child, compare its adapter position with
 * currentPosTion, and refresh the label and dots only when the position changes. Tapping any
 * picture closes the activity.
 */
package com.quavoro.dxb.forum.image;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.chrisbanes.photoview.PhotoView;
import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.BaseMapActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.forum.indicator.IndicatorView;

import java.util.List;

public class PhotosListShowActivity extends BaseMapActivity {
    /**
     * These fields are filled by the generated binding when ButterKnife.bind runs, and they stay
     * null until then.
     */
    @BindView(R.id.ll_collect_item)
    LinearLayout llCollectItem;
    @BindView(R.id.rv_photos_show)
    RecyclerView recyclerView;
    @BindView(R.id.tv_page_index)
    TextView tvPageIndex;
    //adapter适配器
    private MyAdapter adapter;
    //当前图片标
    int currentPosTion=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_list_show);
        // Binding must follow setContentView, because the binding searches the window's decor view
        // for these ids.
        ButterKnife.bind(this);
        onTheFirstLayout("color0e");
        // The adapter is built on the shared list itself, so the page order is the list order and
        // the dot count below uses the same size.
        adapter=new MyAdapter(R.layout.item_photos_show_image_view, ParamConstant.arrayListAll);
        //初始化方向为HORIZONTAL的LinearLayoutManager
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置Adapter
        recyclerView.setAdapter(adapter);


        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // SnapHelper.attachToRecyclerView throws IllegalStateException if an OnFlingListener is
        // already set, so any existing listener is cleared first.
        recyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView);
        //找到当前浏览的图片
        recyclerView.scrollToPosition(ParamConstant.pictureSubscript);
        //初始化指示示器
        IndicatorView indicatorView=new IndicatorView(mContext,ParamConstant.arrayListAll.size(),llCollectItem);
        //添加指示点
        indicatorView.addDots();
        // The page label is 1-based. Position 2 of 5 images shows "3/5". The scroll listener
        // rewrites it, and moves the lit dot, whenever the snapped page changes.
        tvPageIndex.setText((currentPosTion+1)+"/"+ParamConstant.arrayListAll.size());
        // The two callbacks share currentPosTion. onScrolled updates the label while a drag is
        // still running, and the idle check repeats the comparison once the snap has settled.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView1, int newState) {
                //当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取在当前屏幕内的子View
                    View view = snapHelper.findSnapView(linearLayoutManager);

                    // findSnapView returns null when there is no laid-out child to snap to, so
                    // getPosition is only reached with a real view.
                    if (linearLayoutManager != null && view != null) {
                        //获取当前View的position
                        int pos = linearLayoutManager.getPosition(view);
                        //  若与之前位置不同，则更新页码
                        if (currentPosTion != pos) {
                            //将当前position赋值给currentPosTion,便于下次与position比较
                            currentPosTion = pos;
                            // The label and the dots are only rewritten when the position actually
                            // changes, to avoid redundant setText calls.
                            tvPageIndex.setText((currentPosTion+1)+"/"+ParamConstant.arrayListAll.size());
                            indicatorView.slideDots(currentPosTion);
                        }
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取在当前屏幕内的子View
                View view = snapHelper.findSnapView(linearLayoutManager);
                // PagerSnapHelper picks the child closest to the centre, so during a drag the
                // label switches once the next page passes the middle.
                if (linearLayoutManager != null && view != null) {
                    //获取当前View的position
                    int pos = linearLayoutManager.getPosition(view);
                    //  若与之前位置不同，则更新页码
                    if (currentPosTion != pos) {
                        //将当前position赋值给currentPosTion,便于下次与position比较
                        currentPosTion = pos;
                        tvPageIndex.setText((currentPosTion+1)+"/"+ParamConstant.arrayListAll.size());
                        indicatorView.slideDots(currentPosTion);
                    }
                }
            }
        });
    }

    //多图片集合
    private class MyAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
        public MyAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            //展示的图片
            PhotoView imageView=helper.getView(R.id.iv_photos_show);
            // View holders are recycled, so each bind loads the URL for this position over
            // whatever picture the PhotoView showed before.
            Glide.with(mContext)
                    .load(item)
                    .into(imageView);
            // The listener is set again on every bind, and a tap on any page closes the whole
            // viewer.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
