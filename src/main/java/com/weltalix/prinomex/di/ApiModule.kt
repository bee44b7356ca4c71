/*
 * Declares apiModule, a Koin module that registers no definitions.
 */
package com.weltalix.prinomex.di

import org.koin.dsl.module

val apiModule = module {
}
