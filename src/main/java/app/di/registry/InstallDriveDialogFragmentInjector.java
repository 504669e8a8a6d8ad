/*
 * InstallDriveDialogFragmentInjector is installed in FragmentComponent, so the fragment component
 * implements it. Its inject method takes a PickerFragment and sets that fragment's injected
 * members from the component's bindings.
 */
package app.di.registry;

import app.picker.PickerFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which the fragment component injects PickerFragment (the injector the
 * component lists under this name; the graph injects nothing into it).
 */
@OriginatingElement(topLevelClass = PickerFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InstallDriveDialogFragmentInjector {
  void inject(PickerFragment pickerFragment);
}
