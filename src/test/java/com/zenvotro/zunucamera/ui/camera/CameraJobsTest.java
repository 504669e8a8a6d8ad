package com.zenvotro.zunucamera.ui.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The camera screen's jobs, from the launcher as a returning, signed-in user opens it. */
@RunWith(Start.Host.class)
public class CameraJobsTest {
    private static final String DRIVE = "com.zenvotro.zunudrive";
    private Application app;
    private SharedPrefRepository prefs;
    private String userId;

    @Before
    public void setUp() throws Exception {
        freshProcess();
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // An account signed up on this device earlier, as the sign-up screens leave it.
        CameraModule module = CameraModule.INSTANCE;
        SharedPreferences encrypted = module.provideEncryptedPreferences(app);
        prefs = module.provideSharedPrefRepository(encrypted);
        MobileUserManager manager = module.provideMobileUserManager(module.provideMasterKeyStore(prefs),
                module.provideDataDirPath(app), module.provideAuthConfig(module.provideDevice(module.provideFingerprint(app))));
        String email = "cam" + System.nanoTime() + "@example.org";
        SignupSession session = manager.createSignUpSession(Contact.email(email));
        session.sendOTP().get();
        User user = session.signUp(Start.Host.SERVER.lastOtp(email)).get();
        userId = user.userId();
        prefs.setFirstTimeUse(false);
        prefs.setSigned(true);
        prefs.setDefaultAccount(userId);
    }

    /**
     * Each test is a new process with its own Application and data folder, while Robolectric keeps the
     * statics of WorkManager's instance and FileProvider's folder cache between tests: both are emptied.
     */
    public static void freshProcess() throws Exception {
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private void installDrive(boolean signedInHere) {
        PackageInfo drive = new PackageInfo();
        drive.packageName = DRIVE;
        shadowOf(app.getPackageManager()).installPackage(drive);
        if (signedInHere) {
            shadowOf(android.accounts.AccountManager.get(app))
                    .addAccount(new Account(userId, app.getString(R.string.account_type)));
        }
    }

    /** The launcher activity, followed to the camera screen. */
    private MainActivity launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(OnboardingActivity.class, launch).setup().get();
        Intent next = null;
        for (int wait = 0; wait < 40 && next == null; wait++) {
            idle(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        until(() -> view(main, R.id.zoom_layout).getVisibility() == View.VISIBLE);
        return main;
    }

    private static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(20);
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(100);
        }
        assertTrue(done.getAsBoolean());
    }

    private static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static CameraFragment camera(MainActivity main) {
        for (Fragment host : main.getSupportFragmentManager().getFragments()) {
            if (host instanceof NavHostFragment) {
                return (CameraFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
            }
        }
        throw new AssertionError("no nav host");
    }

    private File[] captures() {
        File[] files = new File(app.getFilesDir(), "camera").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void timedShutterWritesAPhotoAndSettingsFollowTheControls() throws Exception {
        installDrive(true);
        MainActivity main = launch();
        CameraViewModel camera = new ViewModelProvider(camera(main)).get(CameraViewModel.class);

        view(main, R.id.image_grid).performClick();
        view(main, R.id.image_aspect_ratio).performClick();
        view(main, R.id.image_flash_mode).performClick();
        view(main, R.id.image_view_camera_switch).performClick();
        idle(100);
        assertEquals(GridOption.GRID_3_3, camera.getGridOption().getValue());
        assertEquals(GridOption.GRID_3_3.getValue(), prefs.getGridOption());
        assertEquals(AspectRatio.RATIO_16_9, camera.getAspectRatio().getValue());
        assertEquals(1, prefs.getAspectRatio());
        assertEquals(1, (int) camera.getFlashMode().getValue());

        // The 3 s timer counts down on screen, then the shutter fires.
        view(main, R.id.image_timer_mode).performClick();
        idle(10);
        view(main, R.id.image_flash).performClick();
        idle(10);
        assertEquals("3", ((TextView) view(main, R.id.text_quality)).getText().toString());
        assertEquals(0, captures().length);
        until(() -> captures().length == 1);
        File photo = captures()[0];
        assertTrue(photo.getName().matches("IMG-.*\\.png"));
        until(() -> photo.equals(camera.getLatestCapturedMedia().getValue().getSecond()));
        assertNotNull(camera.getWorkId().getValue());
    }

    @Test
    public void eachCaptureIsEncryptedAndHandedToTheDriveApp() throws Exception {
        installDrive(true);
        MainActivity main = launch();
        CameraViewModel camera = new ViewModelProvider(camera(main)).get(CameraViewModel.class);
        view(main, R.id.image_flash).performClick();
        until(() -> camera.getWorkId().getValue() != null);
        byte[] plain = Files.readAllBytes(captures()[0].toPath());
        WorkManager work = WorkManager.getInstance(app);
        until(() -> state(work, camera) == WorkInfo.State.SUCCEEDED);

        Intent handOff = shadowOf(app).getNextStartedService();
        assertEquals(DRIVE + ".ZunuFileUploadService", handOff.getComponent().getClassName());
        assertEquals(userId, handOff.getStringExtra("user_id"));
        String fileId = handOff.getStringExtra("file_id");
        User user = new ViewModelProvider(main).get(MainViewModel.class).user();
        File folder = new File(app.getFilesDir(), "zunu_files/" + userId);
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
        assertTrue(((TextView) view(main, R.id.text_mode)).getText().toString().startsWith("00:00:0"));
        view(main, R.id.image_flash).performClick();
        until(() -> camera.getLatestCapturedMedia().getValue().getSecond() != null);
        File video = camera.getLatestCapturedMedia().getValue().getSecond();
        assertTrue(video.getName().matches("VID-.*\\.mp4") && video.length() > 0);
        assertFalse(view(main, R.id.timer_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void installDialogUntilTheDriveAppIsThereAndControlsGatedByItsAccount() throws Exception {
        MainActivity main = launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        installDrive(false);
        Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        idle(500);
        assertFalse(view(main, R.id.image_gallery).isEnabled());
        assertEquals(View.VISIBLE, view(main, R.id.zunu_drive_not_signed_layout).getVisibility());
    }

    @Test
    public void plaintextCapturesAreWipedAtStartAndByTheWorker() throws Exception {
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
