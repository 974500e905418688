/*
 * Checks ColorUtils' colour difference against reference pairs, its darkness test and its
 * darkening, and one bit test of BitFlags.
 */
package com.mivorio.dev706873.app765639;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsBitFlagsTest {

    /** Sharma, Wu and Dalal's CIEDE2000 test data, one pair for each hue-difference branch. */
    @Test
    public void deltaE2000MatchesTheReferencePairsOnEveryHueBranch() {
        // hue difference within 180 degrees
        assertEquals(2.0425, ColorUtils.deltaE2000(
            new double[]{50, 2.6772, -79.7751}, new double[]{50, 0, -82.7485}), 1e-4);
        // over 180 degrees (0 and about 186): the mean hue, near 275, makes R_T weigh the sign of
        // the hue difference, so each branch's 360-degree correction counts
        double[] hue0 = {50, 2.5, 0};
        double[] hue186 = {56, -27, -3};
        // the second hue below the first
        assertEquals(31.9030, ColorUtils.deltaE2000(hue186, hue0), 1e-4);
        // the second hue above the first
        assertEquals(31.9030, ColorUtils.deltaE2000(hue0, hue186), 1e-4);
    }

    @Test
    public void isDarkWeighsTheChannelsAndDarkenScalesTheValue() {
        // Blue counts as dark and pure green does not, though each is one full channel, so the
        // channels are weighted differently.
        assertTrue(ColorUtils.isDark(Color.BLUE));
        assertFalse(ColorUtils.isDark(Color.GREEN));
        // Each channel is scaled by 0.8: 200, 100 and 50 become 160, 80 and 40.
        assertEquals(Color.rgb(160, 80, 40), ColorUtils.darken(Color.rgb(200, 100, 50)));
    }

    @Test
    public void hasFlag8TestsBitThree() {
        // 9 is binary 1001, with bit 3 (value 8) set; 7 is 0111, with it clear.
        assertTrue(BitFlags.hasFlag8(9));
        assertFalse(BitFlags.hasFlag8(7));
    }
}
