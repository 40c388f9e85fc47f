/*
 * Turns intents into view states for a rotating headline display. Intents passed to setIntent go
 * into a state flow that is collected from init and routed to reset, load or open. Loading fetches
 * headlines on the IO dispatcher, then on the main dispatcher either emits Error or appends the
 * headlines and restarts a loop that emits ShowNews for each headline in turn. The list, index and
 * current headline are written only inside main-dispatcher blocks, and a click emits OpenBrowser
 * for the headline last shown.
 */
package com.zenvitec.buzzheadlinenews.internal.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvitec.buzzheadlinenews.BuzzHeadlineNewsConfig
import com.zenvitec.buzzheadlinenews.HeadlineNews
import com.zenvitec.buzzheadlinenews.internal.di.DefaultDispatcher
import com.zenvitec.buzzheadlinenews.internal.di.IoDispatcher
import com.zenvitec.buzzheadlinenews.internal.di.MainDispatcher
import com.zenvitec.buzzheadlinenews.internal.domain.GetHeadlineNewsUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HeadlineNewsViewModel @Inject constructor(
    private val getHeadlineNewsUseCase: GetHeadlineNewsUseCase,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Position of the next headline to show; it wraps modulo the list size, so three headlines
     * show as 0, 1, 2, 0, and so on.
     */
    private var newsIndex = 0
    private var currentNews: HeadlineNews? = null
    private var circulateJob: Job? = null
    private var landingOnLockScreen = false
    private var newsIntervalMilliseconds = 8_000L
    private val _state = MutableStateFlow<ViewState>(ViewState.Init)
    val state: StateFlow<ViewState> get() = _state
    private val intents = MutableStateFlow<Intent>(Intent.Init)
    private val newsList = ArrayList<HeadlineNews>()

    sealed class Intent {
        object Init : Intent()
        class Load(val buzzHeadlineNewsConfig: BuzzHeadlineNewsConfig) : Intent()
        object ClickNews : Intent()
    }

    init {
        collectIntents()
    }

    internal fun openCurrentNews() {
        // Does nothing until the loop has shown at least one headline.
        val headlineNews = currentNews ?: return
        _state.value =
            ViewState.OpenBrowser(
                newsUrl = headlineNews.newsUrl,
                landingOnLockScreen = landingOnLockScreen
            )
    }

    internal fun loadHeadlineNews(buzzHeadlineNewsConfig: BuzzHeadlineNewsConfig) {
        viewModelScope.launch(ioDispatcher) {
            val headlineNewsList = getHeadlineNewsUseCase(buzzHeadlineNewsConfig)
            if (headlineNewsList.isEmpty()) {
                withContext(mainDispatcher) {
                    _state.value = ViewState.Error
                }
                return@launch
            }
            withContext(mainDispatcher) {
                // Headlines are appended, so a second load adds to the earlier ones, and newsIndex
                // keeps its position.
                newsList.addAll(headlineNewsList)
                restartCirculation()
            }
        }
    }

    internal fun showInitState() {
        _state.value = ViewState.Init
    }

    private fun collectIntents() {
        viewModelScope.launch {
            intents.collect {
                when (it) {
                    is Intent.Init -> showInitState()
                    is Intent.Load -> loadHeadlineNews(it.buzzHeadlineNewsConfig)
                    is Intent.ClickNews -> openCurrentNews()
                }
            }
        }
    }

    private fun restartCirculation() {
        // Without this guard, the loop would index into an empty list and throw.
        if (newsList.isEmpty()) return
        // Cancels the old loop first so that two loops never emit headlines in turn.
        stopCirculateHeadlineNews()
        startCirculation()
    }

    // Shows the loaded news one after another, waiting newsIntervalMilliseconds between them.
    private fun startCirculation() {
        circulateJob =
            viewModelScope.launch(defaultDispatcher) {
                while (true) {
                    withContext(mainDispatcher) {
                        // With three headlines and newsIndex at 2, this shows the third one and
                        // sets the index back to 0.
                        currentNews = newsList[newsIndex]
                        _state.value =
                            ViewState.ShowNews(currentNews!!)
                        newsIndex =
                            (newsIndex + 1) % newsList.size
                    }
                    // The interval is read again on each pass, and the wait runs outside the
                    // main-dispatcher block.
                    delay(newsIntervalMilliseconds)
                }
            }
    }

    override fun onCleared() {
        super.onCleared()
        stopCirculateHeadlineNews()
    }

    sealed class ViewState {
        object Init : ViewState()
        class ShowNews(val headlineNews: HeadlineNews) : ViewState()
        class OpenBrowser(
            val newsUrl: String,
            val landingOnLockScreen: Boolean
        ) : ViewState()
        object Error : ViewState()
    }

    fun setIntent(intent: Intent) {
        // A StateFlow skips a value equal to its current one, so setting the same object intent
        // twice in a row, such as ClickNews, delivers it only once.
        intents.value = intent
    }

    fun setLandingOnLockScreen(landingOnLockScreen: Boolean) {
        this.landingOnLockScreen = landingOnLockScreen
    }

    fun setNewsIntervalMilliseconds(timeMilliseconds: Long) {
        newsIntervalMilliseconds = timeMilliseconds
        // Because of the restart, the next headline shows at once and the new interval applies
        // from then on; before any headlines are loaded, this does nothing.
        restartCirculation()
    }

    fun stopCirculateHeadlineNews() {
        // Keeps newsIndex, so a later restart resumes at the following headline.
        circulateJob?.cancel()
    }

    companion object
}
