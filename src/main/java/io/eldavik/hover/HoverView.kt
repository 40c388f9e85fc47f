/*
 * Shows a draggable floating tab icon, an optional message preview beside it and an exit target,
 * either as children of this FrameLayout or, when a WindowViewController is supplied, through that
 * controller. Touch callbacks from TabIconView drive the flow: a drag records points into the
 * presenter's gesture recorder, moves the icon and highlights the exit view. On release the icon
 * either animates onto the exit view and closes, or snaps to the nearer screen side, saves that
 * dock and starts the idle timer. The state, the presenter's hoverSide and the three
 * added-to-window flags are shared by all these paths, and the icon, preview and exit helpers
 * check their flag so repeated calls do not attach or detach twice. collapse and hide go through
 * runWhenTabEnabled, so they wait while a tab animation has the icon disabled.
 */
package io.eldavik.hover

import android.animation.Animator
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import com.zenvitec.lib.BuzzLog
import controller.WindowViewController
import io.eldavik.hover.DockPositionUpdate.DockPosition
import gesture.GestureBlackBox
import model.HoverState
import util.ExitListener
import io.eldavik.hover.MessageViewDragListenerAdapter
import util.centerOfTab
import util.screenSize
import util.statusBarHeight

/**
 * Displays a floating tab that can be dragged around the screen, docked to a side of the
 * screen, or dropped onto the exit view to close it. A message view (preview) can be shown
 * next to the docked tab.
 */
