package com.privotix.pro.utils;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Fills the fields marked with FieldValue from a view.
 */
public class ViewBinder {

    /**
     * Sets each field of target marked with FieldValue(id) to view.findViewById(id).
     */
    public static void bind(Object target, View view) {
        for (Field field : target.getClass().getDeclaredFields()) {
            FieldValue value = field.getAnnotation(FieldValue.class);
            if (value != null) {
                field.setAccessible(true);
                try {
                    field.set(target, view.findViewById(value.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
