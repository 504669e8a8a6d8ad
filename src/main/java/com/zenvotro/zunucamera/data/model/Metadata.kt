/*
 * Groups three non-null strings: creation time, profile URL and user type.
 */
package com.zenvotro.zunucamera.data.model

data class Metadata(

    val createdTime: String,

    val profileUrl: String,

    val userType: String
)
