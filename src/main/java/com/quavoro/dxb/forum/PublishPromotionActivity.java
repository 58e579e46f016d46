/*
 * Builds a promotion post from text, one required cover image, and either a detail URL or up to
 * six detail images shown in a three-column grid. Both image pickers use the same request code, so
 * the imgType field is set before each launch and read in onActivityResult to send the result to
 * either the cover branch or the grid branch. The static lists imagePath (cover) and imagePaths
 * (grid data) are shared across instances and reset in initView. Publishing runs a chain of checks
 * and then hands the content and URL to PromotionPayActivity. The radio group switches between URL
 * mode and picture mode only while neither has data.
 */
package com.quavoro.dxb.forum;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.ImageInfo;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.BitmapFileUtil;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SpaceItemDecoration;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.WebViewHtmlActivity;
import com.quavoro.dxb.custom.picture.GlideLoader;
import com.quavoro.dxb.custom.view.TestLayoutBean;
import com.lcw.library.imagepicker.ImagePicker;
import com.quavoro.dxb.forum.sudoku.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishPromotionActivity  extends BaseRecedeActivity  implements View.OnClickListener {
    /**
     * Paths of the chosen detail images. They are kept in the same order as the File items at the
     * front of imagePaths, and are passed back to the picker as its preselection.
     */
    private ArrayList<String> mImageLists = new ArrayList<>();
    private MyAdapter myAdapter;
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    /**
     * Backing data for the detail grid: File items first, then at most one drawable placeholder
     * tagged "默认". Because the list is static, every instance shares it.
     */
    protected static List<ImageInfo> imagePaths = new ArrayList<>();
    /**
     * Holds the cover as a single File entry. An empty list means no cover, which blocks
     * publishing.
     */
    protected static List<ImageInfo> imagePath = new ArrayList<>();
    /**
     * The single cover path, given to the cover picker as its preselection.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    private String select = "图片";
    private String content;
    private String ad_url;
    private Bundle bundle = new Bundle();
    Uri uriTempFile;
    /**
     * Set just before a picker is launched. Both pickers return on REQUEST_SELECT_IMAGES_CODE, so
     * this value is the only thing that tells a cover result from a grid result.
     */
    private String imgType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_promotion;
    }

    @Override
    protected String getAppBarTitle() {
        return "发布推广";
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores imgType so that a picker result arriving after the activity is recreated still
        // reaches the right branch.
        if (savedInstanceState != null) {
            imgType = savedInstanceState.getString("imgType");
        }
        // Fills the @BindView fields through the generated binder, so views are only usable after
        // this call.
        ButterKnife.bind(this);
        initViewRadioGroup();
        ParamConstant.publish.add(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imgType", imgType);
    }
    @Override
    protected void initView() {
        super.initView();
        tvPublishUrl.setOnClickListener(this);
        ivShowCancel.setOnClickListener(this);
        tvPublishForum.setOnClickListener(this);
        rivPromotionSelect.setOnClickListener(this);
        // The static lists may still hold entries from an earlier screen. All four are emptied,
        // and the grid starts with only the add placeholder.
        imagePath.clear();
        imagePaths.clear();
        mImageLists.clear();
        mImageList.clear();
        imagePaths.add(new ImageInfo(R.drawable.add_photo_default,"默认",new TestLayoutBean(0)));
        myAdapter = new MyAdapter(imagePaths);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(myAdapter);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(10, 10);
        recyclerView.addItemDecoration(spaceItemDecoration);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the placeholder tile opens the picker. Tapping an image tile does nothing,
                // because removal goes through its close icon.
                if (imagePaths.get(position).getImagePathOrResId() instanceof File) {
                    return;
                }
                mImageList.clear();
                imgType = "相册";
                // Passes the current grid paths as the preselection, with a maximum of 6. The
                // returned list therefore replaces the whole selection instead of adding to it.
                ImagePicker.getInstance().setTitle(imgType)
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .setImagePaths(mImageLists)
                        .setMaxCount(6)
                        .setSingleType(true)
                        .setImageLoader(new GlideLoader())
                        .start(PublishPromotionActivity.this, REQUEST_SELECT_IMAGES_CODE);
            }
        });

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_show_cancel:
                ivShowCancel.setVisibility(View.GONE);
                rlPromotion.setVisibility(View.GONE);
                rivPromotionSelect.setVisibility(View.VISIBLE);
                // Clearing imagePath along with hiding the preview means the next publish attempt
                // asks for a cover again.
                imagePath.clear();
                mImageList.clear();
                break;
            case R.id.tv_publish_forum:
                // The checks run in a fixed order and stop at the first failure: non-empty
                // content; content different from ParamConstant.publishContent, the last text
                // published; a cover in imagePath; and then a URL or at least one detail image.
                content = etPublishPromotion.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(mContext, "请输入当前内容~");
                } else {
                    if (content.equals(ParamConstant.publishContent)){
                        ToastUtil.showToast(mContext, "您已发布过相似内容!");
                    }else {
                        if (imagePath.size()==0) {
                            ToastUtil.showToast(mContext, "请选择推广封面图!");
                        } else {
                            ad_url = etPublishUrl.getText().toString();
                            // Index 0 is the placeholder only when no detail image is chosen. For
                            // example, with one image chosen, index 0 is a File item whose
                            // property is "", so this test is false.
                            if (TextUtils.isEmpty(ad_url) && imagePaths.get(0).getProperty().equals("默认")) {
                                ToastUtil.showToast(mContext, "请填写详情网址或选择详情图片!");
                            }else {
                                bundle.clear();
                                // Only the text and URL go into the bundle. The images stay in the
                                // static lists.
                                bundle.putString("content", content);
                                bundle.putString("ad_url", ad_url);
                                enterActivity(bundle, PromotionPayActivity.class);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_publish_url:
                ad_url = etPublishUrl.getText().toString();
                // Previews the entered URL in WebViewHtmlActivity under the title "详情", so the
                // user can check the link before publishing.
                if (TextUtils.isEmpty(ad_url)){
                    ToastUtil.showToast(mContext,"请填写详情网址!");
                }else {
                    bundle.clear();
                    bundle.putString("title", "详情");
                    bundle.putString("urlAddress", ad_url);
                    enterActivity(bundle, WebViewHtmlActivity.class);
                }
                break;
            case R.id.riv_promotion_select:
                imgType = "封面";
                // Cover picker: a single image, preselecting the current cover path.
                ImagePicker.getInstance().setTitle("相册")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .setMaxCount(1)
                        .setImagePaths(mImageList)
                        .setSingleType(true)
                        .setImageLoader(new GlideLoader())
                        .start(this, REQUEST_SELECT_IMAGES_CODE);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            // "selectItems" holds the chosen paths. The cover branch uses only the first entry.
            ArrayList<String> images = intent.getStringArrayListExtra("selectItems");
            if (imgType.equals("封面")){
                mImageList.clear();
                imagePath.clear();
                mImageList.add(images.get(0));
                // For a plain file path, Uri.getPath gives the path back. A null result rejects
                // the image and leaves the cover empty.
                uriTempFile = Uri.parse(mImageList.get(0));
                String image_path = uriTempFile.getPath();
                Bitmap bitmap = BitmapFactory.decodeFile(mImageList.get(0));
                if (image_path == null) {
                    ToastUtil.showToast(mContext, "图片存在未知错误，请选择其他图片!");
                } else {
                    // The decoded bitmap is turned into a File by BitmapFileUtil, and that File is
                    // both shown in the preview and stored as the cover.
                    File file = BitmapFileUtil.bitmap2File(bitmap, image_path);
                    ivShowCancel.setVisibility(View.VISIBLE);
                    rlPromotion.setVisibility(View.VISIBLE);
                    rivPromotionSelect.setVisibility(View.GONE);
                    Glide.with(mContext).load(file).into(rivPromotionShow);
                    imagePath.add(new ImageInfo(file));
                }
            }else {
                // The picker returns the full selection, so the grid is rebuilt from empty.
                mImageLists.clear();
                imagePaths.clear();
                for (int a = 0; a < images.size(); a++) {
                    mImageLists.add(images.get(a));
                }
                for (int b = 0; b < mImageLists.size(); b++) {
                    uriTempFile = Uri.parse(mImageLists.get(b));
                    String image_path = uriTempFile.getPath();
                    String fileSuffix = MimeTypeMap.getFileExtensionFromUrl(uriTempFile.toString());
                    MimeTypeMap myMime = MimeTypeMap.getSingleton();//设置myMime 为webkit中MimeTypeMap
                    myMime.getMimeTypeFromExtension(fileSuffix);
                    Bitmap bitmap = BitmapFactory.decodeFile(mImageLists.get(b));
                    // One path-less entry stops the whole batch here and leaves the grid with the
                    // placeholder alone.
                    if (image_path == null) {
                        ToastUtil.showToast(mContext, "图片存在未知错误，请选择其他图片!");
                        mImageLists.clear();
                        imagePaths.clear();
                        imagePaths.add(new ImageInfo(R.drawable.add_photo_default, "默认", new TestLayoutBean(0)));
                        myAdapter.setNewData(imagePaths);
                        return;
                    } else {
                        // Each accepted image becomes a File item placed ahead of the placeholder,
                        // in picker order, matching mImageLists.
                        File file = BitmapFileUtil.bitmap2File(bitmap, image_path);
                        if (imgType.equals("封面")){
                        }else {
                            imagePaths.add(new ImageInfo(file, "", new TestLayoutBean(0)));
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                            recyclerView.setLayoutManager(gridLayoutManager);
                        }
                    }
                }
                // Adds the add tile only when there is room. For example, 4 images give 5 items; 6
                // images give no tile, and the picker cannot be reopened until an image is
                // removed.
                if (imagePaths.size() < 6) {
                    imagePaths.add(new ImageInfo(R.drawable.add_photo_default, "默认", new TestLayoutBean(0)));
                }
                myAdapter.setNewData(imagePaths);
            }
        }
    }
    /**
     * Grid adapter with one view type, 0, taken from each item's TestLayoutBean. Images and the
     * placeholder both use item_publish_forum.
     */
    public class MyAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {
        public MyAdapter(List<ImageInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<ImageInfo>() {
                @Override
                protected int getItemType(ImageInfo imageInfo) {
                    return imageInfo.getTestLayoutBean().getItemType();
                }
            });
            getMultiTypeDelegate().registerItemType(0, R.layout.item_publish_forum);
        }
        @Override
        protected void convert(BaseViewHolder helper, ImageInfo item) {
            switch(helper.getItemViewType()){
                case 0:
                    // This is captured per bind. The position, however, is read when the click
                    // happens.
                    final Object imagePathOrResId = item.getImagePathOrResId();
                    ImageView imageView = helper.getView(R.id.imageItem);
                    ImageView ivClose = helper.getView(R.id.iv_item_nine_photo_flag);
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (imagePaths.size()>0){
                                // Only image tiles are removed. The same index is removed from
                                // mImageLists, which relies on the two lists sharing their order.
                                if(imagePaths.get(helper.getLayoutPosition()).getImagePathOrResId() instanceof File){
                                    mImageLists.remove(helper.getLayoutPosition());
                                    myAdapter.remove(helper.getLayoutPosition());
                                }
                                // Five entries with an image at index 4 means the grid was full
                                // (six images, no tile) before this removal, so the add tile is
                                // appended again. If index 4 is already the placeholder, nothing
                                // is added.
                                if (imagePaths.size()==5){
                                    if(imagePaths.get(4).getImagePathOrResId() instanceof File) {
                                        imagePaths.add(new ImageInfo(R.drawable.add_photo_default,"默认",new TestLayoutBean(0)));
                                    }
                                }
                            }
                            myAdapter.setNewData(imagePaths);
                        }
                    });
                    // The close icon shows only on image tiles, so the placeholder can never be
                    // removed.
                    if (imagePathOrResId instanceof File) {
                        ivClose.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(imagePathOrResId)
                                .into(imageView);
                    } else {
                        ivClose.setVisibility(View.GONE);
                        // Items that are not Files carry a drawable resource id.
                        int drawableResource = (int) imagePathOrResId;
                        Glide.with(mContext)
                                .load(drawableResource)
                                .into(imageView);
                    }
                    break;
            }

        }
    }


    /**
     * Lets the user switch between URL and picture mode only while both the URL field and the grid
     * are empty. Otherwise the radio button is set back to the mode that already has data. For
     * example, with a URL typed in and the picture option tapped, rbSelectUrl is checked again.
     */
    protected void initViewRadioGroup(){
        rgPromotionSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ad_url  = etPublishUrl.getText().toString();
                if (TextUtils.isEmpty(ad_url) && imagePaths.get(0).getProperty().equals("默认")) {
                    switch (i){
                        // The default branch covers rb_select_picture and any other id: it shows
                        // the grid and hides the URL row.
                        default:
                            select = "图片";
                            linearLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            break;
                        case R.id.rb_select_url:
                            linearLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            select = "网址";
                            break;
                    }
                }else {
                    if (TextUtils.isEmpty(ad_url)){
                        rbSelectPicture.setChecked(true);
                    }else {
                        rbSelectUrl.setChecked(true);
                    }
                    ToastUtil.showToast(mContext,"网址和图片只可选择一种!");
                }
            }
        });
    }
    /**
     * These fields are assigned by PublishPromotionActivity_ViewBinding, so they must stay visible
     * within the package.
     */
    @BindView(R.id.et_publish_url) EditText etPublishUrl;
    @BindView(R.id.tv_publish_url) TextView tvPublishUrl;
    @BindView(R.id.tv_publish_warn) TextView tvPublishWarn;
    @BindView(R.id.ll_et_url) LinearLayout linearLayout;
    @BindView(R.id.et_publish_promotion) EditText etPublishPromotion;
    @BindView(R.id.iv_show_cancel) ImageView ivShowCancel;
    @BindView(R.id.rl_promotion) RelativeLayout rlPromotion;
    @BindView(R.id.rb_select_picture) RadioButton rbSelectPicture;
    @BindView(R.id.rb_select_url) RadioButton rbSelectUrl;
    @BindView(R.id.rg_promotion_select) RadioGroup rgPromotionSelect;
    @BindView(R.id.tv_publish_forum) TextView tvPublishForum;
    @BindView(R.id.rv_publish_forum) RecyclerView recyclerView;
    @BindView(R.id.riv_promotion_select) RoundImageView rivPromotionSelect;
    @BindView(R.id.riv_promotion_show) RoundImageView rivPromotionShow;
}
