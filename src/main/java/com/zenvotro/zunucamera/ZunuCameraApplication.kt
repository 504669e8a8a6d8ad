/*
 * Sets up the app process at startup. Hilt injects the preference repository and the worker
 * factory, and WorkManager gets a configuration that creates workers through that factory. Coil
 * gets an image loader that can decode animated images. onCreate then initialises the Injector,
 * sets the server URL on the Environment singleton and counts the launch.
 */
package com.zenvotro.zunucamera

import android.os.Build
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.di.ApplicationBase
import bootstrap.Injector
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.zenvotro.servicelocator.Environment
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import repository.SharedPrefRepository

@HiltAndroidApp
class ZunuCameraApplication : ApplicationBase(),
    Configuration.Provider, ImageLoaderFactory {

    @Inject
    lateinit var sharedPrefRepository: SharedPrefRepository

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * WorkManager reads this on demand; creating workers through HiltWorkerFactory lets them
     * receive injected dependencies.
     */
    override val workManagerConfiguration: Configuration
        get() =
            Configuration.Builder()
                .setWorkerFactory(workerFactory).build()

    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .components(ComponentRegistry.Builder().apply {
                // Animated images: platform ImageDecoder on API 28+, GIF decoder below
                if (Build.VERSION.SDK_INT >= 28) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }.build())
            .build()
    }

    override fun onCreate() {
        // Hilt fills the lateinit fields during super.onCreate(), so sharedPrefRepository can only
        // be used after this call.
        super.onCreate()
        Injector.initialize(this)
        Environment.getInstance().setUrl(ServerUrl.of("https://users-svc.example/api/v1"))
        // Adds one per process start, so a stored 3 becomes 4; MainViewModel.resetFlags overwrites
        // this value.
        sharedPrefRepository.setLaunchCounter(sharedPrefRepository.getLaunchCounter() + 1)
    }
}
