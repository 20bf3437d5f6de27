/*
 * Maps the icon code of a WelreNix target to a drawable resource id, using the toast icon set in
 * mode 0 and the notification icon set in mode 1. Both modes accept the same codes: 30, 50, 60,
 * 70, 80, 90, 100 and 120, each with its own icon. Any other code gets the set's unknown icon. The
 * code is read from the target on every invoke, so a changed code gives a new icon on the next
 * call.
 */
package unnamed;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.fmcore.data.model.reports.WelreNix;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Provides the correct icon for the speed cam toast (mode 0) or notification (mode 1) based on its speed.
 */
public final class WelreNixIconProvider extends Lambda implements Function0 {
    public final int mode;
    public final Object target;

    @Override
    public final Object invoke() {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                // Codes are matched by exact equality, not by range. For example, code 90 gives
                // notification_icon_cam_90, while 40 or 110 fall through to
                // notification_icon_cam_unknown.
                int iconCode = ((WelreNix) this.target).getIconCode();
                if (iconCode != 30) {
                    if (iconCode != 50) {
                        if (iconCode != 60) {
                            if (iconCode != 70) {
                                if (iconCode != 80) {
                                    if (iconCode != 90) {
                                        if (iconCode != 100) {
                                            // This last test both separates 120 from all remaining
                                            // codes and supplies the fallback, so a new code must
                                            // be tested before it to get its own icon.
                                            return Integer.valueOf(iconCode != 120 ? R.drawable.notification_icon_cam_unknown : R.drawable.notification_icon_cam_120);
                                        }
                                        return Integer.valueOf(R.drawable.notification_icon_cam_100);
                                    }
                                    return Integer.valueOf(R.drawable.notification_icon_cam_90);
                                }
                                return Integer.valueOf(R.drawable.notification_icon_cam_80);
                            }
                            return Integer.valueOf(R.drawable.notification_icon_cam_70);
                        }
                        return Integer.valueOf(R.drawable.notification_icon_cam_60);
                    }
                    return Integer.valueOf(R.drawable.notification_icon_cam_50);
                }
                return Integer.valueOf(R.drawable.notification_icon_cam_30);
            }
            // Modes other than 0 and 1 throw a NullPointerException.
            throw null;
        }
        // Same chain as mode 1 but with toast drawables. For example, code 30 gives
        // toast_icon_cam_30, and 0 gives toast_icon_cam_unknown.
        int iconCode2 = ((WelreNix) this.target).getIconCode();
        if (iconCode2 != 30) {
            if (iconCode2 != 50) {
                if (iconCode2 != 60) {
                    if (iconCode2 != 70) {
                        if (iconCode2 != 80) {
                            if (iconCode2 != 90) {
                                if (iconCode2 != 100) {
                                    return Integer.valueOf(iconCode2 != 120 ? R.drawable.toast_icon_cam_unknown : R.drawable.toast_icon_cam_120);
                                }
                                return Integer.valueOf(R.drawable.toast_icon_cam_100);
                            }
                            return Integer.valueOf(R.drawable.toast_icon_cam_90);
                        }
                        return Integer.valueOf(R.drawable.toast_icon_cam_80);
                    }
                    return Integer.valueOf(R.drawable.toast_icon_cam_70);
                }
                return Integer.valueOf(R.drawable.toast_icon_cam_60);
            }
            return Integer.valueOf(R.drawable.toast_icon_cam_50);
        }
        return Integer.valueOf(R.drawable.toast_icon_cam_30);
    }

    public WelreNixIconProvider(int mode, Object target) {
        super(0);
        this.mode = mode;
        this.target = target;
    }
}
