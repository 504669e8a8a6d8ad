/*
 * Names a tool panel class and builds panel instances from it. A class given by name is looked up
 * by reflection on first use and cached, so a build without that class yields null. Equality uses
 * the id and the class name while the hash uses the id only, and only the class name is parceled,
 * not the resolved class.
 */
package ly.img.android.pesdk.ui.model.data

import android.os.Parcel
import android.util.Log
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.panels.AbstractToolPanel

/**
 * A tool panel registered under its tool id (UiState.addPanel). The panel class is given directly or by
 * name; a name whose class is not part of this build makes no panel.
 */
class PanelData private constructor(id: String, private val panelClassName: String, private var resolved: Class<out AbstractToolPanel>?) : AbstractAsset(id) {

  constructor(id: String, panelClass: Class<out AbstractToolPanel>) : this(id, panelClass.name, panelClass)

  constructor(id: String, panelClassName: String) : this(id, panelClassName, null)

  /** The panel class, or null when it is not part of this build. */
  @get:JvmName("getPanelClass")
  val panelClass: Class<out AbstractToolPanel>?
    get() = resolved ?: try {
      // Only a missing class maps to null; a named class that is not an AbstractToolPanel makes
      // asSubclass throw ClassCastException, which propagates.
      Class.forName(panelClassName).asSubclass(AbstractToolPanel::class.java).also { resolved = it }
    } catch (e: ClassNotFoundException) {
      null
    }

  /** A new panel of this tool for the handler's session, or null when its class is not present. */
  fun createPanel(stateHandler: StateHandler): AbstractToolPanel? {
    val panelClass = panelClass ?: return null.also { Log.w("IMGLY", "Panel $panelClassName of $id is not part of this build") }
    // Panel classes need a public constructor taking a StateHandler; reflection exceptions are not
    // caught here.
    return panelClass.getConstructor(StateHandler::class.java).newInstance(stateHandler)
  }

  override fun getConfigType(): Class<out AbstractAsset> = PanelData::class.java

  override fun equals(other: Any?) = other is PanelData && other.id == id && other.panelClassName == panelClassName

  override fun hashCode() = id.hashCode()

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeString(panelClassName)
  }
}
