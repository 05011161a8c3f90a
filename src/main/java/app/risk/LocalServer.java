/*
 * NanoHTTPD server on the loopback address that maps each request path to an asset. The leading
 * slash is dropped, so "/game/index.html" opens "game/index.html". Unknown extensions fall back to
 * application/octet-stream, and a missing asset gives 404 with the path as text.
 */
package app.risk;

import android.content.Context;
import android.webkit.MimeTypeMap;

import java.io.IOException;
import java.io.InputStream;

import fi.iki.elonen.NanoHTTPD;

/**
 * 本地服务器：在 127.0.0.1 上提供 assets 中的游戏页面
 */
public class LocalServer extends NanoHTTPD {

    public final Context context;

    public LocalServer(Context context, int port) {
        super("127.0.0.1", port);
        // Keeps the application context, so no activity is held by the server.
        this.context = context.getApplicationContext();
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri().substring(1);
        try {
            InputStream in = context.getAssets().open(path);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
            return newChunkedResponse(Response.Status.OK, type == null ? "application/octet-stream" : type, in);
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, path);
        }
    }
}
