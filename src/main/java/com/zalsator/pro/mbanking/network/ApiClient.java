/*
 * Lazily builds one shared Retrofit instance and hands out ServiceApi proxies from it.
 * getAPIService calls getClient. On first use, getClient reads the base URL from the
 * mbanking.baseUrl system property, falling back to a built-in default, and attaches the OkHttp
 * client from getNewOkHttpClient. It also registers an RxJava2 adapter that subscribes calls on
 * the io scheduler. Later calls reuse the cached instance, so changing the system property after
 * the first request has no effect.
 */
package com.zalsator.pro.mbanking.network;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    public static final String TAG = ApiClient.class.getSimpleName();

    /**
     * Cached after the first getClient call; null means the instance has not been built yet.
     */
    private static Retrofit retrofit = null;

    private static Retrofit getClient() {
        if (retrofit == null) {

                // The system property points the app at another server, such as the bank stand-in.
                String url = System.getProperty("mbanking.baseUrl", "http://203.0.113.10/apiv2/public/index.php/api/");

            // Converters are tried in the order they are added, so the scalars converter handles
            // ServiceApi's String responses and RequestBody posts before Gson is consulted.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(getNewOkHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static OkHttpClient httpClientBuilder() {

        OkHttpClient httpClientBuilder = UnsafeOkHttpClient.getUnsafeOkHttpClient();

        return httpClientBuilder;
    }


    private static OkHttpClient getNewOkHttpClient() {


        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256)
                .build();


        // BODY level logs the headers and full bodies of every request and response, which here
        // are the encrypted payloads.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.level(HttpLoggingInterceptor.Level.BODY);
        // A connect attempt gives up after 3 seconds, but a response may take up to 45 seconds to
        // read. A failed connection is retried rather than reported at once.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(interceptor)
                .build();
        return client;
    }



    /**
     * Same settings as getNewOkHttpClient except for a 10-second connect timeout.
     */
    private static OkHttpClient getOkHttpClient() {


        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                              CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                              CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256)
                .build();


        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.level(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(interceptor)
                .build();
        return client;
    }





    /**
     * Each call creates a new proxy, but every proxy shares the cached Retrofit instance and its
     * HTTP client.
     */
    public static ServiceApi getAPIService() {
        return getClient().create(ServiceApi.class);
    }
}
