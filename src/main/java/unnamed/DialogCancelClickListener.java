package unnamed;

import android.view.View;

import app.dialog.confirm.ConfirmDialog;
import kotlin.jvm.functions.Function0;

/**
 * Branch 0 calls the Function0 target and branch 1 cancels a ConfirmDialog. Each branch casts to a
 * different target type.
 */
public final class DialogCancelClickListener implements View.OnClickListener {
    public final int branch;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        if (this.branch != 0) {
            if (this.branch != 1) {
                // Any other branch throws a NullPointerException on click.
                throw null;
            }
            ((ConfirmDialog) obj).cancel();
        } else {
            ((Function0) obj).invoke();
        }
    }

    public DialogCancelClickListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }
}
