/*
 * Lets the user choose the smiley style stored under PrefKeys.smileyModifier from a two-column
 * menu of emoji, classic, none and custom items plus a spacer. onViewCreated reads the stored
 * style, turns CUSTOM into CLASSIC for non-pro users, and builds the four items. It swaps in the
 * saved fm_smiley.png as the custom item when one exists. A tap clears all four selection flags,
 * sets the tapped item and stores its style; the custom item instead shows a photo overlay, starts
 * an image pick or shows an account or pro dialog. Because the item fields are replaced at
 * runtime, refreshMenu rebuilds the adapter list from them so taps compare against the objects on
 * screen.
 */
package app.smiley.picker

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.account.AccountManager
import app.billing.ProPurchaseManager
import app.billing.ProPurchaseManager.INSTANCE as ProPurchaseManager
import app.callbacks.click.ListItemClickListener
import app.countries.SmileyStyle
import app.dialog.confirm.ConfirmDialog
import app.config.contract.AppUtils
import app.ui.base2.BaseFragment
import app.list.item.named.BitmapItem
import app.list.item.named.DrawableItem
import app.list.item.named.EnumItem
import app.list.item.named.TextItem
import app.client.ui.list.spacer.SpacerListItem
import app.misc.AppVariant
import app.misc.PrefKeys
import app.misc.Prefs
import app.misc.SubscriptionManager
import app.model.Emoji
import app.model.item.ListItem
import app.navigation.checker.DimensionUtils
import items.adapter.ItemListAdapter
import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.util.Arrays
import kotlinx.android.synthetic.main.fragment_select_smiley_home.*
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.cropimage.CropImageActivity_
import unnamed.SettingsToggleClickListener
import unnamed.SmileyOverlayAnimationListener

class SmileyHomeFragment : BaseFragment(), ListItemClickListener<ListItem> {

    private var emojiItem: EnumItem? = null
    private var classicItem: DrawableItem? = null
    /**
     * Typed as TextItem because it holds either a DrawableItem with the custom icon or a
     * BitmapItem with the saved photo, swapped in onViewCreated and onActivityResult.
     */
    private var customItem: TextItem? = null
    private var noneItem: DrawableItem? = null

    private var menuAdapter: ItemListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_select_smiley_home, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        menuItems.layoutManager = GridLayoutManager(context, 2)

        var continueAdding = false
        context?.let { ctx ->
            var stored = SmileyStyle.valueOf(PrefKeys.smileyModifier.get(ctx))
            // Writing CLASSIC back keeps the preference in line with the menu, which will show
            // classic as selected for a non-pro user.
            if (stored == SmileyStyle.CUSTOM && !SubscriptionManager.isProUser(ctx)) {
                stored = SmileyStyle.CLASSIC
                PrefKeys.smileyModifier.setValue(ctx, stored.name)
            }

            // Each item's flag compares against the one stored style, so at most one of the four
            // starts selected.
            emojiItem = EnumItem(getString(R.string.smiley_picker_emoji), Emoji.fromName(PrefKeys.smileyEmoji.getValue(ctx))).apply { selected = (stored == SmileyStyle.EMOJI) }
            customItem = DrawableItem(getString(R.string.smiley_picker_custom), createCustomIcon()).apply { selected = (stored == SmileyStyle.CUSTOM) }
            // The classic icon depends on AppVariant.isInDecemberPeriod().
            classicItem = DrawableItem(getString(R.string.smiley_picker_classic),
                ContextCompat.getDrawable(ctx, if (AppVariant.isInDecemberPeriod()) R.drawable.smile_dagmodus_los  else R.drawable.smile_simple)).apply { selected = (stored == SmileyStyle.CLASSIC) }
            noneItem = DrawableItem(getString(R.string.smiley_picker_no_smiley), ContextCompat.getDrawable(ctx, R.drawable.ic_red_cross)).apply { selected = (stored == SmileyStyle.NONE) }
        }

