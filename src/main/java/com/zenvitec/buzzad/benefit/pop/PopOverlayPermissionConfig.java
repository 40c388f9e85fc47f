/*
 * An immutable holder for the overlay-permission dialog's title and message, both nullable, plus
 * an integer request code. None of the values is checked.
 */
package com.zenvitec.buzzad.benefit.pop;

import androidx.annotation.Nullable;

/**
 * The texts of the dialog that asks for the overlay permission before the settings screen opens.
 */
public class PopOverlayPermissionConfig {
    @Nullable
    private final String title;
    @Nullable
    private final String message;
    /**
     * Stored as given; this class gives it no meaning.
     */
    private final int requestCode;

    public PopOverlayPermissionConfig(@Nullable String title, @Nullable String message, int requestCode) {
        this.title = title;
        this.message = message;
        this.requestCode = requestCode;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
