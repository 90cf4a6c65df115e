// Stand-in for Koin 1.x org.koin.dsl.definition.Kind. A stand-in, not the library's code.
package org.koin.dsl.definition

/** Single: built once and kept; Factory: built on every lookup. */
enum class Kind { Single, Factory }
