/*
 * FragmentComponent extends this interface, so the fragment component provides inject. inject sets
 * a FeedbackDialogFragment's injected fields and methods from that component's bindings and those
 * of its parents.
 */
package app.di.registry;

import ui.feedback.FeedbackDialogFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which FeedbackDialogFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = FeedbackDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FeedbackDialogFragmentInjector {
  void inject(FeedbackDialogFragment feedbackDialogFragment);
}
