package app.net;

public class DownloadRequest {

    public final String packageName;

    public final String downloadUrl;

    public final String version;

    public final boolean forceInstall;

    public DownloadRequest(DownloadRequestBuilder requestBuilder) {
        this.packageName = requestBuilder.packageName;
        this.downloadUrl = requestBuilder.downloadUrl;
        this.version = requestBuilder.version;
        this.forceInstall = requestBuilder.forceInstall;
    }

    public static class DownloadRequestBuilder {

        public String packageName;

        public String downloadUrl;

        public String version;

        public boolean forceInstall;

        public DownloadRequestBuilder(String packageName, String downloadUrl, String version) {
            this.packageName = packageName;
            this.downloadUrl = downloadUrl;
            this.version = version;
        }

    }

}
