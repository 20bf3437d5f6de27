package nl.talririx.controllers.activities.sharing;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.report.share.ReportShareFragment;
import app.report.share.StatisticsShareFragment;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.base.BaseActivity;

/**
 * Builds the picture that is shared: sharingType 0 the driving statistics, 1 a report; the
 * fragment gets "sharingData" as its arguments, shares, and finishes this screen when done.
 */
public class SharingActivity extends BaseActivity {
    public static final int TYPE_STATISTICS = 0;
    public static final int TYPE_REPORT = 1;

    public int sharingType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id is needed because the transaction below replaces by R.id.fragmentContainer.
        container.setId(R.id.fragmentContainer);
        setContentView(container);
        // With no extra, the statistics are shared; any value other than 1 does the same.
        sharingType = getIntent().getIntExtra("sharingType", TYPE_STATISTICS);
        // Only on a fresh start. After recreation the restored fragment keeps the arguments it was
        // given.
        if (savedInstanceState == null) {
            Fragment fragment = sharingType == TYPE_REPORT ? new ReportShareFragment() : new StatisticsShareFragment();
            // Without "sharingData", the fragment gets null arguments.
            fragment.setArguments(getIntent().getBundleExtra("sharingData"));
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment, null).commit();
        }
    }
}
