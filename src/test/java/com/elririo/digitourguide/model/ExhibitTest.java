/*
 * Parses single exhibit entries from YAML text. A complete entry must give a title and an image
 * path under the exhibit's folder for each declared language, and an incomplete entry must fail.
 */
package com.elririo.digitourguide.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.elririo.digitourguide.Language;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class ExhibitTest {

    private static final List<Language> LANGUAGES = List.of(Language.fromCode("en"), Language.fromCode("de"));

    private static Exhibit parse(String yaml) {
        // The raw cast passes SnakeYAML's untyped map straight to fromMap, with en and de as the
        // languages and data/museum as the folder.
        return Exhibit.fromMap((Map) new Yaml().load(yaml), LANGUAGES, "data/museum");
    }

    @Test
    public void goodEntryGivesADetailPerLanguage() {
        // YAML reads code 12 as a number, yet getCode returns "12", and the backslash in
        // img\gate.png comes back as data/museum/img/gate.png.
        Exhibit exhibit = parse("{code: 12, en: {title: Gate, image: 'img\\gate.png'}, de: {title: Tor, image: tor.png}}");

        assertEquals("12", exhibit.getCode());
        assertEquals("Gate", exhibit.getDetail(Language.fromCode("en")).getTitle());
        assertEquals("data/museum/img/gate.png", exhibit.getDetail(Language.fromCode("en")).getImagePath());
        assertEquals("Tor", exhibit.getDetail(Language.fromCode("de")).getTitle());
        assertEquals("data/museum/tor.png", exhibit.getDetail(Language.fromCode("de")).getImagePath());
        // A language outside the list has no detail.
        assertNull(exhibit.getDetail(Language.fromCode("fr")));
    }

    @Test
    public void badEntriesThrow() {
        String en = "en: {title: Gate, image: gate.png}";
        // Cases in order: no code, no de entry, de without a title, and de without an image.
        for (String yaml : new String[]{
                "{" + en + ", de: {title: Tor, image: tor.png}}",
                "{code: 1, " + en + "}",
                "{code: 1, " + en + ", de: {image: tor.png}}",
                "{code: 1, " + en + ", de: {title: Tor}}"}) {
            assertThrows(yaml, AssertionError.class, () -> parse(yaml));
        }
    }
}
