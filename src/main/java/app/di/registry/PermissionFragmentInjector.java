/*
 * PermissionFragmentInjector is installed in FragmentComponent, so the fragment component
 * implements it. Its inject method takes a ScannerFragment and sets that fragment's injected
 * fields and methods from the component's bindings.
 */
package app.di.registry;

import app.picker.ScannerFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which the fragment component injects ScannerFragment (the injector the
 * component lists under this name; the graph injects nothing into it).
 */
@OriginatingElement(topLevelClass = ScannerFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PermissionFragmentInjector {
  void inject(ScannerFragment scannerFragment);
}
