/*
 * Compact header for a report that can show a title, an icon on a colored circle, a distance, an
 * Hmp value, a road label and a loading state. The constructor inflates the layout and looks up
 * the child views through a per-instance cache keyed by id. bind walks the ReportConfig flags in a
 * fixed order, showing or hiding each part and filling it from the report. The bind flags, all
 * true at construction, let a caller keep a part visible while leaving its content alone.
 */
package nl.talririx.views;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.popup.state.config.ReportConfig;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.GalbeZoHmp;
import nl.talririx.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class CompactReportTitleView
extends NightmodeConstraintLayout
{
  public DistanceTextView distanceView;
  public RoadView roadView;
  public HmpView hmpView;
  public NightmodeTextView titleView;
  public CircleBackgroundImageView iconView;
  public NightmodeTextView maxSpeedView;
  public boolean bindText;
  public boolean bindIcon;
  public boolean bindDistance;
  public boolean bindRoad;
  /**
   * Maps resource id to view; a view that is not found is stored as null and looked up again on
   * the next call, because a null entry reads the same as no entry.
   */
  public HashMap viewCache;
  
  public CompactReportTitleView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    bindText = true;
    bindIcon = true;
    bindDistance = true;
    bindRoad = true;
    View.inflate(context, R.layout.view_report_title, this);
    // These casts throw ClassCastException if the views with these ids in the layout have other
    // types.
    distanceView = ((DistanceTextView)findCachedViewById(R.id.reportTitleDistanceText));
    roadView = ((RoadView)findCachedViewById(R.id.reportTitleRoadView));
    hmpView = ((HmpView)findCachedViewById(R.id.reportTitleHmpView));
    titleView = ((NightmodeTextView)findCachedViewById(R.id.reportTitleText));
    iconView = ((CircleBackgroundImageView)findCachedViewById(R.id.reportTitleIcon));
    maxSpeedView = ((NightmodeTextView)findCachedViewById(R.id.reportTitleMaxSpeed));
  }
  
  public final void bind(ReportConfig config, BaseReport report, boolean loading)
  {
    if (config.showText)
    {
      NightmodeTextView localTitleView = titleView;
      localTitleView.setVisibility(View.VISIBLE);
      // With bindText false the title is shown but keeps whatever text it already had.
      if (bindText)
      {
        Context localContext = localTitleView.getContext();
        localTitleView.setText(report.getSummary(localContext));
      }
    }
    else
    {
      titleView.setVisibility(View.GONE);
    }
    if (config.showIcon)
    {
      // The container and the icon change visibility together in both branches.
      FrameLayout localContainer = (FrameLayout)findCachedViewById(R.id.reportTitleIconContainer);
      localContainer.setVisibility(View.VISIBLE);
      CircleBackgroundImageView localIconView = iconView;
      localIconView.setVisibility(View.VISIBLE);
      if (bindIcon)
      {
        localIconView.setImageResource(report.getSmallIconRes());
        // The color resource is resolved to a color through the view's context and then painted as
        // the oval behind the icon.
        localIconView.setBackgroundColor(ContextCompat.getColor(localIconView.getContext(), report.getColorRes()));
      }
    }
    else
    {
      FrameLayout localContainer = (FrameLayout)findCachedViewById(R.id.reportTitleIconContainer);
      localContainer.setVisibility(View.GONE);
      iconView.setVisibility(View.GONE);
    }
    if (config.showDistance)
    {
      DistanceTextView localDistanceView = distanceView;
      localDistanceView.setVisibility(View.VISIBLE);
      if (bindDistance) {
        localDistanceView.updateLocation(report.getLocation());
      }
    }
    else
    {
      distanceView.setVisibility(View.GONE);
      // Hiding also clears the location, so a later show with bindDistance false starts with no
      // location instead of the previous report's.
      distanceView.updateLocation((Location)null);
    }
    if (config.showHmp)
    {
      HmpView localHmpView = (HmpView)findCachedViewById(R.id.reportTitleHmpView);
      localHmpView.setVisibility(View.VISIBLE);
      String hmpSpeedText;
      // Only a GalbeZoHmp has an HMP speed; other reports get empty text and are hidden just
      // below.
      if ((report instanceof GalbeZoHmp)) {
        hmpSpeedText = String.valueOf(report.asGalbeZoHmp().getHmpSpeed());
      } else {
        hmpSpeedText = "";
      }
      localHmpView.setText(hmpSpeedText);
      CharSequence localText = localHmpView.getText();
      // Empty text means hidden, so only a GalbeZoHmp can keep this view visible; a speed of 80
      // becomes "80" and stays shown.
      if (localText.length() == 0) {
        localHmpView.setVisibility(View.GONE);
      }
    }
    else
    {
      ((HmpView)findCachedViewById(R.id.reportTitleHmpView)).setVisibility(View.GONE);
    }
    if (config.showRoad)
    {
      RoadView localRoadView = roadView;
      // With bindRoad false the road view's visibility is not changed here, so it stays as an
      // earlier bind or the layout left it.
      if (bindRoad)
      {
        localRoadView.setVisibility(View.VISIBLE);
        // The report id, boxed to an Integer, selects the road view's theme.
        localRoadView.setThemeIndex(Integer.valueOf(report.getReportId()));
        localRoadView.setText(report.getRoadName());
      }
    }
    else
    {
      roadView.setVisibility(View.GONE);
    }
    // Runs whatever showDistance says, so a hidden distance view still receives the loading flag.
    distanceView.setLoading(loading);
  }
  
  public final DistanceTextView getDistanceView()
  {
    return distanceView;
  }
  
  public final HmpView getHmpView()
  {
    return hmpView;
  }
  
  public final CircleBackgroundImageView getIconView()
  {
    return iconView;
  }
  
  public final NightmodeTextView getMaxSpeedView()
  {
    return maxSpeedView;
  }
  
  public final RoadView getRoadView()
  {
    return roadView;
  }
  
  public final NightmodeTextView getTitleView()
  {
    return titleView;
  }
  
  /**
   * These flags are read only inside bind, so a change takes effect from the next bind on.
   */
  public final void setBindRoad(boolean bind)
  {
    bindRoad = bind;
  }
  
  public final void setBindText(boolean bind)
  {
    bindText = bind;
  }
  
  public View findCachedViewById(int id)
  {
    // The cache is created on the first lookup.
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View localView1 = (View)viewCache.get(Integer.valueOf(id));
    View localView2 = localView1;
    if (localView1 == null)
    {
      localView1 = findViewById(id);
      viewCache.put(Integer.valueOf(id), localView1);
      localView2 = localView1;
    }
    return localView2;
  }
}
