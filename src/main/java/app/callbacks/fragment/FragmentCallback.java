/*
 * Callback handed a Fragment together with a boolean clear flag.
 */
package app.callbacks.fragment;

import androidx.fragment.app.Fragment;

public interface FragmentCallback {

    void onFragment(Fragment fragment, boolean clear);
}
