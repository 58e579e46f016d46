/*
 * Runs a WebSocket server on a given port for a web page to connect to, and reports connects and
 * disconnects to a state listener. Only the latest client is kept as the current connection. Each
 * text message goes to an optional message listener and then starts a thread that replies with an
 * acknowledgement. Sends and toasts are posted to a main-thread Handler, and a send happens only
 * if the current connection is still open. startServer returns the device's first non-loopback
 * dotted address as a hint for the page.
 */
package com.quavoro.dxb.custom.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class DialWebSocketServer {
    private final Context context;
    private WebSocketServer webSocketServer;
    /**
     * Holds a single client. A newer connection replaces this reference, and close events from any
     * other connection are ignored.
     */
    private WebSocket currentConn;
    /**
     * Server callbacks run on the WebSocket library's own threads, so toasts and sends are routed
     * through this main-looper Handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 接口回调，用于向外传递收到的消息
    public interface OnMessageReceivedListener {

        void onMessageReceived(String message);
    }

    private OnMessageReceivedListener messageListener;

    // 连接状态回调接口
    public interface ConnectionStateListener {
        void onConnectionStateChanged(boolean isConnected);
    }

    private ConnectionStateListener connectionStateListener;

    public DialWebSocketServer(Context context, ConnectionStateListener connectionStateListener) {
        this.context = context;
        this.connectionStateListener = connectionStateListener;
    }

    // 公开设置消息监听的方法
    public void setOnMessageReceivedListener(OnMessageReceivedListener listener) {
        this.messageListener = listener;
    }


    /**
     * Builds a new server on every call and binds it to all interfaces on the given port. The IP
     * is looked up before the server starts and is only returned for display.
     */
    public String startServer(int port) {
        String serverIp = getLocalIpAddress();

        webSocketServer = new WebSocketServer(new InetSocketAddress(port)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                // Overwrites any earlier client, so the most recent connection becomes the target
                // of sendMsgToWeb.
                currentConn = conn;
                // The send is posted, so it runs after currentConn has been assigned above.
                sendMsgToWeb("服务已连接");
                showToast("网页端已连接");
                // 通知连接状态变为已连接
                if (connectionStateListener != null)
                    connectionStateListener.onConnectionStateChanged(true);
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                // Ignores the close of a replaced connection, so an old client leaving does not
                // clear the active one or report a disconnect.
                if (conn != currentConn) return;
                currentConn = null;
                sendMsgToWeb("连接已断开");
                showToast("网页端已断开连接");
                // 通知连接状态变为已断开
                if (connectionStateListener != null)
                    connectionStateListener.onConnectionStateChanged(false);
            }

            // The listener is invoked on the server's thread, not the main thread, so any UI work
            // in it must be posted.
            @Override
            public void onMessage(WebSocket conn, String message) {
                // 通过回调把消息传递给外界
                if (messageListener != null)
                    messageListener.onMessageReceived(message);
                // 模拟拨号任务
                startDialTask();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                // If getMessage() returns null, the toast shows the text "null".
                showToast("服务端异常：" + ex.getMessage());
                ex.printStackTrace();
            }
        };

        try {
            // Lets the port be rebound right after an earlier server on it stops, even while the
            // old socket still lingers.
            webSocketServer.setReuseAddr(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // start() launches the server thread and returns without waiting for the bind to finish.
        webSocketServer.start();
        return serverIp;
    }

    // 关闭 WebSocket 服务
    public void stopServer() {
        // stop() waits for the server threads to end, which is why it can throw
        // InterruptedException.
        try {
            if (webSocketServer != null) webSocketServer.stop();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // 清除当前连接并通知连接状态变为已断开
        currentConn = null;

        // A disconnect is reported even when no client was connected or no server was ever
        // started.
        if (connectionStateListener != null)
            connectionStateListener.onConnectionStateChanged(false);
    }

    /**
     * Can be called from any thread. The actual send runs on the main thread and is dropped when
     * there is no current connection or its socket is no longer open.
     */
    public void sendMsgToWeb(String msg) {
        mainHandler.post(() -> {
            if (currentConn != null && currentConn.isOpen()) currentConn.send(msg);
        });
    }

    /**
     * The new thread only queues the acknowledgement; the send itself still happens on the main
     * thread through sendMsgToWeb.
     */
    private void startDialTask() {
        // 模拟拨号任务
        new Thread(() -> {
            sendMsgToWeb("APP已接收");
        }).start();
    }

    // 直接拨打电话号码
    private void dialNumber(String phoneNum) {
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        // ACTION_CALL places the call without a dialer step and needs the CALL_PHONE permission.
        mainHandler.post(() -> {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNum));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    private String getLocalIpAddress() {
        try {
            // Returns the first address, in system enumeration order, that is not loopback and
            // whose text contains a dot (IPv4 form). On a device with several networks, that order
            // decides which address is returned.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().contains(".")) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback when no matching address exists or the interface enumeration throws.
        return "127.0.0.1";
    }

    private void showToast(String msg) {
        // A Toast must be created on a Looper thread, hence the post to the main handler.
        mainHandler.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
