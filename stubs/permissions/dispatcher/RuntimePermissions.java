// Stand-in for PermissionsDispatcher's @RuntimePermissions annotation: marks a screen whose permissions a hand-written *Permissions class handles; read by nothing at run time.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
