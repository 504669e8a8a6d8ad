/*
 * Adds SaveVideoWorkerFactory to the app-wide map of worker factories, so requests to create this
 * worker are served through the assisted factory.
 */
package app.camera.util;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import com.zenvotro.zunucamera.ui.camera.utils.SaveVideoWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = SaveVideoWorker.class)
public interface SaveVideoWorkerBinding {
    /**
     * The key is the worker's fully qualified class name, and lookups must match it as an exact
     * string.
     */
    @IntoMap
    @StringKey("com.zenvotro.zunucamera.ui.camera.utils.SaveVideoWorker")
    @Binds
    WorkerAssistedFactory<? extends ListenableWorker> bindWorkerFactory(SaveVideoWorkerFactory factory);
}
