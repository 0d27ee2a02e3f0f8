/*
 * Builds OkHttp clients that use TLSv1.2, no cache, no proxy and 30-second connect and read
 * timeouts. Both verify the server chain with a custom trust manager. createRetryingClient adds a
 * TimeSyncInterceptor and resends requests answered with 503. createAuthenticatedClient adds the
 * session token as an Authorization header and sends each request once. Both log a
 * GeneralSecurityException remotely and then return null, so callers must handle a null client.
 * RetrofitFactory builds its Retrofit on the retrying client.
 */
package com.oi.codigital.network;

import android.content.Context;

import com.lordatra.smi.ssl.DefaultTrustManager;
import com.oi.codigital.config.AppConfig;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.net.timesync.TimeSyncInterceptor;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util2.TimeHolder;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HttpClientFactory {

    /**
     * Standard OkHttpClient generated based on the app environment.
     * This standard client retries a request answered with 503 up to 30 times.
     */
    public static OkHttpClient createRetryingClient(final Context context) {
        OkHttpClient client = null;

        try {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Create a trust manager that checks the server's chain against the device's trusted CAs
            final X509TrustManager platformTrustManager = new DefaultTrustManager(null);
            // Despite the array's name, its single manager rejects a chain whose first certificate
            // is outside its validity dates and, for servers, any chain the platform manager
            // rejects. Every failure is rethrown as a CertificateException with one fixed message,
            // so the original cause is dropped.
            final TrustManager[] trustAllCerts = new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
                            try {
                                // An empty chain makes chain[0] throw; the catch turns that into
                                // the same CertificateException.
                                chain[0].checkValidity();
                            } catch (Exception e) {
                                throw new CertificateException("Certificate not valid or trusted.");
                            }
                        }

                        @Override
                        public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
                            try {
                                chain[0].checkValidity();
                                platformTrustManager.checkServerTrusted(chain, authType);
                            } catch (Exception e) {
                                throw new CertificateException("Certificate not valid or trusted.");
                            }
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            // Returns an empty array, so no issuer list is advertised.
                            return new X509Certificate[0];
                        }
                    }
            };

            // Install the trust manager
            final SSLContext sslContext = SSLContext.getInstance("TLSv1.2");

            // The array built above becomes this context's only trust source for the sockets it
            // creates.
            sslContext.init(null, trustAllCerts, new SecureRandom());

            // Create an ssl socket factory with our trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            final OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // With no cache set here and FORCE_NETWORK set on each request below, every call goes
            // to the server.
            builder.cache(null);
            builder.proxy(Proxy.NO_PROXY);
            // Registered first, this interceptor runs outside the retry interceptor. It sees each
            // request before the headers below are added, and only the final response after any
            // retries.
            builder.addInterceptor(new TimeSyncInterceptor(TimeHolder.getInstance()));
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    // Counts loop passes, not requests, so one call makes at most 31 requests: the
                    // first plus 30 resends.
                    int count = 0;

                    Request.Builder newRequestBuilder = chain.request().newBuilder();
                    newRequestBuilder.cacheControl(CacheControl.FORCE_NETWORK);

                    c.a.a.a.n.c_2.a(newRequestBuilder);

                    Request request = newRequestBuilder.build();

                    Response originalResponse = chain.proceed(request);

                    // Example: 503, 503, 200 gives two resends and returns the 200. Any other
                    // unsuccessful code, such as 404, is never resent; the loop just increments
                    // count to 30 and returns that response.
                    while (!originalResponse.isSuccessful() && count < 30) {// retorna o resultado da requisicao de acordo com o status

                        count++;

                        if (originalResponse.code() == 503) {
                            // The 503 response is closed before resending so its connection is
                            // released; only the last response is handed back open.
                            originalResponse.close();
                            Response newResponse = chain.proceed(request);

                            originalResponse = newResponse;
                        }
                    }

                    return originalResponse;
                }
            });

            // OkHttp requires the trust manager the socket factory was built with, so the same
            // instance is passed to keep them matched.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);

            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);

            // Body logging is added only when neither enum constant's string form equals "PROD".
            // Added after the retry interceptor, it sits inside it, so every resend is logged
            // separately.
            if (!"PROD".equals(AppConfig.Environment2.PROD.toString()) && !"PROD".equals(AppConfig.Environment2.PRE_PROD.toString()))
                builder.addInterceptor(loggingInterceptor);

            client = builder.build();
        } catch (GeneralSecurityException e) {
            // If setup fails, client stays null and null is returned.
            RemoteLogger.logError(context, "SelfSigningClientBuilder", "createClient\n" + e.getMessage(), null, e);
        }

        return client;
    }

    /**
     * Standard OkHttpClient generated based on the app environment.
     * This variant uses the current session token in the request.
     */
    public static OkHttpClient createAuthenticatedClient(final Context context) {
        OkHttpClient client = null;

        try {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Create a trust manager that checks the server's chain against the device's trusted CAs
            final X509TrustManager platformTrustManager = new DefaultTrustManager(null);
            // This is the same manager as in createRetryingClient: it checks the leaf
            // certificate's validity dates, then the platform check for servers.
            final TrustManager[] trustAllCerts = new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
                            try {
                                chain[0].checkValidity();
                            } catch (Exception e) {
                                throw new CertificateException("Certificate not valid or trusted.");
                            }
                        }

                        @Override
                        public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
                            try {
                                chain[0].checkValidity();
                                platformTrustManager.checkServerTrusted(chain, authType);
                            } catch (Exception e) {
                                throw new CertificateException("Certificate not valid or trusted.");
                            }
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }
                    }
            };

            // Install the trust manager
            final SSLContext sslContext = SSLContext.getInstance("TLSv1.2");

            sslContext.init(null, trustAllCerts, new SecureRandom());

            // Create an ssl socket factory with our trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            final OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.cache(null);
            builder.proxy(Proxy.NO_PROXY);
            // The only interceptor here besides logging: no time sync and no retry loop, so a 503
            // reaches the caller directly.
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request.Builder newRequestBuilder = chain.request().newBuilder();
                    newRequestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
                    // The token is read from SessionPrefs on every request, so a token saved after
                    // the client is built is still used. addHeader appends, so an Authorization
                    // header already on the call is kept alongside this one.
                    newRequestBuilder.addHeader("Authorization", SessionPrefs.getUserToken(context));

                    c.a.a.a.n.c_2.a(newRequestBuilder);

                    Request request = newRequestBuilder.build();

                    // The request is sent once, and the response is returned whatever its status.
                    return chain.proceed(request);
                }
            });

            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);

            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);

            // The same environment check as in createRetryingClient decides whether request and
            // response bodies are logged.
            if (!"PROD".equals(AppConfig.Environment2.PROD.toString()) && !"PROD".equals(AppConfig.Environment2.PRE_PROD.toString()))
                builder.addInterceptor(loggingInterceptor);

            client = builder.build();
        } catch (GeneralSecurityException e) {
            // A failure leaves client null; the caller receives null.
            RemoteLogger.logError(context, "SelfSigningClientBuilder", "createClient\n" + e.getMessage(), null, e);
        }

        return client;
    }
}
