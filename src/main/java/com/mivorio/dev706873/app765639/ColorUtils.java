/*
 * Drawable state arrays for building state lists, where a negated attribute matches only when that
 * state is absent. Alongside them are three independent color helpers: the CIEDE2000 difference
 * between two CIELAB colors given as {L, a, b}, a weighted-brightness darkness test, and darkening
 * in HSV space.
 */
package com.mivorio.dev706873.app765639;

import android.graphics.Color;

/**
 * Color helpers: drawable state sets, the CIEDE2000 color difference, darkening and a darkness check.
 */
public final class ColorUtils {

    // drawable state sets
    static final int[] stateFocused = { android.R.attr.state_focused};
    static final int[] stateActivated = { android.R.attr.state_activated};
    static final int[] statePressed = { android.R.attr.state_pressed};
    static final int[] stateChecked = { android.R.attr.state_checked};
    static final int[] stateSelected = { android.R.attr.state_selected};

    /**
     * Negated ids match when the view is neither pressed nor focused.
     */
    static final int[] stateNotPressedNotFocused = { -android.R.attr.state_pressed, -android.R.attr.state_focused};
    /**
     * An empty set matches every state, so in a state list it acts as the default and must come
     * after the more specific sets.
     */
    static final int[] empty = {};
    static final int[] statePressedEnabled = { android.R.attr.state_pressed, android.R.attr.state_enabled};
    static final int[] stateFocusedEnabled = { android.R.attr.state_focused, android.R.attr.state_enabled};
    static final int[] stateCheckedEnabled = { android.R.attr.state_checked, android.R.attr.state_enabled};
    static final int[] stateSelectedEnabled = { android.R.attr.state_selected, android.R.attr.state_enabled};
    static final int[] stateDisabled = { -android.R.attr.state_enabled};

