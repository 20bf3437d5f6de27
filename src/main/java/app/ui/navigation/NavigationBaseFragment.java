package app.ui.navigation;

import androidx.fragment.app.Fragment;

import b.m.a.z;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.BaseFragment;

/**
 * Base for screens that push a child fragment into R.id.fragmentContainer with slide animations
 * and a back-stack entry.
 */
public abstract class NavigationBaseFragment extends BaseFragment {

    public void showFragment(Fragment fragment) {
        // Without an attached activity there is no fragment manager, so the request is silently
        // dropped.
        if (getActivity() != null) {
            z transaction = getActivity().getSupportFragmentManager().a();
            transaction.a((String) null);
            transaction.a(R.anim.fragment_slide_in_right,
                    R.anim.fragment_slide_out_left,
                    R.anim.fragment_slide_in_left,
                    R.anim.fragment_slide_out_right);
            b.m.a.a_2 backStackRecord = (b.m.a.a_2) transaction;
            backStackRecord.a(R.id.fragmentContainer, fragment, null);
            backStackRecord.a();
        }
    }
}
