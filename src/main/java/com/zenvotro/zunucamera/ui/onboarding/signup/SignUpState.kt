/*
 * Sign-up request outcomes: nothing yet, in progress, done, or failed with a displayable error
 * message.
 */
package com.zenvotro.zunucamera.ui.onboarding.signup

import app.common.ErrorMessage

sealed class SignUpState {
    data object Empty : SignUpState()
    data object Success : SignUpState()
    data object Loading : SignUpState()
    class ErrorState(val errorMessage: ErrorMessage) : SignUpState()
}
