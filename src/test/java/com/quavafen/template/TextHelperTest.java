/*
 * Checks that each TextHelper lookup returns its input unchanged, and that isEnabledText is true
 * for "true" and false for the other input.
 */
package com.quavafen.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextHelperTest {

    @Test
    public void everyLookupHandsBackTheGivenText() {
        assertEquals("WEpa", TextHelper.lookupText("WEpa"));
        assertEquals("WEpa", TextHelper.lookupPlainText("WEpa"));
        assertEquals("WEpa", TextHelper.decode("WEpa"));
        assertEquals("WEpa", TextHelper.getDiy("WEpa"));
        assertTrue(TextHelper.isEnabledText("true"));
        assertFalse(TextHelper.isEnabledText(""));
    }
}
