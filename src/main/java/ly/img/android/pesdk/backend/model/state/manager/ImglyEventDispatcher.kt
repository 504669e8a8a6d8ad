/*
 * Routes named events to registered objects using accessor tables from the generated
 * IMGLYEventAccessors class. register resolves the object's class into a merged, per-class cached
 * EventAccessorCollection, wraps the object in an EventCallWrapper, and adds that wrapper to the
 * EventCaller of every event it handles, split into synchronous, main-thread and worker-thread
 * calls. triggerEventCall records the event in a set shared with every wrapper and then lets that
 * event's EventCaller dispatch. unregister removes the wrapper and releases it. Both caches use a
 * read lock first and take the write lock only on a miss.
 */
package ly.img.android.pesdk.backend.model.state.manager

import androidx.annotation.Keep
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock
import kotlin.concurrent.write
import ly.img.android.pesdk.annotations.EventDispatcher
import ly.img.android.pesdk.backend.model.EventAccessorInterface
import ly.img.android.pesdk.backend.model.EventSetInterface
import ly.img.android.sdk.IMGLYEventAccessors

@EventDispatcher
class ImglyEventDispatcher @Keep constructor(private val stateHandler: StateHandler) : EventHandlerInterface {

    /**
     * A fair lock that serializes register and unregister, because registeredWrappers is a
     * WeakHashMap with no locking of its own.
     */
    private var eventAccessorLock = ReentrantLock(true)
    /**
     * Names of every event triggered so far; the same set is handed to each wrapper, and writes to
     * it are synchronized on the set itself.
     */
    private val initStates = HashSet<String>()

    /**
     * [EventCaller] map.
     */
    private val eventCallerList = HashMap<String, EventCaller>()
    private val eventCallerLock = ReentrantReadWriteLock()

    /**
     * The read lock is released before the write lock is taken, so getOrPut checks again in case
     * another thread created the caller in between; at most one EventCaller exists per event name.
     */
    private fun getEventCaller(event: String) =
        eventCallerLock.read {
            eventCallerList[event]
        } ?: eventCallerLock.write {
            eventCallerList.getOrPut(event) {
                EventCaller(event)
            }
        }

    /**
     * [EventCallWrapper] incarnate map.
     */
    private val registeredWrappers = WeakHashMap<Any, EventCallWrapper>()

    /**
     * init instance by it's [Class]
     */
    class EventAccessorCollection(instanceClass: Class<*>) : EventAccessorInterface {

        /**
         * [EventAccessorInterface.Call] that will run, on init
         */
        override lateinit var initCall: EventAccessorInterface.Call

        /**
         * all [EventAccessorInterface.Call] that will be called synchronously.
         */
        override val synchronyCalls = HashMap<String, EventAccessorInterface.Call>()

        /**
         * all Observable [Call] that will called on the main thread.
         */
        override val mainThreadCalls = HashMap<String, EventAccessorInterface.Call>()

        /**
         * all Observable [Call] that will called on the worker thread.
         */
        override val workerThreadCalls = HashMap<String, EventAccessorInterface.Call>()

