// Stand-in for the native config port: Base64 of the settings file /config.json on the class path.
package com.app.port;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Base64;

public class WdVideo {

    public static String json() {
        try (InputStream in = WdVideo.class.getResourceAsStream("/config.json")) {
            if (in == null) {
                throw new IllegalStateException("config.json not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
