package com.zenvotro.zunucamera.ui.camera.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.camera.util.SaveVideoWorkerFactoryImpl;
import app.camera.util.SaveVideoWorkerModule;
import app.di.PasswordlessManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvotro.crypto.stdlib.SymmetricCryptoSystem;
import com.zenvotro.crypto.stdlib.SymmetricModes;
import com.zenvotro.passwordless.auth.key.KeyFactory;
import com.zenvotro.passwordless.auth.key.UserKeys;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.user.PhoneNumber;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.passwordless.license.License;
import com.zenvotro.zunucamera.domain.enums.CameraMode;
import com.zenvotro.zunucamera.ui.camera.CameraJobsTest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A capture handed to SaveVideoWorker through WorkManager is encrypted into the user's folder and sent to the drive app. */
@RunWith(RobolectricTestRunner.class)
public class SaveVideoWorkerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void photoIsEncryptedIntoTheUsersFolderAndHandedToTheDriveApp() throws Exception {
        CameraJobsTest.freshProcess();
        UserKeys keys = new KeyFactory().create();
        PasswordlessManager passwordlessManager = new PasswordlessManager((MobileUserManager) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {MobileUserManager.class}, (proxy, method, args) -> null));
        passwordlessManager.updateUser(user(keys));
        HiltWorkerFactory factory = new HiltWorkerFactory(Collections.singletonMap(SaveVideoWorker.class.getName(),
                () -> new SaveVideoWorkerFactoryImpl(new SaveVideoWorkerModule(() -> passwordlessManager))));
        WorkManager.initialize(context, new Configuration.Builder().setWorkerFactory(factory).build());

        File photo = new File(context.getFilesDir(), "camera/IMG-1.jpg");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        byte[] plain = Files.readAllBytes(photo.toPath());
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SaveVideoWorker.class)
                .setInputData(new Data.Builder().putString(SaveVideoWorker.FILE_PATH_KEY, photo.getAbsolutePath())
                        .putInt(SaveVideoWorker.FILE_TYPE_KEY, CameraMode.PHOTO.getValue()).build())
                .build();
        WorkManager.getInstance(context).enqueue(request);
        assertEquals(WorkInfo.State.SUCCEEDED, finished(request).getState());

        // The drive app is sent the encrypted block and its metadata, signed for this user.
        Intent handOff = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.zenvotro.zunudrive.ZunuFileUploadService", handOff.getComponent().getClassName());
        assertEquals("user-1", handOff.getStringExtra("user_id"));
        assertNotNull(handOff.getStringExtra("sig"));
        String fileId = handOff.getStringExtra("file_id");
        assertEquals(2, handOff.getClipData().getItemCount());

        // Its metadata opens with the user's credential key, and the file keys in it give the capture back.
        File folder = new File(context.getFilesDir(), "zunu_files/user-1");
        JsonObject saved = JsonParser.parseString(new String(
                Files.readAllBytes(new File(folder, fileId + ".metadata").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] metadata = new SymmetricCryptoSystem(keys.getCredentialKey().getKey(),
                Base64.getDecoder().decode(saved.get("IV").getAsString()), SymmetricModes.AES256CBC)
                .decryptToBytes(Base64.getDecoder().decode(saved.get("encryptedFile").getAsString()));
        JsonObject fileKeys = JsonParser.parseString(new String(metadata, StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("FileKeys");
        byte[] opened = new SymmetricCryptoSystem(Base64.getDecoder().decode(fileKeys.get("Key").getAsString()),
                Base64.getDecoder().decode(fileKeys.get("IV").getAsString()), SymmetricModes.AES256CBC)
                .decryptToBytes(Files.readAllBytes(new File(folder, fileId).toPath()));
        assertArrayEquals(plain, opened);
    }

    private WorkInfo finished(OneTimeWorkRequest request) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        WorkInfo info = WorkManager.getInstance(context).getWorkInfoById(request.getId()).get();
        while (!info.getState().isFinished() && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            info = WorkManager.getInstance(context).getWorkInfoById(request.getId()).get();
        }
        return info;
    }

    private static User user(UserKeys keys) {
        return new User() {
            public String apiKey() { return "api-1"; }
            public String email() { return "a@b.example"; }
            public License license() { return null; }
            public PhoneNumber phoneNumber() { return null; }
            public CompletableFuture<Void> syncLicense() { return CompletableFuture.completedFuture(null); }
            public String userId() { return "user-1"; }
            public UserKeys userKeys() { return keys; }
        };
    }
}
