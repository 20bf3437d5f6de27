/*
 * Bottom sheet for one saved destination, with its layout picked by the ordinal of routeType. It
 * has four modes: an overview with edit, delete and close; a delete confirmation; a delete that
 * also refreshes app shortcuts and the widget; and a rename field. Moving between modes dismisses
 * this sheet and opens a new DestinationSheetFragment carrying the new action, the same
 * destination and the same listener. Changes are reported by casting the listener to
 * DestinationUpdateListener. `destination` must be non-null before setupViews runs.
 */
package app.route.sheet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import app.dialog.sheet.BaseBottomSheetDialog;
import app.data.database.DestinationRepository;
import app.core.AppUtilsKt;
import app.config.contract.AppUtils;
import app.countries.DestinationType;
import app.misc.KeyboardFocusHelper;
import app.model.RouteAction;
import app.route.search.DestinationUpdateListener;
import app.shortcut.HomeShortcutAction;
import app.shortcut.WorkShortcutAction;
import app.config.contract.AppUtils.Helpers;

import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.views.TriggerRunnableEditText;

public class DestinationSheet extends BaseBottomSheetDialog {

    public DestinationListener listener;
    public Destination destination;
    public RouteAction routeType = RouteAction.ROUTE;
    public RelativeLayout popup;
    public LinearLayout mainView;
    public TextView plateText;
    public TextView addressText;
    public TextView firstButton;
    public TextView secondButton;
    public TextView thirdButton;
    public LinearLayout editView;
    public TriggerRunnableEditText editText;


    @Override
    public int getLayoutResId() {
        return R.layout.bottom_sheet_route_select;
    }

    @Override
    public void setupViews(View rootView) {
        popup = (RelativeLayout) rootView.findViewById(R.id.popup);
        final RelativeLayout popupInner = (RelativeLayout) rootView.findViewById(R.id.popupInner);
        mainView = (LinearLayout) rootView.findViewById(R.id.mainView);
        plateText = (TextView) rootView.findViewById(R.id.licensePlateNumber);
        final TextView nameWithMargin = (TextView) rootView.findViewById(R.id.nameWithMargin);
        addressText = (TextView) rootView.findViewById(R.id.address);
        firstButton = (TextView) rootView.findViewById(R.id.button1);
        secondButton = (TextView) rootView.findViewById(R.id.button2);
        thirdButton = (TextView) rootView.findViewById(R.id.button3);
        editView = (LinearLayout) rootView.findViewById(R.id.editView);
        editText = (TriggerRunnableEditText) rootView.findViewById(R.id.editText);

        // Cases follow enum positions, so reordering RouteAction changes which mode appears; an
        // ordinal outside 0–3 matches no case and leaves the layout's default visibility.
        switch (routeType.ordinal()) {
            case 0:
                // Overview with edit and delete actions
                mainView.setVisibility(View.VISIBLE);
                plateText.setVisibility(View.VISIBLE);
                addressText.setVisibility(View.VISIBLE);
                firstButton.setVisibility(View.VISIBLE);
                secondButton.setVisibility(View.VISIBLE);
                thirdButton.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);

                plateText.setText(destination.getName());
                addressText.setText(destination.getName());
                firstButton.setOnClickListener(v -> openFragment(RouteAction.ROUTE_EDIT));
                secondButton.setOnClickListener(v -> openFragment(RouteAction.ROUTE_DELETE));
                thirdButton.setOnClickListener(v -> dismissAllowingStateLoss());
                break;
            case 2:
                // Confirmation before removing the destination
                mainView.setVisibility(View.VISIBLE);
                plateText.setVisibility(View.VISIBLE);
                addressText.setVisibility(View.VISIBLE);
                secondButton.setVisibility(View.VISIBLE);
                thirdButton.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);

