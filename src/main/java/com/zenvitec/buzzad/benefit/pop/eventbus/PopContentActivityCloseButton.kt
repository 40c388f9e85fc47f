/*
 * An event with no fields; subscribers react to its type alone.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

class PopContentActivityCloseButton : RxEvent()
