/*
 * Immutable description of one download, copied field by field from its builder. The builder
 * constructor sets only the base URL, the download URL and the save path, so forceInstall stays
 * false unless the public builder field is assigned before the request is created. DownloadTask
 * fetches downloadUrl and writes the body to savePath.
 */
package app.net;

public class DownloadRequest {

    public final String baseUrl;

    public final String downloadUrl;

    public final String savePath;

    public final boolean forceInstall;

    public DownloadRequest(DownloadRequestBuilder requestBuilder) {
        this.baseUrl = requestBuilder.baseUrl;
        this.downloadUrl = requestBuilder.downloadUrl;
        this.savePath = requestBuilder.savePath;
        this.forceInstall = requestBuilder.forceInstall;
    }

    public static class DownloadRequestBuilder {

        public String baseUrl;

        public String downloadUrl;

        public String savePath;

        public boolean forceInstall;

        public DownloadRequestBuilder(String baseUrl, String downloadUrl, String savePath) {
            this.baseUrl = baseUrl;
            this.downloadUrl = downloadUrl;
            this.savePath = savePath;
        }

    }

}
