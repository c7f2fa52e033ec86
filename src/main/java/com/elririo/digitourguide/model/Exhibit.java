/*
 * Builds one exhibit from a map parsed from YAML and keeps a title and image path for each
 * language, keyed by Language. fromMap requires a "code" key and an entry for every language it is
 * given. Each entry goes to ExhibitDetail.fromMap, which requires "title" and "image" and puts the
 * data folder in front of the image path. A missing key throws AssertionError, so no partial
 * exhibit is ever returned.
 */
package com.elririo.digitourguide.model;

import com.elririo.digitourguide.Language;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Exhibit {

    private String code;
    private Map<Language, ExhibitDetail> langMapping;

    private Exhibit(String code) {
        this.code = code;
        langMapping = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    static Exhibit fromMap(Map map, List<Language> languages, String dataPath) {
        if (!map.containsKey("code")) {
            throw new AssertionError("Missing 'code' for exhibit in 'info.yml'");
        }

        // Concatenating with "" turns any scalar code into a string, so a YAML number 7 becomes
        // "7" and can be matched by code lookups.
        Exhibit exhibit = new Exhibit("" + map.get("code"));

        for (Language language : languages) {
            // Extra language keys in the map are ignored, and only the listed languages are
            // stored.
            if (!map.containsKey(language.getCode())) {
                throw new AssertionError(String.format("Language '%s' not present in Exhibit details: %s", language.getCode(), map));
            }

            ExhibitDetail detail = ExhibitDetail.fromMap((Map) map.get(language.getCode()), dataPath);
            exhibit.langMapping.put(language, detail);
        }

        return exhibit;
    }

    public ExhibitDetail getDetail(Language language) {
        // Returns null for any language that was not in the list given to fromMap.
        return langMapping.get(language);
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "Exhibit{" +
                "langMapping=" + langMapping +
                '}';
    }

    public static class ExhibitDetail {
        private String title;
        private String imagePath;

        private ExhibitDetail(String title, String imagePath) {
            this.title = title;
            this.imagePath = imagePath;
        }

        static ExhibitDetail fromMap(Map map, String dataPath) {
            // Both keys must be present, and the title value is cast to String.
            if (!map.containsKey("title") || !map.containsKey("image")) {
                throw new AssertionError("Invalid 'ExhibitDetail' Mapping: " + map);
            }
            // Image paths are resolved against the data folder, with Windows separators normalized
            return new ExhibitDetail((String) map.get("title"), dataPath + "/" + ((String) map.get("image")).replace("\\", "/"));
        }

        public String getTitle() {
            return title;
        }

        public String getImagePath() {
            return imagePath;
        }

        @Override
        public String toString() {
            return "ExhibitDetail{" +
                    "title='" + title + '\'' +
                    ", image='" + imagePath + '\'' +
                    '}';
        }
    }
}
