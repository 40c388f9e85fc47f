/*
 * Gives callers the pop component of a unit, from a context and that unit's id.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

/**
 * What the pop registers in Injection under "BuzzAdBenefit-pop": the pop component of a unit.
 */
public interface PopComponentProvider {
    PopComponent getPopComponent(Context context, String unitId);
}
