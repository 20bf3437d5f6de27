/*
 * Turns an integer view type code into a newly built view holder attached to the given parent
 * ViewGroup, for list adapters. One switch picks the holder, and its codes cluster by hundreds
 * (200s, 300s, 400s, 600s, 700s, 900s, 1000s, 1100s and others). Codes 1 to 3 are handled by a
 * second switch in the default branch. Codes 211 and 212 also depend on the build variant. A null
 * parent throws, and any code with no case yields null.
 */
package app.factory2;

import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import app.misc.AppVariant;
import app.ui.base.BaseViewHolder;
import app.dashboard.traject.ActionViewHolder;
import app.dashboard.traject.TitleReportHolder;
import app.dashboard.traject.cits.CitsLaneClosedViewHolder;
import app.dashboard.traject.cits.CitsLaneClosedViewHolder2;
import app.reports.galbezo.DashboardGalbeZoViewHolder;
import app.trafficjam.dashboard.TrafficJamDashboardHolder;
import app.reports.incident.DashboardIncidentViewHolder;
import app.reports.welrenix.DashboardWelreNixViewHolder;
import app.dashboard.traject.avgspeed.AvgSpeedCheckViewHolder;
import app.reports.hotspot.HotspotViewHolder;
import n.a.b.f.smileypicker.SmileyPickerViewHolder;
import app.list.menu.MenuHeaderHolder;
import app.list.menu.MenuItemViewHolder;
import app.list.menu.ProButtonHolder;
import app.list.menu.SimpleMenuViewHolder;
import app.list.menu.ImageHolder;
import app.ui.parking.ParkingMenuViewHolder;
import app.list.menu.TouringAppMenuHolder;
import app.ui.listitems.ProRowViewHolder;
import app.ui.listitems.CountryPhoneViewHolder;
import app.search.list.SearchDefaultDestinationViewHolder;
import app.search.list.SearchHolder;
import app.traffic.ui.list.progress.ProgressBarViewHolder;
import app.ui.calendar.CalendarDestinationViewHolder;
import app.ui.calendar.CalendarSelectionViewHolder;
import app.ui.calendar.CalendarHeaderViewHolder;
import app.dashboard.traject.BasicReportHolder;
import app.dashboard.traject.HeaderReportHolder;
import app.dashboard.traject.AvgSpeedReportViewHolder;
import app.dashboard.traject.BridgeClosedHolder;
import app.dashboard.traject.LaneClosedHolder;
import app.dashboard.traject.IncidentReportHolder;
import app.dashboard.traject.WelreNixReportHolder;
import app.dashboard.traject.GalbeZoReportHolder;
import app.dashboard.traject.ReportDetailsViewHolder;
import app.ui.list.title.TitleViewHolder;
import app.ui.list.title.NightmodeTitleViewHolder;
import app.ui.list.title.ActionTitleViewHolder;
import app.traffic.ui.list.recent.RecentHeaderViewHolder;
import app.traffic.ui.list.recent.RecentClearViewHolder;
import app.route.list.RouteHolder;
import app.simple.list.PlainTextHolder;
import app.simple.list.FooterHolder;
import app.simple.list.ClickableTextHolder;
import app.simple.list.SimpleRowHolder;
import app.simple.list.SimpleToggleViewHolder;
import app.simple.list.SimpleHeaderHolder;
import app.ui.country.CountryViewHolder;
import app.ui.country.PlaceholderCountryViewHolder;
import app.ui.address.title.AddressTitleViewHolder;
import app.ui.ads.GarvevoBannerViewHolder;
import app.ui.ads.LowItemCountAdViewHolder;
import app.ui.ads.ManyItemCountAdViewHolder;
import app.ui.address.route.AddressViewHolder;
import app.list.favorite.FavoriteRoadHolder;
import app.list.info.InfoHolder;
import app.list.history.FlitsHistoryTitleHolder;
import app.ui.usersahead.UsersAheadViewHolder;
import app.list.empty.EmptyListItemHolder;
import app.traffic.ui.list.reporthome.ReportHomeViewHolder;
import app.ui.barometer.BarometerViewHolder;
import app.ui.list.spacer.SpacerViewHolder;
import app.reports.galbezo.ReportsGalbeZoViewHolder;
import app.trafficjam.dashboard.TrafficJamReportHolder;
import app.reports.incident.ReportsIncidentViewHolder;
import app.traveltime.list.GenericTravelTimeHolder;
import app.ui.parking.ParkingLocationViewHolder;
import app.ui.parking.ParkingCompanyViewHolder;
import app.ui.parking.ParkingSelectionViewHolder;
import app.ui.parking.ParkingCustomerViewHolder;
import app.ui.parking.LicensePlateViewHolder;
import app.ui.parking.ParkingEntryViewHolder;
import app.ui.parking.DateHeaderViewHolder;

