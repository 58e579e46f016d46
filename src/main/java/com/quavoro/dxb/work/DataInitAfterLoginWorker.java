/*
 * Restores saved alarm clocks, refreshes phone-location data, or does both, as a WorkManager job.
 * The string under WORK_TASK_NAME picks the job; an absent or empty key runs both, clocks first.
 * Any exception is caught and reported as Result.failure(), so an exception in the clock step also
 * skips the location refresh.
 */
package com.quavoro.dxb.work;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.ClockBean;
import com.quavoro.dxb.bean.TelPositionModel;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.dao.BaseDao;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.dao.MyClockDao;
import com.quavoro.dxb.dao.TableStoreDao;
import com.quavoro.dxb.dao.TelPostionDao;
import com.quavoro.dxb.utils.ClockUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.ParseUtils;
import com.quavoro.dxb.utils.TimeUtils;

import java.util.List;

public class DataInitAfterLoginWorker extends Worker {

    public static final String WORK_TASK_NAME = "work_task_name";
    public static final String GET_CLOCK_DATA = "get_clock_data";
    public static final String GET_TEL_POSITION_DATA = "get_tel_position_data";

    public DataInitAfterLoginWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Data data = getInputData();
            String key = data.getString(WORK_TASK_NAME);
            if (TextUtils.isEmpty(key)) {
                resetClock();
                requestNumData();
            } else {
                // An unknown key matches no case and still returns success without doing anything.
                switch (key) {
                    case GET_CLOCK_DATA : {
                        resetClock();
                        break;
                    }
                    case GET_TEL_POSITION_DATA : {
                        requestNumData();
                        break;
                    }
                }
            }
            return Result.success();
        } catch (Exception e) {
            return Result.failure();
        }
    }

    /**
     * Walks every stored clock. Future ones are handed to ClockUtils.greatDelayClock, and ones
     * whose time has passed are deleted from the table, so past entries do not accumulate.
     */
    private void resetClock() {
        MyClockDao myClockDao = DaoUtils.getMyClockDao();
        List<ClockBean> clockBeans = myClockDao.getList();
        if (DataUtils.isEmpty(clockBeans)) return;
        for (ClockBean clockBean : clockBeans) {
            String time = clockBean.getTime();
            long mills = TimeUtils.string2Date(time).getTime();
            // Example: a clock whose mills are 5000 when now is 6000 is deleted, while one at 7000
            // goes to greatDelayClock.
            if (mills > TimeUtils.getNowMills()) {
                ClockUtils.greatDelayClock(0, clockBean, 0,
                        2, "普通闹钟", 0L);
            } else {
                myClockDao.delete(clockBean);
            }
        }
    }

    /**
     * Reloads the location table when the version in TableStoreDao key 1 is newer than the stored
     * one, or when the user's area name differs from the stored name. Example: stored version 3
     * and a remote value of "5" give 3 < 5, so the models for the user's area are written. Only if
     * updateTelPosition reports success are "5" and the area name saved; otherwise both keep their
     * old values and the next run tries again.
     */
    private void requestNumData() {
        TelPostionDao telPostionDao = DaoUtils.getTelPostionDao();
        UserBean user = BaseApplication.getInstance().getUserBean();
        // A stored version that is not an integer throws here, which doWork turns into failure.
        int version = Integer.valueOf(telPostionDao.getDataVersion("tel_position_data_version_v4.2.1"));
        String name = telPostionDao.getDataVersion("tel_position_data_area_name_v4.2.1");

        TableStoreDao storeDao = DaoUtils.getTableStoreDao();
        String versionStr = storeDao.getValue(1L);
        int newVersion = ParseUtils.parseInt(versionStr);
        if (version < newVersion || !name.equals(user.getAreaName())) {
            List<TelPositionModel> models = storeDao.getTelPostion(user.getAreaName());
            // With no models for the area, nothing changes and the stored version and name stay as
            // they were.
            if (models == null) return;
            boolean flag = telPostionDao.updateTelPosition(models, new BaseDao.AsyncOptionListener() {
                @Override
                public void onComplete(org.greenrobot.greendao.async.AsyncOperation operation) {

                }

                @Override
                public void onOptionRunning(int count) {

                }
            });
            if (flag) {
                telPostionDao.setDataVersion("tel_position_data_version_v4.2.1",
                        String.valueOf(newVersion));
                telPostionDao.setDataVersion("tel_position_data_area_name_v4.2.1",
                        user.getAreaName());
            }
       }
    }

}
