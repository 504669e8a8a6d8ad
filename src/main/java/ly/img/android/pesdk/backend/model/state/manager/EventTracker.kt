package ly.img.android.pesdk.backend.model.state.manager

/** Base of an app's tracker: a state that a settings list holds and whose @OnEvent methods see the editor's events. */
abstract class EventTracker : ImglyState()
