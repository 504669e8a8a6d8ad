/*
 * Because of its InstallIn, the fragment component implements this interface. inject fills a
 * GalleryFragment's injected fields and methods from the bindings that the component reaches.
 */
package app.di.registry;

import com.zenvotro.zunucamera.ui.gallery.GalleryFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which GalleryFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = GalleryFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GalleryFragmentInjector {
  void inject(GalleryFragment galleryFragment);
}
