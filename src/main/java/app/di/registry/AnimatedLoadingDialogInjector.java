/*
 * Installed in FragmentComponent, so each fragment's component implements this interface. inject
 * takes a PreviewFragment and sets its injected fields and methods from the bindings that the
 * component can reach.
 */
package app.di.registry;

import app.preview.PreviewFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which the fragment component injects PreviewFragment (the injector the
 * component lists under this name; the graph injects nothing into it).
 */
@OriginatingElement(topLevelClass = PreviewFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AnimatedLoadingDialogInjector {
  void inject(PreviewFragment previewFragment);
}
