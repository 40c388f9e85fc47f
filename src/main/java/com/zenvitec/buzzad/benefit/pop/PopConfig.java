/*
 * Immutable pop settings built through PopConfig.Builder. The builder starts with defaults, each
 * setter overwrites one value and returns the builder, and build copies everything into final
 * fields. Only the unit id is required. When no FeedConfig is given, one is derived from the same
 * unit id, so getFeedConfig never returns null. The utility layout handler is the only optional
 * setting and stays null unless set. Classes rather than instances are stored, so instances are
 * made later by whoever reads the config, as PopContentActivity does for the handler through a
 * constructor taking a Context.
 */
package com.zenvitec.buzzad.benefit.pop;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandler;
import com.zenvitec.buzzad.benefit.pop.message.DefaultPopAdMessageView;
import com.zenvitec.buzzad.benefit.pop.message.DefaultPopAnonymousMessageView;
import com.zenvitec.buzzad.benefit.pop.message.DefaultPopArticleMessageView;
import com.zenvitec.buzzad.benefit.pop.message.PopAdMessageView;
import com.zenvitec.buzzad.benefit.pop.message.PopArticleMessageView;
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;

import java.io.Serializable;

/**
 * The pop unit's configuration, added to BuzzAdBenefitConfig: its unit, the feed it opens, the
 * service that keeps it on screen, the host's utility layout on the pop content, what the icon does
 * when left alone, and the views of its preview messages.
 */
public class PopConfig implements Serializable {
    /** What the icon does after it stayed idle for {@link #getIdleTimeInMillis()}. */
    public enum PopIdleMode {
        INVISIBLE,
        TRANSLUCENT
    }

    /**
     * Also the unit of the default FeedConfig when none is supplied.
     */
    private final String unitId;
    private final FeedConfig feedConfig;
    private final Class<? extends PopControlService> popControlServiceClass;
    /**
     * Null means no utility view; PopContentActivity then adds one only if its intent names a
     * handler.
     */
    @Nullable
    private final Class<? extends PopUtilityLayoutHandler> popUtilityLayoutHandlerClass;
    private final PopIdleMode popIdleMode;
    /**
     * In milliseconds, 5000 by default, which is five seconds of idleness before popIdleMode
     * applies. There is no range check, so zero or negative values are kept as given.
     */
    private final long idleTimeInMillis;
    private final Class<? extends PopMessageView> popAnonymousMessageViewClass;
    private final Class<? extends PopAdMessageView> popAdMessageViewClass;
    private final Class<? extends PopArticleMessageView> popArticleMessageViewClass;

    /**
     * Reads the builder once. Later changes to the builder do not reach this config.
     */
    private PopConfig(Builder builder) {
        this.unitId = builder.unitId;
        // Default feed: a FeedConfig for the same unit with that builder's own defaults. For
        // example, Builder("u1") without feedConfig yields a feed for "u1".
        this.feedConfig = builder.feedConfig != null ? builder.feedConfig : new FeedConfig.Builder(builder.unitId).build();
        this.popControlServiceClass = builder.popControlServiceClass;
        this.popUtilityLayoutHandlerClass = builder.popUtilityLayoutHandlerClass;
        this.popIdleMode = builder.popIdleMode;
        this.idleTimeInMillis = builder.idleTimeInMillis;
        this.popAnonymousMessageViewClass = builder.popAnonymousMessageViewClass;
        this.popAdMessageViewClass = builder.popAdMessageViewClass;
        this.popArticleMessageViewClass = builder.popArticleMessageViewClass;
    }

    @NonNull
    public String getUnitId() {
        return unitId;
    }

    @NonNull
    public FeedConfig getFeedConfig() {
        return feedConfig;
    }

    @NonNull
    public Class<? extends PopControlService> getPopControlServiceClass() {
        return popControlServiceClass;
    }

    @Nullable
    public Class<? extends PopUtilityLayoutHandler> getPopUtilityLayoutHandlerClass() {
        return popUtilityLayoutHandlerClass;
    }

    @NonNull
    public PopIdleMode getPopIdleMode() {
        return popIdleMode;
    }

    public long getIdleTimeInMillis() {
        return idleTimeInMillis;
    }

    @NonNull
    public Class<? extends PopMessageView> getPopAnonymousMessageViewClass() {
        return popAnonymousMessageViewClass;
    }

    @NonNull
    public Class<? extends PopAdMessageView> getPopAdMessageViewClass() {
        return popAdMessageViewClass;
    }

    @NonNull
    public Class<? extends PopArticleMessageView> getPopArticleMessageViewClass() {
        return popArticleMessageViewClass;
    }

    /**
     * Defaults: PopControlService itself, TRANSLUCENT after 5000 ms, the Default* message views,
     * and a null handler class.
     */
    public static class Builder {
        private final String unitId;
        private FeedConfig feedConfig;
        /**
         * A subclass can be given here, for example one that overrides createNotification.
         */
        private Class<? extends PopControlService> popControlServiceClass = PopControlService.class;
        private Class<? extends PopUtilityLayoutHandler> popUtilityLayoutHandlerClass;
        private PopIdleMode popIdleMode = PopIdleMode.TRANSLUCENT;
        private long idleTimeInMillis = 5000L;
        private Class<? extends PopMessageView> popAnonymousMessageViewClass = DefaultPopAnonymousMessageView.class;
        private Class<? extends PopAdMessageView> popAdMessageViewClass = DefaultPopAdMessageView.class;
        private Class<? extends PopArticleMessageView> popArticleMessageViewClass = DefaultPopArticleMessageView.class;

        /**
         * The unit id is not checked here. Whatever is passed reaches both the config and its
         * default feed.
         */
        public Builder(@NonNull String unitId) {
            this.unitId = unitId;
        }

        public Builder feedConfig(@NonNull FeedConfig feedConfig) {
            this.feedConfig = feedConfig;
            return this;
        }

        public Builder popControlServiceClass(@NonNull Class<? extends PopControlService> popControlServiceClass) {
            this.popControlServiceClass = popControlServiceClass;
            return this;
        }

        /**
         * Passing null clears a handler set earlier.
         */
        public Builder popUtilityLayoutHandlerClass(@Nullable Class<? extends PopUtilityLayoutHandler> handlerClass) {
            this.popUtilityLayoutHandlerClass = handlerClass;
            return this;
        }

        public Builder popIdleMode(@NonNull PopIdleMode popIdleMode) {
            this.popIdleMode = popIdleMode;
            return this;
        }

        public Builder idleTimeInMillis(long idleTimeInMillis) {
            this.idleTimeInMillis = idleTimeInMillis;
            return this;
        }

        public Builder popAnonymousMessageViewClass(@NonNull Class<? extends PopMessageView> viewClass) {
            this.popAnonymousMessageViewClass = viewClass;
            return this;
        }

        public Builder popAdMessageViewClass(@NonNull Class<? extends PopAdMessageView> viewClass) {
            this.popAdMessageViewClass = viewClass;
            return this;
        }

        public Builder popArticleMessageViewClass(@NonNull Class<? extends PopArticleMessageView> viewClass) {
            this.popArticleMessageViewClass = viewClass;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs, each differing only in what changed between calls.
         */
        public PopConfig build() {
            return new PopConfig(this);
        }
    }
}
