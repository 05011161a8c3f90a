/*
 * Singleton that owns a single-thread executor for download work and a main-thread executor for
 * delivering results; DownloadTask uses both, along with saveToFile. With one worker thread,
 * submitted downloads run one at a time in the order they were submitted.
 */
package app.net;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public  class FileDownloader {

    // 线程池
    public final ExecutorService executor;
    // 主线程执行器
    public final MainThreadExecutor mainExecutor;
    // OkHttp builder
    public OkHttpClient.Builder clientBuilder;

    private FileDownloader() {
        this.executor = Executors.newSingleThreadExecutor();
        this.mainExecutor = new MainThreadExecutor();
    }

    /**
     * 保存文件
     *
     * @param fileName 文件名称
     * @param inputStream 输入流
     * @return 下载的文件
     * @throws IOException 读取或写入失败，文件不完整
     */
    public final File saveToFile(String fileName, InputStream inputStream) throws IOException {
        // A null stream returns null without creating or truncating the file.
        if (inputStream == null) return null;
        File file = new File(fileName);
        // Both the file and the caller's stream are closed on exit; an existing file is
        // overwritten, and on failure the partial file stays while the exception is rethrown.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file);
             InputStream in = inputStream) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
            }
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return file;
    }

    /**
     * INSTANCE is created on first access to the holder class, and class initialisation guarantees
     * a single construction.
     */
    public static class SingletonHolder {
        public static final FileDownloader INSTANCE = new FileDownloader();
    }
}
