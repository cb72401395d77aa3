/*
 * Builds the Retrofit instance for the API. The shared CertificateHttpClient is given a stream
 * opened on the bundled asset ca.cer, and the OkHttp client it builds is plugged into Retrofit.
 * The base URL comes from the system property energycc.api, or a built-in default when it is
 * unset. A separate builder factory adds an interceptor that logs each request's URL and
 * URL-decoded body before passing the request on unchanged.
 */
package com.sysato.energycc.api;

import com.sysato.energycc.MyApp;
import com.sysato.energycc.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Retrofit;

/**
 * api client
 */

public class ApiClient {
    //初始化api client
    public static Retrofit createRetrofit(){
        // The certificate stream is set on the shared instance before build() is called; it is
        // null when the asset could not be opened.
        CertificateHttpClient.getInstance()
                .setCertificateStream(openCaCertificate());
        OkHttpClient okHttpClient = CertificateHttpClient.getInstance().build();
        // Retrofit resolves relative endpoint paths against this base URL, so a value set through
        // the property should end with a slash like the default.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("energycc.api", "https://api.solar-portal.example/portal/pv/v1/"))
                .build();
        return retrofit;
    }

    /**
     * okhttp builder
     */
    public static OkHttpClient.Builder newHttpClientBuilder(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //拦截器
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                LogUtils.debug("request", "url:" + request.url().toString());
                LogUtils.debug("request", "body:" + requestBodyToString(request));
                return chain.proceed(request);
            }
        });

        return  builder;
    }
    /**
     * для вывода тела запроса
     */
    private static String requestBodyToString(final Request request){
        String bodyTxt = "something error when show requestBody.";
        try{
            final Request copyRequest = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            if(copyRequest != null && copyRequest.body() != null)
                copyRequest.body().writeTo(buffer);
            // With no body the buffer stays empty and an empty string is logged; decoding makes
            // form bodies readable, e.g. "name%20x" becomes "name x", and a "+" becomes a space.
            bodyTxt = URLDecoder.decode(buffer.readUtf8(),"UTF-8");

        }catch(final IOException e){ }

        return bodyTxt;
    }
    private static InputStream openCaCertificate(){
        InputStream is = null;
        try {
            is = MyApp.getInstance().getAssets().open("ca.cer");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }
}
