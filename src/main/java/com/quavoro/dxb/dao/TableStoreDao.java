package com.quavoro.dxb.dao;

import com.alicloud.openservices.tablestore.SyncClient;
import com.alicloud.openservices.tablestore.model.BatchWriteRowRequest;
import com.alicloud.openservices.tablestore.model.Column;
import com.alicloud.openservices.tablestore.model.ColumnValue;
import com.alicloud.openservices.tablestore.model.DeleteRowRequest;
import com.alicloud.openservices.tablestore.model.GetRangeRequest;
import com.alicloud.openservices.tablestore.model.GetRangeResponse;
import com.alicloud.openservices.tablestore.model.GetRowRequest;
import com.alicloud.openservices.tablestore.model.PrimaryKey;
import com.alicloud.openservices.tablestore.model.PrimaryKeyBuilder;
import com.alicloud.openservices.tablestore.model.PrimaryKeyValue;
import com.alicloud.openservices.tablestore.model.PutRowRequest;
import com.alicloud.openservices.tablestore.model.RangeRowQueryCriteria;
import com.alicloud.openservices.tablestore.model.Row;
import com.alicloud.openservices.tablestore.model.RowDeleteChange;
import com.alicloud.openservices.tablestore.model.RowPutChange;
import com.alicloud.openservices.tablestore.model.RowUpdateChange;
import com.alicloud.openservices.tablestore.model.SingleRowQueryCriteria;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.KongTelBean;
import com.quavoro.dxb.bean.SysDataARecord;
import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.bean.TelOptionBean;
import com.quavoro.dxb.bean.TelPositionModel;
import com.quavoro.dxb.bean.YouTuAccountBean;
import com.quavoro.dxb.helper.TableStoreManager;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.TableStoreUtils;
import com.quavoro.dxb.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 阿里云表格存储数据操作
 * Tables: sys_config (id -> value), city_num (city_code, id -> tel) with its counter
 * city_num_info (city_code -> current_id, total_num), tel_position (area_name, tel -> province,
 * city), tel_his (user_id, pk_timestamp -> the call), tel_b (area_code, tel), tel_task (user_id,
 * task_name, tel -> is_dead ...), dead_check (user_id, pk_timestamp -> num), youtu_account (id ->
 * app_id, secret_id, secret_key, qq). Every read or write that fails gives the empty answer.
 */
public class TableStoreDao {

    private static final int BATCH = 100;

    private SyncClient client() {
        return TableStoreManager.getSyncClient();
    }

    private static PrimaryKey key(Object... nameValues) {
        PrimaryKeyBuilder builder = PrimaryKeyBuilder.createPrimaryKeyBuilder();
        for (int i = 0; i < nameValues.length; i += 2) {
            Object value = nameValues[i + 1];
            PrimaryKeyValue pkValue = value instanceof PrimaryKeyValue ? (PrimaryKeyValue) value
                    : value instanceof Long ? PrimaryKeyValue.fromLong((Long) value)
                    : PrimaryKeyValue.fromString(String.valueOf(value));
            builder.addPrimaryKeyColumn((String) nameValues[i], pkValue);
        }
        return builder.build();
    }

    private Row getRow(String table, PrimaryKey key) {
        SingleRowQueryCriteria criteria = new SingleRowQueryCriteria(table, key);
        criteria.setMaxVersions(1);
        return client().getRow(new GetRowRequest(criteria)).getRow();
    }

    private List<Row> getRange(String table, PrimaryKey start, PrimaryKey end, int limit) {
        RangeRowQueryCriteria criteria = new RangeRowQueryCriteria(table);
        criteria.setExclusiveEndPrimaryKey(end);
        criteria.setMaxVersions(1);
        List<Row> rows = new ArrayList<>();
        while (start != null) {
            criteria.setInclusiveStartPrimaryKey(start);
            if (limit > 0) criteria.setLimit(limit - rows.size());
            GetRangeResponse response = client().getRange(new GetRangeRequest(criteria));
            rows.addAll(response.getRows());
            if (limit > 0 && rows.size() >= limit) break;
            start = response.getNextStartPrimaryKey();
        }
        return rows;
    }

    private static RowPutChange put(String table, PrimaryKey key, Object... nameValues) {
        RowPutChange change = new RowPutChange(table, key);
        for (int i = 0; i < nameValues.length; i += 2) {
            Object value = nameValues[i + 1];
            change.addColumn(new Column((String) nameValues[i], value instanceof Long
                    ? ColumnValue.fromLong((Long) value) : ColumnValue.fromString(String.valueOf(value))));
        }
        return change;
    }

    /** Writes the changes in batches; returns how many were written. */
    private int batchWrite(List<RowPutChange> changes) {
        int written = 0;
        for (int i = 0; i < changes.size(); i += BATCH) {
            BatchWriteRowRequest request = new BatchWriteRowRequest();
            List<RowPutChange> part = changes.subList(i, Math.min(changes.size(), i + BATCH));
            for (RowPutChange change : part) request.addRowChange(change);
            if (client().batchWriteRow(request).isAllSucceed()) written += part.size();
        }
        return written;
    }

