/*
 * Receives a TaskOutcome for its owning SuperHeroDialogClosedAction. On success it starts the main
 * drawer screen in a new task, and on error it shows an alert built from
 * error_no_play_store_connection. For every outcome it then reports the owner's settings item to
 * the list listener.
 */
package app.list.menu;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;

import app.list.numbered.DividerListItem;
import app.model.TaskOutcome;
import app.dialog.alert.StyledAlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.main.MainDrawerActivity;

public final class ResultHandler extends Lambda<Unit> implements Function2<TaskOutcome, Integer, Unit> {
    public ResultHandler(SuperHeroDialogClosedAction action) {
        super(2);
        this.owner = action;
    }

    @Override
    public Unit invoke(TaskOutcome outcome, Integer code) {
        TaskOutcome result = (TaskOutcome) outcome;
        switch (result) {
            case SUCCESS: {
                Context context = ProButtonHolder.contextOf(this.owner.holder);
                Intent it = new Intent(ProButtonHolder.contextOf(this.owner.holder), MainDrawerActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that need not be
                // an activity.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
                break;
            }
            case ERROR:
                try {
                    // StyledAlertDialog is used as an AlertDialog.Builder, so the calls below
                    // configure it and show() builds and displays the dialog.
                    AlertDialog.Builder builder = new StyledAlertDialog(ProButtonHolder.contextOf(this.owner.holder));
                    builder.setTitle(R.string.oops);
                    String format = ProButtonHolder.stringOf(this.owner.holder, R.string.error_no_play_store_connection);
                    Intrinsics.checkExpressionValueIsNotNull(format, "getString(R.string.error_no_play_store_connection)");
                    // The app name is the single argument passed to the format string's
                    // placeholders.
                    Object[] args = {ProButtonHolder.stringOf(this.owner.holder, com.garvevo.mobilesdk.R.string.app_name)};
                    String message = String.format(format, Arrays.copyOf(args, args.length));
                    Intrinsics.checkExpressionValueIsNotNull(message, "java.lang.String.format(format, *args)");
                    builder.setMessage(message);
                    // The back button only cancels the dialog, through the shared
                    // CancelDialogListener.
                    builder.setPositiveButton(R.string.action_back, CancelDialogListener.INSTANCE);
                    builder.show();
                } catch (WindowManager.BadTokenException e) {
                    // The window is gone, so the dialog is skipped.
                }
                break;
            default:
                break;
        }

        // This runs after success, after error and for any other outcome.
        SuperHeroDialogClosedAction action = this.owner;
        DividerListItem settings = action.settings;
        if (settings != null) {
            action.holder.listener.onListItemClicked(settings);
        }

        return Unit.INSTANCE;
    }

    public final SuperHeroDialogClosedAction owner;
}
