// Stand-in for androidx.hilt.work.WorkerFactoryModule (androidx.hilt:hilt-work, not served by Maven
// Central): provides the HiltWorkerFactory over the map of assisted worker factories.
package androidx.hilt.work;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import java.util.Map;
import javax.inject.Provider;

@Module
@InstallIn(SingletonComponent.class)
public abstract class WorkerFactoryModule {
    private WorkerFactoryModule() {
    }

    @NonNull
    @Provides
    public static HiltWorkerFactory provideFactory(
            @NonNull Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories) {
        return new HiltWorkerFactory(workerFactories);
    }
}
