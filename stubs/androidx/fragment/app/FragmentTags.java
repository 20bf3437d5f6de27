package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Part of the AndroidX fragment stand-in: inflates {@code <fragment>} tags naming AndroidX
 * fragments. The tag becomes a container with the tag's id; the fragment is added into it once
 * the layout is in place (after setContentView, or after the parent fragment's view is made).
 */
final class FragmentTags implements LayoutInflater.Factory2 {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static final WeakHashMap<android.app.FragmentManager, List<Object[]>> pending = new WeakHashMap<>();
    final FragmentManager manager;

    FragmentTags(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) return null;
        String className = attrs.getAttributeValue(ANDROID, "name");
        if (className == null) className = attrs.getAttributeValue(null, "class");
        Fragment fragment;
        try {
            Class<?> type = context.getClassLoader().loadClass(className);
            if (!Fragment.class.isAssignableFrom(type)) return null;
            fragment = (Fragment) type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create fragment " + className, e);
        }
        FrameLayout container = new FrameLayout(context, attrs);
        int id = attrs.getAttributeResourceValue(ANDROID, "id", View.NO_ID);
        container.setId(id);
        fragment.onInflate(context, attrs, null);
        List<Object[]> list = pending.get(manager.platform);
        if (list == null) pending.put(manager.platform, list = new ArrayList<>());
        list.add(new Object[]{id, fragment, attrs.getAttributeValue(ANDROID, "tag")});
        return container;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    /** Adds the fragments whose tags were inflated for this manager. */
    static void addPending(FragmentManager manager) {
        List<Object[]> list = pending.remove(manager.platform);
        if (list == null) return;
        for (Object[] entry : list) {
            manager.beginTransaction().add((Integer) entry[0], (Fragment) entry[1], (String) entry[2]).commitNow();
        }
    }
}
