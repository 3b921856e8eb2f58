/*
 * Runtime-retained annotation for fields carrying a single int value, readable by reflection.
 */
package com.privotix.pro.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldValue {
    int value();
}
