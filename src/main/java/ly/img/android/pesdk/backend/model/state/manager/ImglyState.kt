package ly.img.android.pesdk.backend.model.state.manager

/** Base of the editor's states that live only as long as their StateHandler and are never parcelled. */
abstract class ImglyState : StateObservable<Enum<*>>()
