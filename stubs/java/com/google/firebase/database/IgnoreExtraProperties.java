// Stand-in for com.google.firebase.database.IgnoreExtraProperties (Firebase Realtime Database; no
// registry here serves it). Only the marker annotation: no Firebase database runs here.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface IgnoreExtraProperties {
}
