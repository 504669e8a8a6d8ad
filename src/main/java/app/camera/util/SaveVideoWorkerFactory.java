package app.camera.util;

import androidx.hilt.work.WorkerAssistedFactory;

import com.zenvotro.zunucamera.ui.camera.utils.SaveVideoWorker;

import dagger.assisted.AssistedFactory;

/**
 * Assisted factory that creates {@link SaveVideoWorker} instances.
 */
@AssistedFactory
public interface SaveVideoWorkerFactory extends WorkerAssistedFactory <SaveVideoWorker> {
}
