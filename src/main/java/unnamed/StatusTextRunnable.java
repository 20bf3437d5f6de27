/*
 * Runnable that updates the label of a StatusLabelHolder. Branches 0 and 1 show the label with the
 * right_now string, and branch 2 removes it with GONE and clears its text. Other values throw a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.StatusLabelHolder;

public final class StatusTextRunnable implements Runnable {
    public final int branch;
    public final Object target;

    public StatusTextRunnable(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        if (this.branch != 0) {
            if (this.branch != 1) {
                if (this.branch != 2) {
                    throw null;
                }
                ((StatusLabelHolder) obj).label.setVisibility(View.GONE);
                ((StatusLabelHolder) this.target).label.setText("");
                // Branch 2 clears the text as well as hiding the label, so no earlier text remains
                // on it.
                return;
            }
            ((StatusLabelHolder) obj).label.setVisibility(View.VISIBLE);
            ((StatusLabelHolder) this.target).label.setText(R.string.right_now);
            return;
        }
        ((StatusLabelHolder) obj).label.setVisibility(View.VISIBLE);
        ((StatusLabelHolder) this.target).label.setText(R.string.right_now);
    }
}
