/*
 * Screen where a signed-in user writes a feedback wish, attaches up to three photos and submits
 * them, and where the count of past wishes and unread replies is shown. On create it loads the
 * stored login, signs an AssumeRole request with the user's key pair and, from the temporary
 * credentials returned, builds the uploader that submission needs. Picked photos live in
 * imagePaths, which is also the adapter data and ends with an add-photo placeholder while fewer
 * than three are chosen. Submitting uploads the photos on a background task, then posts text,
 * device, version and the returned image string; onResume refreshes the wish count each time the
 * screen shows.
 */
package com.quavoro.dxb.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.ImageInfo;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.bean.WishBean;
import com.quavoro.dxb.custom.AppUtil;
import com.quavoro.dxb.custom.BaseMapActivity;
import com.quavoro.dxb.custom.BitmapFileUtil;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.SpaceItemDecoration;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.dialog.ProgressDialog;
import com.quavoro.dxb.custom.picture.GlideLoader;
import com.quavoro.dxb.custom.view.TestLayoutBean;
import com.quavoro.dxb.dao.MyAsyncTask;
import com.quavoro.dxb.forum.OSSBean;
import com.quavoro.dxb.forum.OssServiceUtil;
import com.quavoro.dxb.login.LoginPhoneActivity;
import com.quavoro.dxb.okgo.UrlConstant;
import com.lcw.library.imagepicker.ImagePicker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 发送反馈
 */
public class GiveFeedbackActivity extends BaseMapActivity implements View.OnClickListener, TextWatcher {
    @BindView(R.id.iv_login_reset_return)
    ImageView ivLoginResetReturn;
    @BindView(R.id.tv_give_feedback)
    TextView tvGiveFeedback;
    @BindView(R.id.et_give_feedback)
    EditText etGiveFeedback;
    @BindView(R.id.tv_wish_list)
    TextView tvWishList;
    @BindView(R.id.tv_wish_size)
    TextView tvWishSize;
    @BindView(R.id.rv_publish_forum)
    RecyclerView recyclerView;
    @BindView(R.id.tv_identification_wish)
    TextView tvIdentificationWish;
    @BindView(R.id.tv_feedback_size)
    TextView tvFeedbackSize;
    /**
     * content is captured on submit and img holds what the uploader returns; onFeedback reads both
     * after the background task ends.
     */
    private String content, img;
    /**
     * Adapter data: each entry holds either a File picked by the user or the Integer drawable id
     * of the add-photo placeholder, and the binder and click handlers branch on that type.
     */
    private List<ImageInfo> imagePaths = new ArrayList<>();
    private MyAdapter myAdapter;
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;

