/*
 * Fragment for the speed-type step of the edit screen. onCreateView fills the spinner with type
 * names, attaches SpeedTypeSelectionListener, and selects the entry whose name matches the model's
 * current type. The listener does the reverse: it maps the chosen name back to a type code and
 * stores it in the same model. Both directions go through displayed names, so they depend on
 * WelreNixTypesKt producing the same strings for the same tracked-region flag.
 */
package app.welrenix.management.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import app.countries.CountryHelper;
import app.report.types.WelreNixTypesKt;
import app.state.AdviceSettings;

import nl.talririx.controllers.activities.speedcammanagement.WelrenixManagementActivity;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SpeedTypeFragment extends SpeedTypeBaseFragment implements HasViews {

  /**
   * Made active during onCreate; this fragment adds no listener to it.
   */
  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  public View view;

  public SpeedTypeFragment() {
  }

  /**
   * Returns null once onDestroyView has cleared the stored view.
   */
  @Override public <T extends View> T internalFindViewById(int id) {
    if (view == null) return null;
    return (T)view.findViewById(id);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Use this fragment's notifier while the base fragment is created
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_flitspaalbeheer_wijzigen_snelheidtype, container, false);
    // A ClassCastException is thrown here if the host is any other activity.
    activity = ((WelrenixManagementActivity)getActivity());
    spinner = (Spinner)view.findViewById(R.id.speedtypeSpinner);
    welreNix = activity.getWelreNix();

    Context context = getContext();

    List<String> spinnerList;
    // In add mode the list comes from fixed string resources: 16 entries in a set order, with
    // "unknown" at index 0.
    if (activity.isAddMode()) {
        spinnerList = new ArrayList<>();
        spinnerList.add(getString(R.string.speed_cam_type_unknown));
        spinnerList.add(getString(R.string.speed_cam_type_10));
        spinnerList.add(getString(R.string.speed_cam_type_20));
        spinnerList.add(getString(R.string.speed_cam_type_30));
        spinnerList.add(getString(R.string.speed_cam_type_40));
        spinnerList.add(getString(R.string.speed_cam_type_50));
        spinnerList.add(getString(R.string.speed_cam_type_60));
        spinnerList.add(getString(R.string.speed_cam_type_70));
        spinnerList.add(getString(R.string.speed_cam_type_80));
        spinnerList.add(getString(R.string.speed_cam_type_90));
        spinnerList.add(getString(R.string.speed_cam_type_100));
        spinnerList.add(getString(R.string.speed_cam_type_110));
        spinnerList.add(getString(R.string.speed_cam_type_120));
        spinnerList.add(getString(R.string.speed_cam_type_130));
        spinnerList.add(getString(R.string.speed_cam_type_driveway_control));
        spinnerList.add(getString(R.string.common_other));
    } else {
        spinnerList = new ArrayList<>();

        // When editing, the names come from every type id, worded for the region that the current
        // speed-advice setting selects.
        for(Integer typeId : WelreNixTypesKt.getAllTypeIds()) {
            spinnerList.add(WelreNixTypesKt.getTypeName(
                    typeId,
                    getContext(),
                    CountryHelper.isTrackedRegion(AdviceSettings.speedAdvice)));
        }
    }

    // Each row uses the spinner_item layout and puts its text in the view with id text.
    ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, R.id.text, spinnerList);
    adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
    spinner.setAdapter(adapter);
    // The listener is attached before the initial selection is set; Android may report that
    // selection to it, and it then writes the matched type back into the model.
    spinner.setOnItemSelectedListener(new SpeedTypeSelectionListener(this));

    // The model's current type is turned into a display name the same way as the list entries, so
    // the search below can match by text.
    String name = WelreNixTypesKt.getTypeName(welreNix.getTypeCode(),
                                    getActivity(),
                                    CountryHelper.isTrackedRegion(AdviceSettings.speedAdvice));

    Spinner spinner = this.spinner;

    int selectionIndex;

    // Add mode falls back to index 0, the unknown entry, when no name matches; editing starts from
    // -1.
    if (activity.isAddMode()) {
      selectionIndex = 0;
    } else {
      selectionIndex = -1;
    }

    // Linear, case-insensitive search; the first match wins. For a model type whose name is the
    // third entry, selectionIndex becomes 2.
    for (int i = 0; i < spinner.getCount(); i++) {
      if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(name)) {
        selectionIndex = i;
        break;
      }
    }
    this.spinner.setSelection(selectionIndex);

    this.view = view;

    return this.view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clearing the view makes internalFindViewById return null after the view is destroyed.
    view = null;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // Fires the per-instance notifier once the view exists.
    injector.notifyViewChanged(this);
  }

  public static Builder newInstance() {
    return new Builder();
  }

  public static class Builder extends FragmentBuilder<SpeedTypeFragment.Builder, SpeedTypeBaseFragment> {
    /**
     * The arguments collected by the builder are attached before the fragment is returned.
     */
    @Override public SpeedTypeBaseFragment build() {
      SpeedTypeFragment fragment = new SpeedTypeFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
