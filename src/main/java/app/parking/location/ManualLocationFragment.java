/*
 * Fragment that shows the manual parking-location layout, wires its start-parking button to a
 * ParkingCodeSubmitListener and posts a ShowKeyboardAction once the view exists. Views are looked
 * up through findCachedView, which fills an id-to-view map on demand; the map is emptied when the
 * view hierarchy is destroyed or clearCache is called. On pause and on stop, the view recorded in
 * KeyboardFocusHelper.focusedView loses focus and has its soft input hidden, and the shared
 * reference is reset.
 */
package app.parking.location;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.AppUtilsKt;
import app.misc.KeyboardFocusHelper;
import app.ui.base2.BaseFragment;
import app.util.LocalizedText;
import nl.talririx.views.LoaderButton;

public final class ManualLocationFragment extends BaseFragment {
    /**
     * Lazily created map from view id to looked-up view; its entries point into the current view
     * hierarchy only.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parking_4411_manual_location, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            // Cached views belong to the destroyed hierarchy, so clearing them stops a re-created
            // view from getting stale references.
            viewCache.clear();
        }
    }

    @Override public void onPause() {
        // Hide the soft keyboard of the last focused view, if any
        WeakReference<View> focusedViewRef = KeyboardFocusHelper.focusedView;
        if (focusedViewRef != null) {
            View focusedView = focusedViewRef.get();
            // If the weak referent was already collected, the whole block is skipped and the
            // shared field keeps its value.
            if (focusedView != null) {
                focusedView.clearFocus();
                Context context = focusedView.getContext();
                Object systemService;
                if (context != null) {
                    systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                } else {
                    systemService = null;
                }
                InputMethodManager manager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                if (manager != null) {
                    LocalizedText.hideSoftInput(focusedView, "this", manager, 0);
                }
                // Resetting the shared field means a later onStop finds nothing left to do for the
                // same view.
                KeyboardFocusHelper.focusedView = null;
            }
        }
        super.onPause();
    }

    @Override public void onStop() {
        // Hide the soft keyboard of the last focused view, if any
        WeakReference<View> focusedViewRef = KeyboardFocusHelper.focusedView;
        if (focusedViewRef != null) {
            View focusedView = focusedViewRef.get();
            if (focusedView != null) {
                // Same steps as onPause; they only take effect if a view is still recorded when
                // onStop is reached.
                focusedView.clearFocus();
                Context context = focusedView.getContext();
                Object systemService;
                if (context != null) {
                    systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                } else {
                    systemService = null;
                }
                InputMethodManager manager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                if (manager != null) {
                    LocalizedText.hideSoftInput(focusedView, "this", manager, 0);
                }
                KeyboardFocusHelper.focusedView = null;
            }
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {

        LoaderButton startParkingButton = (LoaderButton) findCachedView(R.id.startParkingButton);
        // The listener is given both this fragment and the created root view.
        startParkingButton.setOnClickListener(new ParkingCodeSubmitListener(this, view));

        // Posted rather than run directly, so the action runs on the main thread after
        // onViewCreated has returned, with a delay of 100.
        AppUtilsKt.postDelayedOnMainThread(100L, new ShowKeyboardAction(this));

    }

    @Override
    public void clearCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns the cached view for id, or looks it up under getView() and stores it. With no root
     * view, it returns null and caches nothing; a lookup that finds nothing stores null, which the
     * next call treats as a miss and retries. For example, the first call for startParkingButton
     * searches the hierarchy, and the second returns the map entry.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public String getTitle() {
        // This screen has an empty title.
        return "";
    }

}
