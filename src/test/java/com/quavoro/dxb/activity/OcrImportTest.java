package com.quavoro.dxb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alicloud.openservices.tablestore.model.Column;
import com.alicloud.openservices.tablestore.model.ColumnValue;
import com.alicloud.openservices.tablestore.model.DeleteRowRequest;
import com.alicloud.openservices.tablestore.model.PrimaryKey;
import com.alicloud.openservices.tablestore.model.PrimaryKeyBuilder;
import com.alicloud.openservices.tablestore.model.PrimaryKeyValue;
import com.alicloud.openservices.tablestore.model.PutRowRequest;
import com.alicloud.openservices.tablestore.model.RowDeleteChange;
import com.alicloud.openservices.tablestore.model.RowPutChange;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.dao.TelDao;
import com.quavoro.dxb.helper.TableStoreManager;
import com.quavoro.dxb.ocr.OcrActivity;
import com.quavoro.dxb.ocr.OcrMistakeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Numbers imported from a photo: the stand-in reads it with tesseract, as the OCR vendor the app is set to. */
public class OcrImportTest extends OlderAppTest {

    /** A photo of no numbers gives the import guidance; a photo of three gives them, one corrected before import. */
    @Test
    public void importsNumbersFromPhoto() throws Exception {
        ActivityController<MainActivity> screen = mainScreen();
        MainActivity main = screen.get();

        OcrActivity ocr = pickPhoto(main, photo("Price list", "no numbers here"));
        Dialog failed = waitForDialog("是否查看图片导入详细规范");
        ((android.app.AlertDialog) failed).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OcrMistakeActivity guide = nextAfter(ocr, OcrMistakeActivity.class);
        assertTrue(guide.findViewById(R.id.iv_mistake).isShown());

        TelDao dao = DaoUtils.getTelDao();
        long before = dao.getCallTelNum(); // the older data stay on the device between tests
        pickPhoto(main, photo("139 1234 5678", "158-8765-4321", "137 1234 0000"));
        AlertDialog result = (AlertDialog) waitForDialog("识别结果");
        EditText numbers = result.findViewById(R.id.et_tel_result);
        assertEquals("13912345678\n15887654321\n13712340000\n", numbers.getText().toString());
        assertEquals("共有3条", ((TextView) result.findViewById(R.id.tv_tel_num)).getText().toString());
        numbers.setText("13912345678\n15887654321\n13712348000\n"); // the person puts right a number the photo blurred
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> dao.getCallTelNum() == before + 3);
        List<String> tels = new ArrayList<>();
        for (TelModel m : dao.findAllNotCall()) tels.add(m.getTel());
        assertTrue(tels.toString().endsWith("13912345678, 15887654321, 13712348000]"));
        screen.pause().stop().destroy();
    }

    /**
     * With Baidu's OCR (service setting 10 = 5) and no token stored, the first try goes without one (it fails, as the
     * screen does not wait) while the screen has a token fetched: tried again, the numbers arrive.
     */
    @Test
    public void baiduOcrFetchesItsToken() throws Exception {
        PrimaryKey row = PrimaryKeyBuilder.createPrimaryKeyBuilder().addPrimaryKeyColumn("id", PrimaryKeyValue.fromLong(10)).build();
        TableStoreManager.getSyncClient().putRow(new PutRowRequest(new RowPutChange("sys_config", row)
                .addColumn(new Column("value", ColumnValue.fromString("5")))));
        BaseApplication.getInstance().getSPUtils().put("ocr_baidu_token", ""); // the ad screen's data worker may have stored one
        try {
            ActivityController<MainActivity> screen = mainScreen();
            File numbers = photo("139 1234 5678", "158-8765-4321");
            pickPhoto(screen.get(), numbers);
            ((android.app.AlertDialog) waitForDialog("是否查看图片导入详细规范")).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            pickPhoto(screen.get(), numbers);
            AlertDialog result = (AlertDialog) waitForDialog("识别结果");
            assertEquals("13912345678\n15887654321\n", ((EditText) result.findViewById(R.id.et_tel_result)).getText().toString());
            screen.pause().stop().destroy();
        } finally {
            TableStoreManager.getSyncClient().deleteRow(new DeleteRowRequest(new RowDeleteChange("sys_config", row)));
        }
    }

    /** A new login's main screen, the start permissions granted. */
    private static ActivityController<MainActivity> mainScreen() throws Exception {
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true); // an earlier test's re-enabling post went with its looper
        storeOlderLogin(newPhone());
        grantStartPermissions();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        settle(() -> true);
        while (shadowOf(screen.get()).getNextStartedActivity() != null) ; // the location prompt is left unanswered
        return screen;
    }

    /** From the main screen's import menu (图片 → 相册): the gallery hands back the photo, the cropper keeps it whole. */
    private static OcrActivity pickPhoto(MainActivity main, File photo) throws Exception {
        main.findViewById(R.id.ic_lead_photo_tv).performClick();
        waitForDialog("相册").findViewById(R.id.album_tv).performClick();
        OcrActivity ocr = nextAfter(main, OcrActivity.class);
        ShadowActivity shadow = shadowOf(ocr);
        Intent picker = shadow.getNextStartedActivity();
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadow.getNextStartedActivity();
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(photo.toPath(), new File(out.getPath()).toPath());
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        return ocr;
    }

    /** A photo of these lines, printed large and black on white. */
    private static File photo(String... lines) throws Exception {
        BufferedImage image = new BufferedImage(900, 120 + 100 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 56));
        for (int i = 0; i < lines.length; i++) g.drawString(lines[i], 60, 120 + 100 * i);
        g.dispose();
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }
}
