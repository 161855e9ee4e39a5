/*
 * Reads a text file from the app's assets into one String, through a singleton that keeps the
 * Context it was first given.
 */
package com.caltefen.www.utils.languageUtils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReadAssetsJson {

    private static ReadAssetsJson instance;
    private Context context;
    public ReadAssetsJson(Context context){
        this.context=context;
    }


    /**
     * Later calls ignore their context argument and return the instance built with the first one.
     */
    public static ReadAssetsJson getInstance(Context context){
        if(instance==null){
            instance =new ReadAssetsJson(context);
        }
        return instance;
    }
    public String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            // readLine drops line breaks and the lines are joined with nothing between them, so
            // "a\n b" yields "a b". JSON still parses, because its line breaks are only whitespace
            // outside strings.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // A missing file or a read error is only logged; the method then returns whatever was
            // read before the failure, which is nothing if open itself failed.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