        menuAdapter = ItemListAdapter().apply {
            // The items are null if the fragment had no context above; the asList result is copied
            // into a mutable list for updateItems.
            updateItems(Arrays.asList<ListItem>(emojiItem, classicItem, noneItem, customItem, SpacerListItem(DimensionUtils.dpToPx(64))).toTypedArray().toMutableList())
            viewFactory = this@SmileyHomeFragment
            attachEnabled = false
        }
        menuItems.adapter = menuAdapter

        // The app's private file names are scanned for fm_smiley.png before it is opened, and the
        // loop stops at the first match. If opening fails, dispImage stays null.
        var i = context!!.fileList().iterator()
        var dispImage: Bitmap? = null
        while (i.hasNext()) {
            if (i.next().equals("fm_smiley.png")) {
                try {
                    val iss = context!!.openFileInput("fm_smiley.png")
                    val bis = BufferedInputStream(iss)
                    dispImage = BitmapFactory.decodeStream(bis)
                } catch (e: FileNotFoundException) {
                    Log.w("TEST", "File not found: $e")
                }
                break
            }
        }

        if (isCustomAllowed()) {
            // continueAdding carries the icon item's selected flag over to the photo item, so a
            // stored CUSTOM choice stays selected after the swap. Without a saved image the icon
            // item stays in place.
            customItem?.let { continueAdding = it.selected }
            dispImage?.let {
                customItem = BitmapItem(getString(R.string.smiley_picker_custom), it).apply { selected = continueAdding }
            }

            // With no saved image this sets a null bitmap on the photo view.
            smileyPhoto.setImageBitmap(dispImage)

            // refreshMenu puts the current customItem into the adapter's list and rebinds, so the
            // list and the click handler use the same object.
            refreshMenu()
        }

        closeButton.setOnClickListener(CloseSmileyListener(this))

