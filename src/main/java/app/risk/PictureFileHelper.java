/*
 * Builds a File path in the shared external Pictures directory for a new image, through a lazily
 * created singleton.
 */
package app.risk;

import android.os.Environment;
import android.text.TextUtils;

import common.text.SettingsManager;

import java.io.File;

public class PictureFileHelper {
    public volatile static PictureFileHelper instance;

    public final File createPictureFile(String extension, String filename) {
        String id;
        // With no filename, the current time in milliseconds becomes the name, e.g. 123456789 with
        // extension png gives 123456789.png.
        if (TextUtils.isEmpty(filename)) {
            id = String.valueOf(System.currentTimeMillis());
        } else {
            id = filename;
        }
        String pictureDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_PICTURES;
        File folder = new File(pictureDir);
        if (!folder.exists()) {
            // mkdir creates only the last directory level, and its result is not checked.
            folder.mkdir();
        }
        String name;
        if (!TextUtils.isEmpty(extension)) {
            name = SettingsManager.concat(id, ".", extension);
        } else {
            name = id;
        }
        File file = new File(folder, name);
        // An existing file of the same name is deleted so the caller gets a fresh path; the new
        // file itself is not created here.
        if (file.exists()) {
            file.delete();
        }
        return file;
    }


    /**
     * Double-checked locking; the volatile field lets other threads see a fully built instance.
     */
    public static PictureFileHelper getInstance() {
        if (instance == null) {
            synchronized (PictureFileHelper.class) {
                if (instance == null)
                    instance = new PictureFileHelper();
            }
        }
        return instance;
    }
}
