/*
 * Pager adapter backed by two public lists that callers fill directly: the fragment at each
 * position and its tab title.
 */
package app.layout.pager;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FragmentTabAdapter extends FragmentPagerAdapter {
    /**
     * Position i in fragments pairs with position i in titles.
     */
    public final ArrayList<Fragment> fragments = new ArrayList();
    public final ArrayList<String> titles = new ArrayList();

    @NotNull
    public Fragment getItem(int position) {
        Object object = this.fragments.get(position);
        Intrinsics.checkExpressionValueIsNotNull(object, "fragmentList[position]");
        return (Fragment)object;
    }

    public int getCount() {
        return this.fragments.size();
    }

    @Nullable
    public CharSequence getPageTitle(int position) {
        CharSequence title;
        Object object;
        // An empty or null title yields no page title; titles needs an entry for every position
        // asked for, or get throws IndexOutOfBoundsException.
        if (!TextUtils.isEmpty((CharSequence)this.titles.get(position))) {
            object = this.titles.get(position);
            title = (CharSequence)(object);
        } else {
            title = null;
        }

        return title;
    }

    public FragmentTabAdapter(FragmentManager manager) {
        super(manager);
        // A null manager makes construction fail with an exception.
        if (manager == null) {
            Intrinsics.checkParameterIsNotNull(manager, "manager");
            throw null;
        }

    }
}
