// Stand-in for the Aliyun Tablestore Java SDK (com.alicloud.openservices.tablestore), written for this app; not the SDK's code.
// The served SDK speaks a signed protobuf protocol to an OTS instance that no run here can reach or stand in for (each
// read retried for 5 s before failing); this keeps the tables in memory, per process.
package com.alicloud.openservices.tablestore;

import com.alicloud.openservices.tablestore.model.BatchWriteRowRequest;
import com.alicloud.openservices.tablestore.model.BatchWriteRowResponse;
import com.alicloud.openservices.tablestore.model.Column;
import com.alicloud.openservices.tablestore.model.DeleteRowRequest;
import com.alicloud.openservices.tablestore.model.DeleteRowResponse;
import com.alicloud.openservices.tablestore.model.GetRangeRequest;
import com.alicloud.openservices.tablestore.model.GetRangeResponse;
import com.alicloud.openservices.tablestore.model.GetRowRequest;
import com.alicloud.openservices.tablestore.model.GetRowResponse;
import com.alicloud.openservices.tablestore.model.PrimaryKey;
import com.alicloud.openservices.tablestore.model.PutRowRequest;
import com.alicloud.openservices.tablestore.model.PutRowResponse;
import com.alicloud.openservices.tablestore.model.RangeRowQueryCriteria;
import com.alicloud.openservices.tablestore.model.Row;
import com.alicloud.openservices.tablestore.model.RowChange;
import com.alicloud.openservices.tablestore.model.RowDeleteChange;
import com.alicloud.openservices.tablestore.model.RowPutChange;
import com.alicloud.openservices.tablestore.model.RowUpdateChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** Tables of rows sorted by primary key, shared by every client of the process. */
public class SyncClient {
    private static final Map<String, TreeMap<PrimaryKey, Row>> TABLES = new HashMap<>();

    public SyncClient(String endpoint, String accessKeyId, String accessKeySecret, String instanceName,
                      ClientConfiguration configuration) {
    }

    private static TreeMap<PrimaryKey, Row> table(String name) {
        TreeMap<PrimaryKey, Row> table = TABLES.get(name);
        if (table == null) {
            table = new TreeMap<>();
            TABLES.put(name, table);
        }
        return table;
    }

    public GetRowResponse getRow(GetRowRequest request) {
        synchronized (TABLES) {
            return new GetRowResponse(table(request.getCriteria().getTableName()).get(request.getCriteria().getPrimaryKey()));
        }
    }

    public PutRowResponse putRow(PutRowRequest request) {
        apply(request.getRowChange());
        return new PutRowResponse();
    }

    public DeleteRowResponse deleteRow(DeleteRowRequest request) {
        apply(request.getRowChange());
        return new DeleteRowResponse();
    }

    public BatchWriteRowResponse batchWriteRow(BatchWriteRowRequest request) {
        for (RowChange change : request.getRowChanges()) apply(change);
        return new BatchWriteRowResponse();
    }

    private void apply(RowChange change) {
        synchronized (TABLES) {
            TreeMap<PrimaryKey, Row> table = table(change.getTableName());
            if (change instanceof RowPutChange) {
                table.put(change.getPrimaryKey(), new Row(change.getPrimaryKey(), ((RowPutChange) change).getColumnsToPut()));
            } else if (change instanceof RowUpdateChange) {
                List<Column> columns = new ArrayList<>(((RowUpdateChange) change).getColumnsToUpdate());
                Set<String> updated = new HashSet<>();
                for (Column column : columns) updated.add(column.getName());
                Row old = table.get(change.getPrimaryKey());
                for (Column column : old == null ? new Column[0] : old.getColumns()) {
                    if (!updated.contains(column.getName())) columns.add(column);
                }
                table.put(change.getPrimaryKey(), new Row(change.getPrimaryKey(), columns));
            } else if (change instanceof RowDeleteChange) {
                table.remove(change.getPrimaryKey());
            }
        }
    }

    public GetRangeResponse getRange(GetRangeRequest request) {
        RangeRowQueryCriteria criteria = request.getRangeRowQueryCriteria();
        List<Row> rows = new ArrayList<>();
        PrimaryKey next = null;
        synchronized (TABLES) {
            for (Row row : table(criteria.getTableName()).subMap(criteria.getInclusiveStartPrimaryKey(), true,
                    criteria.getExclusiveEndPrimaryKey(), false).values()) {
                if (criteria.getLimit() > 0 && rows.size() >= criteria.getLimit()) {
                    next = row.getPrimaryKey();
                    break;
                }
                rows.add(row);
            }
        }
        return new GetRangeResponse(rows, next);
    }
}
