// Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout, not served). The code only places it
// in layouts and holds it in bindings, so it is a plain vertical view group.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class VerticalTabLayout extends LinearLayout {

    public VerticalTabLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
