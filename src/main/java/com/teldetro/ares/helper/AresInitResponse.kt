/*
 * Empty open base type implementing KoinComponent, so subclasses can reach the Koin container.
 */
package com.teldetro.ares.helper

import org.koin.core.KoinComponent

open class AresInitResponse: KoinComponent {

}
