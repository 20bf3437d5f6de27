/*
 * Lists speed trap reports for one chosen date and country. Choosing a date, choosing a country
 * and pulling to refresh all call loadSpeedTraps. That starts a GalbeZoLoadTask, which calls back
 * into fetchSpeedTraps on a pool thread and fills the shared adapter with the rows it builds. The
 * day, month and year fields hold the chosen date; -1 in all three means none has been chosen, and
 * formatDate fills them with today on first use. onCreateView must run before any load, because it
 * creates the web client and the refresh layout that loading uses.
 */
package app.settings.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lu.rtl.newmedia.rtltrafic.R;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils.Helpers;
import app.data.BitStringEncoder;
import app.countries.CountryHelper;
import app.reports.model.AnalyticsParam;
import parsers.GalbeZoListParser;
import items.adapter.ItemListAdapter;
import app.network.urls.UrlProvider;
import app.state.AdviceSettings;
import app.ui.settings.SettingsBaseFragment;
import n.a.f.q.net.WebserviceClient;
import report.sort.simple.ReportNameComparator;

import nl.talririx.controllers.activities.settings.SettingsActivity;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.views.CountryPickerView;
import com.android.tools.r8.GeneratedOutlineSupport;

public class GalbeZoHistoryFragment extends SettingsBaseFragment implements DatePickerDialog.OnDateSetListener, CountryPickerView.OnCountrySelectedListener {
    public CountryPickerView countryPicker;
    public WebserviceClient gson;
    /**
     * Holds AdviceSettings.speedAdvice until the country picker reports a choice. The value goes
     * both to the country code lookup in the request and to the parser.
     */
    public Integer landCode = AdviceSettings.speedAdvice;
    /**
     * Created with the fragment and kept across view recreations; each finished GalbeZoLoadTask
     * replaces its items.
     */
    public ItemListAdapter adapter = new ItemListAdapter();
    /**
     * Together with year and month, -1 means no date chosen yet; see formatDate.
     */
    public int day = -1;
    public PtrClassicFrameLayout refreshLayout;
    /**
     * Running sum of the vertical scroll deltas from HistoryScrollListener, used to tell whether
     * the list is at its top.
     */
    public int scrollOffset = 0;
    public int year = -1;
    public int month = -1;
    public RecyclerView galbeZoList;

    // accessors used by the load task and the list listeners
    public static void reloadSpeedTraps(GalbeZoHistoryFragment fragment) {
        fragment.loadSpeedTraps();
    }

    public static int getScrollOffset(GalbeZoHistoryFragment fragment) {
        return fragment.scrollOffset;
    }

    public static List getSpeedTraps(GalbeZoHistoryFragment fragment) {
        return fragment.fetchSpeedTraps();
    }

    public static String getDateString(GalbeZoHistoryFragment fragment) {
        return fragment.formatDate();
    }

    public static ItemListAdapter getAdapter(GalbeZoHistoryFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Returns the value it stored, so it can be used as an expression.
     */
    public static int setScrollOffset(GalbeZoHistoryFragment fragment, int scrollOffset) {
        fragment.scrollOffset = scrollOffset;
        return scrollOffset;
    }

    @Override
    public String getTitle() {
        return getString(R.string.flitshistorie);
    }

    // date picker limited to the last 365 days
    public void showDatePicker() {
        DatePickerDialog dialog = DatePickerDialog.newInstance(this, this.year, this.month, this.day);
        dialog.setAccentColor(getActivity().getResources().getColor(R.color.datepickercolor));
        dialog.setThemeDark(false);
        dialog.vibrate(false);
        // Both bounds are computed from the current time each time the dialog opens, so the
        // allowed window moves with the clock.
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(System.currentTimeMillis()));
        dialog.setMaxDate(instance);
        Calendar instance2 = Calendar.getInstance();
        instance2.setTime(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(365)));
        dialog.setMinDate(instance2);
        dialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onStart() {
        super.onStart();
        Helpers.logEvent("Flitshistorie - start");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        Helpers.logEventWithParams("Flitshistorie - datepicker", new AnalyticsParam[]{new AnalyticsParam("Date", formatDate())});
        loadSpeedTraps();
    }

    @Override
    public void onCountrySelected(Integer landCode) {
        this.landCode = landCode;
        loadSpeedTraps();
    }

    public final String formatDate() {
        // Today is used only when all three fields are still -1. It is then written back, so later
        // calls and the date picker keep using that same day.
        if (this.day == -1 && this.month == -1 && this.year == -1) {
            Calendar instance = Calendar.getInstance();
            this.day = instance.get(Calendar.DAY_OF_MONTH);
            this.month = instance.get(Calendar.MONTH);
            this.year = instance.get(Calendar.YEAR);
        }
        // Day and month are not zero-padded: day 5, month field 2 and year Y give "5-3-Y".
        return String.format("%s-%s-%s", Arrays.copyOf(new Object[]{Integer.valueOf(this.day), Integer.valueOf(this.month + 1), Integer.valueOf(this.year)}, 3));
    }

    /**
     * Blocking network call; run it from GalbeZoLoadTask, not the main thread. Returns null when
     * the request fails.
     */
    public final List<GalbeZo> fetchSpeedTraps() {
        // The request text carries the formatted date and the country code mapped from landCode.
        // It is encoded with BitStringEncoder before the URL provider builds the service URL.
        String appServiceUrl = ((UrlProvider) ConfigAccess.getUrlProvider()).getAppServiceUrl(getActivity(), BitStringEncoder.encodeToBits("getFlitsersHistory&date=" + formatDate() + "&landcode=" + CountryHelper.getCountryCode(this.landCode)));
        List<GalbeZo> list = null;
        try {
            // The parser also receives landCode. A non-null result is sorted in place by
            // ReportNameComparator.
            list = (List<GalbeZo>) this.gson.getData(appServiceUrl, new GalbeZoListParser(this.landCode));
            if (list != null) {
                Collections.sort(list, new ReportNameComparator());
            }
        } catch (Exception e) {
            GeneratedOutlineSupport.builder("Exception getting historical speed traps: ", e);
        }
        return list;
    }

    public final void loadSpeedTraps() {
        // Each call starts a separate task on AsyncTask's shared thread pool, so doInBackground
        // and the network call stay off the main thread.
        new GalbeZoLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        this.refreshLayout.refreshComplete();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.view_flitshistorie, viewGroup, false);
        // The client stored here is the one fetchSpeedTraps uses, so loads depend on this method
        // having run.
        this.gson = WebserviceClient.Companion.getInstance(inflate.getContext());
        this.refreshLayout = (PtrClassicFrameLayout) inflate.findViewById(R.id.ptrFrame);
        this.galbeZoList = (RecyclerView) inflate.findViewById(R.id.galbeZoList);
        this.countryPicker = (CountryPickerView) inflate.findViewById(R.id.countryPickerView);
        this.adapter.setNightDividers(true);
        ((SettingsActivity) getActivity()).inflateMenuWithAction(R.menu.datepickermenu, this::showDatePicker);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this.galbeZoList.setLayoutManager(linearLayoutManager);
        this.galbeZoList.setAdapter(this.adapter);
        this.refreshLayout.setLastUpdateTimeRelateObject(this);
        // The refresh handler, the scroll listener and the country picker listener each call back
        // into this fragment.
        this.refreshLayout.setPtrHandler(new PullRefreshHandler(this));
        this.galbeZoList.addOnScrollListener(new HistoryScrollListener(this));
        this.countryPicker.setListener2(this);
        return inflate;
    }
}
