/*
 * Default refresh callback that ignores every request type and label id.
 */
package com.solravo.app.ui.anyview.material

internal object NoOpRefreshListener : (Int, Long) -> Unit {
    override fun invoke(type: Int, id: Long) {

    }
}
