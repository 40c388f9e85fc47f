/*
 * Maps a unit id to the NativeComponent that injects that unit's services.
 */
package com.zenvitec.buzzad.benefit.presentation.di;

/** Registered in Injection under "BuzzAdBenefit"; gives each native unit its component. */
public interface NativeComponentProvider {
    NativeComponent getNativeComponent(String unitId);
}
