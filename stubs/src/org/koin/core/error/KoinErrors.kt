// Stand-in for Koin 1.x error types (org.koin.error.*): the exceptions this small container throws.
// A stand-in written from this app's callers, not the library's code.
package org.koin.core.error

class NoBeanDefFoundException(msg: String) : RuntimeException(msg)
class DependencyResolutionException(msg: String) : RuntimeException(msg)
class BeanOverrideException(msg: String) : RuntimeException(msg)
class BeanInstanceCreationException(msg: String, cause: Throwable) : RuntimeException(msg, cause)
class KoinNotStartedException : IllegalStateException("Koin is not started: call startKoin(...) first")
