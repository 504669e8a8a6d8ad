package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

/** An entry holding a nested list, searched by DataSourceIdItemList.findById with deepSearch. */
open class FolderItem(id: String?, val itemList: DataSourceIdItemList<AbstractIdItem>) : AbstractIdItem(id)
