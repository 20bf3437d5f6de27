package app.model;

/**
 * Util function for binary flags.
 */
public final class BinaryFlags {


   private BinaryFlags() {

   }
   /**
    * True only for 0 or 1.
    */
   public static boolean isZeroOrOne(int flag) {
      return flag == 1 || flag == 0;
   }
}
