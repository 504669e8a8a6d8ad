/*
 * Because it is installed in FragmentComponent, every fragment component extends this interface.
 * Its inject method fills a CameraFragment's injected members from that component's bindings.
 */
package app.di.registry;

import com.zenvotro.zunucamera.ui.camera.CameraFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which CameraFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = CameraFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CameraFragmentInjector {
  void inject(CameraFragment cameraFragment);
}
