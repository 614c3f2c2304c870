package com.brilano.sdk.core.common.config2;

import org.json.JSONArray;

/**
 * The outcome of one custom-content ranking (AdSelector), reported with event code 26: the stats
 * of each ranked entry, how the winner was picked (0 none, 1 by name, 2 by price), the winner's
 * label (its price for mode 2, its name for mode 1) and how long the ranking took in milliseconds.
 */
public class ResultSummary {
    final JSONArray stats;
    final int bestMode;
    final String winner;
    final long elapsed;

    public ResultSummary(JSONArray stats, int bestMode, String winner, long elapsed) {
        this.stats = stats;
        this.bestMode = bestMode;
        this.winner = winner;
        this.elapsed = elapsed;
    }
}
