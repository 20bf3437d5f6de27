/*
 * A settings row that inflates its check-and-text layout into itself, fills the primary label and
 * sends clicks to the inner main layout. getChildViewById looks up child views by id and keeps
 * them in a lazily created map.
 */
package app.ui.settings2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.views.nightmode.NightmodeTextView;
import nl.talririx.views.settings.SettingsLayout;

public final class SettingsCheckAndTextLayout extends SettingsLayout {
  public HashMap viewCache;

  public SettingsCheckAndTextLayout(Context context, String text) {
    super(context);

    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }

    // Must run before any getChildViewById call, since the children only exist after inflation.
    inflate(context, R.layout.view_settings_check_and_text, this);

    TextView txtPrimary = (NightmodeTextView) getChildViewById(R.id.txtPrimary);
    Intrinsics.checkExpressionValueIsNotNull(txtPrimary, "txtPrimary");
    txtPrimary.setText(text);
  }

  @Override
  public void setOnClickListener(View.OnClickListener l) {
    LinearLayout mainLayout = (LinearLayout) getChildViewById(R.id.mainLayout);
    mainLayout.setOnClickListener(l);
  }

  public View getChildViewById(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View viewById = (View) this.viewCache.get(Integer.valueOf(id));
    // A null result is stored but still counts as a miss, so the next call searches again.
    if (viewById == null) {
      viewById =  this.findViewById(id);
      this.viewCache.put(id, viewById);
    }

    return viewById;
  }
}
