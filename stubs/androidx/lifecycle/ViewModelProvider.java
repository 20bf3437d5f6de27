package androidx.lifecycle;

import android.app.Application;

/**
 * Stand-in for AndroidX ViewModelProvider: returns the store's view model of a class, creating it
 * (with the application for an AndroidViewModel) the first time.
 */
public class ViewModelProvider {
    final ViewModelStore store;
    final Application application;

    ViewModelProvider(ViewModelStore store, Application application) {
        this.store = store;
        this.application = application;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getCanonicalName();
        ViewModel model = store.map.get(key);
        if (!modelClass.isInstance(model)) {
            try {
                model = AndroidViewModel.class.isAssignableFrom(modelClass)
                        ? modelClass.getConstructor(Application.class).newInstance(application)
                        : modelClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            store.map.put(key, model);
        }
        return modelClass.cast(model);
    }
}
