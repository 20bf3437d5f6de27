/*
 * Bottom sheet for the route in progress. It takes the current route from a shared route service,
 * looks up the saved destination for the route's current index without blocking, and fills the
 * title, subtitle and share-ETA button from the result. Stop and alternative-route buttons are
 * wired inside that lookup callback because both need the resolved destination. Share, close and
 * the instructions checkbox are wired straight away. The checkbox writes a preference and shows a
 * warning dialog only while a second preference flag is still set. Logged-in testers also get a
 * long-press on the title that toggles a demo route.
 */
package app.route.sheet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import lu.rtl.newmedia.rtltrafic.R;

import app.reports.model.AnalyticsParam;
import app.dialog.alert.StyledAlertDialog;
import app.dialog.sheet.BaseBottomSheetDialog;
import app.data.database.DestinationRepository;
import app.countries.DestinationType;
import app.eta.sharing.EtaShareController;
import app.factory.ContextWindowView;
import app.misc.AppVariant;
import app.misc.PrefKeys;
import app.model.TripState;
import app.navigation.service.NavigationService;
import app.obnotix.DirectionNotification;
import route.task.RouteService;
import app.config.contract.AppUtils.Helpers;

import nl.talririx.controllers.activities.route.RouteActivity_;
import nl.talririx.fmcore.data.routes.BaseRoute;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.views.nightmode.NightmodeTextView;

import route.RouteProgress2;

public class ActiveRouteSheet extends BaseBottomSheetDialog {

    @Override
    public int getLayoutResId() {
        return R.layout.bottom_sheet_route;
    }

    public RouteService routeService;

    public EtaShareController etaSharer;
    public AppCompatCheckBox instructionsCheckBox;

