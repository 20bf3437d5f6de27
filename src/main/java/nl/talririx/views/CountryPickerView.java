/*
 * A round button that opens into a panel listing countries and reports the one the user picks.
 * init inflates the layout, fills the adapter through updateCountries and starts collapsed. Button
 * clicks toggle between collapse and expand, which resize the content panel with a spring
 * animation and fade a dimming view in or out. state blocks toggles while an animation runs, and
 * expanded records which way the last toggle went. Picking a country saves it to AdviceSettings,
 * notifies the listener, collapses the panel and rebuilds the list. Picking the show-all row
 * switches to the full list and grows the open panel in place.
 */
package nl.talririx.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.rebound.BaseSpringSystem;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import lu.rtl.newmedia.rtltrafic.R;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.countries.CountryHelper;
import app.navigation.checker.DimensionUtils;
import app.countries2.SupportedCountries;
import countries.SupportedCountry;
import app.state.AdviceSettings;
import app.callbacks.click.ListItemClickListener;
import app.model.item.ListItem;
import app.list.numbers.IntegerListItem;
import app.list.numbers.ShowAllCountriesListItem;
import items.adapter.ItemListAdapter;
import app.ui.CountryPickerAnimationListener;
import app.ui.CountryPickerLayoutListener;
import app.ui.SpringEndListener;
import app.ui.SpringUpdateListener;

public class CountryPickerView extends RelativeLayout implements ListItemClickListener {

    enum ExpandState {
        COLLAPSING,
        COLLAPSED,
        EXPANDING,
        EXPANDED
    }

    public RelativeLayout contentLayout;
    public View fabButton;
    public TextView fabLabel;
    public ImageView fabIcon;

    public CornerRecyclerView countryList;

    public OnCountrySelectedListener listener;

    /**
     * Set to COLLAPSING or EXPANDING when an animation starts, and to the settled value by that
     * animation's end callback; onFabClick acts only in a settled state.
     */
    public ExpandState state = ExpandState.COLLAPSED;

    public interface OnCountrySelectedListener {
        void onCountrySelected(Integer country);
    }

    /**
     * Read from AdviceSettings in init. A list row is highlighted when its number equals this
     * value.
     */
    public Integer selectedCountry = null;
    /**
     * When non-null, updateCountries lists exactly these ids and leaves out the show-all row.
     */
    public Integer[] countries;

    public SupportedCountries countryManager;
    public ItemListAdapter adapter = new ItemListAdapter();
    /**
     * Switches updateCountries from the current country plus up to three neighbours to every
     * filtered country, and drops the show-all row.
     */
    public boolean showAll = false;

    public boolean expanded = false;

    /**
     * Alpha the dimming view reaches when the panel opens; it fades back to 0 on collapse.
     */
    public float dimAlpha = 0.3f;
    public RelativeLayout alphaView;

    public CountryPickerView(Context context) {
        super(context);

        init();
    }

    public CountryPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * The order matters: the views are looked up before updateCountries and collapse use them, and
     * the collapse call at the end sets the starting look and state.
     */
    public final void init() {
        this.selectedCountry = AdviceSettings.getCachedSpeedAdvice();

        inflate(getContext(), R.layout.view_country_picker_fab, this);

        alphaView = findViewById(R.id.alphaView);
        fabButton = findViewById(R.id.btnFap);
        fabIcon = findViewById(R.id.imgFab);
        fabLabel = findViewById(R.id.lblFab);
        contentLayout = findViewById(R.id.layout);
        countryList = findViewById(R.id.countryList);
        // This must be set before updateCountries, because the neighbour lookup iterates
        // countryManager.countries.
        countryManager = SupportedCountries.getInstance(getContext());

        updateCountries();

        adapter.setNightDividers(false);
        adapter.viewFactory = this;
        countryList.setAdapter(adapter);

        countryList.setLayoutManager(new LinearLayoutManager(getContext()));

        getViewTreeObserver().addOnGlobalLayoutListener(new CountryPickerLayoutListener(this));

        fabButton.setOnClickListener(v -> {
            onFabClick();
        });

        collapse();
    }

    /**
     * The new listener is called at once with the current selection, so it must not be null.
     */
    public void setListener2(OnCountrySelectedListener listener) {
        this.listener = listener;
        listener.onCountrySelected(selectedCountry);
    }

    public final void onFabClick() {
        // Ignore clicks while an animation is running
        switch (state) {
            case COLLAPSED:
            case EXPANDED:
                // Both settled states reach this branch, so expanded, not state, decides whether
                // to open or close.
                if (expanded) {
                    collapse();
                }
                else {
                    expand(false);
                }
                break;
            case COLLAPSING:
                break;
            case EXPANDING:
                break;
        }
    }

    /**
     * Cancelling first lets a quick toggle start the fade from the current alpha instead of
     * competing with the old animation. down true dims to dimAlpha, false clears to 0.
     */
    public final void animateAlpha(boolean down) {
        alphaView.animate().cancel();
        alphaView.animate().alpha(down ? dimAlpha : 0.0f).setListener(new CountryPickerAnimationListener(this, down)).setDuration(200).start();
    }

