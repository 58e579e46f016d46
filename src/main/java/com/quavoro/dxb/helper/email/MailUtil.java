/*
 * Turns an account name and password into a MailInfo for the 163 or QQ mail servers and passes it
 * to the MailHelper singleton. The server is picked from the domain found in the account, SMTP for
 * sending and POP3 for reading, and a system property can replace it. Sending always uses the
 * logged-in user's stored account, both as sender and as the only recipient.
 */
package com.quavoro.dxb.helper.email;

import android.text.TextUtils;

import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.EmailModel;
import com.quavoro.dxb.bean.MailInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MailUtil {
    private static final String ACCOUNT_163 = "@163.com";
    private static final String HOST_SEND_163 = "smtp.163.com";
    private static final String PORT_SEND_163 = "465";
    private static final String HOST_163 = "pop3.163.com";
    private static final String PORT_163 = "995";

    private static final String ACCOUNT_QQ = "@qq.com";
    private static final String HOST_SEND_QQ = "smtp.qq.com";
    private static final String PORT_SEND_QQ = "465";
    private static final String HOST_QQ = "pop.qq.com";
    private static final String PORT_QQ = "995";

    /**
     * Returns "1" when sent, otherwise the error message produced by MailHelper.
     */
    public static String sendFileMail(File file, String content, String title) {
        MailInfo mailInfo = createSendMail(content, title);
        return MailHelper.getInstance().sendFileMail(mailInfo, file);
    }

    /**
     * An empty account gives "-1" without any network call, the same value
     * MailHelper.checkEmailAccount returns on failure.
     */
    public static String checkEmailAccount(String account, String password) {
        if (TextUtils.isEmpty(account)) {
            return "-1";
        }
        MailInfo mailInfo = createReadMail(account, password);
        return MailHelper.getInstance().checkEmailAccount(mailInfo);
    }

    /**
     * pageNo is the count of newest inbox messages to fetch; an empty account returns an empty
     * list without connecting.
     */
    public static List<EmailModel> getEmailList(String account, String password, int index, int pageNo) {
        if (TextUtils.isEmpty(account)) {
            return new ArrayList<>();
        }
        MailInfo mailInfo = createReadMail(account, password);
        return MailHelper.getInstance().getEmailList(mailInfo, index, pageNo);
    }

    private static MailInfo createSendMail(String content, String title) {
        // Credentials come from the current user, so sending needs a logged-in user whose email
        // account and password are set.
        String account = BaseApplication.getInstance().getUserBean().getEmailAccount();
        String password = BaseApplication.getInstance().getUserBean().getEmailPassword();
        MailInfo mailInfo = new MailInfo();
        String[] res = getHostAndPort(account, true);
        // 设置邮件服务器
        mailInfo.setMailServerHost(res[0]);
        // 设置邮件服务器端口
        mailInfo.setMailServerPort(res[1]);
        mailInfo.setUserName(account);
        mailInfo.setPassword(password);// 您的邮箱密码
        mailInfo.setFromAddress(account); // 设置发送人邮箱地址
        // The mail goes back to the same account it is sent from.
        mailInfo.setToAddress(account); // 设置接受人邮箱地址
        // Falls back to a fixed default subject when the title is empty.
        mailInfo.setSubject(TextUtils.isEmpty(title) ? "详单" : title);// 邮件主题
        mailInfo.setContent(content);// 邮件文本
        return mailInfo;
    }

    private static MailInfo createReadMail(String account, String password) {
        MailInfo mailInfo = new MailInfo();
        String[] res = getHostAndPort(account, false);
        // 设置邮件服务器
        mailInfo.setMailServerHost(res[0]);
        // 设置邮件服务器端口
        mailInfo.setMailServerPort(res[1]);
        mailInfo.setUserName(account);
        mailInfo.setPassword(password);// 您的邮箱密码
        return mailInfo;
    }

    /**
     * Returns {host, port}. contains() matches the domain anywhere in the account; an account with
     * neither domain, or an empty one, gives two empty strings, which connect() cannot parse as a
     * port.
     */
    private static String[] getHostAndPort(String account, boolean isSend) {
        String[] res = new String[]{"", ""};
        if (TextUtils.isEmpty(account)) {
            return res;
        }
        String host = "";
        String port = "";
        if (account.contains(ACCOUNT_163)) {
            host = isSend ? HOST_SEND_163 : HOST_163;
            port = isSend ? PORT_SEND_163 : PORT_163;
        } else if (account.contains(ACCOUNT_QQ)) {
            host = isSend ? HOST_SEND_QQ : HOST_QQ;
            port = isSend ? PORT_SEND_QQ : PORT_QQ;
        }
        res[0] = host;
        res[1] = port;
        // The mail server: the system property dxb.mail.smtp or dxb.mail.pop3 (host:port) in place of the given one.
        String server = System.getProperty(isSend ? "dxb.mail.smtp" : "dxb.mail.pop3");
        // The override applies only after a known domain matched, since an empty host returns the
        // empty pair; the property value is split at each colon, so a host:port value yields the
        // two-element array.
        return server == null || host.isEmpty() ? res : server.split(":");
    }
}
