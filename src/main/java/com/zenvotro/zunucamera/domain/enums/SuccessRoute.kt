/*
 * Four destinations a flow can go to after a step succeeds.
 */
package com.zenvotro.zunucamera.domain.enums

enum class SuccessRoute {
    SUCCESS_TO_SET_UP_PROFILE,
    SUCCESS_TO_MAIN_ACTIVITY,
    SUCCESS_TO_RECOVERY,
    SUCCESS_TO_SET_UP_KEY
}
