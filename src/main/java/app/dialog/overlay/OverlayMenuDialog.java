/*
 * Builds the floating overlay's menu in code as a row or column of four OverlayMenuLayout items.
 * addItem wires each item to a DialogButtonListener that holds the item's mode and this dialog.
 * The window then becomes a transparent system overlay placed against the overlay rectangle given
 * by x, y, width and height. onSelected is kept in a field and read through the static
 * getOnSelected.
 */
package app.dialog.overlay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.views.overlay.OverlayMenuLayout;
import unnamed.DialogButtonListener;

/**
 * Menu of the floating overlay, drawn over other apps next to the overlay window: open the app,
 * report, rotate the overlay, close it. A choice closes the menu and goes to onSelected.
 */
public class OverlayMenuDialog extends Dialog {
    public enum MenuAction {
        OPEN_APP_BUTTON,
        REPORT_BUTTON,
        ROTATE,
        CLOSE_BUTTON
    }

    public final Function1<MenuAction, ?> onSelected;

    public OverlayMenuDialog(Context context, boolean horizontal, int x, int y, int width, int height, Function1<MenuAction, ?> onSelected) {
        super(context);
        this.onSelected = onSelected;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // Listener modes: 0 open app, 1 report, 2 rotate, 3 close.
        addItem(menu, R.drawable.app_icon, R.string.common_open_app, 0);
        addItem(menu, R.drawable.report_traffic_big, R.string.action_report, 1);
        // The rotate item passes label 0, which addItem treats as no label, so it shows only its
        // icon.
        addItem(menu, R.drawable.ic_action_replay, 0, 2);
        addItem(menu, R.drawable.ic_action_close, R.string.action_close, 3);
        setContentView(menu);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Drawing over other apps needs TYPE_APPLICATION_OVERLAY from Android O on, and TYPE_PHONE
        // before that.
        window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        WindowManager.LayoutParams params = window.getAttributes();
        // With TOP|START, x and y are offsets from the top-left corner of the screen. For an
        // overlay at x 100, y 50 that is 300 by 80 px, a horizontal menu opens at (100, 130) and a
        // vertical one at (400, 50).
        params.gravity = Gravity.TOP | Gravity.START;
        // Below a horizontal overlay, beside a vertical one.
        params.x = horizontal ? x : x + width;
        params.y = horizontal ? y + height : y;
        window.setAttributes(params);
    }

    /**
     * Items appear in the order of the calls, and modes 0 to 3 equal the ordinals of MenuAction.
     */
    private void addItem(LinearLayout menu, int iconRes, int labelRes, int mode) {
        OverlayMenuLayout item = new OverlayMenuLayout(getContext());
        ImageView icon = (ImageView) item.findCachedView(R.id.menu_icon);
        // If a part is not found in the item, that part is left as it is.
        if (icon != null) {
            icon.setImageResource(iconRes);
        }
        TextView label = (TextView) item.findCachedView(R.id.menu_label);
        if (label != null && labelRes != 0) {
            label.setText(labelRes);
        }
        item.setOnClickListener(new DialogButtonListener(mode, this));
        menu.addView(item);
    }

    public static final Function1<MenuAction, ?> getOnSelected(OverlayMenuDialog dialog) {
        return dialog.onSelected;
    }
}
