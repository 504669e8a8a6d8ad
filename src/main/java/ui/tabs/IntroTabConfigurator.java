/*
 * Supplies a tab configuration strategy for TabLayoutMediator that passes each tab and its
 * position to IntroFragment.disableTabClickCompat.
 */
package ui.tabs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenvotro.zunucamera.ui.onboarding.intro.IntroFragment;

public final class IntroTabConfigurator implements
        TabLayoutMediator.TabConfigurationStrategy {
    public IntroTabConfigurator() {}

    /**
     * The mediator calls this once for each tab it creates.
     */
    @Override public final void onConfigureTab(
            TabLayout.Tab tab,
            int position
    ) { IntroFragment.disableTabClickCompat(tab, position); }

    public IntroTabConfigurator(int i) {}
}
