/*
 * Checks BadWordFilter.containsBadWord against its built-in word list and against a list taken
 * from the application's settings. Each test clears those settings afterwards, so the next test
 * starts on the built-in list again.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bs.doostino.app.model.AppSettingResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sign-up name step refuses a name when BadWordFilter.containsBadWord says so.
 */
@RunWith(RobolectricTestRunner.class)
public class BadWordFilterTest {
    @After
    public void clearSettings() {
        // The settings live on the application's companion, so they would carry into later tests.
        // Resetting them to null puts containsBadWord back on its built-in list.
        myApplication.Companion.setSettings(null);
    }

    @Test
    public void builtInListRefusesABadNameAndAcceptsAPlainOne() {
        assertTrue(BadWordFilter.INSTANCE.containsBadWord("علی کیر"));
        // A listed word with dots between its letters is still caught.
        assertTrue(BadWordFilter.INSTANCE.containsBadWord("ک.ی.ر"));
        assertFalse(BadWordFilter.INSTANCE.containsBadWord("مریم"));
    }

    @Test
    public void theServersListReplacesTheBuiltInOne() {
        // A bad_words setting of "foo,bar" takes over from the built-in list. "my bar" matches
        // through "bar", the part-word "ba" does not, and a word from the built-in list stops
        // counting.
        ArrayList<AppSettingResponse.Result> settings = new ArrayList<>(List.of(
                new AppSettingResponse.Result("bad_words", "foo,bar")));
        myApplication.Companion.setSettings(settings);

        assertTrue(BadWordFilter.INSTANCE.containsBadWord("my bar"));
        assertFalse(BadWordFilter.INSTANCE.containsBadWord("ba"));
        assertFalse(BadWordFilter.INSTANCE.containsBadWord("کیر"));
    }
}
