/*
 * Walkthrough page showing an icon, title and text whose resource ids arrive as fragment arguments
 * written by its builder. onCreate copies the arguments into the base fields, and onCreateView
 * inflates the layout. onViewCreated then fires the notifier, whose callback looks up the three
 * views and fills them, passing title and text through stripForegroundColors. onDestroyView drops
 * the root and view references so they are not held past the view's life.
 */
package app.ui.walkthrough;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lu.rtl.newmedia.rtltrafic.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WalkthroughFragment extends WalkthroughPageBase implements HasViews, OnViewChangedListener {

    /**
     * Notifier installed during onCreate; onViewCreated uses it to call onViewChanged on this
     * fragment.
     */
    public final OnViewChangedNotifier presenterDelegate = new OnViewChangedNotifier();

    public static WalkthroughFragmentBuilder newBuilder() {
        return new WalkthroughFragmentBuilder();
    }

    public View rootView;

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        // Returns null before onCreateView and after onDestroyView, when rootView is null.
        return rootView == null ? null : (T) rootView.findViewById(resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the listener registration lands on it. The previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(presenterDelegate);
        
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each field is set only when its key is present, so a missing argument leaves it at
            // 0. The keys must match the ones the builder writes.
            if (arguments.containsKey("mIconRes")) {
                this.iconRes = arguments.getInt("mIconRes");
            }
            if (arguments.containsKey("mTitleRes")) {
                this.titleRes = arguments.getInt("mTitleRes");
            }
            if (arguments.containsKey("mTextRes")) {
                this.textRes = arguments.getInt("mTextRes");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_touring_walkthrough, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        
        this.iconView = null;
        this.titleView = null;
        this.textView = null;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        presenterDelegate.notifyViewChanged(this);
    }
    

    @Override
    public void onViewChanged(HasViews host) {
        iconView = host.internalFindViewById(R.id.icon);
        titleView = host.internalFindViewById(R.id.title);
        textView = host.internalFindViewById(R.id.text);
        iconView.setImageResource(iconRes);
        titleView.setText(stripForegroundColors(getText(titleRes)));
        textView.setText(stripForegroundColors(getText(textRes)));
    }

    /**
     * Stores the three resource ids in the argument bundle that onCreate reads back.
     */
    public static class WalkthroughFragmentBuilder extends FragmentBuilder<WalkthroughFragmentBuilder, WalkthroughPageBase> {
        public WalkthroughPageBase build() {
            WalkthroughFragment fragment = new WalkthroughFragment();
            fragment.setArguments(args);
            return fragment;
        }
        public WalkthroughFragmentBuilder setTextRes(int textResId) {
            args.putInt("mTextRes", textResId);
            return this;
        }
        public WalkthroughFragmentBuilder setTitleRes(int titleResId) {
            args.putInt("mTitleRes", titleResId);
            return this;
        }
        public WalkthroughFragmentBuilder setIconRes(int iconResId) {
            args.putInt("mIconRes", iconResId);
            return this;
        }
    }
}
