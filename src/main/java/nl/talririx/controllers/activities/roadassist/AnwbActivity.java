/*
 * Hosts a fragment flow that starts with an intro fragment, added once into the fragment
 * container, and shows a toolbar icon that acts as close or back depending on the fragment back
 * stack. onCreate wires the icon to a back listener, sets the icon once and registers a back-stack
 * listener. Pressing back finishes the activity when the stack is empty and otherwise pops one
 * fragment, logging a different event for each case.
 */
package nl.talririx.controllers.activities.roadassist;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import kotlin.NoWhenBranchMatchedException;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.model.NavigationButton;
import ui.roadassist.listeners.AnwbBackListener;
import ui.roadassist.listeners.AnwbBackStackListener;
import anwb.fragments.AnwbIntroFragment;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.views.nightmode.NightmodeImageView;

public final class AnwbActivity extends BaseActivity
    {
    /**
     * Created with each activity instance, but only added on a fresh start; after recreation the
     * FragmentManager restores its own fragment, so this field is not the one on screen.
     */
    public final AnwbIntroFragment introFragment = new AnwbIntroFragment();


    @Override
    public void onCreate(final Bundle savedInstanceState)
        {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anwb);

        final ImageView closeButton = (NightmodeImageView) findViewById(R.id.activityToolbarAnwbIcon);
        if (closeButton != null)
            {
            closeButton.setOnClickListener(new AnwbBackListener(this));
            }

        updateToolbarIcon();

        getSupportFragmentManager().addOnBackStackChangedListener(new AnwbBackStackListener(this));

        // A non-null bundle means the FragmentManager is restoring its fragments, and adding here
        // as well would put a second intro fragment in the container.
        if (savedInstanceState == null)
            {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragmentContainer, introFragment);
            transaction.commit();
            }
        }


    /**
     * An empty back stack means the intro screen is showing, so the icon is a close icon; with any
     * entry, e.g. a count of 1, it is a back arrow. Both a day and a night drawable are set so the
     * view can switch with the mode.
     */
    public final void updateToolbarIcon()
        {
        final boolean showCloseIcon = getSupportFragmentManager().getBackStackEntryCount() == 0;

        final NightmodeImageView closeButton = (NightmodeImageView) findViewById(R.id.activityToolbarAnwbIcon);
        final int closeIcon          = showCloseIcon ? indicatorDrawable(NavigationButton.NIGHTMODE_CLOSE) : indicatorDrawable(NavigationButton.NIGHTMODE_BACK);
        final int closeIconNightmode = showCloseIcon ? indicatorDrawable(NavigationButton.CLOSE) : indicatorDrawable(NavigationButton.BACK);
        closeButton.setDayDrawable(closeIcon);
        closeButton.setNightDrawable(closeIconNightmode);
        }


    /**
     * Static entry point that only delegates to updateToolbarIcon, so the activity must be
     * non-null.
     */
    public static final void refreshToolbarIcon(final AnwbActivity activity)
        {
        activity.updateToolbarIcon();
        }


    // Maps a navigation indicator to its drawable resource
    private static int indicatorDrawable(final NavigationButton indicator)
        {
        // Each listed constant maps to one drawable, and any constant not listed throws; a null
        // indicator throws NullPointerException from the enum switch itself.
        switch (indicator)
            {
            case BACK:
                return R.drawable.ic_arrow_back;
            case CLOSE:
                return R.drawable.ic_action_close;
            case HOME:
                return R.drawable.ic_menu;
            case NIGHTMODE_BACK:
                return R.drawable.ic_arrow_back_black;
            case NIGHTMODE_CLOSE:
                return R.drawable.ic_close_black;
            case HAMBURGER_EASTER_EGG:
                return R.drawable.ic_hamburger_emoji;
            default:
                throw new NoWhenBranchMatchedException();
            }
        }


    @Override
    public void onBackPressed()
        {
        // The default back handling can throw IllegalStateException once the activity state is
        // saved; that press is then dropped.
        try
            {
            final int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
            // With no fragment pushed, finishing closes the screen instead of popping to an empty
            // container.
            if (backStackEntryCount == 0)
                {
                finish();

                AppUtils.Helpers.logEvent("ANWB - click - leave intro screen");
                }
            else
                {
                // Pops the top back-stack entry, returning to the fragment below it.
                super.onBackPressed();

                AppUtils.Helpers.logEvent("ANWB - click - leave are you safe screen");
                }
            }
        catch (IllegalStateException ignore)
            {
            // Ignored
            }
        }

    }
