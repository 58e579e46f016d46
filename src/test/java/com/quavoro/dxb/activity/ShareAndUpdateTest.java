package com.quavoro.dxb.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.UserBean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.FeedbackRoutes;

public class ShareAndUpdateTest extends OlderAppTest {

    @After
    public void withdrawRelease() {
        FeedbackRoutes.withdraw();
    }

    /** 分享: the QR code holds the invite link (a page of the stand-in), sharing goes through Umeng; 检查更新 downloads the release. */
    @Test
    public void sharesTheInviteQrCodeAndDownloadsAnUpdate() throws Exception {
        UserBean user = storeOlderLogin(newPhone());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.go_share_stv);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog share = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog_fragment")).getDialog();
        ImageView qr = share.findViewById(R.id.qr_code_iv);
        settle(() -> qr.getDrawable() != null);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals(backend.baseUrl() + "/Service/Register?inviteCode=" + user.getId(), link);
        assertTrue(get(link).contains("邀请码：" + user.getId()));
        share.findViewById(R.id.share_wx).performClick();
        settle(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));

        FeedbackRoutes.release(2, "1.1", "修复若干问题");
        click(main, R.id.setting_gongneng_stv);
        FunctionSettingActivity functions = nextAfter(main, FunctionSettingActivity.class);
        RecyclerView rows = functions.findViewById(R.id.my_cs_rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        rows.getChildAt(3).performClick(); // 检查更新
        Dialog update = waitForDialog("修复若干问题");
        assertTrue(texts(update.getWindow().getDecorView()).contains("1.1"));
        clickText(update.getWindow().getDecorView(), "立即更新");
        settle(() -> { // it asks to be allowed to install the file
            Intent asked = shadowOf(functions).getNextStartedActivity();
            return asked != null && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(asked.getAction());
        });
        File apk = new File(Environment.getExternalStorageDirectory() + "/download/dxb_1.1.apk");
        assertArrayEquals(get(backend.baseUrl() + "/apk/dxb_1.1.apk").getBytes(), Files.readAllBytes(apk.toPath()));
    }
}
