/*
 * Reads the exhibition from a YAML asset into one static instance, which the static getters then
 * read. load takes the first folder listed under the "data" assets and parses its info.yml. It
 * checks the required keys, converts the language codes and collects a title for each language. It
 * then builds each Exhibit with the same language list and folder path. The getters need a load
 * that has set instance first.
 */
package com.elririo.digitourguide.model;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.elririo.digitourguide.Language;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class Exhibition {

    private static final String TAG = Exhibition.class.getName();
    /**
     * Replaced only when load finishes without an exception, so a failed load keeps the earlier
     * value, or null if no load has succeeded.
     */
    private static Exhibition instance;

    private Map<Language, String> titles;
    private String description;
    private List<Language> languages;
    private List<Exhibit> exhibits;

    private Exhibition(Map<Language, String> titles, String description, List<Language> languages) {
        this.titles = titles;
        this.description = description;
        this.languages = languages;

        exhibits = new ArrayList<>();
    }

    /**
     * Requires a successful load first, otherwise instance is null and this throws
     * NullPointerException. Returns null when no exhibit has the code.
     */
    public static Exhibit getExhibit(String code) {
        // Scans the exhibits in file order, so if two share a code the first one is returned.
        for (Exhibit exhibit : instance.exhibits)
            if (exhibit.getCode().contentEquals(code))
                return exhibit;
        return null;
    }

    static public String getTitle(Language language) {
        // Returns null for a language that is not among the loaded languages.
        return instance.titles.get(language);
    }

    public static List<Language> getLanguages() {
        return instance.languages;
    }

    // Loads the exhibition from 'info.yml' in the first folder under the "data" assets
    @SuppressWarnings("unchecked")
    public static void load(Context context) {
        AssetManager assetManager = context.getAssets();

        try {
            // An empty listing throws ArrayIndexOutOfBoundsException, which the IOException
            // handler below does not catch.
            String dataPathName = assetManager.list("data")[0];
            Log.d(TAG, "Loading data from folder: " + dataPathName);
            String dataPath = "data/" + dataPathName;
            Yaml yaml = new Yaml();
            final Map exhibitionYml;
            // Try-with-resources closes the reader before the parsed map is checked, and the map
            // itself is kept.
            try (InputStreamReader reader = new InputStreamReader(assetManager.open(dataPath + "/info.yml"))) {
                exhibitionYml = yaml.load(reader);
            }
            Log.d(TAG, "exhibitionYml: " + exhibitionYml);


            // These three keys are required, while the description is optional and stays "" when
            // absent.
            if (!exhibitionYml.containsKey("exhibitionTitle") || !exhibitionYml.containsKey("languages") || !exhibitionYml.containsKey("exhibits")) {
                throw new AssertionError("Invalid exhibition 'info.yml'");
            }

            String description = "";
            if (exhibitionYml.containsKey("exhibitionDescription")) {
                description = (String) exhibitionYml.get("exhibitionDescription");
            }

            List<Language> languages = new ArrayList<>();
            List<String> raw_languages = (List<String>) exhibitionYml.get("languages");
            for (String language : raw_languages) {
                languages.add(Language.fromCode(language));
            }

            Map titleMap = (Map) exhibitionYml.get("exhibitionTitle");
            Map<Language, String> titles = new HashMap<>();
            // Every listed language needs a title entry, and extra title keys are ignored.
            for (Language language : languages) {
                if (!titleMap.containsKey(language.getCode())) {
                    throw new AssertionError(String.format("Language '%s' not present in Exhibit Title: %s", language.getCode(), titleMap));
                }

                // Concatenating with "" turns a non-string YAML value, such as a number, into
                // text.
                titles.put(language, "" + titleMap.get(language.getCode()));
            }

            Exhibition exhibition = new Exhibition(titles, description, languages);

            List<Map> raw_exhibits = (List<Map>) exhibitionYml.get("exhibits");
            // The first malformed exhibit throws AssertionError, which stops the whole load before
            // instance is assigned.
            for (Map raw_exhibit : raw_exhibits) {
                Exhibit exhibit = Exhibit.fromMap(raw_exhibit, languages, dataPath);
                exhibition.exhibits.add(exhibit);
            }
            // Assigned only after all validation succeeds, so readers never see a half-built
            // exhibition.
            instance = exhibition;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Has effect only when assertions are enabled, and then it checks that this load or an
        // earlier one set instance.
        assert instance != null;
    }

    @Override
    public String toString() {
        return "Exhibition{" +
                "exhibitionTitle='" + titles + '\'' +
                ", description='" + description + '\'' +
                ", languages=" + languages +
                ", exhibits=" + exhibits +
                '}';
    }
}
