/*
 * Reads and writes the proxy configuration in the private shared-preferences file tgws_settings.
 * load builds a ProxyConfig from the stored keys, with fallback defaults. save writes every field
 * back under the same key names, so the two methods must change together.
 */
package dev.dsh.tgws;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {
   public static final int $stable = 0;
   private static final String FILE = "tgws_settings";
   public static final Prefs INSTANCE = new Prefs();

   private Prefs() {
   }

   public static final ProxyConfig load(Context ctx) {
      SharedPreferences prefs = ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE);
      // Defaults for absent keys: port 1443, poolSize 4, empty strings for secret, fakeTls and
      // both domains, and true for h2, cfproxy, secure and autoStart.
      int port = prefs.getInt("port", 1443);
      String secret = prefs.getString("secret", "");
      // getString may return null, and null is replaced with the same default used for a missing
      // key.
      if (secret == null) {
         secret = "";
      }

      // Falls back to the DC list of an all-default config.
      String dcs = prefs.getString("dcs", (new ProxyConfig()).getDcs());
      if (dcs == null) {
         dcs = (new ProxyConfig()).getDcs();
      }

      String fakeTls = prefs.getString("fakeTls", "");
      if (fakeTls == null) {
         fakeTls = "";
      }

      String cfDomain = prefs.getString("cfDomain", "");
      if (cfDomain == null) {
         cfDomain = "";
      }

      String workerDomain = prefs.getString("workerDomain", "");
      if (workerDomain == null) {
         workerDomain = "";
      }

      return new ProxyConfig(port, secret, dcs, fakeTls, cfDomain, workerDomain, prefs.getBoolean("h2", true), prefs.getBoolean("cfproxy", true), prefs.getBoolean("secure", true), prefs.getInt("poolSize", 4), prefs.getBoolean("autoStart", true));
   }

   public static final void save(Context ctx, ProxyConfig cfg) {
      // apply commits to memory at once and writes to disk later, so a load right after save in
      // the same process already sees the new values.
      ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putInt("port", cfg.getPort()).putString("secret", cfg.getSecret()).putString("dcs", cfg.getDcs()).putString("fakeTls", cfg.getFakeTls()).putString("cfDomain", cfg.getCfDomain()).putString("workerDomain", cfg.getWorkerDomain()).putBoolean("h2", cfg.getH2()).putBoolean("cfproxy", cfg.getCfproxy()).putBoolean("secure", cfg.getSecure()).putInt("poolSize", cfg.getPoolSize()).putBoolean("autoStart", cfg.getAutoStart()).apply();
   }
}