                plateText.setText(destination.getName());
                addressText.setText(DestinationSheet.this.getContext().getString(R.string.route_edit_delete_destination_info));
                secondButton.setOnClickListener(v -> {
                    // Removing a favourite means retyping it as OTHER and reporting it with true.
                    // The type changes on the shared object even when no listener is set.
                    DestinationSheet.this.destination.setType(DestinationType.OTHER.value);
                    if (listener != null) {
                        DestinationSheet.this.destination.setType(DestinationType.OTHER.value);
                        ((DestinationUpdateListener) listener).onDestinationUpdated(DestinationSheet.this.destination, true);
                    }
                    Helpers.logEvent("Route-FavorietVerwijderd");
                    dismissAllowingStateLoss();
                });
                // Cancel returns to the RouteAction.ROUTE mode in a fresh sheet rather than
                // closing.
                thirdButton.setOnClickListener(v -> openFragment(RouteAction.ROUTE));
                break;
            case 3:
                // Removal that also refreshes the app shortcuts and the widget
                mainView.setVisibility(View.VISIBLE);
                plateText.setVisibility(View.VISIBLE);
                addressText.setVisibility(View.VISIBLE);
                firstButton.setVisibility(View.GONE);
                secondButton.setVisibility(View.VISIBLE);
                thirdButton.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);

                plateText.setText(destination.getName());
                addressText.setText(destination.getName());
                secondButton.setOnClickListener(v -> {
                    destination.setType(DestinationType.OTHER.value);
                    if (listener != null) {
                        ((DestinationUpdateListener) listener).onDestinationUpdated(destination, true);
                    }
                    Context context = getContext();

                    // ShortcutManager exists only from API 25 (N_MR1), so older devices skip the
                    // shortcut refresh.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                        ArrayList<ShortcutInfo> shortcuts = new ArrayList<>();

                        // Both lookups fill the same shortcuts list; only the work action receives
                        // the ShortcutManager.
                        DestinationRepository repository = new DestinationRepository(context);

                        repository.fetchDestinationById(DestinationType.HOME.value, new HomeShortcutAction(context, shortcuts));
                        repository.fetchDestinationById(DestinationType.WORK.value, new WorkShortcutAction(context, shortcuts, shortcutManager));
                    }

                    Helpers.logEvent("Route-FavorietVerwijderd");
                    dismissAllowingStateLoss();
                    // The widget is refreshed with the destination after its type was set to
                    // OTHER.
                    AppUtils.Helpers.updateRoutePlannerWidget(getContext(), destination);
                });
                thirdButton.setOnClickListener(v -> dismissAllowingStateLoss());
                break;
            case 1:
                // Rename the destination
                mainView.setVisibility(View.INVISIBLE);
                plateText.setVisibility(View.INVISIBLE);
                addressText.setVisibility(View.INVISIBLE);
                firstButton.setVisibility(View.INVISIBLE);
                secondButton.setVisibility(View.INVISIBLE);
                thirdButton.setVisibility(View.INVISIBLE);
                editView.setVisibility(View.VISIBLE);
                editText.setVisibility(View.VISIBLE);

                // Keyboard is requested 100 ms later through the popup's queue; the null check
                // covers editText being cleared by then.
                popup.postDelayed(() -> {
                    if (editText != null) {
                        KeyboardFocusHelper.instance.showKeyboardFor(editText);
                    }
                }, 100L);

                // Prefilled with the destination's display label, with the cursor placed at the
                // end.
                String homeName = AppUtilsKt.getDestinationLabel(destination, getContext());
                editText.setText(homeName);
                editText.setSelection(editText.length());

                secondButton.setOnClickListener(v -> openFragment(RouteAction.ROUTE));

                // The editor-action listener is attached only when the field has no click
                // listener.
                if (!editText.hasOnClickListeners()) {
                    // Confirming hides the keyboard, renames the destination, reports it with
                    // false (not a removal) and closes; returning false leaves the action
                    // unconsumed.
                    editText.setOnEditorActionListener((v, actionId, event) -> {
                        KeyboardFocusHelper.instance.hideKeyboard();
                        destination.setName(editText.getText().toString());
                        if (listener != null) {
                            ((DestinationUpdateListener) listener).onDestinationUpdated(destination, false);
                        }
                        dismissAllowingStateLoss();
                        return false;
                    });
                }

                // Closing the keyboard abandons the rename and reopens the RouteAction.ROUTE mode.
                editText.setKeyboardDismissListener(() -> {
                    KeyboardFocusHelper.instance.hideKeyboard();
                    openFragment(RouteAction.ROUTE);
                });
                break;
        }

    }

    /**
     * Cancelling runs no extra handling here, and the base class's onCancel is not invoked.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * The current sheet is dismissed before the new one is shown; the parameter is the action for
     * the new sheet, whatever its name says.
     */
    public final void openFragment(RouteAction delete) {
        dismissAllowingStateLoss();
        DestinationSheetFragment.Builder fragmentBuilder = DestinationSheetFragment.newBuilder();
        fragmentBuilder.setType(delete).setDestination(destination);
        final DestinationSheet destinationSheet = fragmentBuilder.build();
        destinationSheet.listener = listener;
        destinationSheet.showIfNotShowing(getActivity());
    }

    /**
     * Marker type only: every callback casts it to DestinationUpdateListener, so a listener that
     * does not implement that interface fails with a ClassCastException.
     */
    public interface DestinationListener {
    }

}
