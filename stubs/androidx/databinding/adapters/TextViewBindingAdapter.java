// Stand-in for androidx.databinding:databinding-adapters (not served here): the two text adapters
// the bindings call.
package androidx.databinding.adapters;

import android.util.TypedValue;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) return;
        if (text != null && text.toString().equals(oldText.toString())) return;
        view.setText(text);
    }

    public static void setTextSize(TextView view, float size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
