package ly.img.android.pesdk.ui.panels.item

/** An entry of the editor's id lists (DataSourceIdItemList), found there by its id. */
abstract class AbstractIdItem(open val id: String?)
