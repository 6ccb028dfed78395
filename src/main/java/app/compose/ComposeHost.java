/*
 * Installs a Compose content lambda as the activity's content view. If the first child of the
 * content frame is already a ComposeView, that view just receives the new content. Otherwise a
 * fresh ComposeView is built, and the decor view gets the activity as its lifecycle,
 * view-model-store and saved-state owner wherever none is set. The new view is then attached with
 * wrap-content layout params.
 */
package app.compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import dev.dsh.tgws.MainActivity;

import kotlin.jvm.functions.Function2;

public abstract class ComposeHost {
   /**
    * Both dimensions are -2, the platform's WRAP_CONTENT value.
    */
   public static final ViewGroup.LayoutParams LAYOUT_PARAMS = new ViewGroup.LayoutParams(-2, -2);

   public static void setComposeContent(MainActivity activity, Function2 content) {
      View child = ((ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
      ComposeView view;
      if (child instanceof ComposeView) {
         view = (ComposeView)child;
      } else {
         view = null;
      }

      if (view != null) {
         view.setParentCompositionContext(null);
         view.setContent(content);
      } else {
         view = new ComposeView(activity);
         view.setParentCompositionContext(null);
         view.setContent(content);
         View decorView = activity.getWindow().getDecorView();
         // Registers the activity as the decor view's tree owners where none is set yet.
         if (ViewTreeLifecycleOwner.get(decorView) == null) {
            ViewTreeLifecycleOwner.set(decorView, activity);
         }

         if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            decorView.setTag(androidx.lifecycle.viewmodel.R.id.view_tree_view_model_store_owner, activity);
         }

         if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            decorView.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, activity);
         }

         // The owners are registered before this attach so that the ComposeView finds them in the
         // view tree when it first composes.
         activity.setContentView(view, LAYOUT_PARAMS);
      }
   }
}
