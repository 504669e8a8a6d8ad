/*
 * Guards one lazily made instance with a fair read-write lock. Creation and destruction take the
 * write lock and value reads take the read lock, while getIfExists, ifExists and exists read the
 * field without locking. Holding the public readLock keeps destruction waiting until it is
 * released.
 */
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
  /** Made again on use when [recreate] says the present instance (or none) no longer fits. */
  constructor(recreate: ((T?) -> Boolean)?, onDoDestroy: ((T) -> Unit)?, onCreate: () -> T?) : this(onDoDestroy, onCreate) {
    this.recreate = recreate
  }

  private var recreate: ((T?) -> Boolean)? = null

  private val lock = ReentrantReadWriteLock(true)
  val readLock: ReentrantReadWriteLock.ReadLock = lock.readLock()
  private var instance: T? = null

  /** The instance, made first if there is none (typed as the creator's result, which may be null). */
  @Suppress("UNCHECKED_CAST")
  val value: T
    get() {
      // recreate is given the instance as read under the lock. If it answers true, onDoDestroy
      // runs before a new instance is made.
      if (recreate?.invoke(lock.read { instance }) == true) forceDestroy()
      // Another thread may create the instance between these steps. create checks again under the
      // write lock, so onCreate runs at most once per empty state.
      return (lock.read { instance } ?: create()) as T
    }

  /** The instance if one was made, without making one (as [getIfExists]). */
  val ifExists: T?
    @JvmName("ifExistsValue") get() = instance

  /**
   * A null from onCreate is not stored, so the next use calls onCreate again, and value then
   * returns null cast to T.
   */
  fun create(): T? = lock.write { instance ?: onCreate()?.also { instance = it } }

  fun getIfExists(): T? = instance

  /** Takes the shared instance into use, making it first if there is none. */
  fun acquire() {
    create()
  }

  /** Drops the shared instance after the usual destroy. */
  fun destroy() = forceDestroy()

  fun exists(): Boolean = instance != null

  /** Drops the instance after doing [action] to it instead of the usual destroy. */
  fun destroy(action: (T) -> Unit) {
    lock.write {
      instance?.let(action)
      instance = null
    }
  }

  fun forceDestroy() {
    lock.write {
      instance?.let { onDoDestroy?.invoke(it) }
      instance = null
    }
  }

  operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = value
}

