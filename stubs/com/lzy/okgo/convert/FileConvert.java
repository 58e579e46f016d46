// Stand-in for OkGo 3 (com.lzy.okgo), written for this app over OkHttp 3; not the library's code.
package com.lzy.okgo.convert;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

/** Writes the body to a file (default folder: external storage + DM_TARGET_FOLDER), telling the progress. */
public class FileConvert implements Converter<File> {
    public static final String DM_TARGET_FOLDER = File.separator + "download" + File.separator;

    public interface ProgressListener {
        void onProgress(Progress progress);
    }

    private final String folder;
    private final String fileName;
    private ProgressListener listener;

    public FileConvert(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String dir = TextUtils.isEmpty(folder) ? Environment.getExternalStorageDirectory() + DM_TARGET_FOLDER : folder;
        String name = fileName;
        if (TextUtils.isEmpty(name)) {
            String path = response.request().url().encodedPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        File dirFile = new File(dir);
        dirFile.mkdirs();
        File file = new File(dirFile, name);
        ResponseBody body = response.body();
        if (body == null) return null;
        Progress progress = new Progress();
        progress.totalSize = body.contentLength();
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                progress.currentSize += len;
                progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                if (listener != null) listener.onProgress(progress);
            }
        }
        return file;
    }
}
