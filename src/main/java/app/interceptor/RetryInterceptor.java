/*
 * Retries a request up to three times when it fails with a socket error or returns a
 * non-successful status. It waits longer before each retry and closes each discarded response.
 */
package app.interceptor;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/*
  RetryInterceptor：自动重试拦截器
 */
public class RetryInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (SocketException | SocketTimeoutException e) {
        }

        int retryNum = 0; //重试次数为3

        // The waits are 500, 3500 and 6500 ms for retryNum 0, 1 and 2, so the first attempt plus
        // at most three retries run here.
        while (!(response != null && response.isSuccessful()) && retryNum < 3) {
            int sleepTime = (500 + (3000 * retryNum)); //每次间隔时间往后推增加休眠
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                // 请求被取消：不再重试
                Thread.currentThread().interrupt();
                if (response != null)
                    response.close();
                throw new InterruptedIOException();
            }

            // The previous response is closed before retrying so that its connection is released.
            if (response != null)
                response.close();
            response = null;
            try {
                response = chain.proceed(request);
            } catch (SocketException | SocketTimeoutException e) {
            }
            retryNum += 1;
        }

        // When every attempt threw, one last call runs without a catch, so its socket exception
        // reaches the caller. An unsuccessful but non-null response is returned as it is.
        if (response == null)
            response = chain.proceed(chain.request());

        return response;
    }

}
