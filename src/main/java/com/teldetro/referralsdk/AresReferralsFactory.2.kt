package com.teldetro.referralsdk

import com.teldetro.kairoseventbus.KairosEventModel

/**
 * Recomputed on every read, but String.hashCode is deterministic, so the id never changes.
 */
val KairosEventModel.DEEP_LINK_RESPONSE
  get() = "DEEP_LINK_RESPONSE".hashCode()
