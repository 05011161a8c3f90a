package app.net;

import app.interceptor.ChainInterceptor;
import app.interceptor.HeaderInterceptor;
import app.interceptor.RequestInterceptor;
import app.interceptor.ResponseInterceptor;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

   public class HttpClient {

        public static HttpClient instance;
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
            OkHttpClient.Builder  builder = new OkHttpClient.Builder().addInterceptor(new ChainInterceptor(2))

                    .writeTimeout(20, TimeUnit.SECONDS)//设置写超时时间
                    .readTimeout(20, TimeUnit.SECONDS)
                    .connectTimeout(20, TimeUnit.SECONDS)//设置连接超时时间
                    .retryOnConnectionFailure(true) //设置是否自动重连
                    .addInterceptor(new RequestInterceptor())
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new ResponseInterceptor());

                    builder.proxy(Proxy.NO_PROXY) ;
            client=builder.build();
        }

    }