/**
 * Stateless holder of the static create method; nothing is cached, so each call builds a new
 * holder.
 */
public final class ItemViewFactory {
    /**
     * Callers must pass a non-null parent and must handle a null result when viewType matches no
     * case, since unknown codes raise no exception.
     */
    public static final BaseViewHolder<?> create(ViewGroup parent, int viewType) {
        if(parent==null){
            // Kotlin's null check throws here with the parameter name parent, so the throw on the
            // next line is never reached and no holder is created.
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }else{
            // Cases run in ascending order; gaps such as 207, 209, 213 to 215, 221, 226 and 227
            // have no case and reach the default branch, which returns null for them.
            switch(viewType){
                case 101:
                    return new ActionViewHolder(parent);
                case 203:
                    return new RouteHolder(parent);
                case 204:
                    return new PlainTextHolder(parent);
                case 205:
                    return new CountryViewHolder(parent);
                case 206:
                    return new AddressTitleViewHolder(parent);
                case 208:
                    return new TitleReportHolder(parent);
                case 210:
                    return new PlaceholderCountryViewHolder(parent);
                case 211:
                    // On vendor 7 builds, codes 211 and 212 share GarvevoBannerViewHolder, told
                    // apart only by the compact flag. Other builds use the two publisher ad
                    // holders.
                    return AppVariant.isVendor7Build() ?(BaseViewHolder)(new GarvevoBannerViewHolder(parent, false)):(BaseViewHolder)(new LowItemCountAdViewHolder(parent));
                case 212:
                    // Same variant check as 211, but the banner holder gets true for its compact
                    // flag, and other builds get ManyItemCountAdViewHolder instead of
                    // LowItemCountAdViewHolder.
                    return AppVariant.isVendor7Build() ?(BaseViewHolder)(new GarvevoBannerViewHolder(parent, true)):(BaseViewHolder)(new ManyItemCountAdViewHolder(parent));
                case 216:
                    return new AddressViewHolder(parent);
                case 217:
                    return new SearchHolder(parent);
                case 218:
                    return new RecentClearViewHolder(parent);
                case 219:
                    return new FavoriteRoadHolder(parent);
                case 220:
                    return new InfoHolder(parent);
                case 222:
                    return new FlitsHistoryTitleHolder(parent);
                case 223:
                    return new FooterHolder(parent);
                case 224:
                    return new UsersAheadViewHolder(parent);
                case 225:
                    return new EmptyListItemHolder(parent);
                case 228:
                    return new CountryPhoneViewHolder(parent);
                case 229:
                    return new ReportHomeViewHolder(parent);
                case 230:
                    return new BarometerViewHolder(parent);
                case 231:
                    return new SpacerViewHolder(parent);
                case 232:
                    return new ClickableTextHolder(parent);
                // Codes 301 and 401, and likewise 303 and 403, build different holder classes
                // (ReportsGalbeZoViewHolder against DashboardGalbeZoViewHolder,
                // ReportsIncidentViewHolder against DashboardIncidentViewHolder), so moving a code
                // between these ranges changes which holder a row gets.
                case 301:
                    return new ReportsGalbeZoViewHolder(parent);
                case 302:
                    return new TrafficJamReportHolder(parent);
                case 303:
                    return new ReportsIncidentViewHolder(parent);
                case 304:
                    return new GenericTravelTimeHolder(parent);
                // The 400s run without gaps from 401 to 407; each code needs its own case, since
                // nothing derives a holder from the code by arithmetic.
                case 401:
                    return new DashboardGalbeZoViewHolder(parent);
                case 402:
                    return new TrafficJamDashboardHolder(parent);
                case 403:
                    return new DashboardIncidentViewHolder(parent);
                case 404:
                    return new DashboardWelreNixViewHolder(parent);
                case 405:
                    return new AvgSpeedCheckViewHolder(parent);
                case 406:
                    return new HotspotViewHolder(parent);
                case 407:
                    return new SmileyPickerViewHolder(parent);
                // Codes 500 and 501 choose between the two CitsLaneClosed holder classes, while
                // code 1004 builds the separate LaneClosedHolder.
                case 500:
                    return new CitsLaneClosedViewHolder(parent);
                case 501:
                    return new CitsLaneClosedViewHolder2(parent);
                // Codes 600 to 606 have no gaps, and each builds a different holder.
                case 600:
                    return new ParkingLocationViewHolder(parent);
                case 601:
                    return new ParkingCompanyViewHolder(parent);
                case 602:
                    return new ParkingSelectionViewHolder(parent);
                case 603:
                    return new ParkingCustomerViewHolder(parent);
                case 604:
                    return new LicensePlateViewHolder(parent);
                case 605:
                    return new ParkingEntryViewHolder(parent);
                case 606:
                    return new DateHeaderViewHolder(parent);
                // Codes 700 to 706 build the holders from app.list.menu, plus
                // ParkingMenuViewHolder at 705, which comes from app.ui.parking.
                case 700:
                    return new MenuHeaderHolder(parent);
                case 701:
                    return new MenuItemViewHolder(parent);
                case 702:
                    return new ProButtonHolder(parent);
                case 703:
                    return new SimpleMenuViewHolder(parent);
                case 704:
                    return new ImageHolder(parent);
                case 705:
                    return new ParkingMenuViewHolder(parent);
                case 706:
                    return new TouringAppMenuHolder(parent);
                // Code 800 stands alone in its range; 900 to 904 follow without gaps.
                case 800:
                    return new ProRowViewHolder(parent);
                case 900:
                    return new SearchDefaultDestinationViewHolder(parent);
                case 901:
                    return new ProgressBarViewHolder(parent);
                case 902:
                    return new CalendarDestinationViewHolder(parent);
                case 903:
                    return new CalendarSelectionViewHolder(parent);
                case 904:
                    return new CalendarHeaderViewHolder(parent);
                // Codes 1000 to 1008 have no gaps, and all of them build holders from
                // app.dashboard.traject.
                case 1000:
                    return new BasicReportHolder(parent);
                case 1001:
                    return new HeaderReportHolder(parent);
                case 1002:
                    return new AvgSpeedReportViewHolder(parent);
                case 1003:
                    return new BridgeClosedHolder(parent);
                case 1004:
                    return new LaneClosedHolder(parent);
                case 1005:
                    return new IncidentReportHolder(parent);
                case 1006:
                    return new WelreNixReportHolder(parent);
                case 1007:
                    return new GalbeZoReportHolder(parent);
                case 1008:
                    return new ReportDetailsViewHolder(parent);
                // Codes 1100 to 1102 choose among the three title holders in app.ui.list.title.
                case 1100:
                    return new TitleViewHolder(parent);
                case 1101:
                    return new NightmodeTitleViewHolder(parent);
                case 1102:
                    return new ActionTitleViewHolder(parent);
                // 2181 and 2182 both build RecentHeaderViewHolder, so the two codes give the same
                // holder class and any difference between them lies outside this factory.
                case 2181:
                    return new RecentHeaderViewHolder(parent);
                case 2182:
                    return new RecentHeaderViewHolder(parent);
                // Any code not matched above lands here and is switched on again; for example
                // viewType 2 matches nothing in the outer switch, so the inner switch returns a
                // SimpleToggleViewHolder.
                default:
                    switch(viewType){
                        case 1:
                            return new SimpleRowHolder(parent);
                        case 2:
                            return new SimpleToggleViewHolder(parent);
                        case 3:
                            return new SimpleHeaderHolder(parent);
                        default:
                            // Null for every other code, such as 0, 4, 207 or any negative value.
                            return null;
                    }
            }
        }
    }
}
