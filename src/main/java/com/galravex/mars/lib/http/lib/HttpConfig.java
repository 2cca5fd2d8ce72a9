/*
 * Package-private defaults that HttpClient and its Builder read for pooling, dispatcher limits,
 * timeouts and cache size.
 */
package com.galravex.mars.lib.http.lib;

/**
 * @Description: 网络请求配置
 */
class HttpConfig {
    /**
     * 最大空闲连接数量(避免创建过多连接防止耗尽资源, 5个最多, 60秒后回收连接)
     */
    static final int MAX_IDLE_CONNECTIONS = 5;
    /**
     * Number of seconds an idle pooled connection is kept; HttpClient passes it with
     * TimeUnit.SECONDS.
     */
    static final long KEEP_ALIVE_DURATION = 60;
    /**
     * 最大总连接数
     */
    static final int DEFAULT_MAX_TOTAL_CONNECTIONS = 32;
    /**
     * 默认每个路由的最大的连接数Default max connections per route
     */
    static final int DEFAULT_MAX_CONNECTIONS_PER_ROUTE = 2;
    static final int CONNECT_TIME_OUT   = 15;
    static final int READ_TIME_OUT      = 15;
    static final int WRITE_TIME_OUT     = 15;
    static final int RETRY_TIME = 0;
    /**
     * 10 * 1024 * 1024 = 10485760.
     */
    static final int DEFAULT_CACHE_SIZE = 10 * 1024 * 1024;
}
