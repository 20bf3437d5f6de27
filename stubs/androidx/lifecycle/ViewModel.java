package androidx.lifecycle;

/** Stand-in for AndroidX ViewModel: screen data kept by a ViewModelStore until it is cleared. */
public abstract class ViewModel {
    protected void onCleared() {
    }
}
