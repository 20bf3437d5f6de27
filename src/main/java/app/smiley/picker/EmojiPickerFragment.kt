/*
 * Shows every Emoji value as a selectable item in a two-column grid and marks the one whose name
 * is stored under PrefKeys.smileyEmoji. Tapping another emoji stores its name instead.
 * onViewCreated fills the items field and hands that same list to the adapter, so
 * onListItemClicked can flip selection flags in place and rebind.
 */
package app.smiley.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.click.ListItemClickListener
import app.ui.base2.BaseFragment
import app.list.item.named.EnumItem
import app.client.ui.list.spacer.SpacerListItem
import app.misc.PrefKeys
import app.model.Emoji
import app.model.item.ListItem
import app.navigation.checker.DimensionUtils
import items.adapter.ItemListAdapter
import kotlinx.android.synthetic.main.fragment_select_smiley_emoji.*
import lu.rtl.newmedia.rtltrafic.R

class EmojiPickerFragment: BaseFragment(), ListItemClickListener<ListItem> {

    private var adapter: ItemListAdapter? = null
    /**
     * Replaced in onViewCreated with the emoji items followed by one spacer. onListItemClicked
     * walks this list, so it must stay the list the adapter was given.
     */
    private var items = ArrayList<ListItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_select_smiley_emoji, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sets selected only on the EnumItem equal to the tapped item and stores that item's kind
     * name; every other EnumItem is cleared. The spacer fails the type check and is left alone.
     * With no context nothing changes.
     */
    override fun onListItemClicked(listItem: ListItem?) {
        context?.let { ctx ->
            for (item in items) {
                if (item is EnumItem) {
                    if (listItem == item) {
                        item.selected = true
                        PrefKeys.smileyEmoji.setValue(ctx, item.kind.name)
                    } else {
                        item.selected = false
                    }
                }
            }
            // A full rebind, since both the newly selected row and the previously selected row
            // change.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        emojiList.layoutManager = GridLayoutManager(context, 2)

        val selectedEmoji = Emoji.fromName(PrefKeys.smileyEmoji.getValue(view.context))
        var selectedItem: EnumItem? = null

        items = ArrayList<ListItem>().apply {
            for (emoji in Emoji.values()) {
                val item = EnumItem(null, emoji)
                if (emoji == selectedEmoji) {
                    item.selected = true
                    selectedItem = item
                }
                add(item)
            }

            // Added after the loop, so the spacer is the last entry and never one of the
            // EnumItems.
            add(SpacerListItem(DimensionUtils.dpToPx(128)))
        }

        adapter = ItemListAdapter().apply {
            attachEnabled = false
            updateItems(this@EmojiPickerFragment.items)
        }
        emojiList.adapter = adapter

        // If the stored name matched no emoji, selectedItem stays null and the grid keeps its
        // start position.
        selectedItem?.let { (emojiList.layoutManager as GridLayoutManager).scrollToPosition(items.indexOf(it)) }

        adapter?.viewFactory = this

        continueButton.setOnClickListener(BackPressListener(this))
    }

    override fun getTitle(): String = ""
}
