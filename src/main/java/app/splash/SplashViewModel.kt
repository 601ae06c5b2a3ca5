/*
 * Exposes splashReady, which starts false and is set to true by a background coroutine about 300
 * ms after construction.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel : ViewModel() {
    val splashReady = MutableLiveData(false)

    init {
        CoroutineScope(Dispatchers.IO).launch {
            delay(300)
            // postValue is used because this runs on an IO thread, not the main thread.
            splashReady.postValue(true)
        }
    }
}
