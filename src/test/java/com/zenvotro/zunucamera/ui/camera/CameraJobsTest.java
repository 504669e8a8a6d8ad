/*
 * End-to-end tests of the camera screen as a returning, signed-in user opens it. setUp clears
 * static state that Robolectric keeps between tests, grants camera and microphone, signs up a new
 * account against the runner's server and writes the preferences that send the launcher straight
 * to MainActivity. Most tests install a fake drive package, follow OnboardingActivity's started
 * intent into MainActivity and drive real views by clicks and synthetic touches. Capture,
 * encryption and workers run on other threads, so results are polled with until and idle. Private
 * state is read by reflection: the camera controller, its Camera and use cases, and the fragment's
 * saved files.
 */
package com.zenvotro.zunucamera.ui.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.Camera;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.core.content.FileProvider;

import app.auth.di.CameraModule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvotro.crypto.stdlib.SymmetricCryptoSystem;
import com.zenvotro.crypto.stdlib.SymmetricModes;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.mobile.signup.SignupSession;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.zunucamera.MainActivity;
import com.zenvotro.zunucamera.MainViewModel;
import com.zenvotro.zunucamera.R;
import com.zenvotro.zunucamera.Start;
import com.zenvotro.zunucamera.domain.enums.AspectRatio;
import com.zenvotro.zunucamera.domain.enums.CameraMode;
import com.zenvotro.zunucamera.domain.enums.GridOption;
import com.zenvotro.zunucamera.ui.camera.utils.ClearFilesWorker;
import com.zenvotro.zunucamera.ui.onboarding.OnboardingActivity;
import repository.SharedPrefRepository;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The camera screen's jobs, from the launcher as a returning, signed-in user opens it. */
@RunWith(Start.Host.class)
public class CameraJobsTest {
    /**
     * Used both as the fake installed package and as the prefix of the upload service the hand-off
     * must target.
     */
    private static final String DRIVE = "com.zenvotro.zunudrive";
    private Application app;
    private SharedPrefRepository prefs;
    private String userId;
    /**
     * Set by open(); kept so tests can recreate, pause and resume the same activity.
     */
    private ActivityController<MainActivity> mainController;

    @Before
    public void setUp() throws Exception {
        freshProcess();
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Granted so the camera can be set up at once; the permission-dialog test denies both
        // again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // An account signed up on this device earlier, as the sign-up screens leave it.
        CameraModule module = CameraModule.INSTANCE;
        // The objects come from the app's own dependency module, so the account is written to the
        // same stores the app reads at launch.
        SharedPreferences encrypted = module.provideEncryptedPreferences(app);
        prefs = module.provideSharedPrefRepository(encrypted);
        MobileUserManager manager = module.provideMobileUserManager(module.provideMasterKeyStore(prefs),
                module.provideDataDirPath(app), module.provideAuthConfig(module.provideDevice(module.provideFingerprint(app))));
        // nanoTime makes each address new, so every test signs up a fresh account.
        String email = "cam" + System.nanoTime() + "@example.org";
        SignupSession session = manager.createSignUpSession(Contact.email(email));
        // get() blocks until the code is sent; lastOtp then reads back the code the runner's
        // server recorded for this address.
        session.sendOTP().get();
        User user = session.signUp(Start.Host.SERVER.lastOtp(email)).get();
        userId = user.userId();
        // These flags mark the first run and first use as done and the account as signed in and
        // default, which open() expects to lead straight to MainActivity.
        prefs.setFirstRun(false);
        prefs.setFirstTimeUse(false);
        prefs.setSigned(true);
        prefs.setDefaultAccount(userId);
    }

