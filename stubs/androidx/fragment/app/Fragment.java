package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX Fragment: runs on the platform's fragment machinery. Each fragment owns a
 * platform fragment ({@link Host}) that the platform FragmentManager adds, stacks and moves through
 * its lifecycle; the host hands every callback on to this fragment.
 */
public class Fragment {
    Host host = new Host(this);
    /** Set by the lifecycle calls; code that skips a super call sets it itself. */
    public boolean mCalled;

    public static class Host extends android.app.Fragment {
        static final String CLASS = "androidx:fragment";
        Fragment fragment;

        public Host() {
        }

        Host(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (fragment != null) fragment.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (fragment == null) { // re-created by the platform after a restart
                try {
                    // Needs a public no-argument constructor; failure gives IllegalStateException
                    // here, not AndroidX's Fragment.InstantiationException.
                    fragment = (Fragment) Class.forName(savedInstanceState.getString(CLASS)).newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                fragment.host = this;
                fragment.onAttach(getActivity());
            }
            fragment.onCreate(savedInstanceState);
        }

        @Override
        public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState).cloneInContext(getActivity());
            inflater.setFactory2(new FragmentTags(fragment.getChildFragmentManager()));
            return inflater;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return fragment.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            FragmentTags.addPending(fragment.getChildFragmentManager());
            fragment.onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            fragment.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            fragment.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            fragment.onPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            fragment.onStop();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            fragment.onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            fragment.onDestroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            fragment.onDetach();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putString(CLASS, fragment.getClass().getName());
            fragment.onSaveInstanceState(outState);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onConfigurationChanged(android.content.res.Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            fragment.onConfigurationChanged(newConfig);
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            if (fragment != null) fragment.setUserVisibleHint(isVisibleToUser);
        }

        @Override
        public void onPrepareOptionsMenu(Menu menu) {
            fragment.onPrepareOptionsMenu(menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            return fragment.onOptionsItemSelected(item);
        }

        @Override
        public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
            super.onMultiWindowModeChanged(isInMultiWindowMode);
            fragment.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    public void onAttach(Context context) {
        Activity activity = host.getActivity();
        if (activity != null) onAttach(activity);
    }

    public void onAttach(Activity activity) {
    }

    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public boolean getUserVisibleHint() {
        return host.getUserVisibleHint();
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
    }

    public final FragmentActivity getActivity() {
        return (FragmentActivity) host.getActivity();
    }

    public Context getContext() {
        return host.getContext();
    }

    public final Resources getResources() {
        return host.getResources();
    }

    public final CharSequence getText(int resId) {
        return host.getText(resId);
    }

    public final String getString(int resId) {
        return host.getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return host.getString(resId, formatArgs);
    }

    public View getView() {
        return host.getView();
    }

    public final View requireView() {
        View view = getView();
        if (view == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return view;
    }

    public void setArguments(Bundle args) {
        host.setArguments(args);
    }

    public final Bundle getArguments() {
        return host.getArguments();
    }

    public final String getTag() {
        return host.getTag();
    }

    public final int getId() {
        return host.getId();
    }

    public final boolean isAdded() {
        return host.isAdded();
    }

    public final boolean isVisible() {
        return host.isVisible();
    }

    public final boolean isResumed() {
        return host.isResumed();
    }

    public final boolean isHidden() {
        return host.isHidden();
    }

    public final Fragment getParentFragment() {
        return FragmentManager.fragmentOf(host.getParentFragment());
    }

    /** The manager this fragment is added to, null while it is not added. */
    public final FragmentManager getFragmentManager() {
        android.app.FragmentManager manager = host.getFragmentManager();
        return manager == null ? null : new FragmentManager(manager);
    }

    public final FragmentManager getChildFragmentManager() {
        return new FragmentManager(host.getChildFragmentManager());
    }

    public void setRetainInstance(boolean retain) {
        host.setRetainInstance(retain);
    }

    public void startActivity(Intent intent, Bundle options) {
        host.startActivity(intent, options);
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        host.setHasOptionsMenu(hasMenu);
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        host.startActivityForResult(intent, requestCode, options);
    }
}
