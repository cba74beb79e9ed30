/*
 * Two environments whose toString gives lowercase names, e.g. SANDBOX gives "sandbox".
 */
package com.teldetro.kairossdkandroid.models

enum class KairosEnvironment {
    SANDBOX, PRODUCTION;

    override fun toString(): String {
        return when (this) {
            SANDBOX -> "sandbox"
            PRODUCTION -> "production"
        }
    }
}
