package com.caltefen.www.utils;

import android.content.Context;

import com.caltefen.www.search.mode.dao.SearchBlueToothBean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Keeps a device list as a serialized object in the app's files dir, one file per key.
 */
public class FileUtil {

    /**
     * The list saved under key, or null when nothing was saved.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<SearchBlueToothBean> readData(Context context, String key) {
        // A missing file throws FileNotFoundException, which is an IOException, so a key never
        // saved reads as null.
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(key))) {
            return (ArrayList<SearchBlueToothBean>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public static void saveData(Context context, ArrayList<SearchBlueToothBean> list, String key) {
        // MODE_PRIVATE replaces any earlier list under this key. A write failure is only printed.
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE))) {
            out.writeObject(list);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
