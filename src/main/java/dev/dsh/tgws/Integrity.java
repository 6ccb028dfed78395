/*
 * Checks whether the installed package is signed with one particular certificate. It gathers the
 * encoded signing certificates, from signingInfo on API 28 and up or from the legacy signatures
 * array below that. Each certificate is hashed with SHA-256, rendered as uppercase hex and
 * compared with a fixed string. Errors are caught and turn into false.
 */
package dev.dsh.tgws;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Result;
import kotlin.ResultKt;

public final class Integrity {
   public static final int $stable = 0;
   private static final String EXPECTED = "2F0A93659FB6114BBE10287C674C1853AD46D964A9668EDDA0F2070C54A00DC6";
   public static final Integrity INSTANCE = new Integrity();

   private Integrity() {
   }

   /**
    * Formats one byte as two uppercase hex digits; a negative byte is taken as unsigned, so -1
    * gives "FF" and 10 gives "0A".
    */
   private static final CharSequence hexByte(byte value) {
      return String.format("%02X", Arrays.copyOf(new Object[]{value}, 1));
   }

   // True when one of the APK's signing certificates has the expected SHA-256 fingerprint.
   public static final boolean isOriginalBuild(Context ctx) {
      Object result;
      try {
         PackageManager packageManager = ctx.getPackageManager();
         String packageName = ctx.getPackageName();
         int sdk = Build.VERSION.SDK_INT;
         boolean matched = false;
         byte[][] certificates;
         if (sdk >= 28) {
            SigningInfo signingInfo = packageManager.getPackageInfo(packageName, 134217728).signingInfo;
            // A missing signingInfo returns false straight from inside the try.
            if (signingInfo == null) {
               return false;
            }

            // With several signers, only the current APK signers are checked. With one signer, the
            // whole rotation history is checked, so an older certificate in the lineage also
            // counts as a match.
            if (signingInfo.hasMultipleSigners()) {
               Signature[] signers = signingInfo.getApkContentsSigners();
               ArrayList<byte[]> encoded = new ArrayList<>(signers.length);
               for (Signature signature : signers) {
                  encoded.add(signature.toByteArray());
               }

               certificates = encoded.toArray(new byte[0][]);
            } else {
               Signature[] history = signingInfo.getSigningCertificateHistory();
               ArrayList<byte[]> encoded = new ArrayList<>(history.length);
               for (Signature signature : history) {
                  encoded.add(signature.toByteArray());
               }

               certificates = encoded.toArray(new byte[0][]);
            }
         } else {
            Signature[] signatures = packageManager.getPackageInfo(packageName, 64).signatures;
            if (signatures == null) {
               // This exception is caught below and becomes false.
               throw new IllegalStateException("no signatures");
            }

            ArrayList<byte[]> encoded = new ArrayList<>(signatures.length);
            for (Signature signature : signatures) {
               encoded.add(signature.toByteArray());
            }

            certificates = encoded.toArray(new byte[0][]);
         }

         MessageDigest digest = MessageDigest.getInstance("SHA-256");
         for (byte[] certificate : certificates) {
            // reset starts each certificate's hash from a clean digest state.
            digest.reset();
            byte[] hash = digest.digest(certificate);
            StringBuilder builder = new StringBuilder();
            builder.append("");
            int count = 0;

            // A 32-byte SHA-256 digest gives a 64-character fingerprint with no separators.
            for (byte b : hash) {
               ++count;
               if (count > 1) {
                  builder.append("");
               }

               builder.append(hexByte(b));
            }

            builder.append("");
            String fingerprint = builder.toString();
            if (fingerprint.equals("2F0A93659FB6114BBE10287C674C1853AD46D964A9668EDDA0F2070C54A00DC6")) {
               matched = true;
               // The first match ends the loop; with no match matched stays false, and that
               // includes the case of an empty certificate list.
               break;
            }
         }

         result = matched;
      } catch (Throwable error) {
         result = ResultKt.createFailure(error);
      }

      // Any thrown error, or a failed Result, yields false instead of propagating.
      return (Boolean)(result instanceof Result.Failure ? Boolean.FALSE : result);
   }
}
