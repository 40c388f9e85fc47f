/*
 * Implements ExtauthProviderManager by handing login status and point history requests to a
 * NaverpaySnackBarManager. Construction order matters: Dagger fills the two use case fields first,
 * the snack bar manager is built from them next, and the lifecycle is attached last. A null
 * lifecycle is skipped, so lifecycle observation starts only once setLifecycle is called with a
 * non-null value.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

import android.content.Context
import android.view.View

import androidx.lifecycle.Lifecycle

import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.provider.di.DaggerExtauthProviderComponent
import com.zenvitec.buzzad.benefit.extauth.provider.naverpay.NaverpaySnackBarManager
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager

import javax.inject.Inject

internal class ExternalAuthProviderManager(
    private val context: Context,
    lifecycle: Lifecycle?
) : ExtauthProviderManager {

    /**
     * Assigned once in init and read by every ExtauthProviderManager method below.
     */
    private var snackBarManager: SnackBarManager

    init {
        // This must run before createSnackBarManager, because reading an unset lateinit field
        // throws UninitializedPropertyAccessException.
        injectDependencies()
        snackBarManager = createSnackBarManager()
        setLifecycle(lifecycle = lifecycle)
    }

    @Inject
    lateinit var loadExternalAuthAccountIdUseCase: LoadExternalAuthAccountIdUseCase
    @Inject
    lateinit var loadExternalAuthCurrentProviderUseCase: LoadExternalAuthCurrentProviderUseCase

    /**
     * Both use case fields must already be injected, because the snack bar manager receives them
     * at construction.
     */
    private fun createSnackBarManager(): SnackBarManager {
        return NaverpaySnackBarManager(
            context,
            loadExternalAuthCurrentProviderUseCase,
            loadExternalAuthAccountIdUseCase
        )
    }

    private fun injectDependencies() {
        // This builds a new Dagger component from the context on each manager construction and
        // uses it to fill the @Inject fields of this instance.
        DaggerExtauthProviderComponent
            .factory()
            .create(context)
            .inject(provider = this)
    }

    override fun isLoggedIn(): Boolean {
        return snackBarManager.isLoggedIn()
    }

    override fun requestPointHistoryMessage(
        view: View,
        ad: Ad
    ) {
        snackBarManager.requestPointHistoryMessage(view = view, ad = ad)
    }

    /**
     * A null lifecycle leaves the snack bar manager unchanged. A non-null one is passed on as the
     * observer argument, and whether an earlier one is replaced is up to the snack bar manager.
     */
    override fun setLifecycle(lifecycle: Lifecycle?) {
        lifecycle?.let {
            snackBarManager.setLifecycleObserver(lifecycleObserver = lifecycle)
        }
    }
}
