/*
 * Saves objects as JSON in the app's private files and reads them back with Gson, and starts zip
 * extraction on a background thread. Saving and reading build Gson with the same date pattern, so
 * Date fields written by one parse in the other; changing only one pattern stops stored files from
 * reading back.
 */
package com.zallabex.stock.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import unnamed.ZipUnpackTask;

public class FileUtils {

    public static boolean saveToJsonFile(String filename, Object object, Context context) {
        boolean successFlag = true;
        try {
            // MODE_PRIVATE replaces any existing file of this name; any exception is printed and
            // reported as false.
            FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            String jsonData = gson.toJson(object);
            fos.write(jsonData.getBytes());
            fos.close();
        } catch (Exception e) {
            successFlag = false;
            e.printStackTrace();
        }
        return successFlag;
    }

    public static <T> T readFromJsonFile(String filename, Class<T> tClass, Context context) {
        try (FileInputStream fis = context.openFileInput(filename)) {
            // Uses the platform default charset, matching getBytes() in saveToJsonFile; lines are
            // joined without breaks, which JSON tolerates.
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            String jsonData = sb.toString();
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            T object = gson.fromJson(jsonData, tClass);
            return object;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing file, a read error and JSON that does not fit tClass all end here as null, so
        // callers cannot tell them apart.
        return null;
    }

    public static void deleteFile(String filename, Context context) {
        context.deleteFile(filename);
    }

    public static void unzip(InputStream zipInputStream, File targetFolder) {
        // Returns once the thread starts; nothing here waits for or reports the result of
        // unpacking.
        Thread thread = new Thread(new ZipUnpackTask(zipInputStream, targetFolder));
        thread.start();
    }

}
