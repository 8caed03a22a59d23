/*
 * Builds the OkHttp and Retrofit stack for the app's server and hands out service proxies.
 * getInstance keeps one shared client and rebuilds it whenever the system property "api.base" no
 * longer equals the URL that client was built with. getFileInstance makes a fresh client for each
 * download, whose network interceptor wraps every response body in ProgressResponseBody. Every
 * request first passes the header interceptor, which reads the token and org key at send time, so
 * a new login or organisation applies without rebuilding the client. Progress is counted on
 * whichever thread reads the body and posted to the main looper before it reaches the view.
 */
package com.book.chinaNuclearRead.network;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.base.BaseContent;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.mvp.BaseView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit client of the app's server. The base URL comes from the system property
 * "api.base"; every request carries the login token and the current organisation key as the
 * headers "token" and "orgKey". The call adapter is synchronous: callers choose the threads.
 */
public class ApiRetrofit {
    /**
     * Volatile so that a thread passing the unlocked check in getInstance sees a fully constructed
     * instance, not a half-built one.
     */
    private static volatile ApiRetrofit apiRetrofit;

    /**
     * The URL this instance was built with; getInstance compares it against the current property
     * to decide whether to rebuild.
     */
    private final String baseUrl;
    private final Retrofit retrofit;
    private final ApiServer apiServer;

    private ApiRetrofit(final BaseView progressView) {
        // The loopback address is the default when the property is unset, and getInstance uses the
        // same default, so the comparison still matches in that case.
        baseUrl = System.getProperty("api.base", "http://127.0.0.1:8080/");
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Read on every request rather than once at build time, so the long-lived
                        // shared client always sends the current token; the default is the empty
                        // string.
                        String token = SPUtils.getInstance().getString(Contents.TOKEN, "");
                        String orgKey = BaseContent.orgKey;
                        Request.Builder request = chain.request().newBuilder();
                        // header() replaces any value the request already had instead of adding a
                        // second one; null is turned into "" because OkHttp does not accept a null
                        // header value.
                        request.header("token", token == null ? "" : token);
                        request.header("orgKey", orgKey == null ? "" : orgKey);
                        return chain.proceed(request.build());
                    }
                });
        // Only download clients get the progress wrapper; the shared instance is built with null,
        // so ordinary API calls skip it.
        if (progressView != null) {
            // Downloads report their progress (percent) to the view while the body is read.
            builder.addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Added as a network interceptor, so it wraps the body as it comes off the
                    // network.
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder()
                            .body(new ProgressResponseBody(response.body(), progressView))
                            .build();
                }
            });
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The proxy is created once per instance; create() can still build other interfaces on the
        // same Retrofit.
        apiServer = retrofit.create(ApiServer.class);
    }

    /** The shared client; made again if the "api.base" setting has changed since. */
    public static ApiRetrofit getInstance() {
        // Re-read on every call. When the value changes, a new instance replaces the old one, and
        // callers still holding the old instance keep using the old URL.
        String base = System.getProperty("api.base", "http://127.0.0.1:8080/");
        if (apiRetrofit == null || !apiRetrofit.baseUrl.equals(base)) {
            synchronized (ApiRetrofit.class) {
                // The second check inside the lock keeps two threads that both saw a stale
                // instance from building it twice.
                if (apiRetrofit == null || !apiRetrofit.baseUrl.equals(base)) {
                    apiRetrofit = new ApiRetrofit(null);
                }
            }
        }
        return apiRetrofit;
    }

    /** A client for one file download, reporting its progress to the given view. */
    public static ApiRetrofit getFileInstance(BaseView view) {
        // Never cached, so each download's progress goes only to its own view and does not disturb
        // the shared instance.
        return new ApiRetrofit(view);
    }

    public ApiServer getApiService() {
        return apiServer;
    }

    /** Another service interface of the same server (used by the reader module's bookmarks). */
    public <S> S create(Class<S> service) {
        return retrofit.create(service);
    }

    /**
     * Wraps a response body so bytes are counted as the consumer reads them; type and length pass
     * straight through to the wrapped body.
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final BaseView view;
        /**
         * Bound to the main looper, so view.onProgress always runs on the UI thread whatever
         * thread reads the body.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Built lazily on the first source() call and then reused, so every reader shares one
         * counting stream and one running total.
         */
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, BaseView view) {
            this.body = body;
            this.view = view;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(count(body.source()));
            }
            return source;
        }

        private Source count(Source in) {
            return new ForwardingSource(in) {
                // read is the byte total so far. last starts at -1, so the first computed percent,
                // even 0, is always posted.
                long read = 0;
                int last = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // At end of stream super.read returns -1, which adds nothing to the total.
                    read += n != -1 ? n : 0;
                    // contentLength is -1 when the server sends no length; then the total check
                    // fails and no progress is posted at all.
                    long total = contentLength();
                    if (total > 0) {
                        // For example, 512 bytes read of 2048 gives 512*100/2048 = 25. A post
                        // happens only when this value changes, so there are at most 101 posts per
                        // download.
                        final int percent = (int) (read * 100 / total);
                        if (percent != last) {
                            last = percent;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    view.onProgress(percent);
                                }
                            });
                        }
                    }
                    return n;
                }
            };
        }
    }
}
