/*
 * Splash screen that plays a bundled video on a TextureView, then navigates to the sync screen and
 * ignores back presses. Once the surface texture is available, the player gets the raw resource
 * and the surface, is prepared asynchronously, starts when ready, and navigates when playback
 * completes. A setup error, or a return after onPause, navigates at once, and the player is
 * released in onDestroy.
 */
package com.weltalix.prinomex.framework.presentation.splashFragment

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity

class SplashFragment : BaseFragment(), TextureView.SurfaceTextureListener {

    private val mediaPlayer = MediaPlayer()
    private var mustNavigate = false

    inner class OnBackPressedCallbackImp(enabled: Boolean) : OnBackPressedCallback(enabled){
        /**
         * The empty body consumes back presses, so the user cannot leave the splash screen this
         * way.
         */
        override fun handleOnBackPressed() { }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback {
        return OnBackPressedCallbackImp(true)
    }


    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        try {
            val s = Surface(texture)
            context?.let {
                mediaPlayer.setDataSource(it, Uri.parse("android.resource://" + activity?.packageName + "/" + R.raw.video_splash_screen))
            }
            mediaPlayer.setSurface(s)
            mediaPlayer.isLooping = false
            // If context was null, no data source was set, so prepareAsync throws
            // IllegalStateException and the catch block navigates immediately.
            mediaPlayer.prepareAsync()

            mediaPlayer.setOnPreparedListener {
                it.start()
            }

            mediaPlayer.setOnCompletionListener {
                redirectToSyncFragment()
            }

        } catch (e : Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
            redirectToSyncFragment()
        }
    }

    override fun onSurfaceTextureSizeChanged(p0: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning true lets the system release the SurfaceTexture once this callback returns.
     */
    override fun onSurfaceTextureDestroyed(p0: SurfaceTexture): Boolean {
        return true
    }

    override fun onSurfaceTextureUpdated(p0: SurfaceTexture) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.let {
            LayoutInflater.from(it.context).inflate(R.layout.splash_fragment_layout, container, false) as? View
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).supportActionBar?.hide()
        requireView().findViewById<TextureView>(R.id.splash_video).surfaceTextureListener = this
    }

    override fun onResume() {
        super.onResume()
        // mustNavigate is set by onPause, so coming back from the background skips the rest of the
        // video instead of waiting for completion.
        if(mustNavigate) {
            mustNavigate = false
            redirectToSyncFragment()
        }
    }

    override fun onPause() {
        super.onPause()
        mustNavigate = true
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // stop() throws IllegalStateException when the player never got prepared, for example
            // when the surface never became available; release() still runs afterwards.
            mediaPlayer.stop()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        mediaPlayer.release()
    }

    private fun redirectToSyncFragment(){
        try {
            // navigate can throw when the current destination no longer has this action, for
            // example after an earlier redirect, so failures are only printed.
            findNavController().navigate(
                    SplashFragmentDirections.actionSplashFragmentToSyncFragment()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
