/*
 * Builds the session's StateHandler from the settings list in the start intent, applies the
 * configured theme and releases the handler on destroy; subclasses can use stateHandler once
 * super.onCreate has returned. It also starts activities for a result through launchers registered
 * on demand.
 */
package ly.img.android.pesdk.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerContext
import ly.img.android.pesdk.ui.model.state.UiConfigTheme

/**
 * Base of the editor's activities: it opens the editor session (a StateHandler) from the SettingsList
 * that its ImgLyIntent carries and applies the configured theme (UiConfigTheme) before any view is made.
 */
open class ImgLyActivity : AppCompatActivity(), StateHandlerContext, ImgLyIntent.ResultDelegator {

  override lateinit var stateHandler: StateHandler
    protected set

  /** The session's settings and states. */
  val config: StateHandler get() = stateHandler

  override fun onCreate(savedInstanceState: Bundle?) {
    val settingsList = ImgLyIntent(intent).settingsList
      ?: throw IllegalStateException("${javaClass.name} was started without a settings list (use its builder)")
    stateHandler = StateHandler(this, settingsList)
    // The theme is applied before super.onCreate so that everything created from then on uses it;
    // 0 means none is configured and leaves the current theme.
    val theme = stateHandler.getSettingsModel(UiConfigTheme::class.java).theme
    if (theme != 0) setTheme(theme)
    super.onCreate(savedInstanceState)
  }

  /**
   * The initialization check skips release when onCreate threw before assigning the handler, such
   * as when the settings list was missing.
   */
  override fun onDestroy() {
    super.onDestroy()
    // The activity holds the settings list it read from its intent: its dump goes with it.
    if (::stateHandler.isInitialized) stateHandler.release()
  }

  override fun getContext(): Context = this

  /** Where a capture or export of this activity goes; null when the settings name no place. */
  open fun getOutputUri(): Uri? = null

  companion object {
    /** The context the editor's views are inflated with: the editor activity carries the editor's theme. */
    @JvmStatic
    fun getStyledContext(context: Context): Context = context

    /**
     * Inflates from whatever getStyledContext returns, which here is the given context itself.
     */
    @JvmStatic
    fun createStyledInflater(context: Context, defStyleAttr: Int): LayoutInflater = LayoutInflater.from(getStyledContext(context))
  }

  /**
   * Gives each registration its own key, so overlapping requests don't displace each other's
   * launcher.
   */
  private var activityResultCount = 0

  /** Starts [intent] for a result (a picker of a tool panel); the result goes to [listener] when that activity returns. */
  fun getActivityResult(intent: Intent, listener: ActivityResultListener) {
    lateinit var launcher: ActivityResultLauncher<Intent>
    // Each launcher unregisters itself on its first result, so registrations don't pile up;
    // lateinit lets the callback refer to the launcher being created.
    launcher = activityResultRegistry.register("imgly_activity_result_${activityResultCount++}", ActivityResultContracts.StartActivityForResult()) {
      launcher.unregister()
      listener.onActivityResult(it.resultCode, it.data)
    }
    launcher.launch(intent)
  }

  fun interface ActivityResultListener {
    fun onActivityResult(resultCode: Int, data: Intent?)
  }
}
