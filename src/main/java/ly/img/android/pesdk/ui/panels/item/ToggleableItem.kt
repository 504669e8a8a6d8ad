/*
 * Lets one list entry answer to several ids and be switched to the variant that matches a given
 * id.
 */
package ly.img.android.pesdk.ui.panels.item

/** An entry that stands for several ids; DataSourceIdItemList registers it under each of them. */
interface ToggleableItem {
  val ids: List<String?>

  /** Makes the variant of [id] the current one. */
  fun setById(id: String?)
}
