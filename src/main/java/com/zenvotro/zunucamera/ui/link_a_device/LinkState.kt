/*
 * Closed set of screen states: loading, empty, an error carrying an ErrorMessage, or success.
 */
package com.zenvotro.zunucamera.ui.link_a_device

import app.common.ErrorMessage

sealed class LinkState {
    data object Loading : LinkState()

    data object Empty : LinkState()

    class ErrorState(val errorMessage: ErrorMessage) : LinkState()

    data object Success : LinkState()
}
