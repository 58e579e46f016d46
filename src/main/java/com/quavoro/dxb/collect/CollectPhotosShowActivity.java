/*
 * Full-screen horizontal pager over a list of image URLs, with controls to download, share or
 * delete the image on show. onCreate copies the shared URL list from ParamConstant into its own
 * list. It then sets up a snapping RecyclerView that opens at ParamConstant.pictureSubscript, and
 * a scroll listener keeps currentPosTion and the "n/total" label in step. Every action button
 * works on arrayList.get(currentPosTion). A delete goes to the server, and only on success is the
 * URL removed locally and the pager refreshed. Tapping an image toggles the visibility of all the
 * controls.
 */
package com.quavoro.dxb.collect;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.custom.BaseMapActivity;
import com.quavoro.dxb.custom.BitmapFileUtil;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.view.MarkPhoneTextView;

import java.util.ArrayList;
import java.util.List;

public class CollectPhotosShowActivity extends BaseMapActivity implements View.OnClickListener {

    /**
     * Index of the image snapped into view. It starts at 0 and changes only from the scroll
     * listener and after a delete.
     */
    int currentPosTion;

    @BindView(R.id.rv_photos_show)
    RecyclerView recyclerView;

    @BindView(R.id.tv_file_download)
    MarkPhoneTextView tvFileDownload;
    @BindView(R.id.tv_file_share)
    MarkPhoneTextView tvFileShare;

    @BindView(R.id.tv_file_delete)
    MarkPhoneTextView tvFileDelete;
    @BindView(R.id.iv_return)
    ImageView ivReturn;

    @BindView(R.id.tv_page_index)
    TextView tvPageIndex;

    /**
     * Server id of the resource whose images are shown. It is read from the launching intent,
     * stays null if the extra is absent, and is sent with each delete request.
     */
    private String resourceId;
    /**
     * True while the return button, page label and the three action views are visible. Each tap on
     * an image flips it.
     */
    private Boolean controlsShown = true;


