/*
 * Wraps an OkHttpClient configured from a fluent Builder. build() passes the Builder to the
 * constructor, which first sets up HttpLog and then assembles the OkHttp client with a fixed
 * connection pool, dispatcher limits, timeouts, TLS settings, a hostname check, protocols and
 * interceptors. The finished client and an optional response pretreatment function are exposed to
 * GetRequestBuilder and PostRequestBuilder, which get() and post() create around this instance.
 * Builder values are read once at construction, so changing a Builder later does not affect an
 * existing HttpClient.
 */
package com.galravex.mars.lib.http.lib;

import android.os.Build;

import com.galravex.mars.lib.http.lib.log.HttpLog;
import com.galravex.mars.lib.http.lib.request.GetRequestBuilder;
import com.galravex.mars.lib.http.lib.request.PostRequestBuilder;
import com.galravex.mars.lib.http.lib.response.HttpBaseResponse;
import com.galravex.mars.lib.http.lib.ssl.TLSSocketFactory;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.functions.Function1;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.TlsVersion;

public class HttpClient {

    private OkHttpClient mClient;
    /**
     * Hosts listed here are refused by the hostname verifier even when their certificate would
     * otherwise match.
     */
    private static String[] VERIFY_HOST_NAME_ARRAY = new String[]{""};
    private Function1<HttpBaseResponse<?>, HttpBaseResponse<?>> pretreatment;

    public HttpClient(Builder builder) {
        // Logging is set up before the client is built so that a failure in the TLS setup below
        // can already be reported through HttpLog.e.
        HttpLog.setLog(builder.log, builder.debug);
        mClient = getOkHttpClient(builder);
    }

    //获取okhttp
    private OkHttpClient getOkHttpClient(Builder builder) {
        //连接池 最大的空闲连接数 和 时间
        ConnectionPool connectionPool = new ConnectionPool(HttpConfig.MAX_IDLE_CONNECTIONS, HttpConfig.KEEP_ALIVE_DURATION, TimeUnit.SECONDS);
        OkHttpClient.Builder okHttpBuilder;
        // A caller-supplied OkHttpClient.Builder keeps its other settings, but the pool,
        // dispatcher, timeouts, TLS, hostname verifier and protocols set below override its
        // values, and it is modified in place.
        if (builder.builder == null) {
            okHttpBuilder = new OkHttpClient().newBuilder();
        } else {
            okHttpBuilder = builder.builder;
        }

        okHttpBuilder.connectionPool(connectionPool)
        ;
        // A fresh Dispatcher allows at most 32 requests in flight and 2 per host; further calls
        // wait in a queue until one finishes.
        Dispatcher dispatcher = new Dispatcher();
        //设置 同时 最大联接数
        dispatcher.setMaxRequests(HttpConfig.DEFAULT_MAX_TOTAL_CONNECTIONS);
        //设置 单个host 请求的最大数
        dispatcher.setMaxRequestsPerHost(HttpConfig.DEFAULT_MAX_CONNECTIONS_PER_ROUTE);

        okHttpBuilder.dispatcher(dispatcher);

        okHttpBuilder
                .connectTimeout(builder.connectionTimeOut, TimeUnit.SECONDS)//设置连接超时
                .readTimeout(builder.readTimeOut, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(builder.writeTimeOut, TimeUnit.SECONDS);//设置写的超时时间


        try {
            // Trust decisions come from the platform's default trust store, and the same manager
            // is passed both to TLSSocketFactory and to OkHttp.
            final X509TrustManager trustManager = defaultTrustManager();
            okHttpBuilder.sslSocketFactory(new TLSSocketFactory(trustManager), trustManager);
            // On API 19 and below, the first spec limits the modern cipher suites to TLS 1.2,
            // while COMPATIBLE_TLS and CLEARTEXT stay as fallbacks so plain http URLs still work
            // on those devices.
            if (Build.VERSION.SDK_INT <= 19) {
                final ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();
                final List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                okHttpBuilder.connectionSpecs(specs);
            }
        } catch (Exception e) {
            // If the trust store cannot be read, the error is only logged and the client keeps
            // OkHttp's default SSL setup and connection specs.
            HttpLog.e(e.getMessage());
        }
        okHttpBuilder.hostnameVerifier(createInsecureHostnameVerifier());
        // OkHttp requires HTTP_1_1 in this list; HTTP_2 is used when the server negotiates it over
        // TLS.
        okHttpBuilder.protocols(Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2)));
        //添加拦截器
        if (builder.mInterceptorList != null) {
            // Application interceptors run once per call in insertion order, before OkHttp's retry
            // and redirect handling; the network interceptors below run for each network request.
            for (Interceptor interceptor : builder.mInterceptorList) {
                okHttpBuilder.addInterceptor(interceptor);
            }
        }
        if (builder.networkInterceptors != null) {
            for (Interceptor interceptor : builder.networkInterceptors) {
                okHttpBuilder.addNetworkInterceptor(interceptor);
            }
        }
        // Stored only for getPretreatment; this class never applies it itself.
        pretreatment = builder.pretreatment;

