/*
 * Bus event that carries the state the pop icon should take.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

class PopControlServicePopIconState(val state: PopIconState) : RxEvent()
