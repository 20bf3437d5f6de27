package androidx.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX NavController: reads a navigation graph (res/navigation) and moves
 * between its destinations. A fragment destination replaces the one shown in the nav host and
 * goes on the host's fragment back stack; an activity destination is started. Actions are looked
 * up on the current destination, then on the graph (global actions); popUpTo pops the back stack
 * first.
 */
public class NavController {
    final Context context;
    final FragmentManager fragmentManager;
    final int containerId;
    final SparseArray<NavDestination> destinations = new SparseArray<>();
    final SparseArray<int[]> globalActions = new SparseArray<>();
    final List<NavDestination> backStack = new ArrayList<>();
    final List<OnDestinationChangedListener> listeners = new ArrayList<>();
    int graphId;

    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments);
    }

    /** Made by a NavHostFragment for the fragments in its container. */
    public NavController(Context context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        fragmentManager.addOnBackStackChangedListener(() -> {
            int size = fragmentManager.getBackStackEntryCount() + 1;
            if (size >= backStack.size()) return;
            while (backStack.size() > size) backStack.remove(backStack.size() - 1);
            dispatchChanged(null);
        });
    }

    public void setGraph(int graphResId) {
        setGraph(graphResId, null);
    }

    public void setGraph(int graphResId, Bundle startDestinationArgs) {
        int start = 0;
        try (XmlResourceParser xml = context.getResources().getXml(graphResId)) {
            NavDestination current = null;
            for (int type = xml.next(); type != XmlResourceParser.END_DOCUMENT; type = xml.next()) {
                // A nested navigation element overwrites the graph id and start destination here;
                // AndroidX builds it as a nested graph.
                if (type == XmlResourceParser.END_TAG && !"action".equals(xml.getName())) current = null;
                if (type != XmlResourceParser.START_TAG) continue;
                switch (xml.getName()) {
                    case "navigation":
                        graphId = resource(xml, "id");
                        start = resource(xml, "startDestination");
                        break;
                    case "fragment":
                    case "activity":
                        current = new NavDestination("activity".equals(xml.getName()), xml.getAttributeValue(ANDROID, "name"));
                        current.id = resource(xml, "id");
                        current.label = xml.getAttributeValue(ANDROID, "label");
                        destinations.put(current.id, current);
                        break;
                    case "action":
                        int[] action = {resource(xml, "destination"), resource(xml, "popUpTo"), flag(xml, "popUpToInclusive") ? 1 : 0};
                        (current != null ? current.actions : globalActions).put(resource(xml, "id"), action);
                        break;
                    // Argument, deep link and include elements are ignored here; AndroidX reads
                    // them.
                    default:
                        break;
                }
            }
        } catch (java.io.IOException | org.xmlpull.v1.XmlPullParserException e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + graphResId, e);
        }
        // A second setGraph keeps the shown back stack here; AndroidX pops the old graph and shows
        // the new start destination.
        if (backStack.isEmpty()) {
            NavDestination destination = destinations.get(start);
            if (destination == null) throw new IllegalArgumentException("Navigation graph has no start destination");
            show(destination, startDestinationArgs, false);
        }
    }

    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static int resource(XmlResourceParser xml, String name) {
        for (int i = 0; i < xml.getAttributeCount(); i++) {
            if (name.equals(xml.getAttributeName(i))) return xml.getAttributeResourceValue(i, 0);
        }
        return 0;
    }

    static boolean flag(XmlResourceParser xml, String name) {
        for (int i = 0; i < xml.getAttributeCount(); i++) {
            if (name.equals(xml.getAttributeName(i))) return xml.getAttributeBooleanValue(i, false);
        }
        return false;
    }

    public NavDestination getCurrentDestination() {
        return backStack.isEmpty() ? null : backStack.get(backStack.size() - 1);
    }

    public void navigate(NavDirections directions) {
        navigate(directions.getActionId(), directions.getArguments());
    }

    public void navigate(int resId) {
        navigate(resId, null);
    }

    public void navigate(int resId, Bundle args) {
        NavDestination current = getCurrentDestination();
        int[] action = current == null ? null : current.actions.get(resId);
        if (action == null) action = globalActions.get(resId);
        int destinationId = action == null ? resId : action[0];
        if (action != null && action[1] != 0) popBackStack(action[1], action[2] == 1);
        NavDestination destination = destinations.get(destinationId);
        if (destination == null) {
            throw new IllegalArgumentException("navigation destination " + context.getResources().getResourceName(resId) + " is unknown to this NavController");
        }
        show(destination, args, true);
    }

    void show(NavDestination destination, Bundle args, boolean addToBackStack) {
        if (destination.activity) {
            Intent intent = new Intent().setClassName(context, destination.className);
            if (args != null) intent.putExtras(args);
            if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        Fragment fragment;
        try {
            fragment = (Fragment) context.getClassLoader().loadClass(destination.className).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create fragment " + destination.className, e);
        }
        if (args != null) fragment.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment);
        if (addToBackStack && !backStack.isEmpty()) transaction.addToBackStack(backStack.size() + "-" + destination.id);
        transaction.setReorderingAllowed(true).commit();
        if (!addToBackStack) backStack.clear();
        backStack.add(destination);
        dispatchChanged(args);
    }

    /** Pops up to the given destination (and it too, when inclusive); false when it is not on the stack. */
    public boolean popBackStack(int destinationId, boolean inclusive) {
        int index = backStack.size() - 1;
        while (index >= 0 && backStack.get(index).id != destinationId) index--;
        if (index < 0 && destinationId != graphId) return false;
        int keep = destinationId == graphId ? (inclusive ? 0 : 1) : inclusive ? index : index + 1;
        if (keep >= backStack.size()) return false;
        // Back stack entries are named "<position>-<destination id>"; the first destination has none.
        fragmentManager.popBackStack(keep == 0 ? null : keep + "-" + backStack.get(keep).id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        while (backStack.size() > keep) backStack.remove(backStack.size() - 1);
        return true;
    }

    public void addOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.add(listener);
        // The current destination is reported with null arguments here; AndroidX passes the
        // arguments it was shown with.
        if (!backStack.isEmpty()) listener.onDestinationChanged(this, getCurrentDestination(), null);
    }

    void dispatchChanged(Bundle args) {
        NavDestination current = getCurrentDestination();
        if (current == null) return;
        for (OnDestinationChangedListener listener : new ArrayList<>(listeners)) listener.onDestinationChanged(this, current, args);
    }
}
