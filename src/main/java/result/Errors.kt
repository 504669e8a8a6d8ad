/*
 * Each ErrorKind value is itself an Errors, so it fills the error slot of Result<...,
 * Errors.ErrorKind>.
 */
package result

/** The errors a repository reports. */
interface Errors {
    /** Why a call to a server failed. */
    enum class ErrorKind : Errors {
        NO_INTERNET,
        UNKNOWN,
        REQUEST_TIMEOUT,
        DATA_NOT_FOUND,
    }
}
