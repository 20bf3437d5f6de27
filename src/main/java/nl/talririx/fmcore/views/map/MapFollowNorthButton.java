package nl.talririx.fmcore.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.misc.PrefKeys;

/**
 * Map button that switches the camera between following the driving direction and north up. The
 * mode is kept in PrefKeys.mapFollowStateNew, which the location layer and the map wrapper read
 * and write too; the button shows north up as its selected state.
 */
public class MapFollowNorthButton extends AppCompatImageView implements View.OnClickListener {
    public enum FollowMode {
        FOLLOW_BEARING,
        FOLLOW_NORTH
    }

    public interface Listener {
        void onStateChanged(FollowMode followMode);
    }

    public Listener listener;

    public MapFollowNorthButton(Context context) {
        this(context, null);
    }

    public MapFollowNorthButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        // The selected state comes from the stored mode, because other parts of the app also write
        // it.
        setSelected(getFollowMode() == FollowMode.FOLLOW_NORTH);
    }

    /** Any stored value other than FOLLOW_NORTH counts as FOLLOW_BEARING. */
    public final FollowMode getFollowMode() {
        String stored = PrefKeys.mapFollowStateNew.getString(getContext(), FollowMode.FOLLOW_BEARING.name());
        // The stored value is matched on the enum constant name. Renaming a constant makes stored
        // values fall back to FOLLOW_BEARING.
        return FollowMode.FOLLOW_NORTH.name().equals(stored) ? FollowMode.FOLLOW_NORTH : FollowMode.FOLLOW_BEARING;
    }

    public final FollowMode currentFollowMode() {
        return getFollowMode();
    }

    /**
     * All three setters share one listener; the last one set wins.
     */
    public final void setOnStateDidChangeListener(Listener listener) {
        this.listener = listener;
    }

    public final void setFollowNorthListener(Listener listener) {
        this.listener = listener;
    }

    public final void setFollowModeListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The toggle starts from the stored mode rather than the selected state, since the pref
        // may have changed elsewhere.
        FollowMode next = getFollowMode() == FollowMode.FOLLOW_NORTH ? FollowMode.FOLLOW_BEARING : FollowMode.FOLLOW_NORTH;
        // The pref is written before the listener is called, so the listener sees the new mode
        // through getFollowMode.
        PrefKeys.mapFollowStateNew.putString(getContext(), next.name());
        setSelected(next == FollowMode.FOLLOW_NORTH);
        if (listener != null) {
            listener.onStateChanged(next);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The map wrapper may have left north up while the button was away.
        setSelected(getFollowMode() == FollowMode.FOLLOW_NORTH);
    }
}
