/*
 * Runtime retention lets reflection read the name, as ParamsUtils does for fields. The TYPE target
 * lets it also name what a Collector class fills.
 */
package com.zenvitec.buzzcore.utils.params.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The parameter name of a field, or the name a collector fills. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface Key {
    String value();
}
