package com.zenvitec.lib.rxbus

/** An event published on [RxBus]. */
open class RxEvent
