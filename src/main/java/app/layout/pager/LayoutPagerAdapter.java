package app.layout.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One page for each layout resource in the list, inflated into the pager when it is needed.
 */
public final class LayoutPagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<Integer> layouts;

    public LayoutPagerAdapter(Context context, List<Integer> layouts) {
        this.context = context;
        this.layouts = layouts;
    }

    @Override
    public int getCount() {
        return layouts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the inflated view itself, so identity decides.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching so the page view, not the container, is returned and added
        // once.
        View page = LayoutInflater.from(context).inflate(layouts.get(position), container, false);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are dropped whole and inflated anew when they come back.
        container.removeView((View) object);
    }
}
