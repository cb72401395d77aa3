// Stand-in for android-wheel (kankan.wheel.widget.adapters): a wheel adapter whose items are texts.
package kankan.wheel.widget.adapters;

import android.content.Context;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** The wheel draws the texts itself, so the context is not needed here. */
    protected AbstractWheelTextAdapter(Context context) {
    }
}
