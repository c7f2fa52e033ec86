package com.elririo.digitourguide;

import java.util.HashMap;
import java.util.Map;

public class Language {

    // One instance per code, so the model's maps find a language by any fromCode call
    private static final Map<String, Language> languages = new HashMap<>();

    private String code;

    private Language(String code) {
        this.code = code;
    }

    public static synchronized Language fromCode(String code) {
        return languages.computeIfAbsent(code, Language::new);
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code;
    }
}
