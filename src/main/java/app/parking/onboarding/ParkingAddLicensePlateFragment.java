/*
 * Runs the license-plate step of the parking walkthrough. On view creation it logs an analytics
 * event, shows the status bar when the host is a BaseActivity, upper-cases the plate field, opens
 * the keyboard on it, and attaches listeners to the add, close and add-later buttons and to the
 * field's editor action. Views come from findCachedView, which stores findViewById results in
 * viewCache until onDestroyView or clearCache empties it. onPause and onStop hide the keyboard for
 * the view in the static KeyboardFocusHelper.focusedView and reset that shared reference, and
 * onResume shows the keyboard on the plate field again.
 */
package app.parking.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.views.LoaderButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.base2.BaseFragment;
import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils.Helpers;
import app.misc.KeyboardFocusHelper;
import app.util.LocalizedText;
import unnamed.ParkingOnboardingClickListener2;

public final class ParkingAddLicensePlateFragment extends BaseFragment {
    /**
     * Maps a view id to the view found for it. findCachedView creates it on first use, and it is
     * emptied when the view is destroyed, so it only holds views of the current hierarchy.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parking_whats_new_add_license_plate, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap<Integer, View> cache = this.viewCache;
        // The fragment object can outlive its view, so without this a recreated hierarchy would be
        // served stale views from the destroyed one.
        if(cache!=null)cache.clear();
    }

    @Override
    public void onPause() {
        // A static weak reference shared through KeyboardFocusHelper. It may be null, or its view
        // may already be collected, and in both cases nothing is hidden.
        WeakReference<View> weakRef = KeyboardFocusHelper.focusedView;
        if(weakRef!=null){
            View view = weakRef.get();
            if(view!=null){
                view.clearFocus();
                Context context = view.getContext();
                InputMethodManager manager = null;
                if(context!=null){
                    Object systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Any service object that is not an InputMethodManager becomes null here, so
                    // the cast below cannot throw and the keyboard is simply left alone.
                    if(!(systemService instanceof InputMethodManager))systemService = null;
                    manager = (InputMethodManager)systemService;
                }
                if(manager!=null)LocalizedText.hideSoftInput(view, "this", manager, 0);
                // The shared reference is reset only when its view was still alive, so a reference
                // whose view is gone stays in place.
                KeyboardFocusHelper.focusedView = null;
            }
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // Repeats the onPause steps. When onPause has already run them, the shared reference is
        // null and this block is skipped.
        WeakReference<View> weakRef = KeyboardFocusHelper.focusedView;
        if(weakRef!=null){
            View view = weakRef.get();
            if(view!=null){
                view.clearFocus();
                Context context = view.getContext();
                InputMethodManager manager = null;
                if(context!=null){
                    Object systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(!(systemService instanceof InputMethodManager))systemService = null;
                    manager = (InputMethodManager)systemService;
                }
                if(manager!=null)LocalizedText.hideSoftInput(view, "this", manager, 0);
                KeyboardFocusHelper.focusedView = null;
            }
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        KeyboardFocusHelper instance = KeyboardFocusHelper.instance;
        EditText licensePlateEt = (EditText)this.findCachedView(R.id.licensePlateEt);
        instance.showKeyboardFor(licensePlateEt);
        super.onResume();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Helpers.logEventWithParams("parking walkthrough view", (new AnalyticsParam[]{new AnalyticsParam("view", "4 license plate")}));
        BaseActivity baseActivity = null;
        FragmentActivity activity = this.getActivity();
        if(activity instanceof BaseActivity){
            baseActivity = (BaseActivity)activity;
        }
        if(baseActivity!=null)baseActivity.showStatusBar();
        EditText filteredEt = (EditText)this.findCachedView(R.id.licensePlateEt);
        // setFilters replaces the whole filter array, so any filter set in the layout is dropped.
        // Typed text such as ab-12 appears as AB-12.
        filteredEt.setFilters(new InputFilter.AllCaps[]{new InputFilter.AllCaps()});
        KeyboardFocusHelper instance = KeyboardFocusHelper.instance;
        EditText keyboardEt = (EditText)this.findCachedView(R.id.licensePlateEt);
        instance.showKeyboardFor(keyboardEt);
        ((LoaderButton)this.findCachedView(R.id.addLicensePlateBtn))
                .setOnClickListener((new AddLicensePlateClickListener(this, view)));
        ((ImageView)this.findCachedView(R.id.closeBtn))
                .setOnClickListener(new ParkingOnboardingClickListener2(1, this));
        EditText editorEt = (EditText)this.findCachedView(R.id.licensePlateEt);
        editorEt.setOnEditorActionListener(new LicensePlateEditorListener(this));
        // The action id given here is the one the editor listener receives when the key with this
        // custom label is pressed.
        editorEt.setImeActionLabel(this.getString(R.string.action_continue), 66);
        TextView addLaterBtn = (TextView)this.findCachedView(R.id.addLaterBtn);
        addLaterBtn.setVisibility(View.VISIBLE);
        addLaterBtn.setOnClickListener(new ParkingOnboardingClickListener2(0, this));
    }

    @Override
    public void clearCache() {
        if(this.viewCache!=null)this.viewCache.clear();
    }

    /**
     * Returns the view for id and searches getView() only on a cache miss; with no fragment view
     * it returns null without caching. A failed lookup stores null, and since a null hit counts as
     * a miss, it is searched again on the next call.
     */
    public View findCachedView(int id) {
        if(this.viewCache==null)this.viewCache = new HashMap();
        View cachedView = null;
        HashMap<Integer, View> localcache = this.viewCache;
        View view = localcache.get(id);
        cachedView = view;
        if(view==null){
            View fragmentView = this.getView();
            if(fragmentView==null){
                return null;
            }
            cachedView = fragmentView.findViewById(id);
            this.viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    @Override
    @NotNull
    public String getTitle() {
        return "";
    }
}
