// Stand-in for androidx.hilt.work.WorkerAssistedFactory (androidx.hilt:hilt-work, not served by
// Maven Central): builds one kind of worker from the context and parameters WorkManager gives.
package androidx.hilt.work;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerAssistedFactory<T extends ListenableWorker> {
    @NonNull
    T create(@NonNull Context appContext, @NonNull WorkerParameters workerParameters);
}
