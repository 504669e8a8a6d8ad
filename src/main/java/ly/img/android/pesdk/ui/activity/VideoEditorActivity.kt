package ly.img.android.pesdk.ui.activity

/** The video editor (VESDK), started by VideoEditorBuilder with a VideoEditorSettingsList. */
open class VideoEditorActivity : EditorActivity()
