package com.lorvivan.ysjt.needdoctor.doc.api.manager;

import android.content.Context;
import android.text.TextUtils;

import com.lorvivan.ysjt.needdoctor.doc.constant.HttpConstant;
import com.lorvivan.ysjt.needdoctor.doc.exception.DocException;
import com.lorvivan.ysjt.needdoctor.doc.helper.LoginHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理：每个请求带上保存的 token，返回体 code 不是 200 时抛出 DocException(code, message)。
 */
public class HttpManager {
    /**
     * Set (e.g. -Ddoc.api.base=http://127.0.0.1:8080/api/) to send the calls somewhere other than
     * the flavor's apiBaseUrl.
     */
    public static final String PROPERTY_API_BASE = "doc.api.base";
    private static final String HEADER_TOKEN = "token";
    private static final int CODE_SUCCESS = 200;

    private static HttpManager mInstance;
    private static Context mContext;

    private final String mBaseUrl;
    private final HttpApi mHttpApi;

    /**
     * Gives the manager the context it reads the stored token with; BaseActivity calls this.
     */
    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * A new instance is built when the chosen base URL changed since the last one.
     */
    public static synchronized HttpManager getInstance() {
        String baseUrl = getApiBaseUrl();
        if (mInstance == null || !mInstance.mBaseUrl.equals(baseUrl)) {
            mInstance = new HttpManager(baseUrl);
        }
        return mInstance;
    }

    private HttpManager(String baseUrl) {
        mBaseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(HttpConstant.CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(HttpConstant.READ_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(HttpConstant.WRITE_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = mContext == null ? null : LoginHelper.getToken(mContext);
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header(HEADER_TOKEN, token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        mHttpApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new CodeCheckConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HttpApi.class);
    }

    public HttpApi getHttpApi() {
        return mHttpApi;
    }

    /**
     * The flavor's env, as WebUrlManager chooses it; the system property overrides it.
     */
    private static String getApiBaseUrl() {
        return System.getProperty(PROPERTY_API_BASE, WebUrlManager.getInstance(mContext).getApiBaseUrl());
    }

    /**
     * Runs before Gson's converter and hands its result on, so a body whose code is not 200
     * reaches the subscriber's onError as DocException.
     */
    private static class CodeCheckConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            Converter<ResponseBody, Object> next = retrofit.nextResponseBodyConverter(this, type, annotations);
            return body -> {
                Object value = next.convert(body);
                if (value instanceof BaseResponse && ((BaseResponse) value).code != CODE_SUCCESS) {
                    BaseResponse response = (BaseResponse) value;
                    throw new DocException(response.code, response.message);
                }
                return value;
            };
        }
    }
}
