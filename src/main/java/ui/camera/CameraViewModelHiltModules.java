/*
 * Tells Hilt how to build CameraViewModel: one module puts it into the view-model map under its
 * class name, and the other adds that name to the key set the factory checks.
 */
package ui.camera;

import androidx.lifecycle.ViewModel;

import com.zenvotro.zunucamera.ui.camera.CameraViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers CameraViewModel for view-model lookup, keyed by its class name.
 */
@OriginatingElement(topLevelClass = CameraViewModel.class)
public final class CameraViewModelHiltModules {
  private CameraViewModelHiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * This key and the string from provide must be the same class name; changing one alone breaks
     * the pairing.
     */
    @Binds
    @IntoMap
    @StringKey("com.zenvotro.zunucamera.ui.camera.CameraViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(CameraViewModel vm);
  }

  /**
   * Installed in ActivityRetainedComponent so the key set is available before a ViewModelComponent
   * exists.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.zenvotro.zunucamera.ui.camera.CameraViewModel";
    }
  }
}
