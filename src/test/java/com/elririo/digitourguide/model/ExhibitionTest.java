/*
 * Runs Exhibition.load on a mocked context whose data folder holds one museum, with its info.yml
 * served from given YAML text. The tests then check what loads, what may be left out and what is
 * rejected.
 */
package com.elririo.digitourguide.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.content.Context;
import android.content.res.AssetManager;

import com.elririo.digitourguide.Language;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExhibitionTest {

    private static final String EXHIBITS = "exhibits: [{code: 1, en: {title: Gate, image: gate.png}}]\n";

    /**
     * Only data/museum/info.yml is stubbed, so load must list data and open that exact path. The
     * spied stream is returned so a test can check it gets closed.
     */
    private static ByteArrayInputStream load(String yaml) throws IOException {
        Context context = mock(Context.class);
        AssetManager assets = mock(AssetManager.class);
        when(context.getAssets()).thenReturn(assets);
        when(assets.list("data")).thenReturn(new String[]{"museum"});
        ByteArrayInputStream stream = spy(new ByteArrayInputStream(yaml.getBytes()));
        when(assets.open("data/museum/info.yml")).thenReturn(stream);
        Exhibition.load(context);
        return stream;
    }

    @Test
    public void missingDescriptionIsAllowed() throws IOException {
        ByteArrayInputStream stream = load("exhibitionTitle: {en: Museum}\nlanguages: [en]\n" + EXHIBITS);

        assertEquals("Museum", Exhibition.getTitle(Language.fromCode("en")));
        assertEquals("1", Exhibition.getExhibit("1").getCode());
        // The info.yml stream is closed after a successful load.
        verify(stream).close();
    }

    @Test
    public void badInfoYmlThrows() {
        // Cases in order: no exhibitionTitle, no languages, no exhibits, and de declared while
        // neither the title nor the exhibit has a de entry. Each must throw AssertionError.
        for (String yaml : new String[]{
                "languages: [en]\n" + EXHIBITS,
                "exhibitionTitle: {en: Museum}\n" + EXHIBITS,
                "exhibitionTitle: {en: Museum}\nlanguages: [en]\n",
                "exhibitionTitle: {en: Museum}\nlanguages: [en, de]\n" + EXHIBITS}) {
            assertThrows(yaml, AssertionError.class, () -> load(yaml));
        }
    }
}
