package com.quavoro.dxb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.dao.TelDao;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The older generation's number imports, from MainActivity's import menu. */
public class ImportTelTest extends OlderAppTest {

    private MainActivity main() {
        storeOlderLogin(newPhone());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView list(android.app.Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static String telsOf(TelDao dao) {
        List<String> tels = new ArrayList<>();
        for (TelModel m : dao.findAllNotCall()) tels.add(m.getTel());
        return tels.toString();
    }

    /** A WeChat download .txt (GBK) is listed; tapping it imports the mobile numbers in it. */
    @Test
    public void importsFromWeChatTxt() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "android/data/com.tencent.mm/micromsg/download/");
        dir.mkdirs();
        Files.write(new File(dir, "客户.txt").toPath(),
                "张三 13912345678\n李四：15887654321，座机 010-1234567\n".getBytes(Charset.forName("GBK")));
        MainActivity main = main();
        main.findViewById(R.id.ic_lead_wx_tv).performClick();
        WeChatDocumentActivity wx = nextAfter(main, WeChatDocumentActivity.class);
        RecyclerView rv = list(wx, R.id.activity_input_ry);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertTrue(texts(row).contains("客户"));
        row.findViewById(R.id.ll_item_input).performClick();
        assertTrue(wx.isFinishing());
        TelDao dao = new TelDao(main);
        settle(() -> dao.getCallTelNum() == 2);
        assertEquals("[13912345678, 15887654321]", telsOf(dao));
    }
}
