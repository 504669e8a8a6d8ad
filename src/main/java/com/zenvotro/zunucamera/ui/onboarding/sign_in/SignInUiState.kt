/*
 * Screen states for sign-in: nothing yet, loading, success, or an error carrying an ErrorMessage.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in

import app.common.ErrorMessage

sealed class SignInUiState {
    data object Empty : SignInUiState()
    data object Loading : SignInUiState()
    data object Success : SignInUiState()
    class Error(val errorMessage: ErrorMessage) : SignInUiState()
}
