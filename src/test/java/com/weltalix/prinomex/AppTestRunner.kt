/*
 * JUnit runner built on Robolectric's that gives every test method its own class-loader
 * configuration.
 */
package com.weltalix.prinomex

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Test runner: each test runs in its own sandbox, a fresh process for the app as a phone starts it.
 * The program's singletons (OrderInProgress and others) keep what the first Koin start gave them, so
 * a shared sandbox would hand a later test the earlier test's database.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * The added package name is unique per class and method, for example
     * sandbox.AppStartTest.startGoesFromSplashToLoginScreen, so no two tests share a configuration
     * and therefore never share a sandbox.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .addInstrumentedPackage("sandbox." + method.declaringClass.simpleName + "." + method.name)
            .build()
}
