/*
 * Installed in FragmentComponent, so each fragment component implements this interface. Its inject
 * method fills a LinkADeviceFragment's injected fields and methods from the bindings available
 * there.
 */
package app.di.registry;

import com.zenvotro.zunucamera.ui.link_a_device.LinkADeviceFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which LinkADeviceFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = LinkADeviceFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LinkADeviceFragmentInjector {
  void inject(LinkADeviceFragment linkADeviceFragment);
}
