/*
 * Resets the input method manager's focus state for an activity by calling two non-public
 * InputMethodManager methods through reflection. applyTo() first reports the activity's window
 * token as dismissed and then starts window focus tracking with a null view. Any failure of either
 * call is swallowed.
 */
package app.ux;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;

import java.lang.reflect.Method;

class AppLegacyImmFix {
  public static void applyTo(Activity activity) {
    Object imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    // The decor view's window token can be null when the view is not attached. It is still passed,
    // typed as IBinder, so that the method lookup works.
    TypedObject windowToken = new TypedObject(activity.getWindow().getDecorView().getWindowToken(), IBinder.class);
    // calls hidden InputMethodManager methods to reset its window focus state
    invokeMethodExceptionSafe(imm, "windowDismissed", windowToken);
    // The object is null, so its type cannot be read from it. TypedObject carries View.class
    // explicitly for the lookup.
    TypedObject view = new TypedObject(null, View.class);
    invokeMethodExceptionSafe(imm, "startGettingWindowFocus", view);
  }

  /**
   * If the owner is null, nothing is done. A null argument array means the lookup is for a method
   * with no parameters.
   */
  public static void invokeMethodExceptionSafe(Object methodOwner, String method, TypedObject... arguments) {
    if (methodOwner == null) {
      return;
    }

    try {
      Class<?>[] types = (arguments == null)
        ? new Class<?>[0]
        : new Class<?>[arguments.length];
      Object[] objects = new Object[arguments == null ? 0 : arguments.length];
      if (arguments != null) {
        for (int i = 0, l = types.length; i < l; i++) {
          types[i] = arguments[i].type;
          objects[i] = arguments[i].object;
        }
      }

      // getDeclaredMethod only searches the owner's exact runtime class, not its superclasses. If
      // the method lives in a superclass, this throws and the catch below silently ignores it.
      Method m = methodOwner.getClass().getDeclaredMethod(method, types);
      m.setAccessible(true);
      m.invoke(methodOwner, objects);

    } catch (Throwable t) {
      // ignored: the method may not exist on this platform version
    }
  }

  /**
   * Pairs an argument value with the parameter type used for the reflective lookup, which allows
   * null values.
   */
  public static final class TypedObject {
    public final Object object;
    public final Class type;

    private TypedObject(Object object, Class type) {
      this.object = object;
      this.type = type;
    }
  }
}
