package androidx.lifecycle;

import androidx.fragment.app.FragmentActivity;

/** Stand-in for AndroidX ViewModelProviders: the provider of an activity's view models. */
public class ViewModelProviders {
    public static ViewModelProvider of(FragmentActivity activity) {
        return new ViewModelProvider(activity.getViewModelStore(), activity.getApplication());
    }
}
