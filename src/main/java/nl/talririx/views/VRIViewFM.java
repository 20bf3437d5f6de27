/*
 * BaseVRIView subclass that inflates view_vri into itself and caches child lookups by id.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.fmcore.views.vri.BaseVRIView;

public final class VRIViewFM extends BaseVRIView {
  public HashMap findViewCache;

  /**
   * The first lookup of an id calls findViewById and stores the result. Later calls reuse it, and
   * a null result is searched for again.
   */
  public View findCachedView(int id) {
    if(this.findViewCache == null) {
      this.findViewCache = new HashMap();
    }

    View view = (View)this.findViewCache.get(Integer.valueOf(id));
    if(view == null) {
      view = this.findViewById(id);
      this.findViewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }

  public VRIViewFM(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.view_vri, this);
  }

  public VRIViewFM(Context context) {
    this(context, (AttributeSet)null);
  }
}
