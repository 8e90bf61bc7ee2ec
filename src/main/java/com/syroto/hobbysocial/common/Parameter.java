/*
 * Marks a field for initParams to fill: name is the extra or query key, and refer flags the page's
 * refer value.
 */
package com.syroto.hobbysocial.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Parameter {
	String name() default "";
	boolean refer() default false;
}
