/*
 * An app-update dialog. It shows the version name and remark from a VersionModel, and its confirm
 * control is a FlikerProgressBar that tracks a download. The first tap downloads the file through
 * NetOptionHelper and updates the bar with progress. On success it stores the file and asks to
 * install it. Once the bar is finished, a later tap rebuilds the saved file's path and installs
 * that file. Installing either sends the user to the unknown-sources settings screen (Android O
 * and later, when permission is missing) or closes the dialog and installs only an APK whose
 * package name and signatures match the running app.
 */
package com.quavoro.dxb.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.convert.FileConvert;
import com.lzy.okgo.model.Progress;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.VersionModel;
import com.quavoro.dxb.helper.httpHelper.NetOptionHelper;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.AppUtils;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.view.widget.FlikerProgressBar;

import java.io.File;
import java.util.Arrays;

public class DownLoadDialog extends BaseDialog {
    /*** 版本升级*/
    private VersionModel mVersionModel;
    private NetOptionHelper mHelper;
    private File mApkFile;
    private Activity mContext;
    private String mTag;
    /**
     * The activity gets this request code back in onActivityResult when the user returns from the
     * unknown-sources settings screen.
     */
    public static final int REQUEST_CODE_GET_INSTALL = 888;//请求安装后activityResult

    /**
     * Must be called before the dialog is shown, because bindView reads mVersionModel without a
     * null check. The tag is passed on to mHelper.downLoad.
     */
    public DownLoadDialog init(String tag, VersionModel model, NetOptionHelper helper) {
        mVersionModel = model;
        mHelper = helper;
        mTag = tag;
        return this;
    }

    public DownLoadDialog(@NonNull Activity context) {
        super(context, R.layout.dialog_update);
        widthDimen(R.dimen.dp_220);
        heightDimen(R.dimen.dp_294);

        // An Activity is kept, rather than a plain Context, so the code can call
        // startActivityForResult and check isDestroyed.
        mContext = context;
    }

    @Override
    protected void bindView(View v) {
        // The close button only dismisses the dialog. It does nothing to a download already in
        // progress.
        v.findViewById(R.id.update_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing())
                    dismiss();
            }
        });

        final FlikerProgressBar progressBar = (FlikerProgressBar) v.findViewById(R.id.confirm_btn);
        progressBar.setInitText("立即更新");
        progressBar.setFinishText("安装");
        TextView updateContentTv = (TextView) v.findViewById(R.id.update_content_tv);
        TextView appVersion = (TextView) v.findViewById(R.id.app_version);
        appVersion.setText(mVersionModel.getVersionName());
        updateContentTv.setText(mVersionModel.getRemark());
        v.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Disabled at once so repeated taps cannot start a second download. Both onFinish
                // and the finished branch enable it again.
                view.setEnabled(false);
                final String downLoadURL = mVersionModel.getFileUrl();

                // A download starts only when the bar is not finished and reports isStart.
                // setStart(false) makes a second pass through this branch fail that test.
                if (!progressBar.isFinish() && progressBar.isStart()){
                    progressBar.setStart(false);
                    progressBar.setBackgroundResource(R.drawable.dialog_update_border);

                    mHelper.downLoad(mTag, downLoadURL, CommenUtils.getFileName(downLoadURL), new HttpCallBack<File>() {

                        @Override
                        public void onSuccess(final File file) {
                            // Download callbacks can arrive after the activity is gone. Each
                            // callback returns early in that case so it never touches the dialog's
                            // views.
                            if (mContext == null || mContext.isDestroyed()) {
                                return;
                            }

                            try {
                                progressBar.setBackgroundResource(R.drawable.dialog_update_border);
                                // Waits half a second before storing the file and asking to
                                // install. If this wait is interrupted, mApkFile is not set and no
                                // install happens.
                                Thread.sleep(500);
                                mApkFile = file;
                                requesetInstall(true);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void downloadProgress(Progress progress) {
                            if (mContext == null || mContext.isDestroyed()) {
                                return;
                            }

                            // The fraction is scaled to a percentage for the bar, so 0.42 becomes
                            // 42.
                            progressBar.setProgress(progress.fraction * 100.0F);
                            if (progress.fraction >= 100.0F)
                                progressBar.setBackgroundResource(R.drawable.dialog_update_border);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }

                        @Override
                        public void onFinish() {
                            if (mContext == null || mContext.isDestroyed()) {
                                return;
                            }

                            super.onFinish();
                            // Marks the bar finished and enables the button again, so the next tap
                            // takes the finished branch and reinstalls from the saved file.
                            progressBar.finishLoad();
                            view.setEnabled(true);
                        }

                    });
                }else if (progressBar.isFinish()) {
                    view.setEnabled(true);
                    // The finished state means the file was already saved. The path is rebuilt
                    // from external storage, FileConvert.DM_TARGET_FOLDER and the file name taken from the URL. If that
                    // file is gone, nothing is installed.
                    File file = new File(Environment.getExternalStorageDirectory() +  FileConvert.DM_TARGET_FOLDER + CommenUtils.getFileName(downLoadURL));
                    if (!file.exists())//不在缓存
                        return;

                    mApkFile = file;
                    requesetInstall(true);
                }
            }
        });
    }

    /**
     * With needNav false, a missing install permission does nothing, so the caller can try again
     * without sending the user back to settings. When the permission is granted, or on versions
     * before O, the dialog closes first and the install runs only if the signature check passes.
     */
    public void requesetInstall(boolean needNav) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !mContext.getPackageManager().canRequestPackageInstalls()) {
            if (needNav)
                startInstallPermissionSettingActivity();

        } else {
            if (isShowing()) dismiss();
            if (!isSignedAsInstalledApp(getApkFile()))
                return;
            AppUtils.installApp(getApkFile());
        }
    }

    /**
     * Returns false for a missing file, an archive that cannot be parsed or has no signatures, or
     * a package that cannot be found. Otherwise both the package name and the signature arrays
     * must match, with Arrays.equals comparing the elements in order.
     */
    private boolean isSignedAsInstalledApp(File apk) {
        if (apk == null || !apk.exists())
            return false;
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed == null || installed.signatures == null)
                return false;
            return installed.packageName.equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private File getApkFile() {
        return mApkFile;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // Opens the unknown-sources settings screen for the package named in this URI, started for
        // a result under REQUEST_CODE_GET_INSTALL.
        Uri packageURI = Uri.parse("package:com.quavoro.dxb");
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        mContext.startActivityForResult(intent, REQUEST_CODE_GET_INSTALL);
    }
}
