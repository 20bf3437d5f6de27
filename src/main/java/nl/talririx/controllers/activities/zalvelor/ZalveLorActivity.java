/*
 * Lists roads for one of two countries, lets the user mark them as favourites, and filters the
 * list by a numeric search text. Every change re-runs ZalveLorLoadTask on a single-thread
 * executor, so loads run one at a time in the order they were started. This applies to a picked
 * country, new search text or a clicked item. The task reads its inputs through the static
 * getters. Favourites are stored as one "~"-joined string of road codes, under the Netherlands
 * preference key when CountryHelper says the country is the Netherlands, and under the Belgium key
 * otherwise.
 */
package nl.talririx.controllers.activities.zalvelor;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.appcompat.view.menu.MenuBuilder;

import lu.rtl.newmedia.rtltrafic.R;

import road.model.RoadList;
import app.countries.CountryHelper;
import app.destination.db.RoadDatabase;
import app.state.AdviceSettings;
import app.config.contract.AppUtils.Helpers;
import app.zalvelor.tasks.ZalveLorLoadTask;
import items.adapter.ItemListAdapter;
import app.callbacks.click.ListItemClickListener;
import app.ui.scroll.ShadowScrollListener;
import app.callbacks.text.TextCallback;
import app.model.item.ListItem;
import app.misc.KeyboardFocusHelper;
import app.misc.Prefs;
import app.list.summaries.SummaryListItem;
import app.ui.menu.ToolbarMenuHelper;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.fmcore.service.roadinfo.model.BaseRoad;
import nl.talririx.views.CountryPickerView;
import nl.talririx.views.SearchLayout;
import nl.talririx.views.ShadowBarLayout;

public class ZalveLorActivity extends BaseActivity implements ListItemClickListener, CountryPickerView.OnCountrySelectedListener, TextCallback {
    public RecyclerView recyclerView;
    public CountryPickerView countryPickerView;
    public Toolbar toolbar;
    public ActionMenuView closeMenuView;
    public SearchLayout searchLayout;
    public ShadowBarLayout shadowBarLayout;
    public ToolbarMenuHelper actionMenuHelper;
    public RoadDatabase roadDatabase;
    /**
     * Uses the cached speed-advice value only when it is non-null and CountryHelper reports it as
     * the Netherlands or Belgium; otherwise it falls back to 0. The getter is called up to four
     * times while this is evaluated.
     */
    public Integer countryId=(AdviceSettings.getCachedSpeedAdvice()!=null&&(CountryHelper.isNetherlands(AdviceSettings.getCachedSpeedAdvice())||CountryHelper.isBelgium(AdviceSettings.getCachedSpeedAdvice())))?AdviceSettings.getCachedSpeedAdvice():0;

    /**
     * A single thread keeps overlapping loads in submission order, for example the two loads that
     * one favourite click starts.
     */
    public Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Starts empty rather than null, so the first load, started from setupViews, has a string to
     * read.
     */
    public String searchText = "";
    public ItemListAdapter itemListAdapter = new ItemListAdapter();

    public static String getSearchText(ZalveLorActivity activity) {
        return activity.searchText;
    }

    public static Integer getCountryId(ZalveLorActivity activity) {
        return activity.countryId;
    }

    //region Lifecycle

