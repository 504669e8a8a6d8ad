/*
 * Grid overlay choices, each carrying a numeric code.
 */
package com.zenvotro.zunucamera.domain.enums

enum class GridOption(val value : Int) {
    GRID_OFF(0),
    /**
     * Code 2 but ordinal 1, so ordinal and value differ here.
     */
    GRID_4_4(2),
    GRID_3_3(1)
}
