/*
 * Base child-handle node: dispose removes it from its job, which must be a JobSupport.
 */
package com.google.sgom2

internal abstract class JobChildHandle<J : Job>(
    @JvmField val job: J
) : JobNode(), DisposableHandle, ChildHandle {
    override fun dispose() { (job as JobSupport).removeNode(this) }
    override val list: NodeList? get() = null
    override val isActive: Boolean get() = true
}
