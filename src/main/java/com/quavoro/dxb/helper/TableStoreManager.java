/*
 * Lazily builds and caches one synchronous and one asynchronous Tablestore client, both using the
 * same endpoint, credentials, instance and settings. Both getters are synchronized on the class,
 * so concurrent first calls construct each client only once. Each client gets 5000 ms connection
 * and socket timeouts and a default retry strategy with a 5-second limit. If construction throws,
 * the exception is swallowed and the getter returns null. The field stays null, so the next call
 * tries again.
 */
package com.quavoro.dxb.helper;

import com.alicloud.openservices.tablestore.AsyncClient;
import com.alicloud.openservices.tablestore.AsyncClientInterface;
import com.alicloud.openservices.tablestore.ClientConfiguration;
import com.alicloud.openservices.tablestore.SyncClient;
import com.alicloud.openservices.tablestore.model.DefaultRetryStrategy;

import com.quavoro.dxb.okgo.UrlConstant;

import java.util.concurrent.TimeUnit;

public class TableStoreManager {
    /**
     * Credentials, endpoint and instance name shared by both client builders below.
     */
    static final String accessId = "YOUR_ACCESS_KEY_ID";
    static final String accessKey = "YOUR_ACCESS_KEY_SECRET";
    static final String endPoint = UrlConstant.server("http://dxb.cn-hangzhou.ots.aliyuncs.com");
    static final String instanceName = "dxb";

    private static SyncClient syncClient;
    public static synchronized SyncClient getSyncClient() {
        try {
            if (syncClient == null) {
                ClientConfiguration clientConfigure = new ClientConfiguration();
                clientConfigure.setConnectionTimeoutInMillisecond(5000);
                clientConfigure.setSocketTimeoutInMillisecond(5000);
                clientConfigure.setRetryStrategy(new DefaultRetryStrategy(5L, TimeUnit.SECONDS));
                syncClient = new SyncClient(endPoint, accessId, accessKey, instanceName, clientConfigure);
            }
        } catch (Exception e) {
        }
        return syncClient;
    }

    /**
     * Typed as the interface, and created and cached the same way as syncClient.
     */
    private static AsyncClientInterface asyncClient;
    public static synchronized AsyncClientInterface getAsyncClient() {
        try {
            if (asyncClient == null) {
                ClientConfiguration clientConfigure = new ClientConfiguration();
                clientConfigure.setConnectionTimeoutInMillisecond(5000);
                clientConfigure.setSocketTimeoutInMillisecond(5000);
                clientConfigure.setRetryStrategy(new DefaultRetryStrategy(5L, TimeUnit.SECONDS));
                asyncClient = new AsyncClient(endPoint, accessId, accessKey, instanceName, clientConfigure);
            }
        } catch (Exception e) {
        }
        return asyncClient;
    }

}
