/*
 * Partial AdProvider whose getName returns null unless a subclass overrides it.
 */
package com.lanbelor.ads

abstract class BaseAdNetwork : AdProvider {
    override fun getName(): String? = null
}