    public void setupViews() {
        // All the view fields must already be assigned when this runs; the subclass does that
        // before calling it. actionMenuHelper must be set as well.
        itemListAdapter.setNightDividers(true);
        itemListAdapter.setAttachEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(itemListAdapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Scroll listener
        recyclerView.addOnScrollListener(new ShadowScrollListener(recyclerView, shadowBarLayout));

        // Set toolbar as actionbar
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Attach action menu to helper
        actionMenuHelper.attach(this);

        actionMenuHelper.inflateMenu(R.menu.menu_close, (MenuBuilder) closeMenuView.getMenu(), null);

        searchLayout.setListener(this);
        searchLayout.useNumericKeyboard();

        countryPickerView.setListener2(this);
        // The picker is offered ids 0 and 1, and countryId defaults to 0.
        countryPickerView.setCountries(new Integer[]{0, 1});
        countryPickerView.setSelectedCountry(countryId);
        itemListAdapter.viewFactory = this;
        loadZalveLor();
        Helpers.logEvent("Favoriete wegen");
    }

    //endregion

    public void close() {
        finish();
    }

    //region Favorites

    public void removeFavorite(String code) {
        // Rebuilds the current country's favourite codes from the database. List.remove(Object)
        // drops only the first equal code; a code that is not in the list leaves it unchanged, but
        // it is still saved and reloaded.
        final List<String> names = namesOf(CountryHelper.isNetherlands(countryId) ? roadDatabase.getFavoriteNlRoads() : roadDatabase.getFavoriteBeRoads());
        names.remove(code);
        saveFavorites(names);
    }

    public void addFavorite(String code) {
        // The code is appended to the end, even if it is already in the list.
        final List<String> names = namesOf(CountryHelper.isNetherlands(countryId) ? roadDatabase.getFavoriteNlRoads() : roadDatabase.getFavoriteBeRoads());
        names.add(code);
        saveFavorites(names);
    }

    /**
     * Joins the codes with "~". For example ["A1","A2","A3"] becomes "A1~A2~A3", one code stays as
     * it is, and an empty list stores "". The key is chosen by the same isNetherlands test that
     * picked the source list in addFavorite and removeFavorite.
     */
    public final void saveFavorites(List<String> names) {
        final StringBuffer result = new StringBuffer();
        if (names.size() > 0) {
            result.append(names.get(0));
        }
        for (int i = 1; i < names.size(); i++) {
            result.append("~");
            result.append(names.get(i));
        }
        Prefs.setStringPref(this, CountryHelper.isNetherlands(countryId) ? Prefs.favorites : Prefs.favoritesBe, result.toString());
        loadZalveLor();
    }

    public final List<String> namesOf(RoadList<? extends BaseRoad> roadList) {
        final List<String> names = new ArrayList<>();
        for (BaseRoad name : roadList) {
            names.add(name.getCode());
        }
        return names;
    }

    //endregion

    public void loadZalveLor() {
        ZalveLorLoadTask task = new ZalveLorLoadTask(this);
        task.executeOnExecutor(executor);
    }

    @Override
    public void onListItemClicked(ListItem item) {
        // An enabled summary item counts as a current favourite, so a click removes it, and a
        // disabled one is added. saveFavorites already starts a load, so such a click queues two
        // loads; any other item only reloads.
        if (item instanceof SummaryListItem) {
            SummaryListItem summaryListItem = (SummaryListItem) item;
            if (summaryListItem.enabled) {
                removeFavorite(summaryListItem.label);
            } else {
                addFavorite(summaryListItem.label);
            }
        }
        loadZalveLor();
    }

    @Override
    public void onPause() {
        // The focused view is shared statically. It is unfocused, the soft keyboard is hidden from
        // its window, and the reference is cleared before the activity pauses.
        if (KeyboardFocusHelper.focusedView != null) {
            View view = KeyboardFocusHelper.focusedView.get();
            if (view != null) {
                view.clearFocus();
                Context context = view.getContext();
                Object service = context != null ? context.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
                InputMethodManager manager = service instanceof InputMethodManager ? (InputMethodManager) service : null;
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                KeyboardFocusHelper.focusedView = null;
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The field is typed as Executor, so the cast is guarded. shutdown lets queued loads
        // finish but accepts no new ones.
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onCountrySelected(Integer country) {
        // This also switches which favourite list and preference key later add and remove calls
        // use.
        countryId = country;
        loadZalveLor();
    }

    @Override
    public void onText(String text) {
        searchText = text;
        loadZalveLor();
    }


}
