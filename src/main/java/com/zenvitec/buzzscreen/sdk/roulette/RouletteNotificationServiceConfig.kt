/*
 * Holds optional notification settings (channel name, icon resource ids, text and title) that are
 * gathered through a chained Builder. Each Builder setter stores its argument and returns the same
 * Builder, so calls can be chained; build() then copies whatever has been set into a new config,
 * and any value never set stays null.
 */
package com.zenvitec.buzzscreen.sdk.roulette

/**
 * The constructor is private, so build() is the only way to create a config; each property is read
 * from the builder once, when the config is constructed, so changing the builder afterwards leaves
 * an already built config unchanged.
 */
class RouletteNotificationServiceConfig private constructor(builder: Builder) {
    val channelName: String? = builder.channelName
    val largeIconResourceId: Int? = builder.largeIconResourceId
    val smallIconResourceId: Int? = builder.smallIconResourceId
    val text: String? = builder.text
    val title: String? = builder.title

    class Builder {
        /**
         * The private setters let callers read these values but change them only through the
         * chaining methods below.
         */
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

        fun build(): RouletteNotificationServiceConfig {
            return RouletteNotificationServiceConfig(this)
        }
    }
}
