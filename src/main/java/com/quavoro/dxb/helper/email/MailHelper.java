/*
 * Reads a POP3 inbox, sends a mail with one file attached, and pulls phone numbers out of
 * attachments, all through JavaMail sessions built from a MailInfo. getEmailList connects through
 * connect() and leaves each Store open in the shared static mStores list, because the EmailModel
 * objects it returns keep their MimeMessage and that content is read later. handleMultipart reads
 * that content, runs each attachment through ReadFileUtils.readFile and RegexUtils.getPhoneAndTel,
 * then calls close() to disconnect every kept store. So getEmailList must run before
 * handleMultipart, and close() ends all kept stores, not just those behind the messages passed in.
 * Sending builds the message in createAttachmentMail and hands it to Transport.send.
 */
package com.quavoro.dxb.helper.email;

import android.text.TextUtils;

import com.quavoro.dxb.bean.AttachmentDTO;
import com.quavoro.dxb.bean.EmailModel;
import com.quavoro.dxb.bean.MailInfo;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.RegexUtils;
import com.sun.mail.util.MailSSLSocketFactory;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.NoSuchProviderException;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.URLName;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

/**
 * <pre>
 * 描述：邮件辅助操作
 * </pre>
 */
public class MailHelper {

    /**
     * Title given to a list entry whose subject is null or empty, before MIME decoding.
     */
    public final static String DEFAULT_SUBJECT = "无主题";

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-built instance.
     */
    private static volatile MailHelper sMailHelper;

    /**
     * Stores left open by getEmailList; static so the static close() and handleMultipart can reach
     * them without an instance.
     */
    private static List<Store> mStores;

    /**
     * Building the singleton resets the static store list.
     */
    private MailHelper() {
        mStores = new ArrayList<>();
    }

    /**
     * The lock is taken only while the instance is still null, and the second check stops two
     * threads that both saw null from building two instances.
     */
    public static MailHelper getInstance() {
        if (sMailHelper == null) {
            synchronized (MailHelper.class) {
                if (sMailHelper == null) {
                    sMailHelper = new MailHelper();
                }
            }
        }
        return sMailHelper;

    }

