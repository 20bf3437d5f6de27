/** Stand-in for recyclerview-animators' AnimateViewHolder: a holder that runs its own remove animation and reports to the listener. */
package jp.wasabeef.recyclerview.animators.holder;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

public interface AnimateViewHolder {
    /**
     * Only removal; the library's interface also declares add and pre-animation methods.
     */
    void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);
}
