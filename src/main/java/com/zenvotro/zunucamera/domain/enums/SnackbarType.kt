/*
 * Four kinds of snackbar message, one per severity or outcome.
 */
package com.zenvotro.zunucamera.domain.enums

enum class SnackbarType {
    ERROR,
    SUCCESS,
    WARNING,
    INFO
}
