/*
 * Configures the user-core library for the camera app by collecting device identity, a block
 * storage folder, a database file path and app identifiers into one AuthConfiguration. That
 * configuration builds PlatformDependencies, and both are passed to UserManagerImpl to give a
 * singleton UserManager. The unqualified String from provideDeviceId is what
 * provideAuthConfiguration receives as its fingerprint.
 */
package app.auth.di

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

import com.zenvotro.user.auth.context.AppType
import com.zenvotro.user.auth.context.AuthConfiguration
import com.zenvotro.user.auth.context.Device
import com.zenvotro.user.auth.context.DeviceType
import com.zenvotro.user.core.dependencies.PlatformDependencies
import com.zenvotro.user.core.dependencies.PlatformDependenciesImpl
import com.zenvotro.user.core.usermanager.UserManager
import com.zenvotro.user.core.usermanager.UserManagerImpl

import java.io.File
import java.nio.file.Paths

import javax.inject.Named
import javax.inject.Singleton

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module()
@InstallIn(SingletonComponent::class)
object UserModule {
    /**
     * Carries no qualifier, so Hilt injects it into any unqualified String parameter in this
     * component.
     */
    @SuppressLint("HardwareIds")
    @Provides
    fun provideDeviceId(
        @ApplicationContext context: Context,
    ): String {
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID,
        )
    }

    /**
     * Returns a blocks folder under dataDir, creating it and any missing parents; unscoped, so the
     * exists check repeats on each injection.
     */
    @Named("BlockPath")
    @Provides
    fun provideBlockPath(
        @ApplicationContext context: Context,
    ): String {
        val cacheDirectory =
            File(context.dataDir.path + "/blocks/")
        // checking if folder exists
        if (!cacheDirectory.exists()) cacheDirectory.mkdirs() // creating blocks folder
        return cacheDirectory.path
    }

    @Provides
    @Singleton
    fun provideAuthConfiguration(
        @ApplicationContext context: Context,
        fingerprint: String,
        @Named("BlockPath") blockPath: String,
    ): AuthConfiguration {
        // apply sets the fields on a fresh AuthConfiguration and returns that same object; appId
        // and licenseAppId are given the same identifier.
        return AuthConfiguration().apply {
            appId = "emlyb2hzdG9yZS1DRkI4MkEyMDA3MjUK"
            licenseAppId = "emlyb2hzdG9yZS1DRkI4MkEyMDA3MjUK"
            dbPath =
                context.dataDir.path +
                File.separator +
                "user" +
                File.separator +
                File.separator +
                "user_database.db"
            appType = AppType.CAMERA
            deviceType = DeviceType.ANDROID
            device = Device("", Build.DEVICE, "Android", fingerprint)
            // this is needed because the parameter has the same name; the folder string becomes a
            // Path for the library.
            this.blockPath = Paths.get(blockPath)
        }
    }

    @Provides
    @Singleton
    fun providePlatformDependencies(authConfig: AuthConfiguration): PlatformDependencies {
        // The builder takes only the configuration, so every dependency it assembles is derived
        // from these settings.
        return PlatformDependenciesImpl
            .builder(authConfig)
            .build()
    }

    @Provides
    @Singleton
    fun provideUserManager(
        authConfiguration: AuthConfiguration,
        platformDependencies: PlatformDependencies,
    ): UserManager {
        return UserManagerImpl(platformDependencies, authConfiguration)
    }
}
