/*
 * Open, member-less ViewModel base that ForYouViewModel extends.
 */
package com.weltalix.prinomex.framework.presentation.commons

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
