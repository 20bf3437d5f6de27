/*
 * Shows either a list of items or, when the list has no real content, a smiley area. The smiley
 * area can show a built-in image, an emoji, a custom bitmap, or nothing. The smiley is rebuilt
 * from stored preferences when the view is created, when the watched preference keys change, and
 * on any event-bus emission while attached. The preference listener and the bus subscription are
 * added on attach and removed on detach. The measured height decides whether the smiley graphic is
 * shown at all.
 */
package nl.talririx.views

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import java.io.BufferedInputStream
import java.io.FileNotFoundException
import kotlinx.android.synthetic.main.view_smiley.view.*
import lu.rtl.newmedia.rtltrafic.R
import items.adapter.ItemListAdapter
import app.config.contract.AppUtils
import app.countries.SmileyStyle
import event.bus.EventBusSubscriber
import app.core.common.events.bus.EventBus
import app.state.HmpState
import event.bus.SubscriptionManager
import app.navigation.checker.DimensionUtils
import app.model.item.ListItem
import app.model.Emoji
import app.client.ui.list.spacer.SpacerListItem
import app.client.ui.list.divider.DividerListItem
import app.misc.AppVariant
import app.misc.PrefKeys
import nl.talririx.managers.AnimationLinearLayoutManager
import unnamed.SmileySelectClickListener
import jp.wasabeef.recyclerview.animators.FadeInAnimator

class SmileyView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Holds the event-bus subscription made on attach so detach can dispose of it.
     */
    private val subscriptions = SubscriptionManager()
    /**
     * The dimension is already in pixels, so it is applied later with a pixel unit.
     */
    private val textSize = context.resources.getDimension(R.dimen.dashboard_no_reports_textsize)
    private val adapter = ItemListAdapter()


    init {
        // The layout must be inflated before the synthetic view references below and in the smiley
        // update are used.
        View.inflate(context, R.layout.view_smiley, this)

        updateSmiley()

        smileyText.setOnClickListener(SmileySelectClickListener(0, context))

        smileyWrapper.setOnClickListener(SmileySelectClickListener(1, context))

        adapter.apply {
            setNightDividers(true)
            setAttachEnabled(true)
        }

        recyclerView.apply {
            adapter = this@SmileyView.adapter
            layoutManager = AnimationLinearLayoutManager(context)
            overScrollMode = View.OVER_SCROLL_NEVER
            itemAnimator = FadeInAnimator()
        }
    }

    fun setItems(items: List<out ListItem>) {
        adapter.updateItems(items)
        // Dividers and spacers do not count as content. For example, a list of only two dividers
        // still shows the smiley.
        val hasItems = items.any {
            it !is DividerListItem && it !is SpacerListItem
        }

        // Hide the Smiley when recyclerView has items
        if (hasItems) {
            layoutSmiley.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        } else {
            layoutSmiley.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }

    fun updateSmiley() {

        // valueOf throws if the stored string is not the exact name of a SmileyStyle constant.
        val style = SmileyStyle.valueOf(PrefKeys.smileyModifier.getString(context))

        // This runs before the style branch, so the classic view and the fallback view both show
        // the day or night seasonal image in this period.
        if (AppVariant.isInDecemberPeriod()) {
            val smileyDrawable = if (HmpState.nightModeActive) R.drawable.smile_nachtmodus else R.drawable.smile_dagmodus
            smiley.setImageResource(smileyDrawable)
        }

        when (style) {
            SmileyStyle.NONE -> {
                smiley.visibility = View.GONE
                smileyEmoji.visibility = View.GONE
                customSmiley.visibility = View.GONE
            }
            SmileyStyle.CLASSIC -> {
                // In this period, the classic style shows a fixed emoji code point instead of the
                // image.
                if (AppVariant.isInApril2020Period()) {
                    smileyEmoji.text = String(Character.toChars(0x1F423))
                    smiley.visibility = View.GONE
                    smileyEmoji.visibility = View.VISIBLE
                    customSmiley.visibility = View.GONE
                } else {
                    smiley.visibility = View.VISIBLE
                    smileyEmoji.visibility = View.GONE
                    customSmiley.visibility = View.GONE
                }

            }
            SmileyStyle.EMOJI -> {
                smiley.visibility = View.GONE
                smileyEmoji.visibility = View.VISIBLE
                customSmiley.visibility = View.GONE
                val currentEmoji = Emoji.fromName(PrefKeys.smileyEmoji.getValue(context))
                smileyEmoji.text = String(Character.toChars(currentEmoji.codePoint))
            }
            SmileyStyle.CUSTOM -> {

                var bitmap: Bitmap? = null
                // The file is looked up in the app's private files directory.
                if ("fm_smiley.png" in context.fileList()) {
                    try {
                        val fis = context.openFileInput("fm_smiley.png")
                        // decodeStream returns null for data it cannot decode, which leads to the
                        // same fallback as a missing file.
                        bitmap = BitmapFactory.decodeStream(BufferedInputStream(fis))
                    } catch (e: FileNotFoundException) {
                        // Falls back to the default smiley below
                    }
                }

                if (bitmap != null) {
                    smiley.visibility = View.GONE
                    smileyEmoji.visibility = View.GONE
                    customSmiley.visibility = View.VISIBLE
                    customSmiley.setImageBitmap(bitmap)
                } else {
                    smiley.visibility = View.VISIBLE
                    smileyEmoji.visibility = View.GONE
                    customSmiley.visibility = View.GONE
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this)
        // Any emission on the bus triggers a rebuild, whatever its content.
        subscriptions.add(EventBus.observe().subscribe {
            updateSmiley()
        })
    }

    override fun onDetachedFromWindow() {
        // Unregistering and disposing here pairs with the attach step, so a detached view receives
        // no more callbacks.
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this)
        subscriptions.unsubscribeAll()
        super.onDetachedFromWindow()

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is compared after the parent's measurement. Under 300 dp the graphic is
        // hidden and the text is set to 16 scaled pixels, because the plain float overload uses
        // that unit.
        if (measuredHeight < DimensionUtils.dpToPx(300)) {
            smileyWrapper.visibility = View.GONE
            smileyText.textSize = 16f
        } else {
            smileyWrapper.visibility = View.VISIBLE
            smileyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        // A null key compares as not equal, so the update is skipped.
        if (key.equals(PrefKeys.smileyModifier.key) || key.equals(PrefKeys.smileyEmoji.key))
            updateSmiley()
    }

    /**
     * Reports true whenever the smiley area is visible, since there is then no list to scroll.
     */
    fun isListAtTop(): Boolean {
        return if (layoutSmiley.visibility == View.VISIBLE) {
            true
        } else {
            val layoutManager = this.recyclerView.layoutManager as AnimationLinearLayoutManager
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val secondVisibleView = layoutManager.findViewByPosition(firstVisiblePosition)
            // The expected first position is 0 in portrait and 1 otherwise. For example, in
            // landscape, position 1 with a top of 0 gives true, while a top of -5 gives false.
            val atTop = firstVisiblePosition == if (AppUtils.Helpers.isPortrait(context)) 0 else 1
            // A missing view at that position counts as not at the top.
            val offset = secondVisibleView != null && secondVisibleView.top == 0
            atTop && offset
        }
    }
}