        // Walks from the object's class up through its superclasses. Maps of the most derived
        // class are merged first and getOrPut keeps the first entry per event, so if B extends A
        // and both handle "X", B's call is kept; the init call likewise comes from the nearest
        // class that has an accessor.
        init {
            var instance = instanceClass
            var isInitCollected = false

            while (instance.simpleName != "Object" && instance.simpleName != "Any") {
                eventWrapper[instance]?.let { eai ->
                    if (!isInitCollected) {
                        isInitCollected = true
                        initCall = eai.initCall
                    }
                    arrayOf(
                        eai.synchronyCalls to synchronyCalls,
                        eai.mainThreadCalls to mainThreadCalls,
                        eai.workerThreadCalls to workerThreadCalls
                    ).forEach { (eaiMap, initMap) ->
                        eaiMap.forEach {
                            // add only if the map does not contain the event-key
                            initMap.getOrPut(it.key) { it.value }
                        }
                    }
                }
                instance = instance.superclass
            }


            // No class in the chain had an accessor, so a no-op init call is set; otherwise
            // reading the lateinit property would throw.
            if (!isInitCollected) {
                initCall = object : EventAccessorInterface.Call {
                    override fun call(caller: EventSetInterface, rawObject: Any, isRevert: Boolean) {

                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun init(settingsHolder: SettingsHolderInterface) {
            try {
                // A missing generated class shows up as NoClassDefFoundError and is turned into a
                // RuntimeException carrying setup instructions.
                IMGLYEventAccessors.init(settingsHolder)
            } catch (e: NoClassDefFoundError) {
                throw genClassNotFound()
            }
        }

        private val eventAccessorCollectionLock = ReentrantReadWriteLock()
        /**
         * One merged collection is cached per concrete class, guarded by
         * eventAccessorCollectionLock, so each class hierarchy is walked only once.
         */
        private var eventWrapperCollections = HashMap<Class<*>, EventAccessorCollection>()
        /**
         * Read once when the companion's static state is set up; if the generated class is absent,
         * initializing the dispatcher class fails with the setup message.
         */
        private val eventWrapper: HashMap<Class<*>, EventAccessorInterface> = try {
            @Suppress("USELESS_CAST", "UNCHECKED_CAST")
            IMGLYEventAccessors.eventWrapper as HashMap<Class<*>, EventAccessorInterface>
        } catch (e: NoClassDefFoundError /* This could happen if the app lacks the SDK generated code!*/) {
            throw genClassNotFound()
        }

        private fun genClassNotFound(): RuntimeException {
            return RuntimeException(
                "-->\n            \u250c\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2510\n            \u2502 Error: Unable to find autogenerated SDK classes!                                \u2502\n            \u2502 This issue is likely due to a misconfiguration in Gradle.                       \u2502\n            \u2502                                                                                 \u2502\n            \u2502 To resolve this issue, please follow our Getting Started guide to properly      \u2502\n            \u2502 set up the SDK. Visit:                                                          \u2502\n            \u2502 https://docs.example/sdk/android/getting-started/integration/                   \u2502\n            \u2502                                                                                 \u2502\n            \u2502 If you use Kotlin 1.7.0 - 1.7.20 and KAPT, this is a source path bug in kotlin, \u2502   \n            \u2502 you should update to 1.7.21, manually add the source path or use KSP.           \u2502\n            \u2502                                                                                 \u2502\n            \u2502 If you already use KSP, ensure that the KSP (Kotlin Symbol Processing) plugin   \u2502\n            \u2502 is configured and applied correctly to your project.                            \u2502\n            \u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2518"
            )
        }
    }

    /**
     * Get the [EventAccessorCollection] from a instance. create one if not exists before.
     */
    private fun getEventInterfaceCollection(instanceClass: Class<*>) =
        eventAccessorCollectionLock.read {
            // Same double-checked pattern as getEventCaller: the read lock serves the common hit,
            // and getOrPut under the write lock avoids building a collection twice.
            eventWrapperCollections[instanceClass]
        } ?: eventAccessorCollectionLock.write {
            eventWrapperCollections.getOrPut(instanceClass) {
                EventAccessorCollection(instanceClass)
            }
        }

    override fun register(obj: Any) {
        // The class collection is resolved outside eventAccessorLock, since its cache has its own
        // lock.
        val eventInterfaceCollection = getEventInterfaceCollection(obj.javaClass)
        eventAccessorLock.withLock {
            // getOrPut makes registration idempotent: registering the same object again returns
            // the existing wrapper and adds nothing to any EventCaller.
            registeredWrappers.getOrPut(obj) {
                EventCallWrapper(obj, eventInterfaceCollection, initStates, stateHandler).also { wrapper ->
                    eventInterfaceCollection.synchronyCalls.keys.forEach { getEventCaller(it).addSyncCall(wrapper) }
                    eventInterfaceCollection.mainThreadCalls.keys.forEach { getEventCaller(it).addMainCall(wrapper) }
                    eventInterfaceCollection.workerThreadCalls.keys.forEach { getEventCaller(it).addWorkCall(wrapper) }
                }
            }
        }
    }

    override fun triggerEventCall(event: String, isRevert: Boolean) {
        // The event is recorded before dispatch, so the shared set already contains it while
        // callAll runs.
        synchronized(initStates) {
            initStates.add(event)
        }

        getEventCaller(event).callAll(isRevert)
    }

    override fun unregister(obj: Any) {
        eventAccessorLock.withLock {
            // remove returns null for an object that was never registered, in which case nothing
            // is released.
            registeredWrappers.remove(obj)?.releaseInstance()
        }
    }
}
