/*
 * Reacts to the option chosen in the smiley photo menu by clearing the saved image or launching a
 * camera or gallery activity. The result of that activity comes back to the fragment under the
 * request code passed here. For DELETE_CURRENT it also resets the style preference to classic,
 * reselects the classic item, rebuilds the custom item and clears the shown photo before
 * refreshing the menu.
 */
package app.smiley.picker;

import android.content.Context;
import android.content.Intent;

import android.provider.MediaStore;
import de.hdodenhof.circleimageview.CircleImageView;

import lu.rtl.newmedia.rtltrafic.R;

import app.countries.SmileyStyle;
import app.list.item.named.DrawableItem;
import app.list.item.named.TextItem;
import app.model.PhotoAction;
import app.config.contract.AppUtils;
import app.core.misc.PhotoActionListener;
import app.misc.PrefKeys;

public final class ImagePickHandler implements PhotoActionListener {
    public final SmileyHomeFragment fragment;

    public ImagePickHandler(SmileyHomeFragment smileyHomeFragment) {
        this.fragment = smileyHomeFragment;
    }

    public final void handleImageOption(PhotoAction photoAction) {
        SmileyHomeFragment smileyHomeFragment = this.fragment;
        // Ordinal 0 clears the saved image, 1 opens the gallery, 2 opens the camera
        switch (photoAction.ordinal()) {
            case 0:
                AppUtils.Helpers.saveSmileyImage(smileyHomeFragment.getContext(), null);
                break;
            case 2:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture starts only when some app can handle ACTION_IMAGE_CAPTURE; with
                // none, the option does nothing.
                if (intent.resolveActivity(smileyHomeFragment.getContext().getPackageManager()) != null) {
                    smileyHomeFragment.startActivityForResult(intent, 654);
                    break;
                }
                break;
            case 1:
                Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                intent2.setType("image/*");
                // The chooser lists the apps that can return image content. Request code 456 tells
                // this result apart from the camera's 654.
                smileyHomeFragment.startActivityForResult(Intent.createChooser(intent2, smileyHomeFragment.getString(R.string.choose_a_profile_picture)), 456);
                break;
        }
        // This reset runs after the switch and is chosen by the enum constant itself, not by the
        // ordinal branch above.
        if (PhotoAction.DELETE_CURRENT == photoAction) {
            Context context = this.fragment.getContext();
            if (context != null) {
                // The style is stored as the enum name, so reads must match SmileyStyle.CLASSIC by
                // name.
                PrefKeys.smileyModifier.set(context, SmileyStyle.CLASSIC.name());
            }
            TextItem classicItem = SmileyHomeFragment.getClassicItem(this.fragment);
            if (classicItem != null) {
                classicItem.selected = true;
            }
            SmileyHomeFragment smileyHomeFragment2 = this.fragment;
            // The custom entry is replaced with a fresh DrawableItem built from the current custom
            // drawable.
            SmileyHomeFragment.setCustomItem(smileyHomeFragment2, new DrawableItem(smileyHomeFragment2.getString(R.string.smiley_picker_custom), SmileyHomeFragment.getCustomDrawable(this.fragment)));
            ((CircleImageView) this.fragment.findCachedViewById(R.id.smileyPhoto)).setImageBitmap(null);
            // The refresh comes last so the menu reflects the preference, selection and item
            // changes made above.
            SmileyHomeFragment.refreshMenuStatic(this.fragment);
        }
    }
}
