package app.report.signal;

import android.view.View;

/**
 * Close button handler for PelranorSignalFragment; asks its listener to refresh.
 */
public final class CloseClickListener implements View.OnClickListener {
    public CloseClickListener(PelranorSignalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.notifyRefreshListener();
    }

    public final PelranorSignalFragment fragment;
}
