package app.compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.M_2;

import dev.dsh.tgws.MainActivity;

import kotlin.jvm.functions.Function2;

import n0.n0_2;

public abstract class ComposeHost {
   /**
    * Both dimensions are -2, wrap-content, for the host view added below.
    */
   public static final ViewGroup.LayoutParams LAYOUT_PARAMS = new ViewGroup.LayoutParams(-2, -2);

   public static void setComposeContent(MainActivity activity, Function2 content) {
      // Only the first child of the window's content frame is checked; an existing host there is
      // reused, so content is swapped, not stacked.
      View child = ((ViewGroup)activity.getWindow().getDecorView().findViewById(16908290)).getChildAt(0);
      n0_2 view;
      if (child instanceof n0_2) {
         view = (n0_2)child;
      } else {
         view = null;
      }

      if (view != null) {
         view.setParentCompositionContext(null);
         view.setContent(content);
      } else {
         view = new n0_2(activity);
         view.setParentCompositionContext(null);
         view.setContent(content);
         View decorView = activity.getWindow().getDecorView();
         // Registers the activity as the decor view's tree owners where none is set yet.
         if (M_2.b(decorView) == null) {
            M_2.d(decorView, activity);
         }

         if (M_2.c(decorView) == null) {
            decorView.setTag(2131034198, activity);
         }

         if (e0.c_2.z(decorView) == null) {
            decorView.setTag(2131034197, activity);
         }

         // The view is attached only when it was newly created.
         activity.setContentView(view, LAYOUT_PARAMS);
      }
   }
}