class HoverView(
    context: Context,
    val hoverViewHandler: Handler,
    val exitView: ExitView,
    var tabIconView: TabIconView,
    var tabMessageView: TabMessageView,
    val hoverConfig: HoverConfig,
    var state: HoverState,
    val hoverViewViewModel: HoverPresenter,
    var previewSize: Pair<Int, Int>? = null,
    private var positionToHide: Point? = null,
    private val onFloatingTabInteractionListeners: HashSet<FloatingTabInteractionListener> = HashSet<FloatingTabInteractionListener>(),
    val onStateChangeListeners: HashSet<OnStateChangeListener> = HashSet<OnStateChangeListener>(),
    private var iconAddedToWindow: Boolean = false,
    private var previewAddedToWindow: Boolean = false,
    private var exitViewAddedToWindow: Boolean = false,
    var idleAction: IdleAction? = null,
    var onExitListener: ExitListener? = null,
    var idleTimeInMillis: Long = 5000L,
    val initialDockPosition: DockPosition? = null,
    private val windowViewController: WindowViewController? = null,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    /**
     * Action performed on the tab after it stayed collapsed for [idleTimeInMillis].
     */
    interface IdleAction {
        /**
         * Change the tab's state after the idle time passed.
         *
         * @param tab The tab view.
         */
        fun changeState(tab: View)

        /**
         * Restore the tab's state when the user touches it again.
         *
         * @param tab The tab view.
         */
        fun restoreState(tab: View)
    }

    /**
     * Use these hooks to respond to floating tab interactions.
     */
    interface FloatingTabInteractionListener {
        /**
         * The user has tapped the tab.
         *
         * @param content current [HoverState]
         */
        fun onTap(content: HoverState)

        /**
         * The user has started dragging the tab.
         *
         * @param content current [HoverState]
         */
        fun onDragStart(content: HoverState)

        /**
         * The tab has been docked to a side of the screen.
         *
         * @param content current [HoverState]
         */
        fun onDocked(content: HoverState)
    }

    /**
     * Abstract base over MessageViewDragListenerAdapter; setTabMessageViewInteractionListener only
     * accepts this type, so drag listeners for the message view are passed as subclasses of it.
     */
    abstract class MessageViewDragListenerAdapterBase : MessageViewDragListenerAdapter

    /**
     * Callbacks for changes of the [HoverView]'s state.
     */
    interface OnStateChangeListener {

        /**
         * The [HoverView] is now showing its preview.
         */
        fun onPreviewed()

        /**
         * The [HoverView] is now collapsed.
         */
        fun onCollapsed()

        /**
         * The [HoverView] is now closed.
         */
        fun onClosed()

        /**
         * The [HoverView] is now hidden.
         */
        fun onHidden()
    }

    /**
     * Abstract and without bodies, so a subclass still has to implement all four
     * OnStateChangeListener callbacks.
     */
    abstract class StateChangeAdapter : OnStateChangeListener

    companion object {
        /**
         * Sentinel for idleTimeInMillis: scheduleIdleTimeout posts nothing when the value equals
         * it, so the idle action never runs.
         */
        @JvmStatic
        val INFINITE_IDLE: Long = -1L

        /**
         * Side 1 is the right side (see the side comment in animateToDock), and 0.5f is the
         * fraction of screen height; used when no dock is known while saving state or when
         * setSideDock gets null.
         */
        private val DEFAULT_SIDE_POSITION = DockPosition(1, 0.5f)

        /**
         * Create an instance of [HoverView].
         *
         * @param context Android context.
         * @return [HoverView].
         */
        fun create(context: Context): HoverView {
            // No controller, no side position, and both margins stay Int.MIN_VALUE, which is
            // handed unchanged to the HoverConfig builder; the views then become children of this
            // FrameLayout.
            return buildView(context)
        }

        /**
         * Create an instance of [HoverView] whose views are placed by the given [WindowViewController].
         *
         * @param context                        Android context.
         * @param windowViewController           controller that places the views on the window
         * @param sidePosition                   initial dock position
         * @param marginBetweenIconAndPreview    margin size between icon and preview.
         * @param marginBetweenIconAndScreenEdge margin size between icon and screen edge.
         *
         * @return [HoverView].
         */
        @JvmStatic
        fun createWithPosition(
                context: Context,
                windowViewController: WindowViewController,
                sidePosition: DockPosition,
                marginBetweenIconAndPreview: Int,
                marginBetweenIconAndScreenEdge: Int): HoverView {
            // Same assembly as create, but views are placed through the controller and the
            // presenter starts from the given side position.
            return buildView(
                    context, marginBetweenIconAndPreview, marginBetweenIconAndScreenEdge,
                    windowViewController,
                    sidePosition)
        }

        /**
         * Builds every collaborator fresh, so two views created this way share no handler,
         * presenter or gesture recorder.
         */
        private fun buildView(context: Context,
                              marginBetweenIconAndPreview: Int = Int.MIN_VALUE,
                              marginBetweenIconAndScreenEdge: Int = Int.MIN_VALUE,
                              windowViewController: WindowViewController? = null,
                              sidePosition: DockPosition? = null): HoverView {
            // Private preferences file handed to the presenter; this class never reads it
            // directly.
            val hoverViewSharedPreferences = context.getSharedPreferences("hover", Context.MODE_PRIVATE)

            // Sized to the screen at creation time; onDrag and onTouchUp record into it, and
            // onTouchUp flushes it.
            val gestureBlackBox = GestureBlackBox(screenSize(context))
            // Read once and passed to both tab views, while attachView and placeOnWindow read it
            // again on each call.
            val statusBarHeight = statusBarHeight(context)

            val hoverConfig = HoverConfig.Builder(context)
                    .setMarginBetweenIconAndPreview(
                            marginBetweenIconAndPreview
                    )
                    .setMarginBetweenIconAndScreenEdge(
                            marginBetweenIconAndScreenEdge
                    )
                    .build()
            // Bound to the main looper, so the idle callback posted through it runs on the main
            // thread.
            val hoverViewHandler = Handler(context.mainLooper)

            val exitView = ExitView(context)
            val tabIconView = TabIconView(
                    context,
                    statusBarHeight
            )
            val tabMessageView = TabMessageView(
                    context,
                    statusBarHeight
            )

            val hoverViewViewModel = HoverPresenter(
                    gestureBlackBox,
                    hoverViewSharedPreferences,
                    hoverConfig,
                    sidePosition)

            // Starts in CollapsedState; every constructor argument not listed keeps its default,
            // for example a 5000 ms idle time and all added-to-window flags false.
            return HoverView(
                    context,
                    hoverViewHandler,
                    exitView,
                    tabIconView,
                    tabMessageView,
                    hoverConfig,
                    HoverState.CollapsedState,
                    hoverViewViewModel,
                    initialDockPosition = sidePosition,
                    windowViewController = windowViewController
            )
        }
    }

    /**
     * Only animateHide stores its animator here; the dock and exit animators in animateToDock are
     * not kept, so resetTabAnimation cannot cancel them.
     */
    private var currentAnimator: ViewPropertyAnimator? = null
    /**
     * Created in onAttachedToWindow and disposed and nulled in onDetachedFromWindow;
     * runWhenTabEnabled adds to it only while it is non-null.
     */
    private var disposables: io.reactivex.disposables.CompositeDisposable? = null
    private val idleCallback: Runnable

    init {
        // The presenter gets this view and restores the saved dock before any listener is
        // installed.
        hoverViewViewModel.attachHoverView(this)
        hoverViewViewModel.restoreDock(this)
        // When the exit view finishes its own animation, it is removed through the flag-guarded
        // helper, so a second finish does nothing.
        exitView.setExitViewAnimationListener { removeExitViewIfAdded() }
        setupIconListeners()
        setupPreview()
        // Posted by scheduleIdleTimeout; it only acts in CollapsedState, so a tab showing its
        // preview or in any other state is left untouched.
        idleCallback = Runnable {
            when (state) {
                is HoverState.PreviewState -> {
                }
                is HoverState.CollapsedState -> idleAction?.changeState(tabIconView)
                else -> {
                }
            }
        }
    }

    /**
     * Cancels the hide animation started by animateHide and forces the icon enabled again, which
     * lets a later runWhenTabEnabled run its action at once.
     */
    private fun resetTabAnimation() {
        currentAnimator?.cancel()
        currentAnimator = null
        tabIconView.isEnabled = true
    }

    /**
     * Fallback used without a WindowViewController. With a position, the view is placed absolutely
     * and the status bar height is added to y, as placeOnWindow does; for example (10, 200) with a
     * 60 px bar ends at y 260. Without a position, FrameLayout gravity places it.
     */
    private fun attachView(
            position: Point?,
            targetView: View,
            width: Int,
            height: Int,
            gravity: Int) {
        if (position != null) {
            // addView supplies default layout params, so width and height are set on those params
            // after the call.
            addView(targetView)
            targetView.layoutParams.width = width
            targetView.layoutParams.height = height
            targetView.x = position.x.toFloat()
            targetView.y = position.y.toFloat() + statusBarHeight(this.context)
        } else {
            addView(targetView)
            targetView.layoutParams.width = width
            targetView.layoutParams.height = height
            (targetView.layoutParams as LayoutParams).gravity = gravity
        }
    }

    /**
     * Passes the position when there is one; otherwise it passes only the gravity as a named
     * argument.
     */
    private fun attachViaController(
            position: Point?,
            targetView: View,
            width: Int,
            height: Int,
            controller: WindowViewController,
            animate: Boolean,
            gravity: Int) {
        if (position != null) {
            controller.addView(targetView, width, height, animate, position)
        } else {
            controller.addView(targetView, width, height, animate, gravity = gravity)
        }
    }

    /**
     * Close the tab and clear the content.
     *
     * @param animated whether the exit listener is notified
     */
    fun close(animated: Boolean = false) {
        // The flag only controls whether the exit listener hears about it; the hide animation and
        // the move to ClosedState happen either way.
        if (animated) {
            onExitListener?.onExit()
        }
        // Icon removal, the ClosedState change and the onClosed callbacks wait for the hide
        // animation to end.
        tabIconView.animateHide {
            removeIconViewIfAdded()
            state = HoverState.ClosedState
            onStateChangeListeners.forEach {
                it.onClosed()
                resetViews()
            }
        }
        // Runs right away, before the icon's hide animation has finished.
        tabMessageView.hideInstantly(true)
    }

    fun collapse() {
        // Deferred while a tab animation holds the icon disabled; once it runs, it removes the
        // preview, notifies onCollapsed and restarts the idle timer.
        runWhenTabEnabled {
            resetTabAnimation()
            removePreviewIfAdded()
            state = HoverState.CollapsedState
            onStateChangeListeners.forEach { it.onCollapsed() }
            scheduleIdleTimeout()
        }
    }

    fun setupIconListeners() {
        // Routes every TabIconView gesture into this view's dock, exit and listener logic.
        tabIconView.setOnIconViewListener(object : TabIconView.OnIconViewListener {
            override fun onIconMoved(x: Int, y: Int) {
                // The icon reports where it ended up, and animateToDock chooses between closing
                // over the exit view and docking to a side.
                animateToDock(tabIconView, x, y)
            }

            override fun onTouchUp(x: Int, y: Int) {
                // Recorded before the flush below, so the release point is part of the recorded
                // gesture.
                this@HoverView.hoverViewViewModel.gestureBlackBox.record(
                        Point(x, y)
                )

                val point = Point(x, y)
                // The test uses the tab's centre, computed from the top-left point and tabSize,
                // rather than its corner.
                val isPointOverExitView = this@HoverView.exitView.isPointInside(
                        centerOfTab(point,
                                this@HoverView.hoverConfig.tabSize
                        ), this@HoverView.screenSize
                )

                // The icon decides from this flag what to do next; the recorder is flushed and the
                // exit highlight cleared after it has dispatched.
                tabIconView.dispatchIconEvent(
                        isPointOverExitView, x, y
                )
                this@HoverView.hoverViewViewModel.gestureBlackBox.flush()

                this@HoverView.exitView.reset()
            }

            override fun onTouchDown() {
                // Any touch cancels a pending idle callback and undoes the idle action's change.
                restoreIdleAction()
            }

            override fun onDrag(x: Int, y: Int) {
                this@HoverView.hoverViewViewModel.gestureBlackBox.record(
                        Point(x, y)
                )

                // The icon follows the finger on every move event, and the exit highlight is then
                // updated from the same centre test used on release.
                placeOnWindow(tabIconView, x, y)
                val point = Point(x, y)
                val isPointOverExitView = this@HoverView.exitView.isPointInside(
                        centerOfTab(point,
                                this@HoverView.hoverConfig.tabSize
                        ), this@HoverView.screenSize
                )
                if (isPointOverExitView) {
                    this@HoverView.exitView.highlight()
                } else {
                    this@HoverView.exitView.unhighlight()
                }
            }

            override fun onDragStart() {
                // Listeners see the state from before the drag; the exit view is then attached, at
                // most once while its flag is set.
                dispatchDragStart(state)
                addExitView()
            }

            override fun onIconTap() {
                dispatchTap(state)
            }

            override fun onIconLongPress() {
                // close(true) runs after this hide finishes, so the exit listener is notified and
                // close starts its own hide animation on the icon.
                tabIconView.animateHide { close(true) }
            }

            // Re-applies the saved dock after a configuration change, and the preview follows if a
            // position can be computed; with no dock nothing moves.
            override fun onHoverConfigChanged() {
                val dock = this@HoverView.hoverViewViewModel.hoverSide
                if (dock != null) {
                    placeOnWindow(tabIconView, dock.position().x, dock.position().y)
                    val position = currentPreviewPosition
                    if (position != null) {
                        placeOnWindow(tabMessageView, position.x, position.y)
                    }
                }
            }

        })
    }

    private fun setupPreview() {
        // The two values this listener reports are handed to placeOnWindow as its x and y.
        tabMessageView.setOnPositionChangedListener(object : TabMessageView.PositionChangeListener {
            override fun onChanged(width: Int, height: Int) {
                placeOnWindow(tabMessageView, width, height)
            }
        })
        // Kept invisible until the first global layout has measured it and a preview position
        // exists.
        tabMessageView.visibility = View.INVISIBLE
        tabMessageView.viewTreeObserver.addOnGlobalLayoutListener {
            // Runs once: previewSize is stored as (height, width) and never cleared, so later
            // layouts skip this block; currentPreviewPosition reads the width from the second
            // slot.
            if (previewSize == null) {
                previewSize = Pair(
                        tabMessageView.height,
                        tabMessageView.safeWidth
                )
                val newPreviewPosition = currentPreviewPosition
                if (newPreviewPosition != null) {
                    placeOnWindow(tabMessageView, newPreviewPosition.x, newPreviewPosition.y)
                    tabMessageView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Keeps the logical window coordinates on a HoverWindowView, then moves the view through the
     * controller or, without one, sets x and y directly, adding the status bar height to y like
     * attachView.
     */
    private fun placeOnWindow(view: View, x: Int, y: Int) {
        if (view is HoverWindowView) {
            view.xOnWindow = x
            view.yOnWindow = y
        }
        windowViewController?.moveView(view, x, y) ?:
        run {
            view.x = x.toFloat()
            view.y = y.toFloat() + statusBarHeight(this.context)
        }
    }

    private fun dispatchDocked(content: HoverState) {
        // Listeners sit in a HashSet, so the order in which they are called is not defined.
        onFloatingTabInteractionListeners.forEach {
            it.onDocked(content)
        }
    }

    private fun dispatchDragStart(content: HoverState) {
        onFloatingTabInteractionListeners.forEach {
            it.onDragStart(content)
        }
    }

    private fun dispatchTap(content: HoverState) {
        onFloatingTabInteractionListeners.forEach {
            it.onTap(content)
        }
    }

    private fun removeViewFromWindow(view: View) {
        // With a controller the controller removes the view; otherwise it is removed as a child of
        // this FrameLayout.
        windowViewController?.removeView(view) ?: run {
            removeView(view)
        }
    }

    private fun removeExitViewIfAdded() {
        if (exitViewAddedToWindow) {
            removeViewFromWindow(exitView)
            exitViewAddedToWindow = false
        }
    }

    /**
     * The presenter turns the release point into a drop point and x and y screen fractions. The
     * ViewPropertyAnimator sets no properties here; it serves as a 500 ms timer whose interpolator
     * hands each value t to a listener that places the icon by hand. OvershootInterpolator goes
     * past 1 before settling, so the icon overshoots its target briefly.
     */
    private fun animateToDock(resultIcon: TabIconView, dragX: Int, dragY: Int) {
        val screenSize = screenSize

        val (dropPoint, xAsScreenPercent, yAsScreenPercent) = hoverViewViewModel
                .computeDockPosition(
                        screenSize, dragX,
                        dragY
                )
        if (exitView.isPointInside(dropPoint, screenSize)) {
            // Horizontally centred and at the released height; for a 1080x1920 screen, a 120 px
            // tab and yAsScreenPercent 0.9 the target is (480, 1668).
            val targetPoint = Point(
                    screenSize.x / 2 - hoverConfig.tabSize / 2,
                    (screenSize.y * yAsScreenPercent).toInt() - hoverConfig.tabSize / 2
            )

            val listeningOvershootInterpolator = ListeningOvershootInterpolator()
            listeningOvershootInterpolator.setListener(object : ListeningOvershootInterpolator.InterpolationListener {
                override fun onInterpolated(t: Float) {
                    val viewX = (dragX + (targetPoint.x - dragX) * t).toInt()
                    val viewY = (dragY + (targetPoint.y - dragY) * t).toInt()
                    placeOnWindow(resultIcon, viewX, viewY)
                }
            })

            resultIcon.animate()
                    .setInterpolator(listeningOvershootInterpolator).setDuration(500)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // Disabling the icon makes runWhenTabEnabled defer collapse and hide
                            // until the animation ends.
                            tabIconView.isEnabled = false
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Closing notifies the exit listener and starts the hide animation;
                            // the icon is re-enabled right after close returns.
                            this@HoverView.close(true)
                            tabIconView.isEnabled = true
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    }).start()
        } else {
            // 1 docks to the right side, 0 to the left side
            var side = 1
            // Exactly 0.5 counts as left: 0.5 gives side 0, 0.51 gives side 1.
            if (xAsScreenPercent <= 0.5) {
                side = 0
            }
            val newSide = DockPosition(side, yAsScreenPercent)

            // The new dock is stored and saved before the animation starts, so a configuration
            // change mid-animation already places the icon at the new side.
            hoverViewViewModel.hoverSide = DockPositionUpdate(this, hoverConfig, newSide)
            hoverViewViewModel.saveDock()

            val listeningOvershootInterpolator = ListeningOvershootInterpolator()
            val targetPoint = newSide.dockedPoint(screenSize, this.hoverConfig)
            listeningOvershootInterpolator.setListener(object : ListeningOvershootInterpolator.InterpolationListener {
                override fun onInterpolated(t: Float) {
                    // Right side moves linearly from dragX to the target, e.g. dragX 100 and
                    // target 980 give 540 at t 0.5; the left formula gives targetPoint.x + dragX
                    // at t 0 and targetPoint.x at t 1, e.g. 320 down to 20 for target 20 and drag
                    // 300.
                    val viewX = if (side == 1)
                        (dragX + (targetPoint.x - dragX) * t).toInt()
                    else ((targetPoint.x + dragX) - dragX * t).toInt()
                    val viewY = (dragY + (targetPoint.y - dragY) * t).toInt()
                    placeOnWindow(resultIcon, viewX, viewY)
                }
            })
            tabIconView.animate().setInterpolator(listeningOvershootInterpolator)
                    .setDuration(500)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            tabIconView.isEnabled = false
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Only after the snap has finished do listeners hear onDocked and the
                            // idle timer start.
                            dispatchDocked(state)
                            scheduleIdleTimeout()
                            tabIconView.isEnabled = true
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            // ignored
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            // ignored
                        }
                    }).start()
        }
    }

    private fun restoreIdleAction() {
        // The pending idle callback is dropped first, so it cannot fire again right after the
        // state has been restored.
        hoverViewHandler.removeCallbacks(idleCallback)
        idleAction?.restoreState(tabIconView)
    }

    // Runs the action now, or once the tab icon becomes enabled again.
    private fun runWhenTabEnabled(action: () -> Unit) {
        // Waits for the first value from eventSubject only; if that value is false the action is
        // dropped, and if eventSubject is null the action never runs.
        if (!tabIconView.isEnabled) {
            val subscription = tabIconView
                    .eventSubject
                    ?.take(1)
                    ?.subscribe({ isEnabled ->
                        if (isEnabled) {
                            action()
                        }
                    })
            // Kept so that detaching the view disposes the wait; nothing is kept when disposables
            // is null.
            subscription?.let { disposables?.add(it) }
        } else {
            action()
        }
    }

    fun hide() {
        // Once the icon is enabled, the preview and exit views are removed, the state becomes
        // HiddenState and the icon animates from its recorded window coordinates toward
        // positionToHide.
        runWhenTabEnabled {
            tabIconView.isEnabled = false

            state = HoverState.HiddenState
            removePreviewIfAdded()
            removeExitViewIfAdded()
            animateHide(tabIconView,
                    tabIconView.xOnWindow,
                    tabIconView.yOnWindow) {
                // The icon is removed and onHidden sent only when the hide animation ends; a
                // cancelled animation calls neither.
                removeIconViewIfAdded()
                onStateChangeListeners.forEach { it.onHidden() }
            }
        }
    }

    private fun removeIconViewIfAdded() {
        if (iconAddedToWindow) {
            // The icon's content is cleared before the wrapper leaves the window, so addIconView
            // can add fresh content next time.
            tabIconView.removeAllViews()
            removeViewFromWindow(tabIconView)
            iconAddedToWindow = false
        }
    }

    fun addIconView() {
        if (!iconAddedToWindow) {
            tabIconView.removeAllViews()
            // The content icon, when present, is put into the wrapper; with no content the wrapper
            // is shown empty.
            hoverViewViewModel.content?.iconView?.view?.let { tabIconView.addView(it) }

            // Placed at the current dock, or at (0, 0) when the presenter has no side yet.
            val iconPosition = this@HoverView.hoverViewViewModel.hoverSide?.position() ?: Point()
            addViewToWindow(hoverConfig.tabSize, hoverConfig.tabSize, true, tabIconView, iconPosition)
            tabIconView.animateShow { BuzzLog.d("HoverView", "iconWrapper appeared") }
            iconAddedToWindow = true
        }
    }

    /**
     * Common path for attaching the icon, preview and exit views; it does not set any
     * added-to-window flag, so its callers do.
     */
    fun addViewToWindow(
            width: Int,
            height: Int,
            animate: Boolean,
            targetView: View,
            position: Point?,
            gravity: Int = 0x33) {
        // Removed first, because ViewGroup.addView throws for a child that already has a parent,
        // and re-adding must work in the FrameLayout path.
        removeViewFromWindow(targetView)
        if (targetView is HoverWindowView) {
            // A null position is recorded as (0, 0) on a HoverWindowView even though gravity
            // places the view.
            targetView.xOnWindow = position?.x ?: 0
            targetView.yOnWindow = position?.y ?: 0
        }
        windowViewController?.let {
            attachViaController(position, targetView, width, height, it, animate, gravity)
        } ?:
        run {
            attachView(position, targetView, width, height, gravity)
        }
    }

    fun removePreviewIfAdded() {
        if (previewAddedToWindow) {
            // Clears the content first, so showPreview always starts from an empty wrapper.
            tabMessageView.removeAllViews()
            removeViewFromWindow(tabMessageView)
            previewAddedToWindow = false
        }
    }

    /**
     * Set the point the tab moves towards when it is hidden.
     *
     * @param position target point, or null to hide in place
     */
    fun setPositionToHide(position: Point?) {
        this.positionToHide = position
    }

    fun showPreview() {
        // The content is replaced on every call, even when the preview is already attached.
        tabMessageView.removeAllViews()
        hoverViewViewModel.content?.messageView?.view?.let {
            tabMessageView.addView(it)
            tabMessageView.visibility = View.VISIBLE
        }

        val previewPosition = currentPreviewPosition
        // The state change and onPreviewed happen only on the first attach with a known position;
        // with no position, content is set but nothing is attached and the state stays as it was.
        if (!previewAddedToWindow && previewPosition != null) {
            addViewToWindow(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true,
                    tabMessageView,
                    previewPosition)
            state = HoverState.PreviewState

            onStateChangeListeners.forEach { it.onPreviewed() }

            previewAddedToWindow = true
        }
    }

    private fun scheduleIdleTimeout() {
        // Any earlier callback is removed before posting, so at most one idle callback is pending;
        // with the default 5000 ms it fires five seconds after the last call.
        if (idleTimeInMillis != INFINITE_IDLE) {
            hoverViewHandler.removeCallbacks(idleCallback)
            hoverViewHandler.postDelayed(idleCallback, idleTimeInMillis)
        }
    }

    /**
     * Remove a registered interaction listener.
     *
     * @param listener [FloatingTabInteractionListener]
     */
    fun removeOnFloatingTabInteractionListener(
            listener: FloatingTabInteractionListener) {
        this.onFloatingTabInteractionListeners.remove(listener)
    }

    /**
     * Set tab content.
     *
     * @param content [HoverContent] content
     */
    fun setHoverContent(content: HoverContent?) {
        // The presenter stores the content and receives this view as well.
        this.hoverViewViewModel.setContent(content, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new container per attach, since the previous one was disposed on detach.
        disposables = io.reactivex.disposables.CompositeDisposable()
    }

    override fun onDetachedFromWindow() {
        // Disposing cancels any runWhenTabEnabled waits still pending, so their actions do not
        // run.
        disposables?.dispose()
        disposables = null
        super.onDetachedFromWindow()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only the superclass part is restored; the dock stored in VisualState is not applied
        // here.
        super.onRestoreInstanceState((state as VisualState).superState)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val visualState = VisualState(superState)

        // The collapsed dock is saved, or the default right side at half height when no dock
        // exists.
        val dockPosition = hoverViewViewModel.hoverSide?.collapsedDock ?: DEFAULT_SIDE_POSITION
        visualState.setSideDock(dockPosition)

        return visualState
    }

    fun addOnFloatingTabInteractionListener(
            addedListener: FloatingTabInteractionListener) {
        // A HashSet, so adding the same listener twice keeps one copy.
        this.onFloatingTabInteractionListeners.add(addedListener)
    }

    fun addOnStateChangeListener(listener: OnStateChangeListener) {
        this.onStateChangeListeners.add(listener)
    }

    /**
     * Set the drag listener of the message view.
     *
     * @param listener drag listener
     */
    fun setTabMessageViewInteractionListener(listener: MessageViewDragListenerAdapterBase?) {
        this.tabMessageView.setMessageViewDragListener(listener)
    }

    private fun addExitView() {
        // Attached with full width and the configured height at the bottom, without animation and
        // without a position, so gravity places it.
        if (!exitViewAddedToWindow) {
            addViewToWindow(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    hoverConfig.exitViewHeight,
                    false,
                    exitView,
                    null,
                    Gravity.BOTTOM
            )
            exitViewAddedToWindow = true
            // The exit view is told it was attached only after the flag is set.
            exitView.onAddedToWindow()
        }
    }

    /**
     * Computed anew on each access, so it follows rotation and size changes.
     */
    val screenSize: Point
        get() = screenSize(context)

    private val currentPreviewPosition: Point?
        get() = hoverViewViewModel
                .getDockedPoint(
                        previewSize?.second ?:
                        tabMessageView.safeWidth
                )

    /**
     * Remove the icon, preview and exit views from the window.
     */
    fun resetViews() {
        // Each removal is flag-guarded, so calling this on a closed or hidden view does nothing.
        removeIconViewIfAdded()
        removePreviewIfAdded()
        removeExitViewIfAdded()
    }

    fun animateHide(v: TabIconView, startX: Int, startY: Int, sendToHideFinished: () -> Unit) {
        // The preview is removed at once, before the icon begins to move.
        removePreviewIfAdded()
        val listeningOvershootInterpolator = ListeningOvershootInterpolator()
        listeningOvershootInterpolator.setListener(object : ListeningOvershootInterpolator.InterpolationListener {
            override fun onInterpolated(t: Float) {
                // The icon is aimed so that its centre lands on positionToHide: start (900, 500),
                // hide point (540, 1800) and tab 120 give distanceX -420 and an end point of (480,
                // 1740). With no hide point the icon stays at its start for the 500 ms.
                val hidePoint = positionToHide
                if (hidePoint != null) {
                    val distanceX = hidePoint.x - startX - hoverConfig.tabSize * 0.5
                    val viewY = (startY + (hidePoint.y - startY - hoverConfig.tabSize * 0.5) * t).toInt()
                    placeOnWindow(v, (startX + distanceX * t).toInt(), viewY)
                } else {
                    placeOnWindow(v, startX, startY)
                }
            }
        })
        // Any earlier hide animation is cancelled before the new one is stored in currentAnimator.
        resetTabAnimation()
        val animator = v.animate().setInterpolator(listeningOvershootInterpolator).setDuration(500)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        sendToHideFinished()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
        currentAnimator = animator
        animator?.start()
    }

    /**
     * These setters only change the flags; they decide whether the add and remove helpers attach
     * or skip a view, and they attach or detach nothing.
     */
    fun setExitViewAddedToWindow(exitViewAddedToWindow: Boolean) {
        this.exitViewAddedToWindow = exitViewAddedToWindow
    }

    fun setIconAddedToWindow(iconAddedToWindow: Boolean) {
        this.iconAddedToWindow = iconAddedToWindow
    }

    fun setPreviewAddedToWindow(previewAddedToWindow: Boolean) {
        this.previewAddedToWindow = previewAddedToWindow
    }

    fun setSideDock(sidePosition: DockPosition?) {
        // Replaces the presenter's dock right away; a null side falls back to the default right
        // side at half height.
        hoverViewViewModel.hoverSide = DockPositionUpdate(this, hoverConfig, sidePosition ?: DEFAULT_SIDE_POSITION)
    }

    /**
     * Calls the listener with each interpolated value and returns that same value, which lets an
     * animator with no properties drive manual positioning.
     */
    class ListeningOvershootInterpolator : OvershootInterpolator() {
        private var listener: InterpolationListener? = null

        interface InterpolationListener {
            fun onInterpolated(t: Float)
        }

        override fun getInterpolation(input: Float): Float {
            if (listener != null) listener!!.onInterpolated(super.getInterpolation(input))
            return super.getInterpolation(input)
        }

        fun setListener(listener: InterpolationListener?) {
            this.listener = listener
        }
    }
}
