/*
 * Pairs Huawei ad error codes 0 to 7 with readable descriptions, which are looked up by code.
 */
package com.teldetro.adskit.utils.error

enum class HuaweiError(val code: Int, val message: String) {
    InternalError(
        0,
        "Internal error."
    ),
    RequestInvalid(
        1,
        "The ad request is invalid due to causes, such as not setting the ad slot ID or invalid banner " +
                "ad size."
    ),
    NetworkError(
        2,
        "The ad request fails due to a network connection error."
    ),
    ServerError(
        3,
        "The ad request is successful, but the server does not return any available ad material."
    ),
    Requested(
        4,
        "The ad is being requested and cannot be requested again."
    ),
    ApiVersionInvalid(
        5,
        "The API version is not supported by the HUAWEI Ads SDK."
    ),
    Expired(
        6,
        "The banner ad has expired."
    ),
    Removed(
        7,
        "The banner ad task is removed."
    );

    companion object {
        /**
         * Overloads the generated valueOf(String) with a lookup by code that returns the first
         * match, so 3 gives ServerError and 8 gives null.
         */
        fun valueOf(value: Int) = HuaweiError.values().firstOrNull { it.code == value }
    }
}
