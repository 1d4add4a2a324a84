/*
 * Checks that an unset show_s2 reads false and that the text "true" stored by putString reads back
 * true through getBoolean, so mixing both calls on one key keeps working.
 */
package com.syvitix.makemetall.share;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /** StretchTabSelectedListener reads show_s2 with getBoolean and writes it with putString. */
    @Test
    public void showS2WrittenAsStringReadsBackAsTrue() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(Preferences.getBoolean(context, "show_s2"));
        Preferences.putString(context, "show_s2", "true");
        assertTrue(Preferences.getBoolean(context, "show_s2"));
    }
}
