package com.quavoro.dxb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.icegreen.greenmail.util.DummySSLServerSocketFactory;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.dao.TelDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import jxl.Sheet;
import jxl.Workbook;

@ConscryptMode(ConscryptMode.Mode.OFF)
public class EmailActivityTest extends OlderAppTest {
    private static final String MAILBOX = "seller@163.com";
    private GreenMail mail;
    private SSLContext systemTls;

    /**
     * A test mail server on loopback (SMTP and POP3 over TLS, as the app speaks to 163.com) that the dxb.mail.*
     * setting points at; the device trusts its certificate. (GreenMail's TLS server needs the JDK's provider, not
     * Conscrypt, which Robolectric leaves out only once a test's environment is set up: so per test.)
     */
    @Before
    public void startMailServer() throws Exception {
        mail = new GreenMail(new ServerSetup[]{new ServerSetup(0, "127.0.0.1", "smtps").dynamicPort(),
                new ServerSetup(0, "127.0.0.1", "pop3s").dynamicPort()});
        mail.start();
        mail.setUser(MAILBOX, MAILBOX, "authcode1");
        System.setProperty("dxb.mail.smtp", "127.0.0.1:" + mail.getSmtps().getPort());
        System.setProperty("dxb.mail.pop3", "127.0.0.1:" + mail.getPop3s().getPort());
        KeyStore keys = new DummySSLServerSocketFactory().getKeyStore();
        File trust = File.createTempFile("greenmail", ".p12");
        trust.deleteOnExit();
        try (OutputStream out = new FileOutputStream(trust)) {
            keys.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, tmf.getTrustManagers(), null);
        systemTls = SSLContext.getDefault();
        SSLContext.setDefault(tls);
    }

    @After
    public void stopMailServer() {
        mail.stop();
        SSLContext.setDefault(systemTls);
        for (String k : new String[]{"dxb.mail.smtp", "dxb.mail.pop3", "javax.net.ssl.trustStore",
                "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"}) {
            System.clearProperty(k);
        }
    }

    private static EmailActivity bindMailbox(MainActivity main, String password) {
        click(main, R.id.bingding_email_stv);
        EmailActivity email = nextAfter(main, EmailActivity.class);
        type(email, R.id.email_account_et, MAILBOX);
        type(email, R.id.email_password_et, password);
        click(email, R.id.btn_submit);
        return email;
    }

