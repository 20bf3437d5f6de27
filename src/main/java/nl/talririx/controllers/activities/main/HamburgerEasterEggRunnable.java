/*
 * When run, replaces the main drawer's hamburger menu image with the ic_hamburger_emoji drawable.
 * HamburgerTouchListener posts it with a delay when the hamburger is pressed, and removes it again
 * on release or cancel. It reads the view through the touch listener's activity, so it only works
 * while that activity's layout contains menuHamburger.
 */
package nl.talririx.controllers.activities.main;

import android.widget.ImageView;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.NoWhenBranchMatchedException;

import app.model.NavigationButton;

public final class HamburgerEasterEggRunnable implements Runnable {
    @Override
    public final void run() {
        ImageView hamburgerView = (ImageView) touchListener.activity.findViewById(R.id.menuHamburger);
        // The button is fixed, so the switch below always resolves to ic_hamburger_emoji. The full
        // mapping mirrors the one used for toolbar icons.
        NavigationButton button = NavigationButton.HAMBURGER_EASTER_EGG;
        int icon;
        switch (button) {
            case BACK:
                icon = R.drawable.ic_arrow_back;
                break;
            case CLOSE:
                icon = R.drawable.ic_action_close;
                break;
            case HOME:
                icon = R.drawable.ic_menu;
                break;
            case NIGHTMODE_BACK:
                icon = R.drawable.ic_arrow_back_black;
                break;
            case NIGHTMODE_CLOSE:
                icon = R.drawable.ic_close_black;
                break;
            case HAMBURGER_EASTER_EGG:
                icon = R.drawable.ic_hamburger_emoji;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        hamburgerView.setImageResource(icon);
    }

    public HamburgerEasterEggRunnable(HamburgerTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public final HamburgerTouchListener touchListener;
}
