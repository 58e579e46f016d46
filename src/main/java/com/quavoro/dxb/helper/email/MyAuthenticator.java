package com.quavoro.dxb.helper.email;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * Signs in to the mail server with the account's name and password.
 */
public class MyAuthenticator extends Authenticator {
    private final String userName;
    private final String password;

    public MyAuthenticator(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(userName, password);
    }
}