    /** A mailbox is bound in EmailActivity; 客户导出 on the customers tab mails it the cloud customers as an .xls. */
    @Test
    public void bindsAMailboxAndMailsItTheCustomersAsAnXls() throws Exception {
        UserBean user = storeOlderLogin(newPhone());
        post("/Service/Tel/AddCustomer", "token", user.getToken(), "tel", "13800138000", "Name", "张三");
        post("/Service/Tel/AddCustomer", "token", user.getToken(), "tel", "13900139000", "Name", "李四");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EmailActivity email = bindMailbox(main, "authcode1");
        settle(email::isFinishing);

        ((CommonTabLayout) main.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        settle(() -> true);
        click(main, R.id.fabtn);
        Dialog menu = waitForDialog("从拨打记录中添加");
        layOut(menu.getWindow().getDecorView());
        clickText(menu.getWindow().getDecorView(), "客户导出");
        Dialog export = waitForDialog("注：收藏客户会发送到软件绑定的邮箱中");
        ((TextView) export.findViewById(R.id.task_save_edit)).setText("客户名单");
        export.findViewById(R.id.confirm).performClick();
        settle(() -> mail.getReceivedMessages().length == 1);

        jakarta.mail.internet.MimeMessage sent = mail.getReceivedMessages()[0];
        assertEquals("客户名单", sent.getSubject());
        assertEquals(MAILBOX, sent.getAllRecipients()[0].toString());
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        sent.writeTo(raw);
        javax.mail.internet.MimeMultipart parts = (javax.mail.internet.MimeMultipart) new javax.mail.internet.MimeMessage(
                null, new java.io.ByteArrayInputStream(raw.toByteArray())).getContent();
        assertEquals("customer.xls", parts.getBodyPart(1).getFileName());
        Sheet sheet = Workbook.getWorkbook(parts.getBodyPart(1).getInputStream()).getSheet(0);
        assertEquals("姓名", sheet.getCell(0, 0).getContents());
        assertEquals("联系方式", sheet.getCell(1, 0).getContents());
        Set<String> rows = new HashSet<>();
        for (int r = 1; r < sheet.getRows(); r++) rows.add(sheet.getCell(0, r).getContents() + " " + sheet.getCell(1, r).getContents());
        assertEquals(new HashSet<>(Arrays.asList("张三 13800138000", "李四 13900139000")), rows);
    }

    /** The mailbox's authorization code is checked by signing in to its POP3 server: a wrong one binds nothing. */
    @Test
    public void aWrongAuthorizationCodeIsRefused() {
        storeOlderLogin(newPhone());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EmailActivity email = bindMailbox(main, "wrong");
        assertFalse(email.findViewById(R.id.rv).isShown()); // no suggestions once the address has its domain
        settle(() -> "请输入正确的邮箱账号和授权码！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(email.isFinishing());
        assertTrue(TextUtils.isEmpty(BaseApplication.getInstance().getUserBean().getEmailAccount()));
    }

    /** Mailbox import in the default (compatibility) mode: the app reads the bound mailbox over POP3 itself; a mail
     * with an .xls (one number stored as a number, one as text) and one with an .xlsx are listed, picked, and their
     * numbers are imported. */
    @Test
    public void importsTheNumbersOfAnXlsMailedToTheBoundMailbox() throws Exception {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null); // main screens of earlier tests, never closed, would take the import event too
        storeOlderLogin(newPhone());
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        settle(bindMailbox(main, "authcode1")::isFinishing);
        jakarta.mail.internet.MimeMessage msg = new jakarta.mail.internet.MimeMessage((jakarta.mail.Session) null);
        msg.setSubject("本周客户", "UTF-8");
        msg.setContent(GreenMailUtil.createMultipartWithAttachment("见附件", ImportTelTest.customersXls(),
                "application/vnd.ms-excel", "客户.xls", "客户"));
        mail.getUserManager().getUser(MAILBOX).deliver(msg);
        // A second mail with an .xlsx whose sheet has a Chinese name: a shared-string name and a numeric number.
        ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(xlsx)) {
            zip.putNextEntry(new ZipEntry("xl/workbook.xml"));
            zip.write("<workbook><sheets><sheet name=\"客户\" sheetId=\"1\"/></sheets></workbook>".getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("xl/sharedStrings.xml"));
            zip.write("<sst><si><t>王五</t></si></sst>".getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("xl/worksheets/sheet1.xml"));
            zip.write("<worksheet><sheetData><row r=\"1\"><c r=\"A1\" t=\"s\"><v>0</v></c><c r=\"B1\"><v>13712345678</v></c></row></sheetData></worksheet>".getBytes("UTF-8"));
        }
        msg = new jakarta.mail.internet.MimeMessage((jakarta.mail.Session) null);
        msg.setSubject("新客户", "UTF-8");
        msg.setContent(GreenMailUtil.createMultipartWithAttachment("见附件", xlsx.toByteArray(),
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "新客户.xlsx", "新客户"));
        mail.getUserManager().getUser(MAILBOX).deliver(msg);
        TelDao dao = DaoUtils.getTelDao();
        long before = dao.getCallTelNum(); // the older data stay on the device between tests
        try {
            click(main, R.id.ic_lead_email_tv);
            ImportTelByEmailActivity email = nextAfter(main, ImportTelByEmailActivity.class);
            RecyclerView rows = email.findViewById(R.id.activity_input_ry);
            settle(() -> { layOut(rows); return texts(rows).contains("本周客户") && texts(rows).contains("新客户"); });
            rows.getChildAt(0).performClick();
            rows.getChildAt(1).performClick();
            click(email, R.id.btn_input);
            settle(() -> dao.getCallTelNum() > before + 2);
            List<String> tels = new ArrayList<>();
            for (TelModel m : dao.findAllNotCall()) tels.add(m.getTel());
            assertTrue(tels.toString(), tels.containsAll(Arrays.asList("13912345678", "15887654321", "13712345678")));
        } finally {
            screen.pause().stop().destroy();
        }
    }
}
