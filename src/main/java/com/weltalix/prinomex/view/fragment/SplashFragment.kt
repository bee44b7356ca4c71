/*
 * Plays a bundled raw video once on a TextureView, then moves to the sync screen. When the view is
 * created, it hides the action bar and registers itself as the surface listener. Once the surface
 * exists, the MediaPlayer is configured and prepared asynchronously, starts when prepared, and
 * navigates when playback completes. A setup failure navigates at once, and a pause followed by a
 * resume also forces navigation. The back button is swallowed, and the player is released when the
 * fragment is destroyed.
 */
package com.weltalix.prinomex.view.fragment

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
import com.weltalix.prinomex.utils.SafeCrashlytics
import com.weltalix.prinomex.view.activity.MainActivity

class SplashFragment : BaseFragment(), TextureView.SurfaceTextureListener {

    /**
     * There is one player per fragment instance, created with the fragment and released only in
     * onDestroy.
     */
    private val mediaPlayer = MediaPlayer()
    /**
     * This is set on every pause. The next resume then navigates at once, so the rest of the video
     * is skipped after returning.
     */
    private var mustNavigate = false

    /**
     * The callback is enabled but its handler is empty, so a back press is consumed and the splash
     * cannot be dismissed.
     */
    override fun getBackPressedCallback(): OnBackPressedCallback {
        return OnBackPressedCallbackImp(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null, so no view is created, when there is no container.
        return container?.context?.let {
            val view =
                LayoutInflater.from(it).inflate(R.layout.splash_fragment_layout, container, false)
            view
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).supportActionBar?.hide()
        val videoView: TextureView = requireView().findViewById(R.id.splash_video)
        // Playback cannot start here because it needs the surface, so it begins in
        // onSurfaceTextureAvailable.
        videoView.surfaceTextureListener = this
    }

    override fun onSurfaceTextureAvailable(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        try {
            val mSurface = Surface(surfaceTexture)
            context?.let {
                // If context is null, no data source is set and prepareAsync throws
                // IllegalStateException. The catch below then navigates instead.
                mediaPlayer.setDataSource(
                    it,
                    Uri.parse("android.resource://" + activity?.packageName + "/" + R.raw.splashscreen)
                )
            }
            mediaPlayer.setSurface(mSurface)
            mediaPlayer.isLooping = false
            mediaPlayer.prepareAsync()
            mediaPlayer.setOnPreparedListener { mp ->
                mp.start()
            }
            mediaPlayer.setOnCompletionListener {
                redirectToSyncFragment()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
            redirectToSyncFragment()
        }
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // Returning true lets the TextureView release the SurfaceTexture itself after this
        // callback.
        return true
    }

    override fun onSurfaceTextureSizeChanged(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}

    override fun onResume() {
        super.onResume()
        if (mustNavigate) {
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
        // stop throws IllegalStateException when the player never got past setup. Catching it lets
        // release still run.
        try {
            mediaPlayer.stop()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        mediaPlayer.release()
    }

    private fun redirectToSyncFragment() {
        // navigate can throw if the current destination no longer has this action, for example
        // when completion and resume both trigger it. The exception is only printed.
        try {
            findNavController().navigate(SplashFragmentDirections.actionSplashFragmentToSyncFragment())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class OnBackPressedCallbackImp(enabled: Boolean) :
        OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {}
    }
}