    private MyAdapter adapter;
    /**
     * A private copy of the URLs, so deletes here never change ParamConstant.arrayListAll. The
     * adapter is built on this same list instance.
     */
    private List<String> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_photos_show);
        // Runs after setContentView so the ids exist, and fills the @BindView fields above.
        ButterKnife.bind(this);
        onTheFirstLayout("color0e");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            resourceId = extras.getString("resourceId");
        }
        // The colour is set on the label that MarkPhoneTextView.getText() returns, and each of the
        // three action views gets colorFF.
        tvFileDownload.getText().setTextColor(getResources().getColor(R.color.colorFF));
        tvFileShare.getText().setTextColor(getResources().getColor(R.color.colorFF));
        tvFileDelete.getText().setTextColor(getResources().getColor(R.color.colorFF));
        ivReturn.setOnClickListener(this);
        tvFileDownload.setOnClickListener(this);
        tvFileShare.setOnClickListener(this);
        tvFileDelete.setOnClickListener(this);
        for (String string : ParamConstant.arrayListAll) {
            arrayList.add(string);
        }
        // The label is 1-based: with 5 URLs and currentPosTion 0 it reads "1/5".
        tvPageIndex.setText((currentPosTion + 1) + "/" + arrayList.size());
        adapter = new MyAdapter(R.layout.item_photos_show_image_b_view, arrayList);
        // Horizontal orientation together with the snap helper below gives one image per page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i("wdsdddqwdwwdwd", "aBoolean:" + controlsShown);
                // Hides or shows all five controls together. GONE also takes them out of the
                // layout, so the image area is not reserved for them.
                if (controlsShown) {
                    controlsShown = false;
                    ivReturn.setVisibility(View.GONE);
                    tvPageIndex.setVisibility(View.GONE);
                    tvFileDownload.setVisibility(View.GONE);
                    tvFileShare.setVisibility(View.GONE);
                    tvFileDelete.setVisibility(View.GONE);
                    Log.i("wdsdddqwdwwdwd", "if:");
                } else {
                    controlsShown = true;
                    ivReturn.setVisibility(View.VISIBLE);
                    tvPageIndex.setVisibility(View.VISIBLE);
                    tvFileDownload.setVisibility(View.VISIBLE);
                    tvFileShare.setVisibility(View.VISIBLE);
                    tvFileDelete.setVisibility(View.VISIBLE);
                    Log.i("wdsdddqwdwwdwd", "else:");
                }
            }

        });
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // attachToRecyclerView throws IllegalStateException if the RecyclerView already has an
        // OnFlingListener, so any existing one is cleared first.
        recyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView);
        // Opens on the image chosen before this screen started. currentPosTion stays 0 until the
        // scroll listener reports the snapped view.
        recyclerView.scrollToPosition(ParamConstant.pictureSubscript);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Once scrolling settles, the snap helper returns the view nearest the
                        // centre, and that view's adapter position becomes the current index. The
                        // label is rewritten only when the index actually changes.
                        View snapView = snapHelper.findSnapView(linearLayoutManager);
                        if (linearLayoutManager != null && snapView != null) {
                            int position = linearLayoutManager.getPosition(snapView);
                            if (currentPosTion != position) {
                                currentPosTion = position;
                                tvPageIndex.setText((currentPosTion + 1) + "/" + arrayList.size());
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same index update as on idle, but run on every scroll step, so the label follows
                // a swipe as soon as a different page is nearest the centre.
                View snapView = snapHelper.findSnapView(linearLayoutManager);
                if (linearLayoutManager != null && snapView != null) {
                    int position = linearLayoutManager.getPosition(snapView);
                    if (currentPosTion != position) {
                        currentPosTion = position;
                        tvPageIndex.setText((currentPosTion + 1) + "/" + arrayList.size());
                    }


                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_return://返回
                finish();
                break;
            case R.id.tv_file_download://下载
                {
                    // On Android 11 and up without all-files access, the user is sent to the
                    // system screen to grant it for this package and the download is skipped. They
                    // must tap download again after granting.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            ToastUtil.showToast(mContext, "请先开启存储权限");
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.parse("package:" + this.getPackageName()));
                            startActivityForResult(intent, 3);
                            return;
                        }
                    }
                    // Hands the URL of the image on show to BitmapFileUtil, and the share branch
                    // below does the same through urlToBitMapUrl.
                    BitmapFileUtil.urlToBitMap(mContext, arrayList.get(currentPosTion));
                }
                break;
            case R.id.tv_file_share://分享
                BitmapFileUtil.urlToBitMapUrl(mContext, arrayList.get(currentPosTion));
                break;
            case R.id.tv_file_delete://删除
                onDeleteResourceImage(arrayList.get(currentPosTion));
                break;
        }
    }

    private void onDeleteResourceImage(String imageUrl) {
        // mapParam is a base-class field, and these two puts overwrite any earlier values for the
        // same keys.
        mapParam.put("resourceId", resourceId);
        mapParam.put("imageUrl", imageUrl);
        requestGet("/collect/deleteResourceImage", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String responseData) {
                // The server's message is shown whatever the outcome. Any code other than 0 leaves
                // the list and the page untouched.
                BaseBean baseBean = JSON.parseObject(responseData, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                if (baseBean.getCode() != 0) {
                    return;
                }
                // remove(Object) drops the first URL equal to imageUrl. That is the current image
                // unless the same URL appears earlier in the list.
                arrayList.remove(imageUrl);
                // Tells the details screen that its image list changed
                CollectDetailsActivity.needsReload = true;
                // Deleting the last remaining image closes the screen instead of leaving an empty
                // pager.
                if (arrayList.size() == 0) {
                    finish();
                    return;
                }
                // The next image slides into the deleted one's index. For example, with 5 images,
                // deleting index 4 leaves 4, the index moves back to 3, the new last, and the list
                // is scrolled to it.
                if (currentPosTion >= arrayList.size()) {
                    currentPosTion = arrayList.size() - 1;
                    recyclerView.scrollToPosition(currentPosTion);
                }


                // When an earlier image is deleted the index stays put. With 5 images at index 2,
                // the label becomes "3/4" and shows the image that followed.
                tvPageIndex.setText((currentPosTion + 1) + "/" + arrayList.size());
                // arrayList is already the adapter's list, so this passes back the same list and
                // makes the adapter redraw it.
                adapter.setNewData(arrayList);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });


    }


    /**
     * Shows one URL per page: convert loads it with Glide into iv_photos_show of the item layout
     * passed in.
     */
    private class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(R.id.iv_photos_show);
            Glide.with(mContext).load(item).into(imageView);
        }
    }
}
