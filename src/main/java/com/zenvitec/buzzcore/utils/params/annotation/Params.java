/*
 * Kept at runtime so the path can be read reflectively from the class. A class that does not give
 * a path gets an empty default.
 */
package com.zenvitec.buzzcore.utils.params.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class whose @Key fields are request parameters, sent to {@link #path()}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Params {
    String path() default "";
}
