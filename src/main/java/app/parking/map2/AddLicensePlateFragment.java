/*
 * Screen where the user types a license plate to add. On view creation and on each resume it asks
 * KeyboardFocusHelper to show the keyboard for the plate field. It also wires the add button to
 * AddLicensePlateClickListener and the keyboard's editor action to AddPlateEditorActionListener,
 * which clicks that button. On pause and on stop it clears focus from the view KeyboardFocusHelper
 * remembers and passes an InputMethodManager to LocalizedText.hideSoftInput. Views are looked up
 * through findCachedView, whose cache is emptied when the view hierarchy is destroyed.
 */
package app.parking.map2;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.ui.base2.BaseFragment;
import app.misc.KeyboardFocusHelper;

import app.util.LocalizedText;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.views.LoaderButton;
import nl.talririx.views.nightmode.NightmodeEditText;

public final class AddLicensePlateFragment extends BaseFragment {
    /**
     * Maps view ids to views found under getView(). It is filled lazily by findCachedView and
     * cleared in onDestroyView and clearCache.
     */
    public HashMap viewCache;
    /**
     * Read by AddLicensePlateResultCallback after a successful add: when true, the back stack is
     * popped a second time instead of once.
     */
    public boolean shouldPopTwice;

    @Override
    public String getTitle() {
        String string = getString(R.string.add_license_plate_action);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.add_license_plate_action)");
        return string;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            return inflater.inflate(R.layout.fragment_parking_add_license_plate, container, false);
        }
        // With a null inflater, checkNotNullParameter throws a NullPointerException, so the throw
        // after it is never reached.
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView() drops views of the old hierarchy, so a recreated
        // view is looked up afresh instead of returning stale instances.
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onPause() {
        // focusedView is a weak reference; if its view was already collected, nothing is done and
        // the reference itself is left in place.
        WeakReference<View> focusedView = KeyboardFocusHelper.focusedView;
        if (focusedView != null) {
            View view = focusedView.get();
            if (view != null) {
                view.clearFocus();
                Context context = view.getContext();
                Object systemService;
                if (context != null) {
                    systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                } else {
                    systemService = null;
                }
                // A missing context, or a service that is not an InputMethodManager, yields null
                // here and skips the hide call.
                InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager) ? null
                        : systemService);
                if (manager != null) {
                    LocalizedText.hideSoftInput(view, "this", manager, 0);
                }
                // Reset so the same view is not handled again by the next pause or stop.
                KeyboardFocusHelper.focusedView = null;
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        KeyboardFocusHelper keyboardFocusHelper = KeyboardFocusHelper.instance;
        EditText licensePlateEt = (NightmodeEditText) findCachedView(R.id.licensePlateEt);
        Intrinsics.checkNotNullExpressionValue(licensePlateEt, "licensePlateEt");
        keyboardFocusHelper.showKeyboardFor(licensePlateEt);
        // Setting mCalled marks the lifecycle call as completed for the framework's check that
        // follows onResume; the base class onResume itself is not invoked.
        this.mCalled = true;
    }

    @Override
    public void onStop() {
        // Repeats the onPause steps. When onPause already handled the view and nothing has set
        // focusedView since, focusedView is null here and nothing is done.
        WeakReference<View> focusedView = KeyboardFocusHelper.focusedView;
        if (focusedView != null) {
            View view = focusedView.get();
            if (view != null) {
                view.clearFocus();
                Context context = view.getContext();
                Object systemService;
                if (context != null) {
                    systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                } else {
                    systemService = null;
                }
                InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager) ? null
                        : systemService);
                if (manager != null) {
                    LocalizedText.hideSoftInput(view, "this", manager, 0);
                }
                KeyboardFocusHelper.focusedView = null;
            }
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        KeyboardFocusHelper keyboardFocusHelper = KeyboardFocusHelper.instance;
        EditText licensePlateEt = (NightmodeEditText) findCachedView(R.id.licensePlateEt);
        Intrinsics.checkNotNullExpressionValue(licensePlateEt, "licensePlateEt");
        keyboardFocusHelper.showKeyboardFor(licensePlateEt);
        LoaderButton addLicensePlateBtn = (LoaderButton) findCachedView(R.id.addLicensePlateBtn);
        // The root view passed here is the source of the Context that AddLicensePlateClickListener
        // uses for the API call.
        addLicensePlateBtn.setOnClickListener(new AddLicensePlateClickListener(this, view));
        EditText licensePlateInput = (NightmodeEditText) findCachedView(R.id.licensePlateEt);
        // The editor action listener ignores which action was sent, so any keyboard action on the
        // field clicks the add button.
        licensePlateInput.setOnEditorActionListener(new AddPlateEditorActionListener(this));
        // Labels the keyboard action with the continue string, using KeyEvent.KEYCODE_ENTER as the
        // action id.
        licensePlateInput.setImeActionLabel(getString(R.string.action_continue), KeyEvent.KEYCODE_ENTER);
    }

    @Override
    public void clearCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Returns the view with this id under getView(), caching it per id, and returns null when the
     * fragment has no view (before onCreateView or after onDestroyView). A null result from
     * findViewById is stored too, but because a null get counts as a miss, the lookup is repeated
     * on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
