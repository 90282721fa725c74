// Stand-in helper shared by the ad SDK stand-ins (AnyThink, Pangle): makes the coloured
// placeholder view, labelled "AD", that takes the place of real ad creative.
package sdkstandin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdPlaceholder {
    private AdPlaceholder() {}

    public static View create(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF607D8B);
        return view;
    }
}
