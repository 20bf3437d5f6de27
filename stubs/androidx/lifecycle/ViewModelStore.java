package androidx.lifecycle;

import java.util.HashMap;

/** Stand-in for AndroidX ViewModelStore: the view models of one activity, by key. */
public class ViewModelStore {
    final HashMap<String, ViewModel> map = new HashMap<>();

    public final void clear() {
        for (ViewModel model : map.values()) model.onCleared();
        map.clear();
    }
}
