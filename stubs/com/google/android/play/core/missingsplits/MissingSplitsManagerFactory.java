// Stand-in for Play Core's missing-splits check (not served here): the app runs from one whole
// package, so no split is ever missing.
package com.google.android.play.core.missingsplits;

import android.content.Context;

public final class MissingSplitsManagerFactory {
    private MissingSplitsManagerFactory() {
    }

    public static MissingSplitsManager create(Context context) {
        return new MissingSplitsManager();
    }
}