    private static String userId() {
        return BaseApplication.getInstance().getUserBean().getId();
    }

    /** The app setting number id (sys_config), or "". */
    public String getValue(long id) {
        try {
            return TableStoreUtils.getString(getRow("sys_config", key("id", id)), "value");
        } catch (Exception e) {
            return "";
        }
    }

    public List<YouTuAccountBean> getYoutuAccount() {
        List<YouTuAccountBean> list = new ArrayList<>();
        try {
            for (Row row : getRange("youtu_account", key("id", PrimaryKeyValue.INF_MIN), key("id", PrimaryKeyValue.INF_MAX), 0)) {
                list.add(new YouTuAccountBean(TableStoreUtils.getString(row, "app_id"), TableStoreUtils.getString(row, "secret_id"),
                        TableStoreUtils.getString(row, "secret_key"), TableStoreUtils.getString(row, "qq")));
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    /** The number ranges (first 7 digits) of an area. */
    public List<TelPositionModel> getTelPostion(String areaName) {
        List<TelPositionModel> list = new ArrayList<>();
        try {
            for (Row row : getRange("tel_position", key("area_name", areaName, "tel", PrimaryKeyValue.INF_MIN),
                    key("area_name", areaName, "tel", PrimaryKeyValue.INF_MAX), 0)) {
                list.add(new TelPositionModel(null, null, TableStoreUtils.getPriString(row, "tel"),
                        TableStoreUtils.getString(row, "province"), TableStoreUtils.getString(row, "city")));
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    /** A city's stock of numbers: the next id to hand out and how many there are. */
    public SysDataARecord getCityNumInfo(String cityCode) {
        SysDataARecord record = new SysDataARecord();
        record.setPkCityCode(cityCode);
        try {
            Row row = getRow("city_num_info", key("city_code", cityCode));
            if (row == null) {
                record.setErrorInfo("该地区暂无号码");
            } else {
                record.setCurrentId(TableStoreUtils.getLong(row, "current_id", 0));
                record.setTotalNum(TableStoreUtils.getLong(row, "total_num", 0));
            }
        } catch (Exception e) {
            record.setErrorInfo("网络连接失败！");
        }
        return record;
    }

    /** num numbers of a city from id startId on. */
    public List<String> loadCityNum(long startId, String cityCode, int num) {
        List<String> tels = new ArrayList<>();
        try {
            for (Row row : getRange("city_num", key("city_code", cityCode, "id", startId),
                    key("city_code", cityCode, "id", startId + num), num)) {
                tels.add(TableStoreUtils.getString(row, "tel"));
            }
        } catch (Exception ignored) {
        }
        return tels;
    }

    /** The numbers of ids [currentId, endId) of an area are handed out: they leave the stock. */
    public void deleteRow(long currentId, long endId, String areaCode) {
        try {
            for (long id = currentId; id < endId; id++) {
                client().deleteRow(new DeleteRowRequest(new RowDeleteChange("city_num", key("city_code", areaCode, "id", id))));
            }
        } catch (Exception ignored) {
        }
    }

    /** Sends the calls not yet sent; returns {written, total}. The written ones are marked sent. */
    public String[] upDateCallHis(List<TelModel> models) {
        List<RowPutChange> changes = new ArrayList<>();
        String user = userId();
        if (models != null) {
            for (TelModel m : models) {
                changes.add(put("tel_his", key("user_id", user, "pk_timestamp", m.getPkTimestamp()),
                        "tel", m.getTel(), "status", m.getStatus(), "call_time", m.getCallTime(),
                        "call_length", m.getCallLength(), "create_time", m.getCreateTime()));
            }
        }
        int written = 0;
        try {
            written = batchWrite(changes);
            if (written == changes.size() && written > 0) {
                for (TelModel m : models) m.setToSubmit("0");
                DaoUtils.getTelHisDao().update(models);
            }
        } catch (Exception ignored) {
        }
        return new String[]{String.valueOf(written), String.valueOf(changes.size())};
    }

    /** The user's call history from the server (complete is false when it could not be read). */
    public TelOptionBean getCallHisData(long userId) {
        List<TelModel> models = new ArrayList<>();
        try {
            String user = String.valueOf(userId);
            for (Row row : getRange("tel_his", key("user_id", user, "pk_timestamp", PrimaryKeyValue.INF_MIN),
                    key("user_id", user, "pk_timestamp", PrimaryKeyValue.INF_MAX), 0)) {
                TelModel m = new TelModel();
                m.setPkTimestamp(TableStoreUtils.getPriLong(row, "pk_timestamp"));
                m.setTel(TableStoreUtils.getString(row, "tel"));
                m.setStatus(TableStoreUtils.getString(row, "status"));
                m.setCallTime(TableStoreUtils.getString(row, "call_time"));
                m.setCallLength(TableStoreUtils.getString(row, "call_length"));
                m.setCreateTime(TableStoreUtils.getString(row, "create_time"));
                m.setToSubmit("0");
                models.add(m);
            }
            return new TelOptionBean(true, models);
        } catch (Exception e) {
            return new TelOptionBean(false, models);
        }
    }

    /** A called number goes back into its area's list (the "B" list). */
    public void saveThisTelInB(String tel, String areaCode) {
        try {
            client().putRow(new PutRowRequest(put("tel_b", key("area_code", areaCode, "tel", tel),
                    "user_id", userId())));
        } catch (Exception ignored) {
        }
    }

    public boolean isInTaskName(String userId, String taskName) {
        try {
            return !getRange("tel_task", key("user_id", userId, "task_name", taskName, "tel", PrimaryKeyValue.INF_MIN),
                    key("user_id", userId, "task_name", taskName, "tel", PrimaryKeyValue.INF_MAX), 1).isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /** Stores the numbers as the task taskName; returns how many were stored. */
    public int butchputRowToTask(List<TelModel> models, String taskName, String isDead) {
        List<RowPutChange> changes = new ArrayList<>();
        String user = userId(), now = TimeUtils.getNowString();
        for (TelModel m : models) {
            changes.add(put("tel_task", key("user_id", user, "task_name", taskName, "tel", m.getTel()),
                    "is_dead", isDead, "is_safe_call", DataUtils.isEmpty(m.getIsSafeCall()) ? "0" : m.getIsSafeCall(),
                    "create_time", now));
        }
        try {
            return batchWrite(changes);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The tasks of a user, one KongTelBean per number (its task in the model's group name). */
    public List<KongTelBean> getTaskdata(long userId) {
        List<KongTelBean> list = new ArrayList<>();
        try {
            String user = String.valueOf(userId);
            for (Row row : getRange("tel_task", key("user_id", user, "task_name", PrimaryKeyValue.INF_MIN, "tel", PrimaryKeyValue.INF_MIN),
                    key("user_id", user, "task_name", PrimaryKeyValue.INF_MAX, "tel", PrimaryKeyValue.INF_MAX), 0)) {
                list.add(kongTelBean(row));
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    private static KongTelBean kongTelBean(Row row) {
        KongTelBean bean = new KongTelBean();
        TelModel m = new TelModel();
        m.setTel(TableStoreUtils.getPriString(row, "tel"));
        m.setGroupName(TableStoreUtils.getPriString(row, "task_name"));
        m.setIsSafeCall(TableStoreUtils.getString(row, "is_safe_call", "0"));
        m.setCreateTime(TableStoreUtils.getString(row, "create_time"));
        bean.setTelModel(m);
        bean.setIsDeadTel(TableStoreUtils.getString(row, "is_dead"));
        bean.setIsGoodTel(TableStoreUtils.getString(row, "is_good"));
        bean.setIsDelectionTel(TableStoreUtils.getString(row, "is_delection"));
        bean.setPerTel(TableStoreUtils.getString(row, "per_tel"));
        return bean;
    }

    /** For each task name, its first row's summary. */
    public Map<String, KongTelBean> getKongTelBean(List<String> taskNames, String userId) {
        Map<String, KongTelBean> map = new HashMap<>();
        try {
            for (String name : taskNames) {
                List<Row> rows = getRange("tel_task", key("user_id", userId, "task_name", name, "tel", PrimaryKeyValue.INF_MIN),
                        key("user_id", userId, "task_name", name, "tel", PrimaryKeyValue.INF_MAX), 1);
                if (!rows.isEmpty()) map.put(name, kongTelBean(rows.get(0)));
            }
        } catch (Exception ignored) {
        }
        return map;
    }

    /** Numbers called from a task leave it. */
    public Boolean delFromTask(List<TelModel> models, String taskName) {
        try {
            String user = userId();
            for (TelModel m : models) {
                client().deleteRow(new DeleteRowRequest(new RowDeleteChange("tel_task", key("user_id", user, "task_name", taskName, "tel", m.getTel()))));
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The task's numbers as they are now (e.g. marked called). */
    public void updateTaskData(List<TelModel> models, String userId) {
        List<RowUpdateChange> changes = new ArrayList<>();
        for (TelModel m : models) {
            RowUpdateChange change = new RowUpdateChange("tel_task", key("user_id", userId, "task_name", m.getGroupName(), "tel", m.getTel()));
            change.put("is_safe_call", ColumnValue.fromString(DataUtils.isEmpty(m.getIsSafeCall()) ? "0" : m.getIsSafeCall()));
            change.put("is_call", ColumnValue.fromString(String.valueOf(m.getIsCall())));
            changes.add(change);
        }
        try {
            for (int i = 0; i < changes.size(); i += BATCH) {
                BatchWriteRowRequest request = new BatchWriteRowRequest();
                for (RowUpdateChange change : changes.subList(i, Math.min(changes.size(), i + BATCH))) request.addRowChange(change);
                client().batchWriteRow(request);
            }
        } catch (Exception ignored) {
        }
    }

    /** Records that the user had num numbers checked for empty numbers. */
    public void butchputRowToDeadTelCheck(int num) {
        try {
            client().putRow(new PutRowRequest(put("dead_check", key("user_id", userId(), "pk_timestamp", System.currentTimeMillis()),
                    "num", (long) num)));
        } catch (Exception ignored) {
        }
    }
}
