/*
 * Compound view for a destination entry in a bottom sheet. Both constructors inflate the same
 * layout, which holds an icon, a title and a subtitle, directly into this RelativeLayout.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

public class BottomSheetDestinationView
        extends RelativeLayout {

  public BottomSheetDestinationView(Context context) {
    super(context);
    initViews();
  }

  public BottomSheetDestinationView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    initViews();
  }

  public final void initViews() {
    // Attaching to this makes the layout's root a child of the view, so inflation must happen once
    // per instance; each constructor calls it exactly once.
    View r = inflate(getContext(), R.layout.view_bottom_sheet_destination, this);
    ImageView imgIcon = r.findViewById(R.id.imgIcon);

    TextView txtDestinationName = r.findViewById(R.id.txtTitle);

    TextView txtDestinationDistance = r.findViewById(R.id.txtSubtitle);
  }
}
