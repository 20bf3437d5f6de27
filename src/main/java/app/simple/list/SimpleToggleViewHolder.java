/*
 * Binds a SliderListItem to a row made of a switch and a label. The item's colors set the label's
 * day and night text colors, and optional per-state color arrays tint the switch thumb and track.
 * A string resource supplies the label, and the enabled flag drives the checked state. A null item
 * leaves colors and tints as they were, clears the text and unchecks the switch.
 */
package app.simple.list;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import app.ui.base.BaseViewHolder;
import app.model.item.ListItem;
import app.client.ui.list.common.SliderListItem;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class SimpleToggleViewHolder extends BaseViewHolder {
    public final SwitchCompat toggleButton;
    public final NightmodeTextView toggleButtonText;

    public SimpleToggleViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_simple_toggle_button, parent, false));
        this.toggleButton = (SwitchCompat) this.itemView.findViewById(R.id.listItemSimpleToggleButton);
        this.toggleButtonText = (NightmodeTextView) this.itemView.findViewById(R.id.listItemSimpleToggleButtonText);
    }

    @Override
    public void bind(ListItem listItem) {
        SliderListItem item = (SliderListItem) listItem;
        if (item != null) {
            // getMaxValue supplies the day color resource and getMinOverride the night one.
            // Without an override, the day color is used for both modes.
            if (item.getMinOverride() != null) {
                int nightColor = item.getMinOverride();
                this.applyColors(item.getMaxValue(), nightColor);
            } else {
                this.applyColors(item.getMaxValue(), null);
            }
        }

        int[] thumbColors;
        if (item != null) {
            thumbColors = item.thumbDrawables;
        } else {
            thumbColors = null;
        }

        int[] trackColors;
        if (item != null) {
            trackColors = item.trackDrawables;
        } else {
            trackColors = null;
        }

        // Entry 0 is the unchecked state and entry 1 the checked one. Each color array therefore
        // pairs index 0 with off and index 1 with on. For example, {grey, blue} gives grey when
        // off and blue when on.
        int[][] states = new int[2][];
        states[0] = new int[]{-android.R.attr.state_checked};
        states[1] = new int[]{android.R.attr.state_checked};
        if (thumbColors != null) {
            boolean hasThumbColors = thumbColors.length != 0;
            int[] thumbColorArray = CollectionsKt.toIntArray(ArraysKt.toList(thumbColors));
            Drawable thumb = DrawableCompat.wrap(this.toggleButton.getThumbDrawable());
            ColorStateList thumbTint = new ColorStateList(states, thumbColorArray);
            // Drawable.setTintList exists from API 21 on, so older devices keep the default switch
            // colors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                thumb.setTintList(thumbTint);
            }
        }

        if (trackColors != null) {
            boolean hasTrackColors = trackColors.length != 0;
            int[] trackColorArray = CollectionsKt.toIntArray(ArraysKt.toList(trackColors));
            Drawable track = DrawableCompat.wrap(this.toggleButton.getTrackDrawable());
            ColorStateList trackTint = new ColorStateList(states, trackColorArray);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                track.setTintList(trackTint);
            }
        }

        NightmodeTextView textView = this.toggleButtonText;
        if (textView != null) {
            String text;
            if (item != null) {
                // minValue is used as a string resource id and resolved through getString.
                text = this.getString(item.minValue);
            } else {
                text = null;
            }

            textView.setText(text);
        }

        SwitchCompat toggle = this.toggleButton;
        boolean checked;
        if (item != null) {
            checked = item.enabled;
        } else {
            checked = false;
        }

        // The old listener, still holding the previous item, is removed before the checked state
        // is set, so only the new listener sees later changes.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(checked);
        this.toggleButton.setOnCheckedChangeListener(new CheckedChangeListener(this, item));
    }

    /**
     * With nightColorRes null the day color is applied to both modes. For example, applyColors(c,
     * null) sets the day and night text colors to c.
     */
    public final void applyColors(int dayColorRes, Integer nightColorRes) {
        if (nightColorRes != null) {
            int nightColor = nightColorRes;
            this.toggleButtonText.setDayTextColorRes(dayColorRes);
            this.toggleButtonText.setNightTextColorRes(nightColor);
        } else {
            this.toggleButtonText.setDayTextColorRes(dayColorRes);
            this.toggleButtonText.setNightTextColorRes(dayColorRes);
        }

    }
}
