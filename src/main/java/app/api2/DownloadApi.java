package app.api2;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 下载API接口
 */
public interface DownloadApi {

    /**
     * 下载文件
     *
     * @param fileUrl 文件URL
     * @return Call
     */
    @Streaming
    @GET
    Call<ResponseBody> download(
            @Url String fileUrl);
}
