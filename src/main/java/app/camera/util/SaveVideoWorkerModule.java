/*
 * Builds SaveVideoWorker instances for the assisted factory. It keeps a PasswordlessManager
 * provider and combines the provider's value with the Context and WorkerParameters given on each
 * call.
 */
package app.camera.util;

import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di.PasswordlessManager;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zenvotro.zunucamera.ui.camera.utils.SaveVideoWorker;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SaveVideoWorkerModule {
    public final Provider<PasswordlessManager> passwordlessManagerProvider;

    public SaveVideoWorkerModule(Provider<PasswordlessManager> passwordlessManagerProvider) {
        this.passwordlessManagerProvider = passwordlessManagerProvider;
    }

    public SaveVideoWorker get(Context arg0, WorkerParameters arg1) {
        // The provider is queried on each call, so the manager is resolved when a worker is built,
        // not when this module is constructed.
        return newInstance(passwordlessManagerProvider.get(), arg0, arg1);
    }


    public static SaveVideoWorkerModule create(Provider<PasswordlessManager> passwordlessManagerProvider) {
        return new SaveVideoWorkerModule(passwordlessManagerProvider);
    }

    /**
     * Skips the provider entirely, so callers must supply the manager themselves.
     */
    public static SaveVideoWorker newInstance(PasswordlessManager passwordlessManager, Context context, WorkerParameters workerParams) {
        return new SaveVideoWorker(passwordlessManager, context, workerParams);
    }
}
