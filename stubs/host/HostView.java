// Stand-in for DivKit's Div2View (the view that hosts a div and its tooltips), not served by any registry here.
package host;

import android.content.Context;
import android.widget.FrameLayout;

public class HostView extends FrameLayout {
    public HostView(Context context) {
        super(context);
    }
}
