/*
 * Starts the real activity under Robolectric and checks that the shipped assets were loaded into
 * the static Exhibition state: both languages, both titles, one exhibit's details and its image
 * file.
 */
package com.elririo.digitourguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elririo.digitourguide.model.Exhibit;
import com.elririo.digitourguide.model.Exhibition;

import java.io.InputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsTheShippedExhibition() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Language en = Language.fromCode("en");
        Language de = Language.fromCode("de");

        // List equality holds because fromCode returns the same Language instance for each code,
        // and Language compares by identity.
        assertEquals(List.of(en, de), Exhibition.getLanguages());
        assertEquals("City Museum", Exhibition.getTitle(en));
        assertEquals("Stadtmuseum", Exhibition.getTitle(de));

        Exhibit gate = Exhibition.getExhibit("1");
        assertEquals("Old Town Gate", gate.getDetail(en).getTitle());
        assertEquals("Altes Stadttor", gate.getDetail(de).getTitle());
        // The detail's image path must point to a real asset, so opening it and reading its first
        // byte shows the file exists and has content.
        try (InputStream image = activity.getAssets().open(gate.getDetail(en).getImagePath())) {
            assertEquals(0x89, image.read());
        }
        // An unknown exhibit code gives null instead of throwing.
        assertNull(Exhibition.getExhibit("99"));
    }
}
