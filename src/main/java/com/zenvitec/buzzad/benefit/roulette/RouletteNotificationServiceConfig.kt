/*
 * Holds optional settings for the roulette notification service: a channel name, two icon resource
 * ids, text and a title. Instances come only from Builder, whose chained setters record values and
 * whose build copies them into a new config. Any value never set stays null.
 */
package com.zenvitec.buzzad.benefit.roulette

class RouletteNotificationServiceConfig
private constructor(
    val channelName: String?,
    val largeIconResourceId: Int?,
    val smallIconResourceId: Int?,
    val text: String?,
    val title: String?) {

  private constructor(builder: Builder) : this(
      builder.channelName,
      builder.largeIconResourceId,
      builder.smallIconResourceId,
      builder.text,
      builder.title)

  // Fields can be read from outside but changed only through the fluent setters, each returning
  // this same builder so calls chain.
  class Builder {
    var channelName: String? = null
      private set
    var largeIconResourceId: Int? = null
      private set
    var smallIconResourceId: Int? = null
      private set
    var text: String? = null
      private set
    var title: String? = null
      private set

    fun channelName(channelName: String): Builder {
      this.channelName = channelName
      return this
    }

    fun largeIconResourceId(largeIconResourceId: Int): Builder {
      this.largeIconResourceId = largeIconResourceId
      return this
    }

    fun smallIconResourceId(smallIconResourceId: Int): Builder {
      this.smallIconResourceId = smallIconResourceId
      return this
    }

    fun text(text: String): Builder {
      this.text = text
      return this
    }

    fun title(title: String): Builder {
      this.title = title
      return this
    }

    // Each call copies the current values, so setters used afterward leave configs already built
    // unchanged.
    fun build(): RouletteNotificationServiceConfig {
      return RouletteNotificationServiceConfig(this)
    }
  }
}