    /**
     * Paths handed back to the picker as its preselection, so reopening it shows the current
     * choice.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    /**
     * Stays null until the token reply yields usable credentials; submission refuses to run while
     * it is null.
     */
    private OssServiceUtil ossServiceUtil;
    /**
     * Also sent as the session name in the token request.
     */
    private String bucketName = "dxjloss";
    private OSSBean ossBean;
    // 访问身份验证中用到用户标识，即用户的AccessKeyId，可通过获取。
    String accessKeyId = "";
    // 用户用于加密签名字符串和OSS用来验证签名字符串的密钥，其中AccessKeySecret必须保密。
    String accessKeySecret = "";
    // RoleArn
    String roleArn = "acs:ram::<ACCOUNT_ID>:role/oss";
    String endpoint = UrlConstant.server("https://oss-cn-qingdao.aliyuncs.com");
    // 加签的编码格式
    private static final String ENCODING = "UTF-8";
    // 加密算法HmacSHA1
    private static final String MAC_NAME = "HmacSHA1";
    private LoginBean.DataBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_feedback);
        ButterKnife.bind(this);
        onTheFirstLayout("activity");
        tvGiveFeedback.setOnClickListener(this);
        ivLoginResetReturn.setOnClickListener(this);
        tvWishList.setOnClickListener(this);
        etGiveFeedback.addTextChangedListener(this);
        // A missing or unparsable stored login clears the token, opens login and returns, so
        // nothing below runs with a null user.
        userBean = GsonUtils.gsonToBean(SPUtil.getData(mContext, "loginBean", ""), LoginBean.DataBean.class);
        if (userBean == null) {
            ToastUtil.showToast(mContext, "登录过期，请重新登录");
            SPUtil.saveData(mContext, "token", "");
            enterActivity(LoginPhoneActivity.class);
            finish();
            return;
        }
        // Any failure here is only printed; the screen stays open with ossServiceUtil null, and
        // submission then shows the upload-error toast.
        try {
            accessKeyId = userBean.getSysConfig().getAccessKeyId();
            accessKeySecret = userBean.getSysConfig().getAccessKeySecret();
            onFetchOssCredentials();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Start with a single cell, the placeholder, which is bound without a delete flag.
        imagePaths.add(new ImageInfo(R.drawable.add_photo_default, "默认", new TestLayoutBean(0)));
        myAdapter = new MyAdapter(R.layout.item_give_feedback, imagePaths);
        // Column count equals item count, so all cells sit on one row; it is reset each time the
        // list changes.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, imagePaths.size()));
        recyclerView.setAdapter(myAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10, 10));
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object imagePathOrResId = imagePaths.get(position).getImagePathOrResId();

                // Both entry kinds are non-String (File or Integer), so a tap on any cell opens
                // the picker while fewer than four entries exist.
                if (!(imagePathOrResId instanceof String)) {
                    if (imagePaths.size() < 4) {
                        ImagePicker.getInstance().setTitle("相册").showCamera(false).showImage(true).showVideo(false).setMaxCount(3).setImagePaths(mImageList).setSingleType(true)
                                .setImageLoader(new GlideLoader()).start(GiveFeedbackActivity.this, REQUEST_SELECT_IMAGES_CODE);
                    }
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply for this request code is handled.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            ArrayList<String> imagesPath = data.getStringArrayListExtra("selectItems");
            mImageList.clear();
            // The new picker result replaces the whole selection rather than adding to it.
            imagePaths.clear();
            for (int a = 0; a < imagesPath.size(); a++) {
                mImageList.add(imagesPath.get(a));
            }
            // A HashSet drops duplicate paths and does not keep pick order, so cells may appear in
            // a different order than chosen.
            ArrayList<String> singleList = new ArrayList<>(new HashSet<>(mImageList));
            for (int i = 0; i < singleList.size(); i++) {
                Uri uri = Uri.parse(singleList.get(i));
                String filePath = uri.getPath();
                String fileType = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType);
                // videos are skipped
                if (mimeType == null || !mimeType.contains("video")) {
                    // Each image is decoded and written out again through bitmap2File at its own
                    // path, and the resulting File becomes the cell entry.
                    Bitmap bitmap = BitmapFactory.decodeFile(singleList.get(i));
                    File file = BitmapFileUtil.bitmap2File(bitmap, filePath);
                    imagePaths.add(new ImageInfo(file, "", new TestLayoutBean(0)));
                }
            }


            // Example: two photos kept give two Files plus a placeholder, three cells; three
            // photos give no placeholder, so no more can be added until one is removed.
            if (imagePaths.size() < 3) {
                imagePaths.add(new ImageInfo(R.drawable.add_photo_default, "默认", new TestLayoutBean(0)));
            }

            recyclerView.setLayoutManager(new GridLayoutManager(mContext, imagePaths.size()));
            myAdapter.setNewData(imagePaths);


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_reset_return:
                finish();
                break;
            case R.id.tv_wish_list:
                enterActivity(GiveFeedbackCloseActivity.class);
                break;
            case R.id.tv_give_feedback:
                content = etGiveFeedback.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(mContext, "请输入需求描述");
                    return;
                }

                // The uploader exists only after the token request succeeded.
                if (null == ossServiceUtil) {
                    ToastUtil.showToast(mContext, "oss上传异常，请稍候尝试!");
                    return;
                }

                MobclickAgent.onEvent(mContext, "10022");
                // Upload runs off the main thread; onFeedback is called from onPostExecute, so the
                // post starts only after upFileWishImage has returned.
                new MyAsyncTask().init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
                    @Override
                    public void onPreExecute() {
                        mDialog = new ProgressDialog(mContext);
                        showDialog();
                    }

                    @Override
                    public Integer doInBackground(Object... params) {
                        img = ossServiceUtil.upFileWishImage(imagePaths);

                        return imagePaths.size();
                    }

                    @Override
                    public void onPostExecute(Object result) {
                        dismissDialog();
                        onFeedback();
                    }

                    @Override
                    public void onProgressUpdate(Object... params) {

                    }
                }).execute();
                break;
        }
    }

    /**
     * Builds the post from state set earlier: content from the click and img from the upload.
     * Device string example: manufacturer "acme" and model "X1" give "ACMEX1".
     */
    private void onFeedback() {
        String model = Build.MODEL;
        String phoneModel = Build.MANUFACTURER;
        phoneModel = phoneModel.toUpperCase() + model;
        String versionName = AppUtil.getVersionName(mContext);
        // These keys go into the same mapParam object that onWishList also passes to its request.
        mapParam.put("phoneModel", phoneModel);
        mapParam.put("version", versionName);
        mapParam.put("content", content);
        mapParam.put("imageUrlList", img);
        requestPostToken("/setCenter/wishAdd", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // The server message is shown on every reply; only code 0 closes the screen,
                // otherwise the user stays here and can retry.
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                if (baseBean.getCode() != 0) {
                    return;
                }
                finish();

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //oss上传资源，获取传图
    private void onFetchOssCredentials() throws Exception {
        // 签名
        String timeStamp = FormatUtil.getIso8601TimestampFromDateStr();
        // Requests temporary upload credentials: a nonce and a timestamp are signed along with the
        // fixed AssumeRole parameters, and the same values are sent again as plain query
        // parameters so the service can rebuild and check the signature.
        String uuid = FormatUtil.createRandom(false, 10);
        Map<String, String> signMaps = new HashMap<>();
        signMaps.put("AccessKeyId", accessKeyId);
        signMaps.put("Action", "AssumeRole");
        signMaps.put("Format", "JSON");
        signMaps.put("RoleArn", roleArn);

        signMaps.put("RoleSessionName", bucketName);

        signMaps.put("SignatureMethod", "HMAC-SHA1");
        signMaps.put("SignatureNonce", "TEST" + uuid);
        signMaps.put("SignatureVersion", "1.0");
        signMaps.put("Timestamp", timeStamp);
        signMaps.put("Version", "2015-04-01");

        // TreeMap sorts the keys, as the canonical string needs: AccessKeyId, Action, Format,
        // RoleArn, RoleSessionName, then the three Signature keys, Timestamp and Version.
        Map<String, String> signMapsEncode = new TreeMap<>();
        for (String key : signMaps.keySet()) {
            signMapsEncode.put(key, URLEncoder.encode(signMaps.get(key), ENCODING));
        }

        // Pairs are joined as key=value using the values encoded once in the loop above.
        StringBuilder canonicalizedQueryString = new StringBuilder();
        List<String> newkeys = new ArrayList<String>();
        for (String key : signMapsEncode.keySet()) {
            String encodedValue = signMapsEncode.get(key);

            signMapsEncode.put(key, URLEncoder.encode(encodedValue, ENCODING));
            newkeys.add(key + "=" + encodedValue);
        }
        for (String n : newkeys) {
            canonicalizedQueryString.append(n).append("&");
        }
        // Drops the trailing '&' left by the append loop; ten pairs leave nine separators.
        String sCanonicalizedQueryString = canonicalizedQueryString.substring(0, canonicalizedQueryString.length() - 1);

        // The string to sign is the method, the encoded path and the encoded query joined by '&',
        // so the query's own '=' and '&' become %3D and %26.
        StringBuilder signString = new StringBuilder();
        //GET&%2F&AccessKeyId%3DtestId%26Action%3DAssumeRole%26
        signString.append("GET").append("&").append(percentEncode("/")).append("&").append(percentEncode(sCanonicalizedQueryString));
        System.out.println(signString);

        // The signing key is the account secret with '&' appended; the 20-byte HMAC-SHA1 result is
        // Base64-encoded for the Signature parameter.
        byte[] signBytes = HmacSHA1Encrypt(signString.toString(), accessKeySecret + "&");
        String sign = Base64.getEncoder().encodeToString(signBytes);

        //得到 STS 服务签名结果
        GetRequest<String> stsRequest = OkGo.<String>get(UrlConstant.server("https://sts.aliyuncs.com/"))
                                .params("Action","AssumeRole")
                                .params("Format",  "JSON")
                                .params("RoleArn", roleArn)
                                .params("RoleSessionName", bucketName)
                                .params("Version", "2015-04-01")
                                .params("Signature", sign)
                                .params("SignatureMethod", "HMAC-SHA1")
                                .params("SignatureNonce", "TEST"+uuid)
                                .params("SignatureVersion", "1.0")
                                .params("AccessKeyId", accessKeyId)
                                .params("Timestamp", timeStamp)
        ;
        // The reply arrives asynchronously; if it lacks credentials or their key id, the callback
        // returns and ossServiceUtil stays null.
        stsRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                ossBean = JSON.parseObject(body, OSSBean.class);
                if (null == ossBean || null == ossBean.getCredentials() || null == ossBean.getCredentials().getAccessKeyId()) {
                    return;
                }

                // Uploads go to the fixed bucket using the temporary key, secret and security
                // token taken from the reply.
                ossServiceUtil = new OssServiceUtil(mContext, endpoint, bucketName, ossBean.getCredentials().getAccessKeyId(), ossBean.getCredentials().getAccessKeySecret(), ossBean.getCredentials().getSecurityToken());

            }
        });

    }

    /**
     * Turns form encoding into strict percent-encoding: URLEncoder writes a space as '+', leaves
     * '*' alone and encodes '~'. Example: "a b*c~" becomes "a+b*c%7E" and then "a%20b%2Ac~". Null
     * returns null.
     */
    private static String percentEncode(String value) throws UnsupportedEncodingException {
        return value != null ? URLEncoder.encode(value, ENCODING).replace("+", "%20").replace("*", "%2A").replace("%7E", "~") : null;
    }

    /**
     * Computes an HMAC-SHA1 over the UTF-8 bytes of encryptText, using the UTF-8 bytes of
     * encryptKey as the key; an unavailable algorithm or encoding surfaces as an exception to the
     * caller.
     */
    public static byte[] HmacSHA1Encrypt(String encryptText, String encryptKey) throws Exception {
        byte[] data = encryptKey.getBytes(ENCODING);
        // 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
        SecretKeySpec secretKey = new SecretKeySpec(data, MAC_NAME);
        // 生成一个指定 Mac 算法 的 Mac 对象
        Mac mac = Mac.getInstance(MAC_NAME);
        // 用给定密钥初始化 Mac 对象
        mac.init(secretKey);

        byte[] text = encryptText.getBytes(ENCODING);
        // 完成 Mac 操作
        return mac.doFinal(text);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts UTF-16 chars, so typing 12 characters shows "12/300"; the 300 is only displayed,
        // not enforced here.
        int length = s.toString().length();
        tvFeedbackSize.setText(String.valueOf(length)+"/300");
    }

    /**
     * Binds each cell: File entries load the photo and show a delete flag, while the placeholder
     * loads its drawable and hides the flag.
     */
    public class MyAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<ImageInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ImageInfo item) {
            final Object imagePathOrResId = item.getImagePathOrResId();
            ImageView imageView = helper.getView(R.id.imageItem);
            final ImageView flagImageView = helper.getView(R.id.iv_item_nine_photo_flag);

            // The listener is set on every bind and captures this item and holder; it is the only
            // way a picked photo leaves the selection.
            flagImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imagePaths.size() > 0) {
                        // String.valueOf gives the File's path, which is taken out of the picker's
                        // preselection.
                        mImageList.remove(String.valueOf(imagePathOrResId));
                        // getLayoutPosition gives the cell's current index after earlier removals;
                        // only a File entry is removed from the adapter.
                        if (imagePaths.get(helper.getLayoutPosition()).getImagePathOrResId() instanceof File)
                            myAdapter.remove(helper.getLayoutPosition());
                        // Restores the placeholder when three photos drop to two: after removing
                        // one of three Files, two Files remain and a placeholder is appended. With
                        // a placeholder already second, nothing is added.
                        if (imagePaths.size() == 2 && imagePaths.get(1).getImagePathOrResId() instanceof File) {
                            imagePaths.add(new ImageInfo(R.drawable.add_photo_default, "默认", new TestLayoutBean(0)));
                        }
                    }

                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, imagePaths.size()));
                    myAdapter.setNewData(imagePaths);
                }
            });

            if (imagePathOrResId instanceof File) {
                flagImageView.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(imagePathOrResId).into(imageView);
            } else {
                flagImageView.setVisibility(View.GONE);
                // Non-File entries are Integer drawable ids here, so the cast unboxes them.
                int imgResource = (int) imagePathOrResId;
                Glide.with(mContext).load(imgResource).into(imageView);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the counts update after coming back from another
        // screen.
        onWishList();
    }

    private void onWishList() {
        requestGet("/setCenter/wishList", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                WishBean wishBean = JSON.parseObject(response, WishBean.class);
                // A non-zero code shows zero wishes and leaves the badge as it was.
                if (wishBean.getCode() != 0) {
                    tvWishSize.setText("累计提交0条心愿啦");
                    return;
                }

                List<WishBean.DataBean.WishListBean> wishList = wishBean.getData().getWishList();
                tvWishSize.setText("累计提交"+wishList.size()+"条心愿啦");
                // Entries with isRead 0 count as unread; five wishes with two unread show 5 in the
                // total text and a badge of 2.
                int unreadCount = 0;
                for (WishBean.DataBean.WishListBean bean : wishList) {
                    if (bean.getIsRead() == 0) {
                        unreadCount++;
                    }
                }

                // The badge is hidden when nothing is unread.
                if (unreadCount != 0) {
                    tvIdentificationWish.setText(unreadCount + "");
                    tvIdentificationWish.setVisibility(View.VISIBLE);
                } else {
                    tvIdentificationWish.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
