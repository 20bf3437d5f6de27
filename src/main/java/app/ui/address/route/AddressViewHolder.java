/*
 * Renders one saved-destination row in the address list. The title and subtitle text depend on
 * whether the destination is empty and on its type. The constructor inflates the row and caches
 * its views and the parent's context. bind then restyles the title, picks the texts and forwards
 * row clicks to the holder's listener. Every bind sets the subtitle's visibility explicitly, so a
 * recycled row never keeps the previous item's state.
 */
package app.ui.address.route;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.AppUtilsKt;
import app.countries.DestinationType;
import app.list.destinations.DestinationListItem;
import app.model.item.ListItem;
import app.ui.base.BaseViewHolder;
import app.util.LocalizedText;

public class AddressViewHolder extends BaseViewHolder {

    @NonNull public final TextView titleView;
    @NonNull public final TextView subtitleView;
    @NonNull public final RelativeLayout mainLayout;
    /**
     * Context of the parent, captured at construction. bind uses it for string and label lookups,
     * while colors and dimensions come through getContext().
     */
    public Context context;

    public AddressViewHolder(@NonNull final ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_address, parent, false));

        context = parent.getContext();
        mainLayout = itemView.findViewById(R.id.main);
        titleView = itemView.findViewById(com.facebook.R.id.title);
        subtitleView = itemView.findViewById(R.id.subtitle);
    }

    @Override
    public void bind(final ListItem item) {
        DestinationListItem destinationListItem = (DestinationListItem) item;

        mainLayout.setMinimumHeight(0);
        titleView.setTextColor(ContextCompat.getColor(getContext(),R.color.primaryColorFix));
        // getDimension returns pixels, so the size is set in pixels.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.route_adress_textsize));

        // There are three cases. A filled destination that is neither HOME nor WORK shows its
        // computed label. An empty one shows an add prompt. A filled HOME or WORK shows the fixed
        // home or work word.
        if(!destinationListItem.destination.isEmpty() && destinationListItem.destination.getType() != DestinationType.HOME.value && destinationListItem.destination.getType() != DestinationType.WORK.value){
            titleView.setText(AppUtilsKt.getDestinationLabel(destinationListItem.destination, context));
        }else{
            if(destinationListItem.destination.isEmpty()){
                // Any empty type other than HOME falls to the add_work prompt.
                titleView.setText(destinationListItem.destination.getType() == DestinationType.HOME.value ? context.getString(R.string.add_home) : context.getString(R.string.add_work));
                subtitleView.setVisibility(View.GONE);
            }else{
                titleView.setText(destinationListItem.destination.getType() == DestinationType.HOME.value ? context.getString(R.string.common_home): context.getString(R.string.common_work));
            }
        }

        // The saved name appears as subtitle only for filled HOME or WORK entries; for example, a
        // filled WORK entry shows the work title over its saved name.
        if(!destinationListItem.destination.isEmpty() && (destinationListItem.destination.getType() == DestinationType.HOME.value || destinationListItem.destination.getType() == DestinationType.WORK.value)){
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(destinationListItem.destination.getName());
        } else {
           subtitleView.setVisibility(View.GONE);
        }

        if (this.listener != null) {
            this.itemView.setOnClickListener(v -> this.listener.onListItemClicked(destinationListItem));
        }
    }
}
