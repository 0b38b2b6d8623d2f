/*
 * Marks bindings kept once per component; read at compile time, not at runtime.
 */
package lib.milvik.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.CLASS)
public @interface ApplicationScope {
}
