/*
 * Passes the SettingsList's model of reified type T to block, then returns the list.
 */
@file:JvmName("ImglySettingsKt")

package ly.img.android.pesdk.backend.model.state.manager

inline fun <reified T : Settings<*>> SettingsList.configure(
    noinline block: (T) -> Unit
) = this.apply {
  block(getSettingsModel(T::class.java))
}
