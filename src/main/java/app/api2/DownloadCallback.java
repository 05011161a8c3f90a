package app.api2;

/**
 * 下载回调接口
 */
public interface DownloadCallback {
}
