// Stand-in for Play Core's missing-splits check (not served here).
package com.google.android.play.core.missingsplits;

public final class MissingSplitsManager {
    MissingSplitsManager() {
    }

    /** Nothing is missing from a whole package: the app is never disabled. */
    public boolean disableAppIfMissingRequiredSplits() {
        return false;
    }
}
