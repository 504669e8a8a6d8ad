/*
 * Authentication states: idle, in progress with a status text, succeeded, or failed with an
 * ErrorMessage.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in

import app.common.ErrorMessage

sealed class AuthState {
    data object Empty : AuthState()
    class Processing(val state: String) : AuthState()
    data object Success : AuthState()
    class Error(val errorMessage: ErrorMessage) : AuthState()

}
