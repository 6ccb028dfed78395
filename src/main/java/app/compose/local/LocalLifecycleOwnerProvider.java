package app.compose.local;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

import androidx.lifecycle.LifecycleOwner;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import kotlin.Deprecated;
import kotlin.Result;
import kotlin.ResultKt;

public abstract class LocalLifecycleOwnerProvider {
   public static final ProvidableCompositionLocal LOCAL_LIFECYCLE_OWNER;

   static {
      // Reuses Compose UI's own composition local when it can be looked up reflectively
      // and its getter does not carry the marker annotation.
      Object result;
      try {
         ClassLoader loader = LifecycleOwner.class.getClassLoader();
         Method getter = loader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt").getMethod("getLocalLifecycleOwner");
         Annotation[] annotations = getter.getAnnotations();
         int count = annotations.length;
         int index = 0;

         // A getter carrying any Deprecated annotation yields null; otherwise the static getter is
         // invoked and kept only if it is a ProvidableCompositionLocal.
         while (true) {
            if (index < count) {
               if (!(annotations[index] instanceof Deprecated)) {
                  ++index;
                  continue;
               }
            } else {
               Object value = getter.invoke(null);
               if (value instanceof ProvidableCompositionLocal) {
                  result = value;
                  break;
               }
            }

            result = null;
            break;
         }
      } catch (Throwable error) {
         result = ResultKt.createFailure(error);
      }

      // A thrown error, a Result.Failure result or a null lookup all end in a new local whose default
      // throws.
      ProvidableCompositionLocal owner = (ProvidableCompositionLocal)(result instanceof Result.Failure ? null : result);
      if (owner == null) {
         owner = new StaticProvidableCompositionLocal(LocalLifecycleOwnerDefault.INSTANCE);
      }

      LOCAL_LIFECYCLE_OWNER = owner;
   }
}
