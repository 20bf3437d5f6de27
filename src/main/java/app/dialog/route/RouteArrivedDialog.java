package app.dialog.route;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;

import lu.rtl.newmedia.rtltrafic.R;

/**
 * Shown when the route has reached its destination: the finish sign, sliding in with the given
 * window animation style; a tap anywhere closes it.
 */
public class RouteArrivedDialog extends Dialog {
    public RouteArrivedDialog(Context context, int animationStyle) {
        super(context);
        // This must happen before setContentView in onCreate, or requesting the feature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getAttributes().windowAnimations = animationStyle;
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView finish = new ImageView(getContext());
        finish.setImageResource(R.drawable.direction_white_finish);
        finish.setBackgroundResource(R.color.primaryColor);
        // 24 dp in pixels, truncated: density 2.75 gives 66 px.
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        finish.setPadding(padding, padding, padding, padding);
        // A tap on the sign closes it too, not only a tap outside.
        finish.setOnClickListener(v -> cancel());
        setContentView(finish);
    }
}
