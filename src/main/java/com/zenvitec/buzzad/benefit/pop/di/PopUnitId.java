package com.zenvitec.buzzad.benefit.pop.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** The pop's unit id among the graph's strings. */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PopUnitId {
}