    /**
     * Each test is a new process with its own Application and data folder, while Robolectric keeps the
     * statics of WorkManager's instance and FileProvider's folder cache between tests: both are emptied.
     */
    public static void freshProcess() throws Exception {
        // Both static WorkManagerImpl instances are nulled, so a later getInstance does not return
        // one tied to an earlier test's Application.
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // MainActivity keeps its current dialog in a static field, which would otherwise carry one
        // test's dialog into the next.
        Field dialog = MainActivity.class.getDeclaredField("currentDialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
        // FileProvider caches each authority's path strategy and root folders statically; clearing
        // the cache makes them follow this test's files folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private void installDrive(boolean signedInHere) {
        PackageInfo drive = new PackageInfo();
        drive.packageName = DRIVE;
        shadowOf(app.getPackageManager()).installPackage(drive);
        // An account of the app's account type named with this user's id is what the screen takes
        // as signed in to the drive app; the last test adds a foreign one to show the difference.
        if (signedInHere) {
            shadowOf(android.accounts.AccountManager.get(app))
                    .addAccount(new Account(userId, app.getString(R.string.account_type)));
        }
    }

    /** The launcher activity, followed to the camera screen. */
    private MainActivity launch() throws Exception {
        MainActivity main = open();
        // The zoom buttons turning visible is taken as the sign that the camera is bound and
        // ready.
        until(() -> view(main, R.id.zoom_layout).getVisibility() == View.VISIBLE);
        return main;
    }

    /** The launcher activity, followed to the camera screen as soon as it is made. */
    private MainActivity open() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(OnboardingActivity.class, launch).setup().get();
        Intent next = null;
        // Polls at most 40 times, 100 ms of looper time each, for OnboardingActivity to start its
        // next activity.
        for (int wait = 0; wait < 40 && next == null; wait++) {
            idle(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        return mainController.get();
    }

    private static void idle(long millis) throws InterruptedException {
        // idleFor moves the main looper's clock forward and runs whatever falls due; the real 20
        // ms sleep gives threads that run on wall time, such as camera and executors, time to
        // progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(20);
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, about 20 s of looper time; the assertion after the loop fails the
        // test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(100);
        }
        assertTrue(done.getAsBoolean());
    }

    private static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static CameraFragment camera(MainActivity main) {
        // The primary navigation fragment of the nav host's child manager is the current
        // destination's fragment; the cast fails when another screen is showing.
        return (CameraFragment) host(main).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static Fragment host(MainActivity main) {
        for (Fragment host : main.getSupportFragmentManager().getFragments()) {
            if (host instanceof NavHostFragment) {
                return host;
            }
        }
        throw new AssertionError("no nav host");
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Object controller(MainActivity main) throws Exception {
        return field(camera(main), "cameraControlManager");
    }

    private static int saved(MainActivity main) {
        // Checked exceptions are wrapped so the method can be used inside BooleanSupplier lambdas.
        try {
            return ((java.util.List<?>) field(camera(main), "savedFiles")).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static ZoomState zoom(MainActivity main) throws Exception {
        // Reads the latest ZoomState held by the Camera inside the controller.
        return ((Camera) field(controller(main), "camera")).getCameraInfo().getZoomState().getValue();
    }

    /** Two fingers on the view, moving apart. */
    private static void pinch(View view, float x, float y) {
        // Both fingers start 100 px either side of the point and move 30 px further out on each
        // step, so at step 12 they are 460 px out, 920 px apart; the sequence is DOWN,
        // POINTER_DOWN, eleven MOVEs, POINTER_UP, UP.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        for (int step = 0; step <= 12; step++) {
            float half = 100 + step * 30;
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = x - half;
            at[0].y = y;
            at[1].x = x + half;
            at[1].y = y;
            // Pointer index 1 is shifted into the action's index bits, so POINTER_DOWN and
            // POINTER_UP refer to the second finger.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : step == 12 ? MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : MotionEvent.ACTION_MOVE;
            if (step == 0) {
                // ACTION_DOWN is sent with a pointer count of 1, so only the first finger's
                // entries are used.
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
            }
            view.dispatchTouchEvent(MotionEvent.obtain(0, step * 20L, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
            if (step == 12) {
                view.dispatchTouchEvent(MotionEvent.obtain(0, 260, MotionEvent.ACTION_UP, 1, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
            }
        }
    }

    private File[] captures() {
        File[] files = new File(app.getFilesDir(), "camera").listFiles();
        // listFiles returns null when the folder is missing, which is turned into an empty array.
        return files == null ? new File[0] : files;
    }

    @Test
    public void timedShutterWritesAPhotoAndSettingsFollowTheControls() throws Exception {
        installDrive(true);
        MainActivity main = launch();
        // With the fragment as owner, the provider returns the fragment's existing CameraViewModel
        // rather than a new one.
        CameraViewModel camera = new ViewModelProvider(camera(main)).get(CameraViewModel.class);

        // Each control is clicked once: the grid goes to 3×3, the ratio to 16:9 (stored as 1), the
        // lens switches and flash mode goes to 1; both the view model and the stored preferences
        // are checked.
        view(main, R.id.image_grid).performClick();
        view(main, R.id.image_aspect_ratio).performClick();
        view(main, R.id.image_view_camera_switch).performClick();
        idle(100);
        view(main, R.id.image_flash_mode).performClick();
        idle(100);
        assertEquals(GridOption.GRID_3_3, camera.getGridOption().getValue());
        assertEquals(GridOption.GRID_3_3.getValue(), prefs.getGridOption());
        assertEquals(AspectRatio.RATIO_16_9, camera.getAspectRatio().getValue());
        assertEquals(1, prefs.getAspectRatio());
        assertEquals(1, (int) camera.getFlashMode().getValue());
        assertEquals(1, ((ImageCapture) field(controller(main), "imageCapture")).getFlashMode());
        assertEquals(1f, zoom(main).getMinZoomRatio(), 0f); // the front lens has no wide end

        // Tap to focus on the preview, then the zoom buttons.
        View preview = view(main, R.id.preview_view);
        Rect shown = new Rect();
        preview.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        // A tap is a DOWN and an UP at the centre of the preview's visible area; the Camera
        // records the focus point in lastFocus.
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertNotNull(field(field(controller(main), "camera"), "lastFocus"));
        // The lens switches back; per the assertions, the view with id text_exposure selects 0.5×
        // and text_zoom selects 1×.
        view(main, R.id.image_view_camera_switch).performClick();
        idle(200);
        view(main, R.id.text_exposure).performClick();
        idle(200);
        assertEquals(0.5f, zoom(main).getZoomRatio(), 0f);
        view(main, R.id.text_zoom).performClick();
        idle(200);
        assertEquals(1f, zoom(main).getZoomRatio(), 0f);
        // A pinch out zooms in; the slider, shown by a long press on the zoom buttons, moves the zoom too.
        pinch(preview, x, y);
        idle(300);
        float pinched = zoom(main).getZoomRatio();
        assertTrue(pinched > 1f);
        // A long press on the zoom buttons shows the ruler; the drag below moves from x 300 to x
        // 100 in 20 px steps.
        view(main, R.id.zoom_layout).performLongClick();
        idle(100);
        View ruler = view(main, R.id.ruler_view);
        assertEquals(View.VISIBLE, ruler.getVisibility());
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        for (int step = 1; step <= 10; step++) {
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, step * 100, MotionEvent.ACTION_MOVE, 300 - step * 20, 10, 0));
        }
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 100, 10, 0));
        idle(300);
        // Only a change from the pinched ratio is checked, not its direction.
        assertTrue(zoom(main).getZoomRatio() != pinched);
        // Waits past the slider's two seconds before the timer controls are used.
        idle(2500);

        // The placeholder drawable is kept so a later thumbnail change can be seen.
        Object placeholder = ((ImageView) view(main, R.id.image_gallery)).getDrawable();
        // The 10 s timer counts down and its cancel stops it; the 3 s timer counts down, then the shutter fires.
        view(main, R.id.image_timer_mode).performClick();
        view(main, R.id.image_timer_mode).performClick();
        idle(10);
        view(main, R.id.image_flash).performClick();
        idle(10);
        assertEquals("10", ((TextView) view(main, R.id.text_quality)).getText().toString());
        idle(2000);
        assertEquals("8", ((TextView) view(main, R.id.text_quality)).getText().toString());
        view(main, R.id.image_cancel_timer).performClick();
        // 12 s covers where the cancelled 10 s countdown would have ended, and still no file is
        // written.
        idle(12000);
        assertEquals(0, captures().length);
        // Two more clicks move the timer on to 3 s.
        view(main, R.id.image_timer_mode).performClick();
        view(main, R.id.image_timer_mode).performClick();
        idle(10);
        view(main, R.id.image_flash).performClick();
        idle(10);
        assertEquals("3", ((TextView) view(main, R.id.text_quality)).getText().toString());
        // Right after the shutter, the countdown is still running, so nothing is written yet.
        assertEquals(0, captures().length);
        until(() -> captures().length == 1);
        File photo = captures()[0];
        assertTrue(photo.getName().matches("IMG-.*\\.png"));
        // The second element of the latest-media pair holds the captured file.
        until(() -> photo.equals(camera.getLatestCapturedMedia().getValue().getSecond()));
        until(() -> ((ImageView) view(main, R.id.image_gallery)).getDrawable() != placeholder);
        // The capture's callback hands the work id on from the camera's thread, after the picture.
        until(() -> camera.getWorkId().getValue() != null);
    }

    /**
     * The flash mode set first must survive a lens switch and a ratio change, both of which rebind
     * the camera, and is checked after a capture.
     */
    @Test
    public void theFlashStaysSetAcrossALensAndRatioChange() throws Exception {
        installDrive(true);
        MainActivity main = launch();
        view(main, R.id.image_flash_mode).performClick();
        idle(100);
        view(main, R.id.image_view_camera_switch).performClick();
        idle(100);
        view(main, R.id.image_aspect_ratio).performClick();
        idle(100);
        view(main, R.id.image_flash).performClick();
        until(() -> captures().length == 1);
        assertEquals(1, ((ImageCapture) field(controller(main), "imageCapture")).getFlashMode());
    }

    @Test
    public void eachModeAppliesItsControls() throws Exception {
        installDrive(true);
        MainActivity main = launch();
        assertEquals(View.GONE, view(main, R.id.timer_layout).getVisibility());
        assertTrue(view(main, R.id.image_timer).isEnabled() && view(main, R.id.image_settings).isEnabled());
        // text_subtitle switches to video mode, which disables the timer and settings; text_title
        // switches back to photo mode.
        view(main, R.id.text_subtitle).performClick();
        idle(100);
        assertFalse(view(main, R.id.image_timer).isEnabled() || view(main, R.id.image_settings).isEnabled());
        view(main, R.id.text_title).performClick();
        idle(100);
        assertTrue(view(main, R.id.image_timer).isEnabled() && view(main, R.id.image_settings).isEnabled());
    }

    @Test
    public void eachCaptureIsEncryptedAndHandedToTheDriveApp() throws Exception {
        installDrive(true);
        MainActivity main = launch();
        CameraViewModel camera = new ViewModelProvider(camera(main)).get(CameraViewModel.class);
        view(main, R.id.image_flash).performClick();
        until(() -> camera.getWorkId().getValue() != null);
        // The plaintext capture is read now, while it still exists, to compare with the decrypted
        // upload.
        byte[] plain = Files.readAllBytes(captures()[0].toPath());
        WorkManager work = WorkManager.getInstance(app);
        until(() -> state(work, camera) == WorkInfo.State.SUCCEEDED);

        // The hand-off is a started service intent to the drive package's upload service, carrying
        // the user's id and the file id.
        Intent handOff = shadowOf(app).getNextStartedService();
        assertEquals(DRIVE + ".ZunuFileUploadService", handOff.getComponent().getClassName());
        assertEquals(userId, handOff.getStringExtra("user_id"));
        String fileId = handOff.getStringExtra("file_id");
        User user = new ViewModelProvider(main).get(MainViewModel.class).user();
        File folder = new File(app.getFilesDir(), "zunu_files/" + userId);
        // The metadata file is JSON whose base64 IV and encryptedFile decrypt, under the user's
        // credential key in AES-256-CBC, to JSON whose FileKeys Key and IV decrypt the file
        // itself; the result must equal the capture byte for byte.
        JsonObject saved = JsonParser.parseString(new String(
                Files.readAllBytes(new File(folder, fileId + ".metadata").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] metadata = new SymmetricCryptoSystem(user.userKeys().getCredentialKey().getKey(),
                Base64.getDecoder().decode(saved.get("IV").getAsString()), SymmetricModes.AES256CBC)
                .decryptToBytes(Base64.getDecoder().decode(saved.get("encryptedFile").getAsString()));
        JsonObject keys = JsonParser.parseString(new String(metadata, StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("FileKeys");
        byte[] opened = new SymmetricCryptoSystem(Base64.getDecoder().decode(keys.get("Key").getAsString()),
                Base64.getDecoder().decode(keys.get("IV").getAsString()), SymmetricModes.AES256CBC)
                .decryptToBytes(Files.readAllBytes(new File(folder, fileId).toPath()));
        assertArrayEquals(plain, opened);
    }

    private static WorkInfo.State state(WorkManager work, CameraViewModel camera) {
        try {
            // A null WorkInfo gives a null state, so until keeps polling instead of failing.
            WorkInfo info = work.getWorkInfoById(camera.getWorkId().getValue()).get();
            return info == null ? null : info.getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void videoRecordsUntilStoppedWithTheTorchOn() throws Exception {
        installDrive(true);
        MainActivity main = launch();
        CameraViewModel camera = new ViewModelProvider(camera(main)).get(CameraViewModel.class);
        view(main, R.id.text_subtitle).performClick();
        idle(100);
        assertEquals(CameraMode.VIDEO, camera.getCameraMode().getValue());
        view(main, R.id.image_flash).performClick();
        until(() -> view(main, R.id.timer_layout).getVisibility() == View.VISIBLE);
        idle(2000);
        // About two seconds in, the recording time reads 00:00:0 followed by one more digit.
        assertTrue(((TextView) view(main, R.id.text_mode)).getText().toString().startsWith("00:00:0"));
        view(main, R.id.image_flash).performClick();
        // The latest media is set once the recording is stopped.
        until(() -> camera.getLatestCapturedMedia().getValue().getSecond() != null);
        assertEquals(1, captures().length);

        // The torch lights the recording lens; a recording stops by itself at 00:02:30.
        view(main, R.id.image_flash_mode).performClick();
        idle(100);
        Object recorder = ((UseCase) field(controller(main), "videoCapture")).getCamera();
        assertEquals(1, (int) ((Camera) recorder).getCameraInfo().getTorchState().getValue());
        view(main, R.id.image_flash).performClick();
        until(() -> view(main, R.id.timer_layout).getVisibility() == View.VISIBLE);
        // At 149 s the recording is still running; the next 2 s pass the 2:30 limit, so a second
        // file appears without a stop click.
        idle(149_000);
        assertEquals(View.VISIBLE, view(main, R.id.timer_layout).getVisibility());
        idle(2_000);
        until(() -> captures().length == 2);
        File video = camera.getLatestCapturedMedia().getValue().getSecond();
        assertTrue(video.getName().matches("VID-.*\\.mp4") && video.length() > 0);
        assertFalse(view(main, R.id.timer_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void galleryOpensTheDriveAppWithoutCapturesAndThisSessionsCapturesWithThem() throws Exception {
        installDrive(true);
        MainActivity main = launch();
        // With no captures, the gallery opens the drive app instead, with an empty file name
        // extra.
        view(main, R.id.image_gallery).performClick();
        Intent drive = shadowOf(main).getNextStartedActivity();
        assertEquals("com.zenvotro.EVENT_ATTACHMENT_REQUEST", drive.getAction());
        assertEquals("zunuGallery", drive.getStringExtra("com.zenvotro.zunudrive.OpenPage"));
        assertEquals("", drive.getStringExtra("zunu_gallery_file_name"));
        idle(4000);

        view(main, R.id.image_flash).performClick();
        until(() -> captures().length == 1);
        view(main, R.id.text_subtitle).performClick();
        idle(100);
        view(main, R.id.image_flash).performClick();
        until(() -> view(main, R.id.timer_layout).getVisibility() == View.VISIBLE);
        view(main, R.id.image_flash).performClick();
        // Both the files on disk and the fragment's saved list must reach two before the gallery
        // opens with this session's captures.
        until(() -> captures().length == 2 && saved(main) == 2);
        view(main, R.id.image_gallery).performClick();
        idle(500);

        ViewPager2 pager = main.findViewById(R.id.pager);
        until(() -> pager.getAdapter().getItemCount() == 2);
        Fragment gallery = host(main).getChildFragmentManager().getPrimaryNavigationFragment();
        boolean image = false, video = false;
        for (int page = 0; page < 2; page++) {
            pager.setCurrentItem(page, false);
            idle(500);
            // FragmentStateAdapter tags each page fragment "f" followed by its item id.
            View shown = gallery.getChildFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(page)).requireView();
            // Pages with a VideoView are the video, whose thumbnail tap starts playback; the other
            // page is the photo, whose preview loads and whose details button opens a dialog.
            VideoView player = find(shown, VideoView.class);
            if (player != null) {
                shown.findViewById(R.id.thumbnail_image).performClick();
                assertTrue(player.isPlaying());
                video = true;
            } else {
                ImageView preview = shown.findViewById(R.id.image_preview_image_view);
                until(() -> preview.getDrawable() != null);
                image = true;
                view(main, R.id.details_button).performClick();
                until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            }
        }
        assertTrue(image && video);
        // Turned (or restored after the process was let go) with the details open: they are closed.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("GalleryFragment"));
        mainController.recreate();
        idle(500);
        // After recreation, the gallery fragment and the details it showed are gone from the
        // activity's fragment manager.
        assertNull(mainController.get().getSupportFragmentManager().findFragmentByTag("GalleryFragment"));
    }

    @Test
    public void galleryOpenedWhileTheZoomSliderShowsAndLeftWithoutCapturesCrashesNothing() throws Exception {
        installDrive(true);
        MainActivity main = launch();
        view(main, R.id.image_flash).performClick();
        until(() -> captures().length == 1 && saved(main) == 1);
        // A crash on the main thread (an uncaught exception of a coroutine) fails the test rather than printing.
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // The handler catches uncaught exceptions on the test's thread; it is reset below before
        // the assertions.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash.set(e));
        // The gallery opens before the slider's two seconds are up.
        view(main, R.id.zoom_layout).performLongClick();
        view(main, R.id.image_gallery).performClick();
        idle(2500);
        ViewPager2 pager = main.findViewById(R.id.pager);
        until(() -> pager.getAdapter().getItemCount() == 1);

        // The captures are wiped while the gallery shows: its buttons have no file to act on.
        for (File capture : captures()) {
            assertTrue(capture.delete());
        }
        until(() -> pager.getAdapter().getItemCount() == 0);
        // Drains the activities started so far, so the last assertion sees only what the three
        // buttons start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Drops the activities started so far.
        }
        view(main, R.id.edit_button).performClick();
        view(main, R.id.open_button).performClick();
        view(main, R.id.details_button).performClick();
        idle(500);
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertNull(crash.get());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theZoomSliderSetsAZoomBetweenTheWideEndAndOne() throws Exception {
        installDrive(true);
        MainActivity main = launch();
        // The back lens reaches down to 0.5×.
        assertEquals(0.5f, zoom(main).getMinZoomRatio(), 0f);
        view(main, R.id.zoom_layout).performLongClick();
        idle(100);
        // The slider is moved to 0.8.
        ((RulerView.OnValueChangedListener) field(view(main, R.id.ruler_view), "valueChangedListener")).onValueChanged(0.8f);
        idle(300);
        assertEquals(0.8f, zoom(main).getZoomRatio(), 0.001f);
    }

    /** A phone in a language with a decimal comma: the slider's range still follows the lens. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void theCameraOpensInALanguageWithADecimalComma() throws Exception {
        installDrive(true);
        MainActivity main = launch();
        // In a German locale decimals are written with a comma; the ruler's minimum must still be
        // the lens's 0.5.
        assertEquals(0.5f, ((RulerView) view(main, R.id.ruler_view)).getMinValue(), 0f);
    }

    /** Without the camera permission the camera is not set up: the dialog asking for it stays until it is answered. */
    @Test
    public void thePermissionDialogStaysUntilItIsAnswered() throws Exception {
        installDrive(true);
        // Denies both permissions after setUp granted them; open() is used because the zoom
        // buttons never show without the camera.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        open();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog asked = ShadowDialog.getLatestDialog();

        // Back on the non-cancelable dialog does nothing, so it keeps showing.
        asked.onBackPressed();
        idle(100);

        assertTrue(asked.isShowing());
    }

    /** Turned (or restored after the process was let go) while recording: the old screen's timer stops with it. */
    @Test
    public void aRecordingScreenMadeAgainCrashesNothing() throws Exception {
        installDrive(true);
        MainActivity main = launch();
        view(main, R.id.text_subtitle).performClick();
        idle(100);
        view(main, R.id.image_flash).performClick();
        until(() -> view(main, R.id.timer_layout).getVisibility() == View.VISIBLE);

        // The activity is remade mid-recording; two seconds of ticks follow before the new camera
        // screen is checked.
        mainController.recreate();
        idle(2000);

        assertEquals(View.VISIBLE, view(mainController.get(), R.id.zoom_layout).getVisibility());
    }

    @Test
    public void theZoomSliderSettlesOnTheValueItIsGiven() throws Exception {
        // The ruler is built on its own, not attached to a window; computeScroll after the wait
        // brings its scroll to rest before the value is read.
        RulerView ruler = new RulerView(app);
        ruler.setRange(0.5f, 10f);
        ruler.setCurrentValue(5f);
        idle(2500);
        ruler.computeScroll();
        assertEquals(5f, ruler.getCurrentValue(), 0f);
        // A lower value, as the zoom buttons leave it before the slider shows again.
        ruler.setCurrentValue(2f);
        idle(2500);
        ruler.computeScroll();
        assertEquals(2f, ruler.getCurrentValue(), 0f);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the first view of the type, the root included, or null.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void installDialogUntilTheDriveAppIsThereAndControlsGatedByItsAccount() throws Exception {
        // No drive package is installed, so the install dialog shows; its button starts the store
        // app's details page for result.
        MainActivity main = launch();
        AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(install.isShowing());
        install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent store = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        // Still not installed, so on resume a new dialog instance shows.
        resume();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again != install && again.isShowing());

        // Installed, but not signed in: the dialog goes, the controls stay off under the overlay.
        installDrive(false);
        resume();
        assertFalse(again.isShowing());
        assertFalse(view(main, R.id.image_view_camera_switch).isEnabled());
        assertEquals(View.VISIBLE, view(main, R.id.zunu_drive_not_signed_layout).getVisibility());
        // Signed in to another account, then to this one.
        android.accounts.AccountManager accounts = android.accounts.AccountManager.get(app);
        // A foreign account shows the different-account overlay and disables the gallery; once
        // this user's account is added too, the overlay goes even though both accounts remain.
        shadowOf(accounts).addAccount(new Account("someone-else", app.getString(R.string.account_type)));
        resume();
        assertEquals(View.VISIBLE, view(main, R.id.different_account_layout).getVisibility());
        assertFalse(view(main, R.id.image_gallery).isEnabled());
        shadowOf(accounts).addAccount(new Account(userId, app.getString(R.string.account_type)));
        resume();
        assertEquals(View.GONE, view(main, R.id.different_account_layout).getVisibility());
        assertTrue(view(main, R.id.image_gallery).isEnabled());
    }

    private void resume() throws InterruptedException {
        // Pause then resume reruns the activity's resume-time checks of the drive app and its
        // account.
        mainController.pause().resume();
        idle(300);
    }

    @Test
    public void plaintextCapturesAreWipedAtStartAndByTheWorker() throws Exception {
        // A plaintext capture is left in the camera folder before launch; launching wipes it, and
        // a second copy is removed by ClearFilesWorker run through WorkManager.
        File left = new File(app.getFilesDir(), "camera/IMG-old.png");
        left.getParentFile().mkdirs();
        Files.write(left.toPath(), new byte[] {1});
        installDrive(true);
        launch();
        assertFalse(left.exists());

        Files.write(left.toPath(), new byte[] {1});
        OneTimeWorkRequest clear = OneTimeWorkRequest.from(ClearFilesWorker.class);
        WorkManager.getInstance(app).enqueue(clear);
        until(() -> !left.exists());
    }
}
