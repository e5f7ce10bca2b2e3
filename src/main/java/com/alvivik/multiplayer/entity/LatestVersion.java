/*
 * Describes the latest release by number, name and a JSON object of texts, and picks the text for
 * the current language.
 */
package com.alvivik.multiplayer.entity;

import android.util.JsonReader;

import com.alvivik.common.utils.CommonHelper;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class LatestVersion {
    public long versionCode;
    public String versionName;
    public String versionInfo;
    /**
     * Reads versionInfo as a flat object of string values; for example {"en":"A","fr":"B"} with
     * language "fr" returns "B". A parse error ends reading silently and keeps the pairs already
     * read. An empty map returns "fix some bug", and a missing language key returns null.
     */
    public String getContent(){
        Map<String, String> map = new HashMap<>();
        String currentLang = CommonHelper.getLanguage();
        // versionInfo must not be null here, because the StringReader is built outside the try.
        JsonReader reader = new JsonReader(new StringReader(versionInfo));
        try {
            reader.beginObject();
            while (reader.hasNext()){
                String key = reader.nextName();
                map.put(key, reader.nextString());
            }
        }catch (Exception e){

        }
        if(map.isEmpty())
            return "fix some bug";
        return map.get(currentLang);
    }
}