    /**
     * 带有附件的邮件发送
     */
    public String sendFileMail(MailInfo mailInfo, File attachment) {
        // Returns "1" on success; on any failure, including the RuntimeException that
        // createAttachmentMail wraps its errors in, returns the exception's message instead, which
        // can be null.
        try {
            Message mailMessage = createAttachmentMail(mailInfo, attachment);
            Transport.send(mailMessage);
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }

    /**
     * 邮箱验证
     */
    public String checkEmailAccount(MailInfo mailInfo) {
        // Logs in and closes the store at once, so success only proves the server accepts a POP3
        // login with these credentials; any exception, including an unparsable port, gives "-1".
        try {
            Store store = connect(mailInfo);
            store.close();
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "-1";
        }
    }

    /**
     * pageNo is the number of newest messages fetched.
     */
    public List<EmailModel> getEmailList(MailInfo mailInfo, int index, int pageNo) {
        List<EmailModel> emails = new ArrayList<>();
        try {
            Store store = connect(mailInfo);
            if (mStores == null) {
                mStores = new ArrayList<>();
            }
            // The store is not closed here, because the returned models still point at its
            // messages; close() releases it later.
            mStores.add(store);
            Folder folder = store.getFolder("INBOX");
            folder.open(Folder.READ_ONLY);
            int total = folder.getMessageCount();
            // Message numbers run 1..total, oldest first: with total 50 and pageNo 10, start is 41
            // and messages 41–50 are fetched; with total 5, the start of -4 is clamped to 1.
            int start = total - pageNo + 1;
            if (start <= 0) {
                start = 1;
            }
            // 获得邮件列表
            Message[] messages = folder.getMessages(start, total);
            if (!DataUtils.isEmpty(messages)) {

                // Walking the array backwards puts the newest message first in the returned list.
                for (int i = messages.length - 1; i >= 0; i--) {
                    Message mail = messages[i];
                    if (mail != null) {
                        if (mail instanceof MimeMessage) {
                            emails.add(createEmailModel((MimeMessage) mail));
                        }
                    }
                }

            }
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        } catch (MessagingException e) {
            e.printStackTrace();
        } catch (GeneralSecurityException e) {
            // SSL 工厂创建失败时返回空列表
        }
        // On a caught failure the list holds only the models built before it, usually none.
        return emails;
    }

    /**
     * Each attachment of each message becomes one AttachmentDTO holding the phone numbers found in
     * its text, with mpid set to the part's index inside its own message, so mpids repeat across
     * messages. A message whose folder or content cannot be read is skipped, and an error while
     * reading one attachment drops the remaining parts of that message.
     */
    public static List<AttachmentDTO> handleMultipart(List<Message> messageList) {
        List<AttachmentDTO> attachmentDTOs = new ArrayList<>();
        if (DataUtils.isEmpty(messageList)) {
            return attachmentDTOs;
        }
        Folder folder = null;
        for (Message message : messageList) {
            try {
                folder = message.getFolder();
            } catch (Exception e) {
                continue;
            }
            try {
                // Content can only be loaded while the folder is open, so a folder closed since
                // listing is reopened read-only.
                if (!folder.isOpen()) {// 以只读的方式打开邮件
                    folder.open(Folder.READ_ONLY);
                }
                if (message.getContent() instanceof Multipart) {// 获得邮件内容
                    Multipart multipart = (Multipart) message.getContent();
                    if (multipart.getContentType() == "text/plain" || multipart.getContentType() == "text/html") {
                        continue;
                    }
                    int count = multipart.getCount();

                    for (int i = 0; i < count; i++) {
                        BodyPart bodyPart = multipart.getBodyPart(i);
                        String disposition = bodyPart.getDisposition();
                        // Only parts explicitly marked as attachments count; inline parts and
                        // parts with no disposition are skipped.
                        if (disposition != null && disposition.equals(Part.ATTACHMENT)) {
                            // 获取附件名称
                            String fileName = MimeUtility.decodeText(bodyPart.getFileName());

                            InputStream in = multipart.getBodyPart(i).getInputStream();
                            // readFile picks the parser from the decoded file name's extension and
                            // gives empty text for unknown types.
                            StringBuilder stringBuilder = ReadFileUtils.readFile(in, fileName);
                            try {
                                if (in != null) {
                                    in.close();
                                }
                            } catch (Exception e) {
                                // 关闭失败不影响附件内容的提取
                            } finally {
                                // Runs in finally so the DTO is still built when closing the
                                // stream throws.
                                StringBuilder phone = RegexUtils.getPhoneAndTel(stringBuilder.toString());
                                AttachmentDTO attachmentDTO = new AttachmentDTO();
                                attachmentDTO.setDatas(phone);
                                attachmentDTO.setMpid(i);
                                attachmentDTOs.add(attachmentDTO);
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        try {
            // Closes the folder taken from the last message visited, without expunging, then
            // disconnects every store that getEmailList kept.
            folder.close(false);
            close();
        } catch (Exception e) {
        }
        return attachmentDTOs;
    }

    /**
     * synchronized so two callers cannot iterate and clear the shared list at once; stores already
     * disconnected are skipped, and the list is emptied either way.
     */
    public static synchronized void close() {
        if (!DataUtils.isEmpty(mStores)) {
            for (Store store : mStores) {
                if (store.isConnected()) {
                    try {
                        store.close();
                    } catch (MessagingException e) {
                        e.printStackTrace();
                    }
                }
            }
            mStores.clear();
        }
    }

    /**
     * 连接服务器登录
     */
    private static Store connect(MailInfo mailInfo) throws MessagingException, GeneralSecurityException {
        // Login uses MyAuthenticator plus the user and password in the URLName; the port string
        // must parse as an int, so the empty port MailUtil gives an unknown domain throws
        // NumberFormatException here.
        Properties props = mailInfo.getReadProperties();
        MyAuthenticator myAuthenticator = new MyAuthenticator(mailInfo
                .getUserName(), mailInfo.getPassword());

        MailSSLSocketFactory socketFactory = new MailSSLSocketFactory();
        props.put("mail.smtp.ssl.socketFactory", socketFactory);

        // Session.getInstance builds a new session on each call rather than sharing the default
        // one.
        Session session = Session.getInstance(props, myAuthenticator);
        URLName urlName = new URLName(
                "pop3", // protocol
                mailInfo.getMailServerHost(), // host
                Integer.valueOf(mailInfo.getMailServerPort()).intValue(), // port
                null, // file
                mailInfo.getUserName(), // user name of the realm
                mailInfo.getPassword()); // password
        Store store = session.getStore(urlName);

        if (!store.isConnected()) {
            store.connect();
        }

        return store;
    }

    /**
     * id is the message number, the message's position in the folder when fetched; the title falls
     * back to DEFAULT_SUBJECT and is then MIME-decoded, so an encoded-word subject becomes plain
     * text. If reading the subject throws, the title stays unset while id is still set.
     */
    private EmailModel createEmailModel(MimeMessage mail) {
        EmailModel email = new EmailModel();

        if (mail == null) {
            return email;
        }

        email.setId(mail.getMessageNumber() + "");
        try {
            String subject = mail.getSubject();

            email.setTitle(MimeUtility.decodeText(TextUtils.isEmpty(subject) ? DEFAULT_SUBJECT : subject));
            // The live MimeMessage is kept so its content can be loaded later, which is why its
            // store is left open.
            email.setMessage(mail);
        } catch (MessagingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return email;
    }

    /**
     * 创建带附件的邮件
     */
    private Message createAttachmentMail(MailInfo mailInfo, File attachment) {
        // Any failure while building is rethrown as a RuntimeException carrying the original
        // message, which sendFileMail turns into its return value.
        Message mailMessage = null;
        try {
            Properties sendProps = mailInfo.getSendProperties();
            MyAuthenticator myAuthenticator = new MyAuthenticator(mailInfo
                    .getUserName(), mailInfo.getPassword());
            MailSSLSocketFactory socketFactory = new MailSSLSocketFactory();
            sendProps.put("mail.smtp.ssl.socketFactory", socketFactory);

            Session mailSession = Session
                    .getInstance(sendProps, myAuthenticator);
            mailMessage = new MimeMessage(mailSession);

            InternetAddress from = new InternetAddress(
                    mailInfo.getFromAddress());
            mailMessage.setFrom(from);
            InternetAddress to = new InternetAddress(mailInfo.getToAddress());

            mailMessage.setRecipient(Message.RecipientType.TO, to);

            mailMessage.setSubject(mailInfo.getSubject());

            MimeBodyPart text = new MimeBodyPart();
            // The HTML body goes first and the file second; subtype "mixed" makes the second part
            // attached content rather than an alternative rendering of the first.
            text.setContent(mailInfo.getContent(), "text/html;charset=UTF-8");
            MimeMultipart mp = new MimeMultipart();
            mp.addBodyPart(text);

            MimeBodyPart attach = new MimeBodyPart();
            FileDataSource fileDataSource = new FileDataSource(attachment);
            DataHandler fileDataHandler = new DataHandler(fileDataSource);
            attach.setDataHandler(fileDataHandler);
            // encodeText turns a non-ASCII file name into an RFC 2047 encoded-word and leaves an
            // ASCII name unchanged.
            attach.setFileName(MimeUtility
                    .encodeText(fileDataHandler.getName()));
            mp.addBodyPart(attach);

            mp.setSubType("mixed");

            mailMessage.setContent(mp);
            // saveChanges fills in headers such as Content-Type and Message-ID from the content
            // set above, before the message is sent.
            mailMessage.saveChanges();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage(), e);
        }
        return mailMessage;
    }

   
    /**
     * Builds "name <address>" from the first From address, or just "<address>" when it has no
     * personal name, decoding an encoded personal name first; throws MessagingException when there
     * is no sender.
     */
    public static String getFrom(MimeMessage msg) throws MessagingException, UnsupportedEncodingException {
        String from = "";
        Address[] froms = msg.getFrom();
        if (froms.length < 1)
            throw new MessagingException("没有发件人!");

        InternetAddress address = (InternetAddress) froms[0];
        String person = address.getPersonal();
        if (person != null) {
            person = MimeUtility.decodeText(person) + " ";
        } else {
            person = "";
        }
        from = person + "<" + address.getAddress() + ">";

        return from;
    }

}
