/*
 * An IOException the network interceptor throws when no connection is available.
 */
package com.galbevo.data

import java.io.IOException

class NoConnectionException : IOException()
