/*
 * Sealed set of outcomes for key generation: three fixed states with readable names for logging,
 * plus an error that carries its message.
 */
package com.zenvotro.zunucamera.ui.onboarding.recovery

import app.common.ErrorMessage

sealed class GenerateState {
    object EmptyState : GenerateState() {
        override fun toString(): String = "Empty"

    }

    object LoadingState : GenerateState() {
        override fun toString(): String = "Loading"
    }

    object SuccessState : GenerateState() {
        override fun toString(): String = "Success"
    }

    class ErrorState(val errorMessage: ErrorMessage) : GenerateState()
}
