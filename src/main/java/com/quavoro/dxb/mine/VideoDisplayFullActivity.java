package com.quavoro.dxb.mine;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.view.App;

/**
 * 全屏播放一个视频，extras：url、direction（"横向" 为横屏）
 */
public class VideoDisplayFullActivity extends MyProgressBaseActivity {
    @BindView(R.id.jz_video_player)
    JZVideoPlayerStandard videoPlayer;
    @BindView(R.id.fl_collect)
    FrameLayout flCollect;
    @BindView(R.id.iv_app_bar_back)
    ImageView ivAppBarBack;
    @BindView(R.id.rl_app_bar_back)
    RelativeLayout rlAppBarBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_display_full);
        ButterKnife.bind(this);
        onTheFirstLayout("color00");
        Bundle extras = getIntent().getExtras();
        if ("横向".equals(extras.getString("direction"))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        rlAppBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String proxyUrl = App.getProxy(mContext).getProxyUrl(extras.getString("url"));
        videoPlayer.setUp(proxyUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        videoPlayer.startVideo();
    }

    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }
}
