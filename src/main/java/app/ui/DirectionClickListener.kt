package app.ui

import android.view.View
import app.galbezo.map.DirectionSelectedListener
import nl.talririx.views.DirectionSelectionView

/**
 * A tap on a direction button tells the selection view's listener which direction was chosen.
 */
class DirectionClickListener(private val populator: DirectionPopulator, private val direction: ReportDirection) : View.OnClickListener {
    /**
     * When the parent is not a DirectionSelectionView, or it has no listener, the tap does
     * nothing.
     */
    override fun onClick(view: View) {
        ((view.parent as? DirectionSelectionView)?.getListener() as DirectionSelectedListener?)?.onDirectionSelected(direction)
    }
}
