/*
 * Two-argument callback that acts on a task outcome. On SUCCESS it opens the smiley selection
 * screen, finishes the current activity and logs the event with success "true". On ERROR it shows
 * a dialog about the missing store connection and logs the same event with success "false". Any
 * other outcome does nothing.
 */
package app.smiley.picker;

import androidx.fragment.app.FragmentActivity;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.model.TaskOutcome;
import app.dialog.confirm.ConfirmDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import nl.talririx.controllers.activities.smiley.SelectSmileyActivity;

public final class SmileyResultHandler extends Lambda<Unit> implements Function2<TaskOutcome, Integer, Unit> {
    public final FragmentActivity activity;
    public final SmileyHomeFragment fragment;

    public SmileyResultHandler(FragmentActivity fragmentActivity, SmileyHomeFragment smileyHomeFragment) {
        super(2);
        this.activity = fragmentActivity;
        this.fragment = smileyHomeFragment;
    }

    @Override
    public Unit invoke(TaskOutcome obj, Integer obj2) {
        TaskOutcome taskOutcome = (TaskOutcome) obj;
        ((Number) obj2).intValue();
        TaskOutcome taskOutcome2 = (TaskOutcome) taskOutcome;
        switch (taskOutcome2) {
            case SUCCESS:
                // The next screen is started before finish(), so the user moves on to it instead
                // of going back.
                this.fragment.startActivity(SelectSmileyActivity.createIntent(this.fragment.getContext()), null);
                this.activity.finish();
                AppUtils.Helpers.logEventWithParams("account - word pro", new AnalyticsParam[]{new AnalyticsParam("success", "true")});
                break;
            case ERROR:
                FragmentActivity fragmentActivity = this.activity;
                // The message embeds the app name from the SDK's resources. The single back button
                // cancels the dialog through the shared DismissDialogAction.
                new ConfirmDialog(fragmentActivity, this.fragment.getString(R.string.oops), this.fragment.getString(R.string.error_no_play_store_connection, this.fragment.getString(com.garvevo.mobilesdk.R.string.app_name)), false, this.fragment.getString(R.string.action_back), null, DismissDialogAction.INSTANCE, null).show();
                AppUtils.Helpers.logEventWithParams("account - word pro", new AnalyticsParam[]{new AnalyticsParam("success", "false")});
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
