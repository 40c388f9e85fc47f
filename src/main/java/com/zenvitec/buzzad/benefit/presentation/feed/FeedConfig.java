/*
 * Holds a feed unit's id and optional title, built through Builder and immutable afterwards.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * One feed unit: the unit whose ads the benefit hub lists, and the title its toolbar shows.
 * Serializable, since the benefit hub receives it as an intent extra.
 */
public class FeedConfig implements Serializable {
    @NonNull
    private final String unitId;
    @Nullable
    private final String title;

    private FeedConfig(Builder builder) {
        this.unitId = builder.unitId;
        this.title = builder.title;
    }

    @NonNull
    public String getUnitId() {
        return unitId;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public static class Builder {
        @NonNull
        private final String unitId;
        @Nullable
        private String title;

        /**
         * The unit id is required at construction; the title may be left unset and then stays
         * null.
         */
        public Builder(@NonNull String unitId) {
            this.unitId = unitId;
        }

        public Builder title(@Nullable String title) {
            this.title = title;
            return this;
        }

        /**
         * Copies the builder's values, so later builder changes do not affect configs already
         * built.
         */
        public FeedConfig build() {
            return new FeedConfig(this);
        }
    }
}
