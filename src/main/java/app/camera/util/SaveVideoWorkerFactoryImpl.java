/*
 * Implements the assisted factory by handing each create call to SaveVideoWorkerModule, which
 * supplies the injected dependency and builds the worker.
 */
package app.camera.util;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zenvotro.zunucamera.ui.camera.utils.SaveVideoWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class SaveVideoWorkerFactoryImpl implements SaveVideoWorkerFactory
{
    public final SaveVideoWorkerModule module;

public SaveVideoWorkerFactoryImpl(
    SaveVideoWorkerModule module)
     {
         this.module = module;
     }
     @Override
    public SaveVideoWorker create(Context arg0, WorkerParameters arg1)
  {
    return module.get(arg0, arg1);
  }

     /**
      * Wraps one new factory in a Provider that returns that same instance on every get.
      */
     public static Provider<SaveVideoWorkerFactory> create(SaveVideoWorkerModule module) {
         return InstanceFactory.create(new SaveVideoWorkerFactoryImpl(module));
     }
 }
