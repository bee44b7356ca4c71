/*
 * Closed set of screens, each holding a fixed string name for its fragment.
 */
package com.weltalix.prinomex.sealedClasses

sealed class FragmentName(val name: String) {

    object Login : FragmentName("LoginFragment")
    object ShoppingCart : FragmentName("ShoppingCartFragment")
    object SplashFragment : FragmentName("SplashFragment")
}
