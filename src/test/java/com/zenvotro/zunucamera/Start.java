/*
 * Runs the app under Robolectric as a program rather than as a check. Host prepares process-wide
 * state once. start picks a mode from the start system property, may seed a signed-up account,
 * launches the manifest's launcher intent, then follows started activities for at most five hops.
 * The final screen's visible texts, and those of any dialog showing, are printed. The decor view,
 * with that dialog drawn over it, is rendered to a PNG. Host.SERVER is the one piece of state
 * shared between the outer runner and the sandboxed app, which is why class loading is
 * constrained.
 */
package com.zenvotro.zunucamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.security.keystore2.AndroidKeyStoreStandIn;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.auth.di.CameraModule;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.mobile.signup.SignupSession;
import com.zenvotro.passwordless.auth.user.User;
import repository.SharedPrefRepository;
import standin.UserServerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: the program as the phone starts it, under Robolectric. The host first starts the
 * stand-in servers on 127.0.0.1, points the app's server URL setting at them and installs the Android
 * Keystore stand-in; then the Application named in the manifest is created, and the manifest's launcher
 * activity is driven to resumed. Activities it starts are followed in turn. The texts on screen are
 * printed and a screenshot is written to target/start-&lt;mode&gt;.png.
 *
 * <pre>mvn -o -q test -Dtest=Start -Dstart=first|returning</pre>
 * first (the default): a fresh install. returning: an account signed up on this device earlier and
 * signed in, as the sign-up screens leave it (not first use, signed, its user id as default account);
 * that state is written once the Application has started, before the launcher activity.
 */
@RunWith(Start.Host.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Starts the stand-ins before any Application exists; they live for the whole run. */
    public static class Host extends RobolectricTestRunner {
        /**
         * Created once in the static initializer and never stopped, so every test class run by
         * this runner uses the same server.
         */
        public static final UserServerStandIn SERVER;

        static {
            // The keystore replacement goes first, because the Application opens its encrypted
            // preferences as soon as it starts.
            AndroidKeyStoreStandIn.install();
            SERVER = new UserServerStandIn().start();
            // Set before any sandbox exists, so even the first Application sees the local server.
            System.setProperty(ServerUrl.PROPERTY, SERVER.baseUrl());
        }

        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        /** Each class run points the setting at the stand-ins again (other tests set or clear it). */
        @Override
        public void run(RunNotifier notifier) {
            // Other tests set or clear ServerUrl.PROPERTY; setting it again here makes every class
            // under this runner start pointed at SERVER.
            System.setProperty(ServerUrl.PROPERTY, SERVER.baseUrl());
            super.run(notifier);
        }

        /** The stand-in servers (and this holder) are shared with the sandboxed app, not loaded again. */
        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Robolectric loads acquired classes again in its sandbox loader, where each gets its
            // own statics. Keeping package standin and Host out of it lets the app reach the
            // SERVER started above. Otherwise a second copy of Host would run its static
            // initializer again and start another server.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("standin").doNotAcquireClass(Host.class).build();
        }
    }

    @Test
    public void start() throws Exception {
        // Defaults to first, so a run without -Dstart starts as a fresh install.
        String mode = System.getProperty("start", "first");
        Application app = RuntimeEnvironment.getApplication();
        // A phone has an ANDROID_ID; Robolectric's has none until one is set.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        if (mode.equals("returning")) {
            // Runs after the Application exists but before the launcher activity, so the seeded
            // state is what the first screen reads.
            signUpEarlier(app);
        } else if (!mode.equals("first")) {
            // Any other value fails before any activity is started.
            throw new IllegalArgumentException("-Dstart=first or -Dstart=returning, not " + mode);
        }
        System.out.println("Application: " + app.getClass().getName() + ", servers at " + Host.SERVER.baseUrl());

        // Uses the manifest's launcher intent instead of naming a class, so the run begins
        // wherever the manifest says.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = show(launch);
        // Follow what the screens start (the landing hands over to MainActivity, the intro's skip too).
        for (int hop = 0; hop < 5; hop++) {
            // At most five hops, so screens that keep starting each other cannot loop forever.
            Intent next = null;
            // Each hop waits up to 20 rounds. A round advances the main looper's clock by 250 ms
            // and sleeps 50 ms of real time, so background work such as server calls can finish.
            // That allows up to 5 s of looper time and 1 s of real time per hop.
            for (int wait = 0; wait < 20 && next == null; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(50);
                next = shadowOf(activity).getNextStartedActivity();
            }
            // No started activity, or an intent with no component, ends the chain; show needs a
            // component to load a class.
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = show(next);
        }
        // Drains remaining main-thread work so the final screen is settled before its texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Only the most recent dialog is considered; one that is no longer showing is dropped, so
        // the screenshot draws just the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        } else {
            dialog = null;
        }
        // Named after the mode, so the two modes do not overwrite each other's screenshot.
        File png = new File("target", "start-" + mode + ".png");
        screenshot(root, dialog, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        // Loads the component's class by name; asSubclass throws ClassCastException if the intent
        // names something that is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume to a visible, resumed state.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** An account made on this device by the sign-up screens: the same providers, the same prefs. */
    private static void signUpEarlier(Context context) throws Exception {
        // Uses the same provider chain as the app, over the same encrypted preferences, so the
        // account and its master key are stored where the app will read them.
        CameraModule module = CameraModule.INSTANCE;
        SharedPreferences prefs = module.provideEncryptedPreferences(context);
        SharedPrefRepository repository = module.provideSharedPrefRepository(prefs);
        MobileUserManager manager = module.provideMobileUserManager(module.provideMasterKeyStore(repository),
                module.provideDataDirPath(context),
                module.provideAuthConfig(module.provideDevice(module.provideFingerprint(context))));
        String email = "ann@example.org";
        SignupSession session = manager.createSignUpSession(Contact.email(email));
        // get blocks until the OTP request completes, so the server has an OTP recorded for this
        // email before lastOtp is asked for it.
        session.sendOTP().get();
        User user = session.signUp(Host.SERVER.lastOtp(email)).get();
        // These four settings repeat what the sign-up screens leave behind: past first run and
        // first use, signed in, and this user as the default account.
        repository.setFirstRun(false);
        repository.setFirstTimeUse(false);
        repository.setSigned(true);
        repository.setDefaultAccount(user.userId());
        System.out.println("Signed up earlier: " + email + " (" + user.userId() + ")");
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with its whole subtree, so only what is on screen is
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Buttons are shown in brackets to set them apart from plain labels; empty texts
                // are not printed.
                System.out.println((view instanceof Button ? "  [" + text + "]" : "  " + text));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Visits children depth-first in order, so the output follows the view tree.
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void screenshot(View root, Dialog dialog, File png) throws Exception {
        // Bitmap.createBitmap rejects zero sizes, so a root that was never laid out still gives a
        // 1×1 image instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // The overlay colour is painted over the whole activity before the dialog is drawn,
            // setting the dialog apart from the screen behind it.
            canvas.drawColor(0x99000000);
            // Centres the dialog: with a 1080-pixel root and an 880-pixel dialog the shift is 100
            // pixels. A dialog larger than the root gives a negative shift.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The target directory may not exist yet; mkdirs creates it and does nothing if it is
        // already there.
        png.getParentFile().mkdirs();
        // try-with-resources closes the stream even if compression throws.
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
