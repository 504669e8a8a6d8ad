/*
 * Four display states for QR loading: none yet, in progress, a loaded MobileQR, or an ErrorMessage
 * to show.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code

import app.common.ErrorMessage
import com.zenvotro.passwordless.auth.mobile.exchange.MobileQR

sealed class QrUiState {
    data object Empty : QrUiState()
    data object Loading : QrUiState()
    class Success(val mobileQR: MobileQR) : QrUiState()
    class Error(val errorMessage: ErrorMessage) : QrUiState()
}
