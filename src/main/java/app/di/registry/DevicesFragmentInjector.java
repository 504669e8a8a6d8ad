/*
 * FragmentComponent extends this interface. inject sets each injected field and method of a
 * DevicesFragment from the bindings visible to the fragment component that calls it.
 */
package app.di.registry;

import com.zenvotro.zunumail.ui.device.DevicesFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which DevicesFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = DevicesFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DevicesFragmentInjector {
  void inject(DevicesFragment devicesFragment);
}
