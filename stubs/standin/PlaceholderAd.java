// Stand-in helper shared by the ad SDK stand-ins (Google Mobile Ads, Huawei HMS ads), whose ad
// servers can't be had: a non-empty unit id loads a plain placeholder ad, an empty one reports a
// failed load (invalid request); a shown ad is AdScreen, a plain closable screen.
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.function.IntConsumer;

public final class PlaceholderAd {
    /** The failed-load code of both SDKs for a request without a unit id. */
    public static final int INVALID_REQUEST = 1;
    static final Map<Integer, Runnable[]> shown = new HashMap<>();
    private static int lastId;

    private PlaceholderAd() {
    }

    /** Answers later on the main thread, as the SDKs do. */
    public static void load(String unitId, Runnable onLoaded, IntConsumer onFailed) {
        boolean ok = unitId != null && !unitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) onLoaded.run(); else onFailed.accept(INVALID_REQUEST);
        });
    }

    /** Opens AdScreen: onOpened runs when it shows, onClosed when the user closes it. */
    public static void show(Context context, Runnable onOpened, Runnable onClosed) {
        shown.put(++lastId, new Runnable[]{onOpened, onClosed});
        Intent intent = new Intent(context, AdScreen.class).putExtra(AdScreen.EXTRA_ID, lastId);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A loaded banner: a plain grey strip, heightDp high (50 when the size has no fixed height). */
    public static void fill(ViewGroup banner, int heightDp) {
        TextView ad = new TextView(banner.getContext());
        ad.setText("Ad");
        ad.setBackgroundColor(0xFFDDDDDD);
        float density = banner.getResources().getDisplayMetrics().density;
        banner.removeAllViews();
        banner.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, (int) ((heightDp > 0 ? heightDp : 50) * density));
    }
}
