package app.compose.local;

import E.W0_2;
import E.r0_2;

import androidx.lifecycle.t_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import k1.h_2;

public abstract class LocalLifecycleOwnerProvider {
   public static final r0_2 LOCAL_LIFECYCLE_OWNER;

   static {
      // Reuses Compose UI's own composition local when it can be looked up reflectively
      // and its getter does not carry the marker annotation.
      Object result;
      try {
         ClassLoader loader = t_2.class.getClassLoader();
         Method getter = loader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt").getMethod("getLocalLifecycleOwner");
         Annotation[] annotations = getter.getAnnotations();
         int count = annotations.length;
         int index = 0;

         // A getter carrying any k1.a_2 annotation yields null; otherwise the static getter is
         // invoked and kept only if it is an r0_2.
         while (true) {
            if (index < count) {
               if (!(annotations[index] instanceof k1.a_2)) {
                  ++index;
                  continue;
               }
            } else {
               Object value = getter.invoke(null);
               if (value instanceof r0_2) {
                  result = value;
                  break;
               }
            }

            result = null;
            break;
         }
      } catch (Throwable error) {
         result = z1.a_2.p(error);
      }

      // A thrown error, an h_2 result or a null lookup all end in a new local whose default
      // throws.
      r0_2 owner = (r0_2)(result instanceof h_2 ? null : result);
      if (owner == null) {
         owner = new W0_2(LocalLifecycleOwnerDefault.INSTANCE);
      }

      LOCAL_LIFECYCLE_OWNER = owner;
   }
}
