/*
 * Lazily builds one shared OkHttpClient with 20-second timeouts and the app's retry, parameter and
 * header interceptors. getInstance uses double-checked locking on a volatile field, so only one
 * fully built instance is published across threads.
 */
package app.net;

import app.interceptor.HeaderInterceptor;
import app.interceptor.ParamInterceptor;
import app.interceptor.RetryInterceptor;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

   public class HttpClient {

        public static volatile HttpClient instance;
        public  OkHttpClient client;

        public static HttpClient getInstance() {
            if (instance==null){
                synchronized (HttpClient.class){
                    if (instance==null){
                        instance=new HttpClient();
                    }
                }
            }
            return instance;
        }
        public HttpClient(){
            // Application interceptors run in the order added, so RetryInterceptor is outermost
            // and every attempt passes again through ParamInterceptor and HeaderInterceptor.
            OkHttpClient.Builder  builder = new OkHttpClient.Builder().addInterceptor(new RetryInterceptor())

                    .writeTimeout(20, TimeUnit.SECONDS)//设置写超时时间
                    .readTimeout(20, TimeUnit.SECONDS)
                    .connectTimeout(20, TimeUnit.SECONDS)//设置连接超时时间
                    .retryOnConnectionFailure(true) //设置是否自动重连
                    .addInterceptor(new ParamInterceptor())
                    .addInterceptor(new HeaderInterceptor());

                    // NO_PROXY sends every request directly, ignoring any system proxy.
                    builder.proxy(Proxy.NO_PROXY) ;
            client=builder.build();
        }

    }