    @Override
    public void setupViews(View rootView) {
        Context context = rootView.getContext();
        // Shared instance looked up from the context; currentRoute() below is read from it.
        routeService = ContextWindowView.Companion.getInstance(context);
        DestinationRepository destinationRepository = new DestinationRepository(context);
        etaSharer = EtaShareController.Companion.getInstance(context);

        TextView txtTitle = rootView.findViewById(R.id.txtTitle);
        TextView txtSubtitle = rootView.findViewById(R.id.txtSubtitle);
        Button btnStop = rootView.findViewById(R.id.btnStop);
        TextView btnAltRoutes = rootView.findViewById(R.id.btnAltRoutes);
        NightmodeTextView shareEtaButton = rootView.findViewById(R.id.btnShareEta);
        TextView btnClose = rootView.findViewById(R.id.btnClose);
        View instructionsCheckBoxContainer = rootView.findViewById(R.id.instructionsCheckBoxContainer);
        instructionsCheckBox = rootView.findViewById(R.id.instructionsCheckBox);

        // With no active route the method stops here, so no button, including close, gets a
        // listener and the checkbox keeps its layout state.
        RouteProgress2 route = routeService.currentRoute();

        if (route == null) {
            return;
        }

        // The callback may run after setupViews returns, so the title, subtitle, stop and
        // alternative-route buttons stay unset until it fires.
        destinationRepository.fetchDestinationById(route.currentIndex, destination -> {
            // Without a stored destination, a temporary one is built from the base route: its
            // display name, plus a location only when the base route has a destination.
            if (destination == null) {
                destination = new Destination();
                BaseRoute baseRoute = route.route;
                destination.setName(baseRoute.getDisplayName());
                if (baseRoute.getDestination() != null) {
                    destination.setLocation(Helpers.toLocation(baseRoute.getDestination()));
                }
            }
            // Title comes from the destination's type value: home, work, or a generic
            // current-route text for any other type.
            if (destination.getType() == DestinationType.HOME.value) {
                txtTitle.setText(getString(R.string.common_home));
            } else if (destination.getType() == DestinationType.WORK.value) {
                txtTitle.setText(getString(R.string.common_work));
            } else {
                txtTitle.setText(getString(R.string.route_current));
            }

            txtSubtitle.setText(destination.getName());

            // Active sharing sets the warning colour through setOverrideTextColor, while the idle
            // state uses the plain setTextColor.
            if (etaSharer.sharing) {
                shareEtaButton.setText(getString(R.string.share_eta_active));
                shareEtaButton.setOverrideTextColor(getResources().getColor(R.color.warning_color));
            } else {
                shareEtaButton.setText(getString(R.string.share_eta));
                shareEtaButton.setTextColor(getResources().getColor(R.color.primaryColorFix));
            }

            // Stopping aborts ETA sharing only when it is running, but the ETA id, share URL and
            // socket are cleared in both cases before the sheet closes.
            btnStop.setOnClickListener(view -> {
                routeService.stopRoute();
                if (etaSharer.sharing) {
                    etaSharer.stop(TripState.ABORTED);
                }
                etaSharer.etaId = null;
                etaSharer.shareUrl = null;
                etaSharer.etaSharingService.socket = null;
                dismiss();
            });

            // Needed because the lambda parameter is reassigned above, and a reassigned variable
            // cannot be captured by the inner lambda.
            Destination finalDestination = destination;

            btnAltRoutes.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), RouteActivity_.class);
                intent.putExtra("mDestinationItem", finalDestination);
                intent.putExtra("mIsAltRoute", true);
                getContext().startActivity(intent);
                this.dismiss();
            });

            // The callback's declared return type needs a value; nothing is used from it.
            return null;
        });

        shareEtaButton.setOnClickListener(v -> {
            etaSharer.shareClicked(v);
            dismiss();
        });

        btnClose.setOnClickListener(v -> {
            this.dismiss();
        });

        // The saved state is applied before the listener is attached, so this initial setChecked
        // does not log an event or show the dialog.
        instructionsCheckBox.setChecked(PrefKeys.enableNavigationDirections.get(rootView.getContext()));
        instructionsCheckBox.setOnCheckedChangeListener((v, isChecked) -> {
            // The flag is cleared right after the dialog is shown, so the warning appears at most
            // once until the flag is set again elsewhere.
            if (PrefKeys.shouldShowNavigationPopup.get(v.getContext())) {
                final AlertDialog.Builder alertDialogBuilder = new StyledAlertDialog(v.getContext());
                alertDialogBuilder.setTitle(R.string.alert_watch_out_alt);
                alertDialogBuilder.setMessage(R.string.navigation_disable_instructions_popup);
                alertDialogBuilder.setPositiveButton(R.string.action_ok, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                });
                alertDialogBuilder.show();
                PrefKeys.shouldShowNavigationPopup.set(v.getContext(), false);
            }

            // Saved and logged whatever happens with the dialog; the analytics value is the text
            // "true" or "false".
            PrefKeys.enableNavigationDirections.set(v.getContext(), isChecked);
            Helpers.logEventWithParams("route - options - navigation - instructions - active - toggle",
                    new AnalyticsParam[]{new AnalyticsParam("value", "" + isChecked)});
        });
        // Makes the whole row a tap target by forwarding to the checkbox, which then fires the
        // change listener above.
        instructionsCheckBoxContainer.setOnClickListener(v -> {
            instructionsCheckBox.performClick();
        });


        // Tester-only shortcut; other users get no long-press handler on the title.
        if (AppVariant.isTesterLoggedIn(rootView.getContext())) {
            txtTitle.setOnLongClickListener(v -> {

                NavigationService directionNotification = DirectionNotification.factory.getInstance(v.getContext());

                // The demoRunning flag decides the direction: a running demo is stopped, otherwise
                // one is started, and a toast confirms which.
                if (directionNotification.demoRunning) {
                    directionNotification.stopDemoRoute();
                    Toast.makeText(v.getContext(), "Demo route stopped", Toast.LENGTH_LONG).show();
                } else {
                    directionNotification.startDemoRoute();
                    Toast.makeText(v.getContext(), "Demo route started", Toast.LENGTH_LONG).show();
                }
                dismiss();

                // Reports the long press as not consumed.
                return false;
            });
        }
    }

}
