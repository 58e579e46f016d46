/*
 * Reads a text file from the app's assets into one String by appending each line in turn, so the
 * line breaks themselves are dropped.
 */
package com.quavoro.dxb.bean;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public  class GetJsonDataUtil {
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;

            //读一行赋值给line，与NULL做比较,如果不为空，执行循环体内容
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // The failure is swallowed. A missing or unreadable file yields whatever text was read
            // before the error, often an empty string, instead of an IOException.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
