// Stand-in for PermissionsDispatcher's @OnNeverAskAgain annotation: marks a method for the hand-written *Permissions classes; read by nothing at run time.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnNeverAskAgain {
    String[] value();
}
