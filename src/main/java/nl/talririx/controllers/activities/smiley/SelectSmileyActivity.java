package nl.talririx.controllers.activities.smiley;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.smiley.picker.SmileyHomeFragment;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.base.BaseActivity;

/**
 * Smiley style picker: hosts the smiley home screen, which opens the emoji picker in the same
 * container.
 */
public class SelectSmileyActivity extends BaseActivity {
    /**
     * The intent names this class itself.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SelectSmileyActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragmentContainer);
        setContentView(container);
        // Only on a fresh start. After recreation the restored fragments, including an open emoji
        // picker, are kept instead of being replaced by the home screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new SmileyHomeFragment(), null).commit();
        }
    }
}