    /**
     * Removes the whole-view click handler that expand installs, so taps outside the panel no
     * longer toggle it.
     */
    public final void collapse() {
        setOnClickListener(null);
        setClickable(false);

        // The params are zeroed here, but animateSize reads the measured size, which keeps the
        // open size until the next layout pass, so the spring starts from there.
        contentLayout.getLayoutParams().width = 0;
        contentLayout.getLayoutParams().height = 0;

        state = ExpandState.COLLAPSING;
        animateSize(false, () -> {
            state = ExpandState.COLLAPSED;
        });

        fabIcon.setVisibility(GONE);
        fabLabel.setVisibility(VISIBLE);

        fabLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.main_fab_textcolor));
        fabButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round));

        fabLabel.setText(CountryHelper.getCountryCode(selectedCountry).toUpperCase());

        animateAlpha(false);

        expanded = false;
    }

    /**
     * With didSelectCountry true (the show-all path) the panel is already open, so it grows from
     * its current size with a short ValueAnimator instead of the spring. Clicks on the whole view
     * then go to onFabClick, so a tap outside the panel closes it.
     */
    public final void expand(boolean didSelectCountry) {
        setOnClickListener(v -> onFabClick());
        setClickable(true);

        state = ExpandState.EXPANDING;
        Runnable finishAnimation = () -> {
            state = ExpandState.EXPANDED;
        };

        if (!didSelectCountry) {
            animateSize(true, finishAnimation);
        }
        else {
            Runnable layoutExpander = finishAnimation;
            countryList.setDrawBackground(false);
            // Rows are clamped to 2..5: 7 items give 5 rows and 1 item gives 2. The height is the
            // item height times rows plus 16 dp.
            int rows = Math.min(adapter.getItemCount(), 5);
            rows = Math.max(rows, 2);


            float actualHeight = getResources().getDimension(R.dimen.country_picker_item_height) * rows + DimensionUtils.dpToPx(16);
            // The item width is capped at half this view's measured width, which is integer
            // division, and 16 dp is added.
            float actualWidth = Math.min(getResources().getDimension(R.dimen.country_picker_item_width), getMeasuredWidth() / 2) + DimensionUtils.dpToPx(16);

            float initialWidth = contentLayout.getMeasuredWidth();

            // Height runs from the list's current height to the target. Width is the larger of
            // initialWidth and actualWidth times the fraction, so it never shrinks. For example,
            // with initial 200 and target 300, a fraction of 0.5 gives max(200, 150) = 200 and 0.8
            // gives 240.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(countryList.getMeasuredHeight(), actualHeight);
            valueAnimator.addUpdateListener(animation -> {
                boolean smooth = true;

                float percentage = smooth ? animation.getAnimatedFraction() : 1.0f - animation.getAnimatedFraction();

                float widthDelta = smooth ? actualWidth * percentage :  initialWidth * percentage;
                float newWidth = smooth ? Math.max(initialWidth, widthDelta) : Math.min(initialWidth, widthDelta);

                contentLayout.getLayoutParams().width = (int) newWidth;
                contentLayout.getLayoutParams().height = (int) ((Float) animation.getAnimatedValue()).floatValue();
                contentLayout.requestLayout();
            });
            // The runnable that sets EXPANDED is handed to SpringEndListener for the end of this
            // animation.
            valueAnimator.addListener(new SpringEndListener(this, layoutExpander));
            valueAnimator.setDuration(150);
            valueAnimator.start();
        }

        fabIcon.setVisibility(VISIBLE);
        fabLabel.setVisibility(GONE);

        fabIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_close_small));
        fabButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_blue));

        animateAlpha(true);

        expanded = true;
    }

    /**
     * When down is true the targets are the same sizes expand computes; otherwise both are 0. A
     * fresh spring goes from its rest value toward 1, and SpringUpdateListener gets the start and
     * end sizes plus endListener to run.
     */
    public final void animateSize(boolean down, Runnable endListener) {
        int rows = Math.min(adapter.getItemCount(), 5);
        rows = Math.max(rows, 2);

        float endWidth = down ? Math.min(getResources().getDimension(R.dimen.country_picker_item_width), getMeasuredWidth() / 2) + DimensionUtils.dpToPx(16) : 0;
        float endHeight = down ? getResources().getDimension(R.dimen.country_picker_item_height) * rows + DimensionUtils.dpToPx(16) : 0;
        float startWidth = contentLayout.getMeasuredWidth();
        float startHeight = contentLayout.getMeasuredHeight();

        // A one-element array gives the listener a flag it can change.
        boolean[] started = new boolean[1];
        started[0] = false;

        BaseSpringSystem animSystem = SpringSystem.create();
        SpringConfig springConfig = new SpringConfig(800, 35);
        Spring spring = animSystem.createSpring();
        spring.setSpringConfig(springConfig);
        spring.addListener(new SpringUpdateListener(this, started, down, startWidth, endWidth, startHeight, endHeight, endListener));

        // List items are disabled before the spring starts, so taps during the resize are not
        // handled here.
        adapter.setEnabled(false);
        spring.setEndValue(1);
        countryList.animate().cancel();
        // The list's alpha jumps to 1 or 0 at once, since the duration is 0.
        countryList.animate().alpha(down ? 1.0f : 0.0f).setDuration(0).start();
    }

    /**
     * Passing null hands the list back to the neighbour or show-all logic.
     */
    public void setCountries(Integer[] newCountries) {
        this.countries = newCountries;

        updateCountries();
    }

    public final void updateCountries() {
        List<IntegerListItem> newItems = new ArrayList<>();

        if (countries != null) {
            for (Integer c : countries) {
                newItems.add(toListItem(c));
            }
        }
        else {
            // This reads AdviceSettings.cachedSpeedAdvice directly, not selectedCountry.
            Integer currentCountry = AdviceSettings.cachedSpeedAdvice;

            if (!showAll) {
                Integer code = currentCountry;

                // An id of 37 is replaced by ConfigAccess.getCountryCode(), and neighbours whose
                // id is 37 are skipped.
                if (code.equals(37)) {
                    code = ConfigAccess.getCountryCode();
                }
                Set<Integer> nCountries = new HashSet<>();

                // Collect the neighbouring countries of the current country
                for (SupportedCountry country : countryManager.countries) {
                    if (CountryHelper.getCountryCode(code).equals(country.countryCode)) {

                        Set<String> neighborCountries = country.getNeighboringCountries();
                        // Only the first supported country whose code matches fills the set. If
                        // none matches, the set stays empty and only the current country is
                        // listed.
                        nCountries = new HashSet<>();
                        for (String neighherCountry : neighborCountries) {
                            Integer neighborCode = CountryHelper.getCountryIdByCode(neighherCountry);
                            if (!neighborCode.equals(37)) {
                                nCountries.add(neighborCode);
                            }
                        }
                        break;
                    }
                }

                // The set comes from a HashSet, so which three neighbours survive the cap is not
                // chosen by any order here. The final order is decided by the sort below.
                List<Integer> finalCountries = new ArrayList<>(nCountries);
                Iterator<Integer> iter = finalCountries.iterator();
                while (iter.hasNext()) {
                    if (!CountryHelper.isSupportedCountry(iter.next())) {
                        iter.remove();
                    }
                }

                if (finalCountries.size() > 3) {
                    finalCountries = finalCountries.subList(0, 3);
                }

                // The current country is added without the isSupportedCountry check that the
                // neighbours go through.
                newItems.add(toListItem(code));
                for (Integer nbCountry : finalCountries) {
                    newItems.add(toListItem(nbCountry));
                }
            }
            else {
                Integer[] allCountries = CountryHelper.getFilteredCountryIds();
                for (Integer c : allCountries) {
                    newItems.add(toListItem(c));
                }

                // In show-all mode the current country is put first only when it is not 37 and
                // contains, using IntegerListItem.equals, does not find it.
                if (!currentCountry.equals(37)) {
                    IntegerListItem listItem = toListItem(currentCountry);
                    if (!newItems.contains(listItem)) {
                        newItems.add(0, listItem);
                    }
                }
            }
        }

        // Selected country first, the rest by name
        Collections.sort(newItems, (lhs, rhs) -> {
            // A highlighted row sorts first (-1 when only the left row is highlighted). Ties are
            // broken by comparing country names as strings.
            int result = lhs.highlighted == rhs.highlighted ? 0 : rhs.highlighted ? 1 : -1;

            if (result != 0) {
                return result;
            }
            else {
                return CountryHelper.getCountryName(lhs.number).compareTo(CountryHelper.getCountryName(rhs.number));
            }
        });

        // Widening to ListItem lets the show-all row be appended after sorting, so it stays last.
        List<ListItem> finalList = new ArrayList<>(newItems);

        if (!showAll) {
            if (countries == null) {
                finalList.add(new ShowAllCountriesListItem());
            }
        }

        adapter.updateItems(finalList);
    }

    public final IntegerListItem toListItem(Integer number) {
        // number must be non-null, since equals is called on it.
        return new IntegerListItem(number, number.equals(selectedCountry));
    }


    @Override
    public void onListItemClicked(ListItem listItem) {
        // The list is rebuilt before expand(true), so the in-place grow uses the new item count
        // for its row clamp.
        if (listItem instanceof ShowAllCountriesListItem) {
            showAll = true;
            updateCountries();
            expand(true);
        }
        else if (listItem instanceof IntegerListItem) {
            Integer value = ((IntegerListItem)listItem).number;
            setSelectedCountry(value);

            AnalyticsParam param = new AnalyticsParam("country", CountryHelper.getCountryCode(value));
            AppUtils.Helpers.logEventWithParams("Meldingen - Geselecteerd Land", new AnalyticsParam[]{param});
        }
    }

    /**
     * The steps run in order: store, persist, notify, collapse, rebuild. listener is called
     * without a null check, so setListener2 must run first. The rebuild after collapse moves the
     * highlight to the new country.
     */
    public void setSelectedCountry(Integer country) {
        this.selectedCountry = country;

        AdviceSettings.setCachedSpeedAdvice(selectedCountry);

        listener.onCountrySelected(selectedCountry);
        collapse();

        updateCountries();
    }
}
