/*
 * Appends UTF-8 text to a file under the app's private files folder, creating the folder first.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileUtil {

    /**
     * Appends text to fileName in folder dir of the app's files.
     */
    public static void write(Context context, String dir, String fileName, String text) throws IOException {
        File folder = new File(context.getFilesDir(), dir);
        // The result is ignored; if the folder is still missing, opening the stream throws
        // FileNotFoundException.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName), true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
