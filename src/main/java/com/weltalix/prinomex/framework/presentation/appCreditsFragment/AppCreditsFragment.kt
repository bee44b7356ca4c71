/*
 * Shows a credits screen whose text can follow embedded links, with three buttons that each open a
 * fixed profile URL in another app. The view is inflated first, and the listeners are wired
 * afterwards in onViewCreated.
 */
package com.weltalix.prinomex.framework.presentation.appCreditsFragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltalix.prinomex.databinding.AppCreditsFragmentLayoutBinding
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment

class AppCreditsFragment : BaseFragment() {

    /**
     * This is lateinit and is set in onCreateView, so reading it before then throws.
     */
    private lateinit var binding: AppCreditsFragmentLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AppCreditsFragmentLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, links in the credits text still show but ignore taps.
        binding.creditsText.movementMethod = LinkMovementMethod.getInstance()
        binding.linkedinBarreto.setOnClickListener {
            openUrl("https://www.linkedin.com/in/example-person-a")
        }
        binding.instagramBarreto.setOnClickListener {
            openUrl("https://instagram.com/example-person-a")
        }
        binding.linkedinMiguel.setOnClickListener {
            openUrl("https://www.linkedin.com/in/example-person-b")
        }
    }

    private fun openUrl(url: String) {
        // If no installed app handles ACTION_VIEW for the URL, startActivity throws.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
