/*
 * Sealed, so a when over Success and Error is exhaustive without an else branch.
 */
package result

/** The outcome of a repository call: the data, or the error that stopped it. */
sealed interface Result<out D, out E> {
    data class Success<out D, out E>(val data: D) : Result<D, E>

    data class Error<out D, out E>(val error: E) : Result<D, E>
}
