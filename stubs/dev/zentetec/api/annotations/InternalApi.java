// Stand-in for the product's API module, which is not served here: the one annotation that the
// codecs' and the transport's package-info put on their packages.
package dev.zentetec.api.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a package as internal to the implementation, not part of the public API. */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.PACKAGE)
public @interface InternalApi {
}
