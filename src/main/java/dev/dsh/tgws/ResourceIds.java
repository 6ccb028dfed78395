/*
 * Holds integer resource identifiers grouped into color, mipmap and style nested classes. Every
 * class has a private constructor, so the values are reached only through their static fields.
 */
package dev.dsh.tgws;

public final class ResourceIds {
   private ResourceIds() {
   }

   public static final class color {
      public static int ic_launcher_background = 2130837508;

      private color() {
      }
   }

   public static final class mipmap {
      public static int ic_launcher = 2131230720;
      public static int ic_launcher_foreground = 2131230721;
      public static int ic_launcher_round = 2131230722;

      private mipmap() {
      }
   }

   public static final class style {
      public static int Theme_Tgws = 2131361802;

      private style() {
      }
   }
}
