/*
 * Shows a dialog-style alert when a stored clock fires. It reads the clock's title, database id,
 * sound mode and theme from the Bundle given to getInitData, fills the text views, loads the
 * matching ClockBean and, for sound modes 1 and 2, loops the default alarm ringtone. A wake lock
 * created during setup is acquired in onResume and released in onPause. Any of the three buttons
 * stops the ringtone, cancels and deletes the stored clock, then runs the theme's action, re-saves
 * the clock five minutes later, or simply closes. An empty title closes the dialog before any
 * audio or database work.
 */
package com.quavoro.dxb.activity;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseDialogActivity;
import com.quavoro.dxb.bean.ClockBean;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.dao.MyClockDao;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.ClockUtils;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.PermissionUtils;
import com.quavoro.dxb.utils.ToastUtils;

import java.util.List;

public class OnTimeActivity extends BaseDialogActivity {

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_dely)
    TextView tv_dely;
    @BindView(R.id.btn_delete)
    ImageView btn_delete;

    String Content;// 提示内容
    /**
     * Label for the confirm button, chosen from theme in getBundle; onItemClick later picks the
     * action by matching this label text.
     */
    String sureText;
    String theme; // 闹钟类型
    long MyClockId; // 数据库id
    int soundType; // 提醒方式，1 或 2 时播放铃声

    private final static int CODE_TEL = 100; //拨打电话权限
    private final static int CODE_SMS = 101; //发送短信
    MyClockDao myClockDBI;
    /**
     * Never null once initdata has run, because a missing record is replaced by an empty
     * ClockBean.
     */
    ClockBean myClockModel;
    /**
     * Created in onScren, then acquired in onResume and released in onPause, so it holds the
     * screen only while the dialog is in the foreground.
     */
    PowerManager.WakeLock mWakelock;
    PowerManager pm;
    /**
     * Created only when soundType is 1 or 2 and left null otherwise, which the stop code in
     * onDestroy and onItemClick checks.
     */
    MediaPlayer mp;

    @Override
    public void getInitData(Bundle savedInstanceState) {
        super.getInitData(savedInstanceState);
        // getBundle runs before initView, so Content is already set when initView tests it.
        getBundle(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        // A null or empty title leaves nothing to show, so the dialog closes without touching the
        // database, the audio or the wake lock.
        if (!TextUtils.isEmpty(Content)) {
            initdata();
            onScren();
        } else {
            finishSelf();
        }
    }

    // 获取参数
    private void getBundle(Bundle bundle) {
        // With no bundle every field keeps its default, so Content stays null and initView closes
        // the dialog.
        if (bundle != null) {
            Content = bundle.getString("data_colock_title");
            MyClockId = bundle.getLong("data_colock_id", 0);
            soundType = bundle.getInt("data_sound_or_vibrator");
            theme = bundle.getString("data_colock_theme");
        }
        if (theme == null) {
            sureText = "定时电话";
        } else {
            // A theme that matches none of the four cases leaves sureText null, so no case in
            // onItemClick's label switch runs.
            switch (theme) {
                case "定时电话":
                    sureText = getString(R.string.call_now);
                    break;

                case "定时短信":
                    sureText = getString(R.string.send_sms);
                    break;

                case "定时微信":
                    sureText = getString(R.string.go_wx_chat);
                    break;

                case "定时语音":
                    sureText = getString(R.string.go_wx_chat_voice);
                    break;
            }
        }
    }


    // 初始化
    private void initdata() {
        tv_content.setText(Content);
        tv_sure.setText(sureText);
        myClockDBI = DaoUtils.getMyClockDao();
        // If no record matches MyClockId, an empty ClockBean stands in, so the later cancel, save
        // and getPhone calls have an object to use.
        myClockModel = myClockDBI.getClockModel(MyClockId) == null ? new ClockBean() : myClockDBI.getClockModel(MyClockId);

        if (soundType == 1 || soundType == 2) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // Only a silent music stream is changed: with a maximum of 15, integer division sets
            // the volume to 7.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0) {
                //静音时调到最大音量的一半
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
            }

            // prepare() runs synchronously before start(); looping keeps the alarm ringing until
            // onItemClick or onDestroy stops it, and any failure is only logged while mp stays
            // non-null.
            mp = new MediaPlayer();
            try {
                mp.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                mp.prepare();
                mp.setLooping(true); // 循环播放
                mp.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 亮屏操作
    @SuppressLint("Wakelock")
    private void onScren() {
        pm = (PowerManager) getSystemService(POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP makes acquire() in onResume turn the screen on; creating the lock
        // here does not.
        mWakelock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP, "SimpleTimer");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWakelock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWakelock.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The catch also covers a player that onItemClick has already stopped and released.
        if (mp != null) {
            try {
                mp.stop();
                mp.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.tv_sure, R.id.tv_dely, R.id.btn_delete})
    public void onItemClick(View view) {
        if (mp != null) {
            try {
                mp.stop();
                mp.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every button cancels the scheduled clock and deletes its row before branching, which is
        // why the delay branch has to save and schedule it again.
        ClockUtils.cancelClock(myClockModel);
        myClockDBI.deleteClock(MyClockId);
        switch (view.getId()) {
            case R.id.tv_sure:
                // The reminder text is copied to the clipboard before any action starts.
                CommenUtils.copyToClipboard(this, tv_content.getText().toString().trim());
                if (myClockModel != null) {
                    // Dispatch is on the displayed label, so a case runs only when the string
                    // resource chosen in getBundle has exactly this text.
                    switch (tv_sure.getText().toString()) {
                        case "立即拨打":
                            // Dialing needs the call permission; if it is granted, the clock's
                            // stored phone number is opened in the dialer.
                            PermissionUtils.requestPermissionCallPhone(this, new PermissionUtils.RequestPermissionCallBack() {
                                @Override
                                public void onGranted(List<String> permissions) {
                                    String phone = myClockModel.getPhone();
                                    ActivityUtils.skipTelActivity(mActivity, phone);
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    ToastUtils.showShort(mStringConstonsEnum.getNoticPhone());
                                }
                            });
                            break;

                        case "发送短信":
                            PermissionUtils.requestPermissionSendSms(this, new PermissionUtils.RequestPermissionCallBack() {
                                @Override
                                public void onGranted(List<String> permissions) {
                                    ActivityUtils.skipSmsActivity(mActivity, myClockModel.getPhone(), tv_content.getText().toString().trim());
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    ToastUtils.showShort(mStringConstonsEnum.getNoticeSms());

                                }
                            });
                            break;

                        // The chat id is looked up from the clock's phone number together with the
                        // same MIME type that is then used to open the chat; the voice case below
                        // uses a different type.
                        case "微信聊天":
                            CommenUtils.shareToFriend(this, CommenUtils.getChattingID(this, myClockModel.getPhone(),"vnd.android.cursor.item/vnd.com.tencent.mm.chatting.profile"), "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.profile");
                            break;
                        case "语音聊天":
                            CommenUtils.shareToFriend(this, CommenUtils.getChattingID(this, myClockModel.getPhone(),"vnd.android.cursor.item/vnd.com.tencent.mm.chatting.voip.video"), "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.voip.video");

                            break;
                    }

                }
                break;

            case R.id.tv_dely:
                // Now plus 300000 ms, e.g. now 1000000 gives 1300000.
                long delayTime = System.currentTimeMillis() + 5 * 60 * 1000;
                // The time is stored in the "/Date(ms)/" text form.
                myClockModel.setTime("/Date(" + delayTime + ")/");
                myClockDBI.saveClock(myClockModel);
                ClockUtils.greatDelayClock(0, myClockModel, 0, 2, "普通闹钟", 0);
                break;

        }
        // Every button, including btn_delete which has no case of its own, ends by closing the
        // dialog.
        finishSelf();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ontime;
    }


}
