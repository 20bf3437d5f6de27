/*
 * Hosts the account screen: it adds the account fragment, sends activity results on to the account
 * service and the purchase manager, and decides where back leads. Back first pops the fragment
 * back stack. Once the stack is empty it closes the activity, opening the main drawer screen first
 * if the first tutorial is done. Titles go to a toolbar text view instead of the action bar, and a
 * startup task runs when an account id is stored.
 */
package nl.talririx.controllers.activities.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.account.listeners.AccountBackStackListener;
import app.account.listeners.AccountBackClickListener;
import nl.app.controllers.activities.account.AccountStartupTask;
import anwb.nightmode.listeners.AccountFragment;
import app.account.AccountManager;
import app.billing.ProPurchaseManager;
import app.misc.PrefKeys;
import app.misc.SubscriptionManager;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.main.MainDrawerActivity;

public final class AccountActivity extends BaseActivity {

   /**
    * A new fragment is created with each activity instance, but it is only added on a fresh start,
    * because the fragment manager restores its own copy after recreation.
    */
   public final AccountFragment accountFragment = new AccountFragment();

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      // Both handlers receive every result, whatever its request code.
      AccountManager.getAccountService(this).onActivityResult(requestCode, resultCode, data);
      ProPurchaseManager.INSTANCE.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public void onBackPressed() {
      try {
         FragmentManager fragmentManager = getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
         // An empty back stack means the account fragment itself is showing, so back leaves the
         // activity instead of popping a screen.
         if (fragmentManager.getBackStackEntryCount() == 0) {
            if (PrefKeys.finishedTutorial1.get(this)) {
               startActivity(new Intent(this, MainDrawerActivity.class));
               finish();
            } else {
               finish();
            }
         } else {
            super.onBackPressed();
         }
      } catch (IllegalStateException ignored) {
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_account);
      setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
      ActionBar supportActionBar = getSupportActionBar();
      if (supportActionBar != null) {
         // The action bar title is blanked because the setTitle overrides below write to the
         // toolbarTitle view instead.
         supportActionBar.setTitle("");
         supportActionBar.setDisplayHomeAsUpEnabled(true);
         boolean isBackScreen;
         FragmentManager fragmentManager = getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
         // Fragment state is restored in super.onCreate, so a recreated activity with pushed
         // fragments gets the back arrow, while a fresh start gets the close icon.
         if (fragmentManager.getBackStackEntryCount() > 0) {
            isBackScreen = true;
         } else {
            isBackScreen = false;
         }
         int iconRes;
         if (isBackScreen) {
            iconRes = R.drawable.ic_arrow_back;
         } else {
            iconRes = R.drawable.ic_action_close;
         }
         supportActionBar.setHomeAsUpIndicator(iconRes);
      }
      Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
      if (toolbar != null) {
         toolbar.setNavigationOnClickListener(new AccountBackClickListener(this));
      }
      getSupportFragmentManager().addOnBackStackChangedListener(new AccountBackStackListener(this));
      // On recreation the manager already holds the restored fragment, and adding it again would
      // stack a duplicate.
      if (savedInstanceState == null) {
         FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
         transaction.add(R.id.fragmentContainer, accountFragment);
         transaction.commit();
      }

      if(!SubscriptionManager.isAccountIdMissing(this)) {
         AppUtils.Helpers.execute(new AccountStartupTask(this));
      }
   }

   @Override
   public void setTitle(CharSequence title) {
      TextView toolbarTitle = (TextView)findViewById(R.id.toolbarTitle);
      // Throws a NullPointerException at this point when the layout has no toolbarTitle view.
      Intrinsics.checkNotNullExpressionValue(toolbarTitle, "toolbarTitle");
      toolbarTitle.setText(title);
   }

   @Override
   public void setTitle(int titleId) {
      ((TextView)findViewById(R.id.toolbarTitle)).setText(titleId);
   }
}
