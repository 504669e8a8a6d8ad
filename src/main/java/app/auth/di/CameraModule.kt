/*
 * Wires the camera app's singleton dependency graph for Hilt: device identity, auth configuration,
 * storage, HTTP clients and the repositories built on them. The ANDROID_ID fingerprint flows into
 * Device, then AuthConfig, then MobileUserManager. MobileUserManager also takes a MasterKeyStore
 * backed by encrypted preferences and is wrapped in the PasswordlessManager handed to the recovery
 * and feedback repositories. One shared OkHttpClient backs two named Retrofit instances, and the
 * "RecoveryClient" one serves both the recovery and device-management endpoints. Hilt orders
 * construction from parameter types and @Named qualifiers, not from the order of the providers in
 * this object.
 */
package app.auth.di

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings

import com.zenvotro.passwordless.auth.authcommon.App
import com.zenvotro.passwordless.auth.authcommon.AuthConfig
import com.zenvotro.passwordless.auth.authcommon.Device
import com.zenvotro.passwordless.auth.authcommon.DeviceType
import com.zenvotro.passwordless.auth.authcommon.Env
import com.zenvotro.passwordless.auth.mobile.MasterKeyStore
import com.zenvotro.passwordless.auth.mobile.MobileUserManager
import com.zenvotro.passwordless.auth.mobile.MobileUserManagerImpl

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import java.io.File
import java.nio.file.Paths

import javax.inject.Named
import javax.inject.Singleton

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import apps.AccountManager
import app.data.ManageDeviceRepositoryImpl
import app.data.FeedbackRepositoryImpl
import app.data.PreferenceSessionStore
import app.data.RecoveryInfoRepositoryImpl
import app.di.PasswordlessManager
import service.DeviceManagerService
import service.FeedbackService
import service.RecoveryService
import repository.DeviceRepository
import repository.FeedbackRepository
import repository.RecoveryInfoRepository
import repository.SharedPrefRepository
import app.security.MasterKeyStoreImpl
import app.utils.toTitleCase
import camera.CameraFolderObserver
import com.zenvotro.zunucamera.ServerUrl

@Module
@InstallIn(SingletonComponent::class)
object CameraModule {
    /**
     * Not scoped, so filesDir is read again on each injection; this app-private internal storage
     * path becomes the root passed to MobileUserManagerImpl.
     */
    @Named("DataDirPath")
    @Provides
    fun provideDataDirPath(@ApplicationContext context: Context): String {
        return context.filesDir.path
    }

