/*
 * A function object that ignores its argument and always returns null.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list

object IdeaDetailDefaultKey : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return null
    }

}
