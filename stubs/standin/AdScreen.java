// Stand-in for the full-screen ad activity of the ad SDK stand-ins (see PlaceholderAd): a plain
// screen with a Close button; it reports opened when created and closed when it finishes.
package standin;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdScreen extends Activity {
    static final String EXTRA_ID = "standin.ad";
    private Runnable[] callbacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setGravity(Gravity.CENTER);
        TextView ad = new TextView(this);
        ad.setText("Ad");
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        screen.addView(ad);
        screen.addView(close);
        setContentView(screen);
        callbacks = PlaceholderAd.shown.remove(getIntent().getIntExtra(EXTRA_ID, 0));
        if (callbacks != null) callbacks[0].run();
    }

    @Override
    public void finish() {
        super.finish();
        if (callbacks != null) callbacks[1].run();
        callbacks = null;
    }
}
