/*
 * Uploads local image and video files to an object-storage bucket through the Alibaba Cloud OSS
 * Android SDK, using temporary STS credentials given to the constructor. The constructor stores
 * the endpoint, bucket and credentials and then builds one OSS client, which every upload method
 * shares. Each public upFile method checks that client and hands the list to a matching Upload
 * method. That method loops over the input, names each file with FormatUtil.createRandom(false,
 * 20) plus an extension, sends it with a blocking putObject, and keeps only the names of objects
 * that were stored. Image batches return all stored names joined with commas, while the two video
 * methods return only the last stored name.
 */
package com.quavoro.dxb.forum;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quavoro.dxb.bean.ImageInfo;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.custom.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OssServiceUtil
{
    /**
     * These connection values are package-private and are read only by init(InitCallback), so
     * changing them after construction does not affect the client already held in oss.
     */
    String bucketname;
    String accessKeyId;
    String accessKeySecret;
    String securityToken;
    String endpoint;
    /**
     * Passed to the OSSClient and used for the failure toasts.
     */
    private Context mContext;
    /**
     * Assigned by init(InitCallback), which the constructor runs, and then shared by every upload
     * on this instance.
     */
    private OSS oss;
    /**
     * Set through setResultCallBack; in this class it is reached only from the InitCallback
     * error() branches, which pass it null.
     */
    private picResultCallback callback;

    /**
     * init() runs last so that the client is built from the values assigned just above; moving it
     * earlier would build the client from null fields.
     */
    public OssServiceUtil(Context context, String endpoint, String bucketname,
                          String keyId, String secret, String token)
    {
        mContext = context;
        this.endpoint = endpoint;
        this.bucketname = bucketname;
        accessKeyId = keyId;
        accessKeySecret = secret;
        securityToken = token;
        init();
    }

    private void init()
    {
        // Passes no callback, because the constructor needs only the client and nothing run after
        // it.
        init(null);
    }

    /**
     * Lets an upFile method say what should happen once the client is built; init(InitCallback) as
     * shown builds the client without calling either method.
     */
    private interface InitCallback
    {
        void success();

        void error();
    }

    private void init(InitCallback callback)
    {
        // The key id, secret and security token must come from the same STS grant, and once the
        // token expires the uploads fail with exceptions that the Upload methods only log.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
            accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        // 15 * 1000 gives 15,000 ms, so a connection attempt or a stalled socket gives up after 15
        // seconds.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时

        // At most 8 requests run at once on this client, and a failed request is retried up to 2
        // more times before putObject throws.
        conf.setMaxConcurrentRequest(8); // 最大的并发请求数
        conf.setMaxErrorRetry(2); // 最大的错误重试
        // For an endpoint given by IP address (the stand-in's, through UrlConstant.server) the SDK sends this as Host.
        conf.setIpWithHeader(bucketname + "." + Uri.parse(endpoint).getHost());

        // This one client serves every later upload for the life of the instance.
        oss = new OSSClient(mContext, endpoint, credentialProvider, conf);
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    public void setResultCallBack(picResultCallback callback)
    {
        this.callback = callback;
    }

    /**
     * getPicData gets a list of names, or null from the error() branches here.
     */
    public interface picResultCallback
    {
        void getPicData(List<String> picName);
    }

    /**
     * With a client present, returns UploadFileCollect's comma-joined names directly and blocks
     * until all files are sent. When oss is null it builds the client, passing an InitCallback,
     * and returns "" at once, so that call gives the caller no names.
     */
    public String upFileCollect(final List<ImageInfo> file)
    {
        if (oss == null)
        {
            init(new InitCallback()
            {
                @Override
                public void success()
                {
                    UploadFileCollect(file);
                }

                @Override
                public void error()
                {
                    ToastUtil.showToast(mContext, "上传失败");
                    if (callback != null)
                    {
                        callback.getPicData(null);
                    }
                }
            });
        }
        else
        {
            return UploadFileCollect(file);
        }
        return "";
    }

    /**
     * Only entries whose getImagePathOrResId() is a File are uploaded, under "collectResource/".
     * Other entries, and files whose upload failed, add nothing. Each name is followed by a comma,
     * so two files give "<20 chars>.jpg,<20 chars>.jpg," with a trailing comma, and an empty list
     * gives "".
     */
    public String UploadFileCollect(List<ImageInfo> file)
    {
        // Holds only names of stored objects; each one already ends in a comma, so the join at the
        // end needs no separator.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < file.size(); i++)
        {
            // Entries holding anything other than a File are skipped without any error.
            if (file.get(i).getImagePathOrResId() instanceof File)
            {
                String uploadFilePath = ((File) file.get(i).getImagePathOrResId()).getPath();
                // The object key is the prefix plus this name, but only the bare name goes into
                // the result, so a caller must add "collectResource/" itself to find the object.
                String uploadObject = FormatUtil.createRandom(false, 20) + ".jpg";

                // 构造上传请求
                PutObjectRequest put = new PutObjectRequest(bucketname, "collectResource/" + uploadObject,
                                                            uploadFilePath);
                ObjectMetadata meta = new ObjectMetadata();
                // Every file gets the generic binary content type, whatever its real format.
                meta.setContentType("application/octet-stream");
                try
                {
                    // The Base64 MD5 lets the service reject a body that arrived altered. If
                    // reading the file throws IOException, the header stays unset and the upload
                    // is still attempted.
                    meta.setContentMD5(BinaryUtil.calculateBase64Md5(uploadFilePath));
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                // Each object is stored private in the Standard class, so reading it back needs
                // authorised access.
                meta.setHeader("x-oss-object-acl", "private");
                meta.setHeader("x-oss-storage-class", "Standard");
                put.setMetadata(meta);

                try
                {
                    // This is a blocking call: it holds this thread until the upload ends, so
                    // callers must run off the Android main thread, where network access is
                    // refused. A ClientException or ServiceException is only logged, and the loop
                    // goes on to the next file without recording that file's name.
                    PutObjectResult putResult = oss.putObject(put);
                    names.add(uploadObject + ",");

                    Log.d("PutObject", "UploadSuccess");

                    Log.d("ETag", putResult.getETag());
                    Log.d("RequestId", putResult.getRequestId());
                }
                catch (ClientException e)
                {
                    // 本地异常如网络异常等
                    e.printStackTrace();
                }
                catch (ServiceException e)
                {
                    // 服务异常
                    Log.e("RequestId", e.getRequestId());
                    Log.e("ErrorCode", e.getErrorCode());
                    Log.e("HostId", e.getHostId());
                    Log.e("RawMessage", e.getRawMessage());
                }
            }
        }
        // Example: entries [File a, non-File, File c] where a stores as n1.jpg and c's upload
        // throws give "n1.jpg,"; if every upload fails the result is "".
        String src = "";
        for (int j = 0; j < names.size(); j++)
        {
            src = src + names.get(j);
        }
        return src;
    }

    /**
     * Same flow as upFileCollect, but through UploadFile and the "exchange/img/" prefix; the
     * null-client path likewise returns "" at once.
     */
    public String upFile(final List<ImageInfo> file)
    {
        if (oss == null)
        {
            init(new InitCallback()
            {
                @Override
                public void success()
                {
                    UploadFile(file);
                }

                @Override
                public void error()
                {
                    ToastUtil.showToast(mContext, "上传失败");
                    if (callback != null)
                    {
                        callback.getPicData(null);
                    }
                }
            });
        }
        else
        {
            return UploadFile(file);
        }
        return "";
    }

    /**
     * 需求反馈图片，与 upFile 相同
     */
    public String upFileWishImage(final List<ImageInfo> file)
    {
        // Feedback images therefore go under "exchange/img/" and come back as the same
        // comma-joined names.
        return upFile(file);
    }

    /**
     * Same steps as UploadFileCollect under "exchange/img/": non-File entries and failed uploads
     * add nothing, and each stored name carries a trailing comma, so an empty or all-failed list
     * returns "".
     */
    public String UploadFile(List<ImageInfo> file)
    {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < file.size(); i++)
        {
            if (file.get(i).getImagePathOrResId() instanceof File)
            {
                String uploadFilePath = ((File) file.get(i).getImagePathOrResId()).getPath();
                String uploadObject = FormatUtil.createRandom(false, 20) + ".jpg";

                // 构造上传请求
                PutObjectRequest put = new PutObjectRequest(bucketname, "exchange/img/" + uploadObject,
                                                            uploadFilePath);
                ObjectMetadata meta = new ObjectMetadata();
                meta.setContentType("application/octet-stream");
                try
                {
                    meta.setContentMD5(BinaryUtil.calculateBase64Md5(uploadFilePath));
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                meta.setHeader("x-oss-object-acl", "private");
                meta.setHeader("x-oss-storage-class", "Standard");
                put.setMetadata(meta);

                try
                {
                    // This is a blocking upload; failures are logged and the loop continues. Only a
                    // stored object's name is recorded.
                    PutObjectResult putResult = oss.putObject(put);
                    names.add(uploadObject + ",");

                    Log.d("PutObject", "UploadSuccess");

                    Log.d("ETag", putResult.getETag());
                    Log.d("RequestId", putResult.getRequestId());
                }
                catch (ClientException e)
                {
                    // 本地异常如网络异常等
                    e.printStackTrace();
                }
                catch (ServiceException e)
                {
                    // 服务异常
                    Log.e("RequestId", e.getRequestId());
                    Log.e("ErrorCode", e.getErrorCode());
                    Log.e("HostId", e.getHostId());
                    Log.e("RawMessage", e.getRawMessage());
                }
            }
        }
        String src = "";
        for (int j = 0; j < names.size(); j++)
        {
            src = src + names.get(j);
        }
        return src;
    }

    /**
     * Takes plain path strings instead of ImageInfo; with a client present it returns
     * UploadVideo's single last name, and otherwise it builds the client and returns "".
     */
    public String upFileVideo(final List<String> file)
    {
        if (oss == null)
        {
            init(new InitCallback()
            {
                @Override
                public void success()
                {
                    UploadVideo(file);
                }

                @Override
                public void error()
                {
                    ToastUtil.showToast(mContext, "上传失败");
                    if (callback != null)
                    {
                        callback.getPicData(null);
                    }
                }
            });
        }
        else
        {
            return UploadVideo(file);
        }
        return "";
    }

    /**
     * Takes plain paths, and every entry is uploaded with none skipped. Returns only the last
     * stored ".mp4" name under "exchange/video/", or "" when none was stored. Earlier names are
     * not returned.
     */
    public String UploadVideo(List<String> file)
    {
        String lastName = "";
        for (int i = 0; i < file.size(); i++)
        {
            // Each string is used as a path without checking that the file exists; errors from the
            // MD5 and upload steps below are only printed or logged.
            File f = new File(file.get(i));
            String uploadFilePath = f.getPath();
            String uploadObject = FormatUtil.createRandom(false, 20) + ".mp4";

            File externalFile = new File(Environment.getExternalStorageDirectory() + File.separator, uploadObject);
            // 构造上传请求
            PutObjectRequest put = new PutObjectRequest(bucketname, "exchange/video/" + uploadObject,
                                                        uploadFilePath);
            ObjectMetadata meta = new ObjectMetadata();
            meta.setContentType("application/octet-stream");
            try
            {
                meta.setContentMD5(BinaryUtil.calculateBase64Md5(uploadFilePath));
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            meta.setHeader("x-oss-object-acl", "private");
            meta.setHeader("x-oss-storage-class", "Standard");
            put.setMetadata(meta);

            try
            {
                // This is a blocking upload; failures are logged and the loop continues. Only a
                // stored object's name is kept.
                PutObjectResult putResult = oss.putObject(put);
                // Overwritten on each success, so with videos A, B and C where C fails the result
                // is B's name; A's object stays in the bucket, but its name never reaches the
                // caller.
                lastName = uploadObject;

                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", putResult.getETag());
                Log.d("RequestId", putResult.getRequestId());
            }
            catch (ClientException e)
            {
                // 本地异常如网络异常等
                e.printStackTrace();
            }
            catch (ServiceException e)
            {
                // 服务异常
                Log.e("RequestId", e.getRequestId());
                Log.e("ErrorCode", e.getErrorCode());
                Log.e("HostId", e.getHostId());
                Log.e("RawMessage", e.getRawMessage());
            }
        }
        return lastName;
    }

    /**
     * Same flow as upFileVideo, but for ImageInfo entries through UploadVideoImg.
     */
    public String upFileVideoImg(final List<ImageInfo> file)
    {
        if (oss == null)
        {
            init(new InitCallback()
            {
                @Override
                public void success()
                {
                    UploadVideoImg(file);
                }

                @Override
                public void error()
                {
                    ToastUtil.showToast(mContext, "上传失败");
                    if (callback != null)
                    {
                        callback.getPicData(null);
                    }
                }
            });
        }
        else
        {
            return UploadVideoImg(file);
        }
        return "";
    }

    /**
     * Stores ".jpg" files under "exchange/video/", beside the videos. Non-File entries are
     * skipped. Returns the name of the last stored File entry, or "" if there is none.
     */
    public String UploadVideoImg(List<ImageInfo> file)
    {
        String lastName = "";
        for (int i = 0; i < file.size(); i++)
        {
            if (file.get(i).getImagePathOrResId() instanceof File)
            {
                String uploadFilePath = ((File) file.get(i).getImagePathOrResId()).getPath();
                // These ".jpg" names share the "exchange/video/" prefix with the ".mp4" videos and
                // differ from them only by extension.
                String uploadObject = FormatUtil.createRandom(false, 20) + ".jpg";

                // 构造上传请求
                PutObjectRequest put = new PutObjectRequest(bucketname, "exchange/video/" + uploadObject,
                                                            uploadFilePath);
                ObjectMetadata meta = new ObjectMetadata();
                meta.setContentType("application/octet-stream");
                try
                {
                    meta.setContentMD5(BinaryUtil.calculateBase64Md5(uploadFilePath));
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                meta.setHeader("x-oss-object-acl", "private");
                meta.setHeader("x-oss-storage-class", "Standard");
                put.setMetadata(meta);

                try
                {
                    // This is a blocking upload; failures are logged and the loop continues. Only a
                    // stored object's name is kept.
                    PutObjectResult putResult = oss.putObject(put);
                    // As in UploadVideo, only the last success survives, so [File a, File b] with
                    // both stored returns b's name alone.
                    lastName = uploadObject;

                    Log.d("PutObject", "UploadSuccess");

                    Log.d("ETag", putResult.getETag());
                    Log.d("RequestId", putResult.getRequestId());
                }
                catch (ClientException e)
                {
                    // 本地异常如网络异常等
                    e.printStackTrace();
                }
                catch (ServiceException e)
                {
                    // 服务异常
                    Log.e("RequestId", e.getRequestId());
                    Log.e("ErrorCode", e.getErrorCode());
                    Log.e("HostId", e.getHostId());
                    Log.e("RawMessage", e.getRawMessage());
                }
            }
        }
        return lastName;
    }
}
