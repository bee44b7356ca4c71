/*
 * Declares ShareOrderUtils as an empty class without any members.
 */
package com.weltalix.prinomex.view.utils

class ShareOrderUtils
