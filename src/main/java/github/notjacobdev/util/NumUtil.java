/*
 * Number helpers that compute a win/loss ratio and format a health value as text.
 */
package github.notjacobdev.util;

import github.notjacobdev.objects.PlayerCache;

import java.text.DecimalFormat;

/**
 * Util for numbers
 */

public final class NumUtil {
    private NumUtil() {
        throw new UnsupportedOperationException();
    }

    public static double calculateWl(PlayerCache pc) {
        // If both counts are positive, returns wins divided by losses: 3 wins and 2 losses give
        // 1.5. If there are no losses, returns the win count. If there are no wins, returns the
        // negated loss count: 4 losses give 4 − 8 = −4. If both are zero, returns 0.
        if (pc.getLosses() > 0 && pc.getWins() > 0) {
            return (double) pc.getWins() / pc.getLosses();
        } else if (pc.getWins() > 0) {
            return pc.getWins();
        } else if (pc.getLosses() > 0) {
            return pc.getLosses() - (pc.getLosses() * 2);
        } else {
            return 0;
        }
    }

    public static String parseHealth(double health) {
        // Formats with two fixed decimals: 7.5 becomes "7.50", and 0.5 becomes ".50" because no
        // integer digit is required. Any value at or below zero returns "0".
        DecimalFormat d = new DecimalFormat("##.00");
        if (health > 0) {
            return d.format(health);
        } else {
            return "0";
        }
    }
}
