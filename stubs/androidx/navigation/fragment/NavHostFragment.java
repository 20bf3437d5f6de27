package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/**
 * Stand-in for AndroidX NavHostFragment: a container (with this fragment's id) for the fragment
 * destinations of its graph ({@code app:navGraph}); as {@code app:defaultNavHost} it takes the
 * system Back through its parent's primary navigation fragment.
 */
public class NavHostFragment extends Fragment {
    int graphId;
    boolean defaultNavHost;
    NavController navController;

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) graphId = attrs.getAttributeResourceValue(i, 0);
            if ("defaultNavHost".equals(attrs.getAttributeName(i))) defaultNavHost = attrs.getAttributeBooleanValue(i, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (defaultNavHost) getFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
        navController = new NavController(getContext(), getChildFragmentManager(), getId());
        // On recreation no graph is set and no back stack restored here; AndroidX restores both
        // from the saved state.
        if (graphId != 0 && savedInstanceState == null) navController.setGraph(graphId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(getId());
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Navigation.setViewNavController(view, navController);
    }

    public final NavController getNavController() {
        return navController;
    }
}
