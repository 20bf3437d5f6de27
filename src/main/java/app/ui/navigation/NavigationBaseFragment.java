/*
 * Gives navigation fragments one way to replace the visible fragment inside fragmentContainer. The
 * change uses slide animations and is put on the back stack so Back undoes it. Nothing happens if
 * the fragment has no activity.
 */
package app.ui.navigation;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base2.BaseFragment;

public abstract class NavigationBaseFragment extends BaseFragment {

    public void showFragment(Fragment fragment) {
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack((String) null);
            // The four animations are enter, exit, pop-enter and pop-exit, so going forward slides
            // in from the right and going back slides in from the left.
            transaction.setCustomAnimations(R.anim.fragment_slide_in_right,
                    R.anim.fragment_slide_out_left,
                    R.anim.fragment_slide_in_left,
                    R.anim.fragment_slide_out_right);
            FragmentTransaction backStackRecord = (FragmentTransaction) transaction;
            backStackRecord.replace(R.id.fragmentContainer, fragment, null);
            // Unlike commit(), this doesn't throw after the activity has saved its state, but the
            // change can be lost if the activity is later restored.
            backStackRecord.commitAllowingStateLoss();
        }
    }
}
