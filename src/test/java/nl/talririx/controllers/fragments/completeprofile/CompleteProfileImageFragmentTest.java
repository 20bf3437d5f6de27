/*
 * Walks a new account through registration and the complete-profile screens, supplying a red
 * picture through either chooser item. The shared helper fakes the picker's result with a function
 * of the request intent and waits for the crop screen. It then checks that the name and a red
 * picture appear in the drawer header and that the account's avatar is red. Both tests rely on the
 * local server started inside the helper.
 */
package nl.talririx.controllers.fragments.completeprofile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import app.account.AccountManager;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Completing the profile after registering: name, gender and a picture from the library or the camera. */
@RunWith(RobolectricTestRunner.class)
public class CompleteProfileImageFragmentTest {

    @After
    public void signOut() {
        // Runs after each test, pass or fail, so a registered account never carries into the next
        // test.
        Jobs.account(null, null);
    }

    @Test
    public void theCompletedProfileShowsItsNameAndPictureInTheDrawerHeader() throws Exception {
        // The library hands back a red picture; the crop screen saves it.
        completeProfileWithPicture(2, request -> new Intent().setData(red(Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "library.png"))))); // "Pick from library"
    }

    @Test
    public void aPhotoTakenWithTheCameraIsTheProfilesPicture() throws Exception {
        // The camera writes a red photo through the content uri it is given and hands back no picture.
        completeProfileWithPicture(3, request -> { // "Take a picture"
            // The photo is written through the content uri the app itself supplied, so the app
            // must read it back from where it asked the camera to save it.
            assertEquals("content", ((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
            red((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            return new Intent();
        });
    }

    /** Registers, completes the profile with the picture the chooser's item gives back, and reads the drawer header. */
    static void completeProfileWithPicture(int item, Function<Intent, Intent> picture) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // Starts signed out so the drawer offers account creation.
            Jobs.account(null, null);
            Activity main = Jobs.startApp(app);
            Jobs.tap(main, R.id.menuHamburger);
            Jobs.tap(main, R.id.listItemMenuHeaderBtnCreateAccount);
            Activity register = Start.run(app, shadowOf(app).getNextStartedActivity());
            // The item number makes the address differ between the two tests (item 2 or 3).
            Jobs.type(register, R.id.fragmentRegisterEmailInputEditText, "fien" + item + "@example.org"); // a new address each run
            Jobs.tap(register, R.id.fragmentRegisterEmailContinueButton);
            Jobs.type(register, R.id.fragmentRegisterPasswordInputEditText, "secret1");
            Jobs.tap(register, R.id.fragmentRegisterPasswordContinueButton);
            Jobs.tap(register, R.id.registerAccountCreatedCompleteProfile);
            Jobs.type(register, R.id.fragmentCompleteProfileNameInputEditText, "Fien");
            // The spinner must stay hidden until continue is tapped.
            assertEquals(View.GONE, register.findViewById(R.id.fragmentCompleteProfileNameContinueButtonProgress).getVisibility()); // no spinner before continue
            Jobs.tap(register, R.id.fragmentCompleteProfileNameContinueButton);
            Jobs.tap(register, R.id.fragmentCompleteProfileGenderFemale);
            Jobs.tap(register, R.id.fragmentCompleteProfileGenderContinueButton);
            Jobs.tap(register, R.id.fragmentCompleteProfileUploadImageButton);
            // The dialog row index chooses library or camera.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            // Idling lets the click start the picker request before it is read back.
            shadowOf(Looper.getMainLooper()).idle();

            Intent request = shadowOf(register).getNextStartedActivityForResult().intent;
            // The result is delivered against the same request intent, so its request code matches
            // what the fragment waits for.
            shadowOf(register).receiveResult(request, Activity.RESULT_OK, picture.apply(request));
            Activity crop = Start.run(app, shadowOf(app).getNextStartedActivity());
            shadowOf(crop).setIsTaskRoot(false); // above the register screen in its task, so back closes it
            Jobs.tap(crop, R.id.cropAccountImageSelectPhotoButton);
            // Polls for up to 100 × 50 ms, which is 5 s. The looper is idled each turn so a finish
            // posted from the crop thread gets to run.
            for (int i = 0; i < 100 && !crop.isFinishing(); i++) { // the crop runs on its own thread
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Fails if the crop did not finish within the polling window.
            assertTrue(crop.isFinishing());

            Jobs.tap(register, R.id.fragmentCompleteProfileImageContinueButton);
            // Continuing queues the home screen, which is started here from that intent.
            Activity home = Start.run(app, shadowOf(app).getNextStartedActivity());
            Jobs.tap(home, R.id.menuHamburger);
            List<String> texts = new ArrayList<>();
            Start.collect(home.findViewById(R.id.menuList), texts);
            assertTrue(texts.toString(), texts.contains("Fien"));
            Drawable header = ((ImageView) home.findViewById(R.id.listItemMenuHeaderProfileImage)).getDrawable();
            assertTrue(String.valueOf(header), header instanceof BitmapDrawable);
            Bitmap shown = ((BitmapDrawable) header).getBitmap();
            // The centre pixel is sampled, away from any edge effects of scaling or cropping.
            int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            // Pure red is (255, 0, 0). The thresholds leave room for resampling while still
            // rejecting a default or grey image.
            assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 50 && Color.blue(pixel) < 50);
            // Checks the stored account avatar as well, so the picture was saved to the account
            // and not only drawn in the header.
            Bitmap account = AccountManager.getUserService(app).getAvatar();
            pixel = account.getPixel(account.getWidth() / 2, account.getHeight() / 2);
            assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 50 && Color.blue(pixel) < 50);
        } finally {
            server.stop();
        }
    }

    /** A red picture written through the uri. */
    static Uri red(Uri uri) {
        // A 200×200 ARGB_8888 bitmap filled with opaque red.
        Bitmap red = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            // PNG is lossless, so the written pixels stay exactly red.
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Rethrown unchecked so that this method can be called inside the Function lambdas.
            throw new UncheckedIOException(e);
        }
        // The uri is returned so the call can be nested inside setData.
        return uri;
    }
}
