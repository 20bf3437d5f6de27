/*
 * Binds a parking menu entry whose icon, title and divider come from a SlotListItem, and shows the
 * running active-session time. Each bind subscribes to bus4411Update. ActiveSessionListener then
 * calls clearSession and restarts the shared timer against the session text view. A detach
 * listener is attached once at construction.
 */
package app.ui.parking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.list.parking.SlotListItem
import app.model.item.ListItem
import app.timer.CountdownTimer
import app.ui.base.BaseViewHolder
import event.bus.SubscriptionManager
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.services.parking.bus4411Update
import nl.talririx.views.nightmode.NightmodeImageView
import nl.talririx.views.nightmode.NightmodeTextView
import nl.talririx.views.nightmode.NightmodeView

class ParkingMenuViewHolder(parent: ViewGroup) : BaseViewHolder<ListItem>(LayoutInflater.from(parent.context).inflate(R.layout.list_item_menu_parking, parent, false)) {

    val icon: NightmodeImageView? = itemView.findViewById(R.id.listItemMenuIcon)
    val title: NightmodeTextView? = itemView.findViewById(R.id.listItemMenuTitle)
    val divider: NightmodeView? = itemView.findViewById(R.id.listItemMenuTopDivider)
    /**
     * One timer per holder, so a restart in ActiveSessionListener replaces the previous countdown
     * on this row.
     */
    val timer: CountdownTimer = CountdownTimer()
    val subscriptions: SubscriptionManager = SubscriptionManager()

    init {
        itemView.addOnAttachStateChangeListener(ParkingDetachListener(this))
    }

    /**
     * Cancels the countdown, drops every subscription held here (including the bus subscription
     * added in bind), and blanks the time text.
     */
    fun clearSession() {
        timer.cancel()
        subscriptions.unsubscribeAll()
        itemView.findViewById<TextView>(R.id.activeParkingSessionTime).text = ""
    }

    override fun bind(item: ListItem?) {
        (item as SlotListItem?).let { slot ->
            slot?.extra?.let {
                // With extra present, count is the day drawable and extra the night one; otherwise
                // count is set as a plain image resource.
                icon?.setDayDrawable(slot.count)
                icon?.setNightDrawable(it)
            } ?: slot?.run { icon?.setImageResource(count) }

            title?.text = slot?.run { context.getString(id) }

            // INVISIBLE rather than GONE keeps the divider's space on rows below the first.
            divider?.visibility = if (adapterPosition == 0) View.VISIBLE else View.INVISIBLE

            itemView.setOnClickListener(ParkingMenuClickListener(this@ParkingMenuViewHolder, slot))

            with(subscriptions) {
                // Each bind adds a new subscription to the same manager; they are only released
                // together by clearSession.
                add(bus4411Update.subscribe(ActiveSessionListener(this@ParkingMenuViewHolder)))
            }
        }
    }
}
