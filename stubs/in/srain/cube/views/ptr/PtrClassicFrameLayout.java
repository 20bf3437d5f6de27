/** Stand-in for Ultra Pull-To-Refresh's PtrClassicFrameLayout: a PtrFrameLayout with the classic text header. */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    private final PtrClassicDefaultHeader header;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new PtrClassicDefaultHeader(context);
        setHeaderView(header);
    }

    public PtrClassicDefaultHeader getHeader() {
        return header;
    }

    /** The last update time is kept per class of this object. */
    public void setLastUpdateTimeRelateObject(Object object) {
        header.setLastUpdateTimeKey(object.getClass().getName());
    }

    @Override
    protected void onStateChanged(int state) {
        header.onStateChanged(state);
    }
}
