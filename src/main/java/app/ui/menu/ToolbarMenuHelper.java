/*
 * ActionMenuHelper subclass whose constructor stores nothing; call attach before inflateMenu.
 */
package app.ui.menu;

import android.content.Context;

public final class ToolbarMenuHelper extends ActionMenuHelper {

    public ToolbarMenuHelper(Context context) {
    }
}
