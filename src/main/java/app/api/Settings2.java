/*
 * Lazily creates one shared Settings2 under a class lock; its host, when set, overrides the
 * configured API host.
 */
package app.api;

public class Settings2 {
    public static volatile Settings2 instance;
    public String host;

    public static Settings2 getInstance() {
        synchronized(Settings2.class) {
            synchronized(Settings2.class) {
                if (instance == null) {
                    instance = new Settings2();
                }
            }

            return instance;
        }
    }
}
