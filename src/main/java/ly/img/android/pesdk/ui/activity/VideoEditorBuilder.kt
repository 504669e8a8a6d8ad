/*
 * A fluent builder: setSettingsList stores the list in an ImgLyIntent aimed at VideoEditorActivity
 * and returns itself, and startActivityForResult launches it. Call setSettingsList first, since
 * the activity throws when started without a list.
 */
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

/**
 * Starts the video editor (VideoEditorActivity) with a settings list, which travels in the intent
 * (Parcelable, through its temp-file dump); the caller's onActivityResult receives the editor's
 * EditorSDKResult.
 */
class VideoEditorBuilder(activity: Activity) {

  private val intent = ImgLyIntent(activity, VideoEditorActivity::class.java)

  fun setSettingsList(settingsList: SettingsList): VideoEditorBuilder {
    intent.settingsList = settingsList
    return this
  }

  fun startActivityForResult(activity: Activity, requestCode: Int) {
    intent.startActivityForResult(activity, requestCode)
  }
}
