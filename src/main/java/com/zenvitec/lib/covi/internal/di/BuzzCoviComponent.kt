/*
 * A Dagger component whose only job is injecting a BuzzCovi from BuzzCoviModule's bindings.
 */
package com.zenvitec.lib.covi.internal.di

import com.zenvitec.lib.covi.BuzzCovi

import dagger.Component

@Component(
    modules = [BuzzCoviModule::class],
)
internal interface BuzzCoviComponent {

    /**
     * Fills the four use-case fields of a BuzzCovi from BuzzCoviModule bindings.
     */
    fun inject(buzzCovi: BuzzCovi)
}
