/*
 * Shows the notification walkthrough page from its layout alone; no text, analytics or listeners
 * are set in code. The view cache is cleared with the view and by clearCache, but it is never
 * filled in this class.
 */
package app.parking.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.base2.BaseFragment;

public final class ParkingNotificationFragment extends BaseFragment {
    public HashMap<Integer, View> viewCache;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parking_whats_new_notification, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap<Integer, View> cache = this.viewCache;
        if(cache!=null)cache.clear();
    }

    /**
     * The empty override skips super.onViewCreated, so whatever the base class does there does not
     * run for this page.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void clearCache() {
        if(this.viewCache!=null)this.viewCache.clear();
    }

    @Override
    @NotNull
    public String getTitle() {
        return "";
    }
}
