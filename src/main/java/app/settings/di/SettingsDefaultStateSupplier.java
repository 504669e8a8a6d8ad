/*
 * Function0 adapter whose invoke returns SettingsFragment.defaultState() on every call.
 */
package app.settings.di;

import com.zenvotro.zunucamera.ui.settings.SettingsFragment;

import kotlin.jvm.functions.Function0;

public final class SettingsDefaultStateSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return SettingsFragment.defaultState();
    }
}