        //创建okhttp
        return okHttpBuilder.build();
    }

    public OkHttpClient getInnerHttpClient() {
        return mClient;
    }

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        // Passing a null KeyStore makes the factory use the system default CA certificates, and
        // the first X509TrustManager it offers is returned.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * 主机名校验：拒绝 VERIFY_HOST_NAME_ARRAY 中的主机，其余按系统默认规则校验
     */
    private HostnameVerifier createInsecureHostnameVerifier() {
        // A host passes only if it is not in VERIFY_HOST_NAME_ARRAY and the platform default
        // verifier accepts it for the session's certificate.
        return (s, sslSession) -> !Arrays.asList(VERIFY_HOST_NAME_ARRAY).contains(s)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }

    public Function1<HttpBaseResponse<?>, HttpBaseResponse<?>> getPretreatment() {
        return pretreatment;
    }

    //get
    public GetRequestBuilder get() {
        return new GetRequestBuilder(this);
    }

    public PostRequestBuilder post() {
        return new PostRequestBuilder(this);
    }

    /**
     * Collects settings for HttpClient; each setter returns this for chaining, and every build()
     * call makes a new HttpClient from the current values.
     */
    public static class Builder {
        private HttpLog.ILog log;
        private boolean debug;
        private String flavor;
        private String appVersion;
        private List<Interceptor> mInterceptorList;
        private IConfigValue mConfigValue;
        private IConfigValue.Header mHeader;
        private List<Interceptor> networkInterceptors;
        /**
         * Timeouts are in seconds and default to 15; the setters below ignore zero or negative
         * values, so connectionTimeOutSecond(0) keeps 15.
         */
        private int connectionTimeOut = HttpConfig.CONNECT_TIME_OUT;
        private int readTimeOut = HttpConfig.READ_TIME_OUT;
        private int writeTimeOut = HttpConfig.WRITE_TIME_OUT;
        private int retryTime = HttpConfig.RETRY_TIME;
        private Function1<HttpBaseResponse<?>, HttpBaseResponse<?>> pretreatment;
        private OkHttpClient.Builder builder;
        private boolean openCache;
        private File cacheFile;
        private int cacheSize;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setFlavor(String flavor) {
            this.flavor = flavor;
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder() {
            // cacheSize is always 0 when the constructor runs, so every Builder starts with
            // DEFAULT_CACHE_SIZE, which is 10485760.
            this.cacheSize = this.cacheSize == 0 ? HttpConfig.DEFAULT_CACHE_SIZE : this.cacheSize;
        }

        public Builder retryTime(int count) {
            this.retryTime = count;
            return this;
        }

        public Builder openCache(boolean openCache) {
            this.openCache = openCache;
            return this;
        }

        public Builder cacheFile(File file) {
            this.cacheFile = file;
            return this;
        }

        public Builder connectionTimeOutSecond(int timeOutSecond) {
            if (timeOutSecond > 0) {
                this.connectionTimeOut = timeOutSecond;
            }
            return this;
        }

        public Builder readTimeOutSecond(int timeOutSecond) {
            if (timeOutSecond > 0) {
                this.readTimeOut = timeOutSecond;
            }
            return this;
        }

        public Builder writeTimeOutSecond(int timeOutSecond) {
            if (timeOutSecond > 0) {
                this.writeTimeOut = timeOutSecond;
            }
            return this;
        }

        public Builder log(HttpLog.ILog log) {
            this.log = log;
            return this;
        }


        public Builder addInterceptor(Interceptor interceptor) {
            if (mInterceptorList == null) {
                mInterceptorList = new ArrayList<>();
            }
            mInterceptorList.add(interceptor);
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor interceptor) {
            // Unlike addInterceptor, this method rejects a null interceptor immediately with
            // IllegalArgumentException.
            if (interceptor == null) throw new IllegalArgumentException("interceptor == null");
            if (networkInterceptors == null) {
                networkInterceptors = new ArrayList<>();
            }
            networkInterceptors.add(interceptor);
            return this;
        }

        public Builder configValue(IConfigValue configValue) {
            this.mConfigValue = configValue;
            return this;
        }

        public Builder configValue(IConfigValue.Header header) {
            this.mHeader = header;
            return this;
        }

        public Builder setResponsePretreatment(Function1<HttpBaseResponse<?>, HttpBaseResponse<?>> pretreatment) {
            this.pretreatment = pretreatment;
            return this;
        }

        /**
         * The given builder is reused and changed by HttpClient's constructor, so sharing it
         * between Builders also shares those changes.
         */
        public Builder setOkHttpBuildr(OkHttpClient.Builder builder) {
            this.builder = builder;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