        // The main flavour shows the extended subtitle
        if (AppVariant.isMainFlavor()){
            smileySubtitle.setText(R.string.smiley_subtitle_extended)
        }

    }

    /**
     * The main flavour gets group_7 and other flavours get pro_badge; the result is null when the
     * fragment has no context.
     */
    private fun createCustomIcon(): Drawable? {
        context?.let {
            return ContextCompat.getDrawable(it, if (AppVariant.isMainFlavor()) R.drawable.group_7 else R.drawable.pro_badge)
        }
        return null
    }

    /**
     * Custom images are open to every non-main flavour; on the main flavour only pro users get
     * them.
     */
    private fun isCustomAllowed(): Boolean {
        return !AppVariant.isMainFlavor() || SubscriptionManager.isProUser(context)
    }

    /** Looks a view of this screen up by id, as the synthetic view accessors do. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Codes 456 and 654 pass their result data to CropImageActivity_, started with 655. A non-OK
     * result for those two codes returns at once. For 655 with OK, the cropped bytes are decoded
     * from the "cropped" extra and saved. Every other path reaches the rebuild below: it makes a
     * BitmapItem when a crop was decoded and the plain icon item otherwise. After starting the
     * crop, dispImage is null, so the icon item is shown until 655 arrives.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var dispImage: Bitmap? = null
        if (requestCode == 456 || requestCode == 654) {
            if (resultCode != Activity.RESULT_OK) return
            val customIntent = CropImageActivity_.intent(
                context
            ).mData(data).get()
            startActivityForResult(customIntent, 655, null)
        } else if (requestCode == 655) {
            if (resultCode == Activity.RESULT_OK) {
                //interim step retrieve the actual cropped image

                val byteArray: ByteArray = data!!.getByteArrayExtra("cropped")!!
                dispImage = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                AppUtils.Helpers.saveSmileyImage(context, dispImage)
            }
        }

        // The old item's selected flag is kept so that replacing the object does not change which
        // row looks selected.
        var previouslySelected: Boolean? = null
        customItem?.let { previouslySelected = it.selected }
        customItem = dispImage?.let { BitmapItem(getString(R.string.smiley_picker_custom), it) } ?: DrawableItem(getString(R.string.smiley_picker_custom), createCustomIcon())

        previouslySelected?.let { customItem?.selected = it }

        smileyPhoto.setImageBitmap(dispImage)
        refreshMenu()
    }

    /**
     * All four flags are cleared first, and then `when` matches the tapped item by equality
     * against the current fields. This works because refreshMenu gives the adapter these same
     * objects.
     */
    override fun onListItemClicked(listItem: ListItem) {
        customItem?.selected = false
        emojiItem?.selected = false
        classicItem?.selected = false
        noneItem?.selected = false

        when (listItem) {
            customItem -> {
                customItem?.selected = true

                // Without a context no preference is written and no dialog or pick starts, though
                // the custom flag was already set above.
                context?.let { ctx ->
                    if (isCustomAllowed()) {
                        PrefKeys.smileyModifier.setValue(ctx, SmileyStyle.CUSTOM.name)
                        PrefKeys.smileyModifier.setValue(ctx, SmileyStyle.CUSTOM.name)

                        // A BitmapItem means a photo is already saved, so the overlay slides in
                        // and its continue and edit buttons get SettingsToggleClickListener
                        // instances with indexes 0 and 1.
                        if(customItem is BitmapItem){
                            animateOverlay(true)
                            continueSmileyPhotoButton.setOnClickListener(
                                SettingsToggleClickListener(
                                    0,
                                    this
                                )
                            )
                            editSmileyPhotoButton.setOnClickListener(
                                SettingsToggleClickListener(
                                    1,
                                    this
                                )
                            )
                        } else {
                            // No photo yet: the previous smiley Uri is loaded and passed to
                            // showPictureDialog with an ImagePickHandler for this fragment.
                            val pickContext = context
                            val pickHandler = ImagePickHandler(this)
                            AppUtils.Helpers.loadSmileyImage(pickContext) { old: Uri? ->
                                AppUtils.Helpers.showPictureDialog(
                                    pickContext,
                                    pickHandler,
                                    old
                                )
                            }
                        }

                    } else {
                        // Users without custom access get a dialog. It offers account creation
                        // when AccountManager returns no user service and a pro upgrade otherwise.
                        // Each dialog's message includes the last known pro price when one is
                        // stored and uses the variant without a price when it is empty.
                        val accountService = AccountManager.getUserService(ctx)
                        val storedPriceInfo = Prefs.getStringPref(ctx, Prefs.fmProLastKnownPrice)
                        if (accountService == null) {
                            ConfirmDialog(ctx,
                                getString(R.string.smiley_dialog_create_account),
                                if (TextUtils.isEmpty(storedPriceInfo)) getString(R.string.smiley_dialog_not_logged_in_without_price, getString(R.string.app_name)) else getString(R.string.smiley_dialog_not_logged_in_with_price, storedPriceInfo, getString(
                                    R.string.app_name)),
                                false,
                                getString(R.string.smiley_dialog_make_account_now),
                                getString(R.string.smiley_dialog_no_thanks),
                                RegisterRedirectAction(this, ctx)).show()
                        } else {
                            ConfirmDialog(ctx,
                                getString(R.string.smiley_dialog_upgrade_pro),
                                if (TextUtils.isEmpty(storedPriceInfo)) getString(R.string.smiley_dialog_not_pro_without_price, getString(R.string.app_name)) else getString(R.string.smiley_dialog_not_pro_with_price, storedPriceInfo, getString(
                                    R.string.app_name)),
                                false,
                                getString(R.string.smiley_dialog_buy_pro),
                                getString(R.string.smiley_dialog_no_thanks),
                                CancelDialogAction(this)).show()
                        }
                    }
                }
            }

            // Stores EMOJI and then replaces fragmentContainer with EmojiPickerFragment on the
            // back stack, so going back returns to this menu with the slide-in animations
            // reversed.
            emojiItem -> {
                emojiItem?.selected = true

                (activity)?.let { act ->
                    PrefKeys.smileyModifier.setValue(act, SmileyStyle.EMOJI.name)
                    act.supportFragmentManager.beginTransaction().let {
                        it.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                        it.replace(R.id.fragmentContainer, EmojiPickerFragment())
                        it.addToBackStack("")
                        it.commit()
                    }
                }
            }

            classicItem -> {
                classicItem?.selected = true
                context?.let { PrefKeys.smileyModifier.setValue(it, SmileyStyle.CLASSIC.name) }
            }

            noneItem -> {
                noneItem?.selected = true
                context?.let { PrefKeys.smileyModifier.setValue(it, SmileyStyle.NONE.name) }
            }
        }

        // Runs after every branch, and also when the tap matched none of the four items.
        refreshMenu()
    }

    /**
     * Rebuilds the list from the current field values in the same order as onViewCreated. This
     * keeps the adapter on whatever object customItem holds after a swap.
     */
    private fun refreshMenu() {
        menuAdapter?.updateItems(Arrays.asList<ListItem>(emojiItem, classicItem, noneItem, customItem, SpacerListItem(DimensionUtils.dpToPx(64))).toTypedArray().toMutableList())
        menuAdapter?.notifyDataSetChanged()
    }

    /**
     * Showing puts the overlay at alpha 0, makes it visible and offsets it by half its measured
     * height. It then animates a value from that offset to 0 over 150 ms. Hiding animates from 0
     * back to the offset. With a measured height of 301 the offset is 150, by integer division. If
     * the overlay has not been measured the offset is 0.
     */
    private fun animateOverlay(visible: Boolean) {
        val smileyOverlay = smileyPhotoOverlay
        val animator: ValueAnimator

        if(visible){
            smileyOverlay.alpha = 0F
            smileyOverlay.visibility = View.VISIBLE
            smileyOverlay.translationY = (smileyOverlay.measuredHeight  / 2).toFloat()

            animator = ValueAnimator.ofFloat((smileyOverlay.measuredHeight  / 2).toFloat(), 0F)
            animator.addUpdateListener(SmileyOverlayAnimationListener(0, this))
            animator.addListener(ShowOverlayListener(this))
            animator.duration = 150
            animator.start()
        } else {
            smileyOverlay.alpha = 1F

            animator = ValueAnimator.ofFloat(0F, (smileyOverlay.measuredHeight / 2).toFloat())
            animator.addUpdateListener(SmileyOverlayAnimationListener(1, this))
            animator.addListener(HideOverlayListener(this))
            animator.duration = 150
            animator.start()
        }
    }

    override fun getTitle(): String = ""

    companion object {
        /** The image pick handler is a Java class; it reaches the private menu state through these. */
        @JvmStatic fun getClassicItem(it: SmileyHomeFragment) = it.classicItem
        @JvmStatic fun setCustomItem(it: SmileyHomeFragment, item: TextItem?) { it.customItem = item }
        @JvmStatic fun getCustomDrawable(it: SmileyHomeFragment) = it.createCustomIcon()
        @JvmStatic fun refreshMenuStatic(it: SmileyHomeFragment) = it.refreshMenu()
        @JvmStatic fun setOverlayVisibleStatic(it: SmileyHomeFragment, visible: Boolean) = it.animateOverlay(visible)

        /**
         * Starts the pro purchase flow with a SmileyResultHandler. It does nothing once the
         * fragment is detached from its activity.
         */
        fun pickSmileyImage(parent: SmileyHomeFragment){

            (parent.activity)?.let { activity ->
                ProPurchaseManager.launchProPurchase(activity, SmileyResultHandler(activity, parent))
            }
        }

        /**
         * Does the same as the no-photo custom branch in onListItemClicked: it loads the previous
         * smiley Uri and shows the picture dialog with a new ImagePickHandler.
         */
        @JvmStatic
        fun launchCustomImageCrop(parent: SmileyHomeFragment){
            val context = parent.context
            val pickHandler = ImagePickHandler(parent)
            AppUtils.Helpers.loadSmileyImage(context) { old: Uri ->
            AppUtils.Helpers.showPictureDialog(
                context,
                pickHandler,
                old
            ) }
        }
    }

}
