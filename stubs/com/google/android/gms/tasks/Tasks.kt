// Stand-in for Google Play services' tasks (com.google.android.gms:play-services-tasks, served only by Google
// Maven): a task that is finished when it is handed out, holding its result or its failure. Listeners run at once.
package com.google.android.gms.tasks

import java.util.concurrent.ExecutionException

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

class Task<T> private constructor(private val result: T?, val exception: Exception?) {

    val isSuccessful: Boolean get() = exception == null

    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        @Suppress("UNCHECKED_CAST")
        if (exception == null) listener.onSuccess(result as T)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        if (exception != null) listener.onFailure(exception)
        return this
    }

    companion object {
        /** The outcome of [block]: its value, or what it threw. */
        @JvmStatic
        fun <T> of(block: () -> T): Task<T> = try {
            Task(block(), null)
        } catch (e: Exception) {
            Task(null, e)
        }
    }
}

object Tasks {
    /** The task's result; a failed task throws its failure wrapped in an ExecutionException. */
    @JvmStatic
    @Throws(ExecutionException::class)
    fun <T> await(task: Task<T>): T {
        task.exception?.let { throw ExecutionException(it) }
        var value: T? = null
        task.addOnSuccessListener { value = it }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
}
