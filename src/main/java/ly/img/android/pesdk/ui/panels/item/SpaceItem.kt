package ly.img.android.pesdk.ui.panels.item

/** A gap between groups of option buttons. */
open class SpaceItem : OptionItem(-1) {
  companion object {
    /** Adds the groups to the list in order, with a SpaceItem between two groups. */
    fun fillListSpacedByGroups(list: MutableList<in OptionItem>, listGroups: List<List<OptionItem>>) {
      listGroups.forEachIndexed { index, group ->
        if (index > 0) list.add(SpaceItem())
        list.addAll(group)
      }
    }
  }
}
