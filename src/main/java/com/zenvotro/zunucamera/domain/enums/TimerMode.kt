/*
 * Capture timer choices: off, or a 3 or 10 second countdown.
 */
package com.zenvotro.zunucamera.domain.enums

enum class TimerMode {
    TIMER_OFF,
    TIMER_3S,
    TIMER_10S
}
