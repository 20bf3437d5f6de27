/*
 * Fragment for the direction step of the edit screen. onCreateView inflates its layout, fills the
 * base-class fields from both this layout and the hosting activity, and sets the initial state
 * from the model: an add-direction prompt, or a rotation wheel with a starting angle and checkbox
 * state. After the view exists, onViewCreated fires the notifier registered in onCreate, which
 * calls onViewChanged to connect the wheel to the shared layout and model. The Builder returns
 * fresh instances with arguments attached.
 */
package app.welrenix.management.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.speedcammanagement.WelrenixManagementActivity;
import nl.talririx.views.BothDirectionsLayout;
import nl.talririx.views.RotationWheelView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the direction layout and wires it to views owned by the activity, so it only works
 * inside WelrenixManagementActivity.
 */
public final class DirectionFragment extends BaseDirectionFragment implements HasViews,
		OnViewChangedListener {

	/**
	 * Per-instance notifier; onCreate registers this fragment with it, and onViewCreated fires it.
	 */
	public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
	public View rootView;

	public DirectionFragment() {
	}

	/**
	 * Returns null once onDestroyView has cleared rootView, so lookups after the view is gone do
	 * not reach a stale tree.
	 */
	@Override public <T extends View> T internalFindViewById(int id) {
		if (rootView == null) return null;
		return (T)rootView.findViewById(id);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		// Use this fragment's notifier while the base fragment is created
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		// The previous notifier is restored so other fragments' registrations go to their own
		// notifiers.
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_flitspaalbeheer_wijzigen_richting, container,
				false);
		// A ClassCastException is thrown here if the host is any other activity.
		activity = (WelrenixManagementActivity)getActivity();

		// These views are looked up in the activity, so the activity layout must already contain
		// them when this fragment's view is built.
		bothDirections = (BothDirectionsLayout)getActivity().findViewById(R.id.bothDirectionsLayout);
		ImageView topCarAnim = (ImageView)getActivity().findViewById(R.id.carAnimViewTop);
		ImageView bottomCarAnim = (ImageView)getActivity().findViewById(R.id.carAnimViewBottom);

		wheel = (RotationWheelView)rootView.findViewById(R.id.roller);
		checkBox = (CheckBox)rootView.findViewById(R.id.showBothDirectionsCheckBox);
		addDirectionWrapper = (RelativeLayout)rootView.findViewById(R.id.addDirectionWrapper);
		directionButton = (TextView)rootView.findViewById(R.id.directionButton);
		rotationWheelWrapper = (FrameLayout)rootView.findViewById(R.id.rotationWheelWrapper);

		// Method references send both listeners to the base-class handlers.
		checkBox.setOnCheckedChangeListener(this::onBothDirectionsChanged);

		directionButton.setOnClickListener(this::onDirectionButtonClicked);

		welreNix = activity.getWelreNix();

		// An existing entry with no speed limit starts on the add-direction prompt with the wheel
		// hidden; add mode always goes to the wheel.
		if ((welreNix.getSpeedLimit() == null) && (!activity.isAddMode())) {
			addDirectionWrapper.setVisibility(View.VISIBLE);
			rotationWheelWrapper.setVisibility(View.GONE);
		}
		else {
			if (welreNix.getSpeedLimit() == null) {
				// In add mode with no speed limit, the shared layout starts at rotation 0.
				bothDirections.setRotation(0);
			}
			else {
				// The speed limit value is used directly as the layout's rotation.
				bothDirections.setRotation(welreNix.getSpeedLimit());
			}

			// A non-null speed tolerance, including the 0 set by onDirectionButtonClicked, ticks
			// the checkbox.
			if (welreNix.getSpeedTolerance() != null) {
				checkBox.setChecked(true);
			}
			else {
				checkBox.setChecked(false);
			}
		}

		// Stored only after setup, so internalFindViewById returns null for any lookup made while
		// onCreateView runs.
		this.rootView = rootView;
		return this.rootView;
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Dropping the root lets the old view tree be collected and makes internalFindViewById
		// return null.
		rootView = null;
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		// Fires onViewChanged now that onCreateView has filled every field it reads.
		injector.notifyViewChanged(this);
	}

	public static DirectionFragment.Builder newInstance() {
		return new DirectionFragment.Builder();
	}

	@Override public void onViewChanged(HasViews hasViews) {
		// Wiring happens each time the view is rebuilt, because the wheel is a new view each time.
		wheel.setRotatingLayout(bothDirections);
		wheel.setWelreNix(welreNix);

		// The rotation is applied only when the wheel is in use; on the add-direction prompt it
		// waits until onBothDirectionsChanged or a later rebuild.
		if (addDirectionWrapper.getVisibility() == View.GONE) {
			wheel.applyRotation(null);
		}
	}

	public static class Builder extends FragmentBuilder<DirectionFragment.Builder, BaseDirectionFragment> {
		/**
		 * The arguments collected by the builder are attached before the fragment is returned.
		 */
		@Override public BaseDirectionFragment build() {
			DirectionFragment fragment = new DirectionFragment();
			fragment.setArguments(args);
			return fragment;
		}
	}
}
