package dev.dsh.tgws

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failed build check leaves an empty screen and returns before the service job and
        // revive alarm are scheduled.
        if (!Integrity.isOriginalBuild(this)) {
            setContent { }
            return
        }
        var cfg = Prefs.load(this)
        // A missing or malformed secret is replaced by a fresh one and persisted
        if (cfg.secret.length != 32) {
            cfg = cfg.copy(secret = newSecret())
            Prefs.save(this, cfg)
        }
        setContent {
            androidx.compose.material3.MaterialTheme(
                colorScheme = androidx.compose.material3.darkColorScheme(
                    primary = androidx.compose.ui.graphics.Color(0xFF4DA3FF),
                    background = androidx.compose.ui.graphics.Color(0xFF0B1220),
                    surface = androidx.compose.ui.graphics.Color(0xFF111A2B),
                )
            ) {
                // Screen gets the config after the secret check, so its secret is always 32
                // characters long.
                Surface(modifier = Modifier.fillMaxSize()) { Screen(cfg) }
            }
        }
        EnsureServiceJob.schedule(this)
        ReviveAlarm.schedule(this)
    }
}