    /**
     * A single default-configured client shared by both Retrofit instances below, so they share
     * one connection pool, with OkHttp's default timeouts and no interceptors.
     */
    @Provides
    @Singleton
    fun provideHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        return builder.build()
    }

    /**
     * The first argument is passed empty, and the display name is the brand run through
     * toTitleCase, then a space, then Build.MODEL unchanged.
     */
    @Provides
    @Singleton
    fun provideDevice(@Named("Fingerprint") fingerprint: String): Device {
        return Device(
            "",
            "${Build.BRAND.toTitleCase()} ${Build.MODEL}",
            "Android",
            fingerprint,
            DeviceType.ANDROID,
        )
    }

    /**
     * Binds the auth layer to the camera app, the production environment and the user server base
     * URL, which is given here without the trailing slash the Retrofit clients below use.
     */
    @Provides
    @Singleton
    fun provideAuthConfig(device: Device): AuthConfig {
        return AuthConfig(
            App.CAMERA,
            device,
            ServerUrl.of("https://userserver-svc.vault.example/api/v1"),
            Env.PRODUCTION,
        )
    }

    /**
     * Wraps the singleton MobileUserManager so the recovery and feedback repositories share one
     * PasswordlessManager instance.
     */
    @Provides
    @Singleton
    fun providePasswordlessManager(
        mobileUserManager: MobileUserManager,
    ): PasswordlessManager {
        return PasswordlessManager(
            mobileUserManager,
        )
    }

    /**
     * Returns the path of a localCache folder under dataDir; File drops the trailing slash, and
     * mkdirs also creates any missing parent folders.
     */
    @Named("CacheDirectory")
    @Provides
    fun provideCacheDirectory(@ApplicationContext context: Context): String {
        val cacheDirectory =
            File(context.dataDir.path + "/localCache/")
        // checking if folder exists
        if (!cacheDirectory.exists()) cacheDirectory.mkdirs() // creating cache folder
        return cacheDirectory.path
    }

    /**
     * The key store persists through SharedPrefRepository, which receives the encrypted
     * SharedPreferences below, so what it stores goes through EncryptedSharedPreferences.
     */
    @Singleton
    @Provides
    fun provideMasterKeyStore(sharedPrefRepository: SharedPrefRepository): MasterKeyStore {
        return MasterKeyStoreImpl(sharedPrefRepository)
    }

    /**
     * Roots the user manager's data at the "DataDirPath" directory and combines it with the
     * production AuthConfig and the master key store.
     */
    @Singleton
    @Provides
    fun provideMobileUserManager(
        masterKeyStore: MasterKeyStore,
        @Named("DataDirPath") dataDirPath: String,
        authConfig: AuthConfig,
    ): MobileUserManager {
        return MobileUserManagerImpl(
            Paths.get(dataDirPath),
            authConfig,
            masterKeyStore,
        )
    }

    /*
     * Recovery Related Providers
     */
    @Provides
    @Singleton
    @Named("RecoveryClient")
    fun provideRecoveryClient(
        httpClient: OkHttpClient,
    ): Retrofit {
        // Retrofit needs a base URL ending in "/" so relative endpoint paths resolve under
        // /api/v1/; Gson converts bodies both ways, and this instance also backs
        // DeviceManagerService.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(ServerUrl.of("https://userserver-svc.vault.example/api/v1/"))
            .client(httpClient)
            .build()
    }

    @Singleton
    @Provides
    fun provideRecoveryService(
        @Named("RecoveryClient") retrofit: Retrofit,
    ): RecoveryService {
        // Retrofit generates the implementation at runtime from the annotated methods of the
        // RecoveryService interface.
        return retrofit.create(RecoveryService::class.java)
    }

    @Singleton
    @Provides
    fun provideRecoveryRepository(
        recoveryService: RecoveryService,
        passwordlessManager: PasswordlessManager,
    ): RecoveryInfoRepository {
        return RecoveryInfoRepositoryImpl(recoveryService, passwordlessManager)
    }

    /*
     * Feedback Related Providers
     */
    @Provides
    @Singleton
    @Named("FeedbackClient")
    fun provideFeedbackClient(
        httpClient: OkHttpClient,
    ): Retrofit {
        // Same setup as the recovery client but aimed at the feedback server; the "FeedbackClient"
        // qualifier keeps the two Retrofit bindings apart while both reuse the one OkHttpClient.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(ServerUrl.of("https://feedback-svc.vault.example/api/v1/"))
            .client(httpClient)
            .build()
    }

    @Singleton
    @Provides
    fun provideFeedbackService(
        @Named("FeedbackClient") retrofit: Retrofit,
    ): FeedbackService {
        return retrofit.create(FeedbackService::class.java)
    }

    @Singleton
    @Provides
    fun provideFeedbackRepository(
        feedbackService: FeedbackService,
        passwordlessManager: PasswordlessManager,
    ): FeedbackRepository {
        return FeedbackRepositoryImpl(feedbackService, passwordlessManager)
    }
    /*
     * Device Related Providers
     */

    @Singleton
    @Provides
    fun provideEncryptedPreferences(
        @ApplicationContext context: Context,
    ): SharedPreferences {
        // MasterKey keeps its key in the Android Keystore, and that key protects the keysets used
        // to encrypt the preference file.
        val spec =
            MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

        // Names are encrypted with deterministic AES256_SIV so a key can still be looked up,
        // values with AES256_GCM; the file name fixes where data persists, so renaming it leaves
        // earlier values behind.
        return EncryptedSharedPreferences
            .create(
                context,
                "zunu-camera_shared_prefs",
                spec,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
    }

    @Singleton
    @Provides
    fun provideSharedPrefRepository(sharedPreferences: SharedPreferences): SharedPrefRepository {
        // Receives the encrypted SharedPreferences provided above, so session data and the master
        // key store are written encrypted.
        return PreferenceSessionStore(sharedPreferences)
    }

    @SuppressLint("HardwareIds")
    @Named("Fingerprint")
    @Provides
    fun provideFingerprint(
        @ApplicationContext context: Context,
    ): String {
        // ANDROID_ID is scoped per signing key, user and device on Android 8 and later, and it
        // identifies this device in both Device and DeviceRepository.
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID,
        )
    }

    @Singleton
    @Provides
    fun provideDeviceRepository(
        deviceManagerService: DeviceManagerService,
        @Named("Fingerprint") fingerprint: String,
    ): DeviceRepository {
        return ManageDeviceRepositoryImpl(deviceManagerService, fingerprint)
    }

    @Singleton
    @Provides
    fun provideDeviceManagerService(
        @Named("RecoveryClient") retrofit: Retrofit,
    ): DeviceManagerService {
        // Reuses the "RecoveryClient" Retrofit, so device-management calls go to the user server
        // base URL.
        return retrofit.create(DeviceManagerService::class.java)
    }

    @Singleton
    @Provides
    fun provideLocalStore(
        @ApplicationContext context: Context,
    ): AccountManager {
        return AccountManager(context)
    }

    @Singleton
    @Provides
    fun provideDataStore(
        @ApplicationContext context: Context,
    ): CameraFolderObserver {
        // Given the application context, which outlives activities, so this singleton holds no
        // activity reference.
        return CameraFolderObserver(context)
    }

    @Provides
    fun provideConnectivityManager(
        @ApplicationContext context: Context,
    ): ConnectivityManager {
        // Not scoped, so the system service is looked up and cast on every injection.
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
