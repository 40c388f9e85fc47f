/*
 * Declares the single injection a native unit's graph performs, filling a NativeOverlayService.
 */
package com.zenvitec.buzzad.benefit.presentation.di;

import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService;

/** The object graph of one native unit. */
public interface NativeComponent {
    void inject(NativeOverlayService nativeOverlayService);
}