    //Delta E 2000 Calculation
    public static double deltaE2000(final double[] labOne, final double[] labTwo) {
        // Each array must hold at least three values, read as L, a and b; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        double L1 = labOne[0];
        double a1 = labOne[1];
        double b1 = labOne[2];
        double L2 = labTwo[0];
        double a2 = labTwo[1];
        double b2 = labTwo[2];
        // All three weighting factors are 1, so lightness, chroma and hue differences count only
        // through S_L, S_C and S_H.
        double k_L = 1, k_C = 1, k_H = 1;
        double deg360InRad = Math.PI * 2;
        double deg180InRad = Math.PI;
        double pow25To7 = Math.pow(25, 7);

        //Step 1
        //Equation 2
        double C1 = Math.sqrt((a1 * a1) + (b1 * b1));
        double C2 = Math.sqrt((a2 * a2) + (b2 * b2));
        //Equation 3
        double barC = (C1 + C2) / 2.0;
        //Equation 4
        double G = 0.5 * (1 - Math.sqrt(Math.pow(barC, 7) / (Math.pow(barC, 7) + pow25To7)));
        //Equation 5
        double a1Prime = (1 + G) * a1;
        double a2Prime = (1 + G) * a2;
        //Equation 6
        double CPrime1 = Math.sqrt((a1Prime * a1Prime) + (b1 * b1));
        double CPrime2 = Math.sqrt((a2Prime * a2Prime) + (b2 * b2));
        //Equation 7
        //NOTE: Ensures the hue angle is within [0, 2π)
        double hPrime1;
        // atan2 returns values in (-π, π], so negative angles get 2π added; for example, -π/2
        // becomes 3π/2.
        if (Math.atan2(b1, a1Prime) < 0) {
            hPrime1 = Math.atan2(b1, a1Prime) + deg360InRad;
        } else {
            hPrime1 = Math.atan2(b1, a1Prime);
        }
        double hPrime2;
        if (Math.atan2(b2, a2Prime) < 0) {
            hPrime2 = Math.atan2(b2, a2Prime) + deg360InRad;
        } else {
            hPrime2 = Math.atan2(b2, a2Prime);
        }

        //Step 2
        //Equation 8
        double deltaLPrime = L2 - L1;
        //Equation 9
        double deltaCPrime = CPrime2 - CPrime1;
        //Equation 10
        double dHPrime;
        // Picks the shorter way around the hue circle. Example: hues 350° and 10° differ by 340°,
        // and since 10° ≤ 350° the result is 10 − 350 + 360 = 20°.
        if (Math.abs(hPrime1 - hPrime2) <= deg180InRad) {
            dHPrime = hPrime2 - hPrime1;
        } else if (hPrime2 <= hPrime1) {
            dHPrime = hPrime2 - hPrime1 + deg360InRad;
        } else {
            dHPrime = hPrime2 - hPrime1 - deg360InRad;
        }
        //Equation 11
        double deltaHPrime = 2.0 * Math.sqrt(CPrime1 * CPrime2) * Math.sin(dHPrime / 2.0);

        //Step 3
        //Equation 12
        double barL = (L1 + L2) / 2.0;
        //Equation 13
        double barCPrime = (CPrime1 + CPrime2) / 2.0;
        //Equation 14
        double barHPrime;
        // For hues 350° and 10° this gives (350 + 10 + 360) / 2 = 360°, which the cosine and sine
        // terms treat the same as 0°.
        if (Math.abs(hPrime1 - hPrime2) > deg180InRad) {
            barHPrime = (hPrime1 + hPrime2 + deg360InRad) / 2.0;
        } else {
            barHPrime = (hPrime1 + hPrime2) / 2.0;
        }
        //Equation 15
        double T = 1 - (0.17 * Math.cos(barHPrime - deg360InRad / 12.0))
                + (0.24 * Math.cos(2 * barHPrime))
                + (0.32 * Math.cos((3 * barHPrime) + (deg360InRad / 60.0)))
                - (0.20 * Math.cos((4 * barHPrime) - 1.0995574287564276));
        //Equation 16
        double deltaTheta = (deg360InRad / 12.0) * Math.exp(-((180 / deg180InRad * barHPrime - 275) / 25) * (180 / deg180InRad * barHPrime - 275) / 25);
        //Equation 17
        double R_C = 2.0 * Math.sqrt(Math.pow(barCPrime, 7) / (Math.pow(barCPrime, 7) + pow25To7));
        //Equation 18
        double S_L = 1 + ((0.015 * (barL - 50) * (barL - 50)) / Math.sqrt(20 + (barL - 50) * (barL - 50)));
        //Equation 19
        double S_C = 1 + (0.045 * barCPrime);
        //Equation 20
        double S_H = 1 + (0.015 * barCPrime * T);
        //Equation 21
        double R_T = (-Math.sin(2 * deltaTheta)) * R_C;

        //Equation 22
        double deltaE = Math.sqrt(
                Math.pow((deltaLPrime / (k_L * S_L)), 2)
                        + Math.pow((deltaCPrime / (k_C * S_C)), 2)
                        + Math.pow((deltaHPrime / (k_H * S_H)), 2)
                        + R_T * (deltaCPrime / (k_C * S_C)) * (deltaHPrime / (k_H * S_H)));
        return deltaE;

    }

    // perceived brightness below 130
    public static boolean isDark(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Compares the weighted sum of squared channels with 130² = 16900, avoiding a square root.
        // White gives 65025 (not dark); pure blue gives about 4422 (dark). The weights sum to 1,
        // so the maximum of 65025 fits easily in an int.
        return (int) ((red * red * .241) + (green * green * .691) + (blue * blue * .068)) < (130 * 130);
    }

    // scales the HSV value of the color to 80%
    public static int darken(int colorToDarken)
    {
        float[] hsv = new float[3];
        Color.colorToHSV(colorToDarken, hsv);
        // Only brightness changes; for example, a value of 0.5 becomes 0.4. HSVToColor(float[])
        // returns an opaque color, so any input alpha is dropped.
        hsv[2] *= 0.8f;
        return Color.HSVToColor(hsv);
    }
}
