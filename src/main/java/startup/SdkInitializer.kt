package startup

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco

/**
 * Starts the SDKs that the screens need: Fresco, for the SimpleDraweeViews of the product lists.
 */
object SdkInitializer {
    fun init(context: Context) {
        // The guard keeps a second call from initializing Fresco again.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context)
        }
    }
}
