package ly.img.android.pesdk.utils

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.reflect.KProperty

/** One instance made by [onCreate] on first use; [forceDestroy] drops it (after [onDoDestroy]) so the next use makes a new one. */
class SingletonReference<T>(
  private val onDoDestroy: ((T) -> Unit)? = null,
  private val onCreate: () -> T?
) {
  constructor(onCreate: () -> T?, onDoDestroy: ((T) -> Unit)?) : this(onDoDestroy, onCreate)

  private val lock = ReentrantReadWriteLock(true)
  val readLock: ReentrantReadWriteLock.ReadLock = lock.readLock()
  private var instance: T? = null

  val value: T?
    get() = lock.read { instance } ?: create()

  fun create(): T? = lock.write { instance ?: onCreate()?.also { instance = it } }

  fun getIfExists(): T? = instance

  fun forceDestroy() {
    lock.write {
      instance?.let { onDoDestroy?.invoke(it) }
      instance = null
    }
  }

  operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = value
}
