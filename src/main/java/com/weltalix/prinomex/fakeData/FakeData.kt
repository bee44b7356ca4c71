/*
 * Base for fake factories: each instance keeps its own counter, so getNextId yields "1", "2" and
 * so on, starting afresh per instance.
 */
package com.weltalix.prinomex.fakeData

abstract class FakeData {

    private var idCounter = 0

    fun <T>getList(numberItems: Int, interactor: () -> T): List<T> {
        return MutableList(numberItems){
            interactor()
        }
    }

    fun <T>unionItem(vararg args: T): List<T> {
        return listOf(*args)
    }

    fun getNextId(): String = (++idCounter).toString()

    fun createNull(): Nothing? = null
}
