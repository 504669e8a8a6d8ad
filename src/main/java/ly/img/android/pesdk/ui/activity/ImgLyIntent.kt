/*
 * Wraps a plain Intent so that the editor's settings list travels as a Parcelable extra under
 * SETTINGS_LIST; the builders set it and ImgLyActivity reads it back on create, getting null when
 * the extra is absent.
 */
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

/**
 * The intent that starts one of the editor's activities: it carries the SettingsList of the editor
 * session (Parcelable, through its temp-file dump).
 */
class ImgLyIntent(val intent: Intent) {

  constructor(context: Context, activityClass: Class<out Activity>) : this(Intent(context, activityClass))

  /** Who a permission request (or another result) goes through: the activity or a fragment. */
  interface ResultDelegator {
    fun getContext(): Context

    fun requestPermissions(permissions: Array<String>, requestCode: Int)
  }

  var settingsList: SettingsList?
    @Suppress("DEPRECATION")
    get() = intent.getParcelableExtra(SETTINGS_LIST)
    set(value) {
      intent.putExtra(SETTINGS_LIST, value)
    }

  fun startActivityForResult(activity: Activity, requestCode: Int) {
    // Uses the platform's request-code path, so the result arrives in the caller's
    // onActivityResult under requestCode.
    @Suppress("DEPRECATION")
    activity.startActivityForResult(intent, requestCode)
  }

  companion object {
    const val SETTINGS_LIST = "SETTINGS_LIST"
  }
}
