package nl.talririx.fmcore.views.map;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Map button that brings the camera back to the user; the map screen shows it once the user has
 * panned away and gives it its click listener.
 */
public class MapFollowUserButton extends AppCompatImageView {
    public MapFollowUserButton(Context context) {
        this(context, null);
    }

    public MapFollowUserButton(Context context, AttributeSet attrs) {
        // Acts as a plain image view; any click handling comes from outside.
        super(context, attrs);
    }
}
