package com.quavoro.dxb.mode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.ValidatorUtils;
import com.quavoro.dxb.custom.view.DialWebSocketServer;

import org.greenrobot.eventbus.EventBus;

/**
 * 电脑导入：本机开 WebSocket 服务，网页端发来的号码导入待拨电话
 */
public class MineTaskComputerActivity extends BaseRecedeActivity {
    private static final int PORT = 8887;

    TextView tvComputerAddress;
    TextView tvComputerState;
    private DialWebSocketServer dialWebSocketServer;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_task_computer;
    }

    @Override
    protected String getAppBarTitle() {
        return "电脑导入";
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No ButterKnife binding is generated for this screen: its views are looked up.
        tvComputerAddress = findViewById(R.id.tv_computer_address);
        tvComputerState = findViewById(R.id.tv_computer_state);
        dialWebSocketServer = new DialWebSocketServer(mContext, new DialWebSocketServer.ConnectionStateListener() {
            @Override
            public void onConnectionStateChanged(final boolean isConnected) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvComputerState.setText(isConnected ? "网页端已连接" : "等待网页端连接");
                    }
                });
            }
        });
        dialWebSocketServer.setOnMessageReceivedListener(new DialWebSocketServer.OnMessageReceivedListener() {
            @Override
            public void onMessageReceived(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String phone = ValidatorUtils.getUploadingPhone(message);
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtil.showToast(mContext, "号码格式出错!");
                            return;
                        }
                        EventBus.getDefault().post(new AnyEventType("号码导入", phone));
                    }
                });
            }
        });
        tvComputerAddress.setText("ws://" + dialWebSocketServer.startServer(PORT) + ":" + PORT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialWebSocketServer.stopServer();
    }
}
