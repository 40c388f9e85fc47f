/*
 * Runs the app as one scripted session. run prepares the phone, tour passes the start line and
 * then each script line to step, and every step ends with follow and then show. The controller
 * stack is this host's record of open screens. top, dialog and find all read from it, while only
 * launch pushes to it and only follow pops from it. show keeps toastsShown and notificationsShown
 * so that each toast and notification is printed once. screen numbers the saved images across the
 * whole run.
 */
package com.TorviRex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.service.notification.StatusBarNotification;
import android.webkit.WebView;
import android.widget.Toast;
import android.view.WindowManager;
import android.os.Bundle;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import com.TorviRex.Fcm.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import stubs.StubServer;

/**
 * The Android host for the README's start command: starts the stand-in server, launches the manifest's launcher
 * (or -Drun.start="activity-or-action [key=value ...]"), follows each activity the app starts, runs the steps of
 * -Drun.steps=FILE, and after each step prints the screen's (and its dialog's) visible texts and saves a PNG under
 * target/screens/, with the windows shown over other apps, and the toasts, web page addresses and notifications of
 * the step. It also plays the system's permission prompt (steps allow, deny), overlay setting (allow-overlay) and
 * location (location LAT LON), a finger's swipe (swipe VIEW DIRECTION), a tap on a notification (notification TEXT),
 * the passing of time (a few seconds a step; wait MINUTES fires the alarms that fall due), the store and the user's
 * installs (install PACKAGE), runs the services the app starts, and plays push messaging (step push).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TorviRexApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    /**
     * The newest controller is on top. When follow pops a finished screen, it resumes the one
     * below.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Keyed by class name, so a second start of the same service reuses its created controller and
     * only runs startCommand again.
     */
    private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends Service>> services =
            new java.util.HashMap<>();
    /**
     * Incremented before each save, so images are numbered from 01 in the order they were taken.
     */
    private int screen;
    /**
     * How many of the shadow's shown toasts have already been printed. show prints only the ones
     * after this index.
     */
    private int toastsShown;
    /**
     * Compares by identity, so a notification object still active in a later step is printed only
     * once.
     */
    private final Set<Notification> notificationsShown = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * volatile because the shutdown hook reads it on its own thread.
     */
    private volatile boolean finished;

    @Test
    public void run() throws Exception {
        System.out.println("stand-in server: " + StubServer.start().address());
        // The app may end its process (System.exit): the host says so on a line of its own.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (!finished) System.out.println("  (the app ended its process)");
        }));
        // Alarms the app sets are run on the main looper, so idleFor fires them when they fall
        // due.
        ShadowAlarmManager.setAutoSchedule(true);
        // The phone has Google Play: the store answers market:// links.
        install("com.android.vending");
        // Attached to the store's activity, so resolveActivity finds a target for a market link.
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(
                new android.content.ComponentName("com.android.vending", "com.android.vending.MainActivity"), market);
        try {
            tour();
        } finally {
            finished = true;
        }
    }

    private void tour() throws Exception {
        // An empty run.start opens the launcher. Otherwise its words are passed to the start step.
        String start = System.getProperty("run.start", "");
        step(start.isEmpty() ? "start" : "start " + start);
        String steps = System.getProperty("run.steps", "");
        if (!steps.isEmpty()) {
            for (String line : Files.readAllLines(Paths.get(steps))) {
                // Skips blank lines and lines starting with #. The other lines are trimmed and run
                // in order.
                if (!line.isBlank() && !line.startsWith("#")) step(line.trim());
            }
        }
    }

    private void step(String line) throws Exception {
        System.out.println("> " + line);
        String[] words = line.split(" ");
        // rest is everything after the first word, spaces included. For "type loginId demo user"
        // it is "loginId demo user", and the type case then cuts the id off to leave "demo user".
        String rest = words.length > 1 ? line.substring(words[0].length() + 1) : "";
        switch (words[0]) {
            case "start":
                // With no words given, the launch intent for the app's own package is used.
                launch(words.length > 1 ? intent(Arrays.copyOfRange(words, 1, words.length))
                        : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
                break;
            case "type":
                ((EditText) find(words[1])).setText(rest.substring(words[1].length()).trim());
                break;
            case "click":
                // A tap lands on the view, or on the nearest one around it that takes taps; else a finger touches it.
                View found = find(rest), target = found;
                while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
                // After walking up, a text inside a clickable row taps the row. Only when no
                // parent takes taps is a touch dispatched instead.
                if (target.isClickable()) target.performClick();
                else tap(found);
                break;
            case "back":
                top().onBackPressed();
                break;
            case "allow-overlay":
                ShadowSettings.setCanDrawOverlays(true);
                break;
            case "allow":
            case "deny":
                // Both answer the top activity's last permission request. Only allow also grants
                // the permissions.
                answerPermissions(words[0].equals("allow"));
                break;
            case "push":
                push(words[1], rest.substring(words[1].length()).trim());
                break;
            case "broadcast":
                // rest is used as the broadcast's action.
                app.sendBroadcast(new Intent(rest));
                break;
            case "location":
                locate(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                break;
            case "swipe":
                swipe(find(words[1]), words[2]);
                break;
            case "notification":
                tapNotification(rest);
                break;
            case "wait":
                // The clock moves on; the alarms that fall due fire on the way.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(Long.parseLong(rest)));
                break;
            case "install":
                install(rest);
                // Sends the same broadcast a phone sends after an install, so the app's receivers
                // react to it.
                app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + rest)));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        // Every step ends by letting the app act on it, then printing what the user would see.
        follow();
        show();
    }

    /** Plays Firebase Cloud Messaging: hands the app's messaging service a message with a title and a link. */
    private void push(String title, String link) {
        Bundle data = new Bundle();
        // Marks the bundle as carrying a notification. The title is reused as the message, and no
        // body is set.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", title);
        data.putString("link", link);
        data.putString("message", title);
        // Each push builds and sets up a new service instance.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    /** Installs an app on the phone: a package with a launcher activity. */
    private void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
        android.content.ComponentName main = new android.content.ComponentName(name, name + ".MainActivity");
        // The launcher activity lets getLaunchIntentForPackage resolve for the installed package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** Plays a tap on a posted notification (its title or text): its content intent is sent. */
    private void tapNotification(String text) throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        StatusBarNotification[] posted = shadowOf(manager).getActiveNotifications();
        // Searches from the end of the posted array, and the first match wins.
        for (int i = posted.length - 1; i >= 0; i--) {
            Notification notification = posted[i].getNotification();
            // String.valueOf turns a missing title into "null", which only a step text of null
            // would match.
            if (text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    || text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                // An auto-cancel notification is removed first, as a real tap would remove it.
                if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(posted[i].getTag(), posted[i].getId());
                notification.contentIntent.send();
                return;
            }
        }
        throw new IllegalArgumentException("no notification " + text);
    }

    /** Plays a finger's tap at the view's centre, through its window. */
    private void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Uses the centre in window coordinates. For example, a 200x80 view at (40, 300) is tapped
        // at (140, 340).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share one down time and the up comes 50 ms later, so the pair reads as one
        // short tap.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Plays the device's location: the network provider knows the place. */
    private void locate(double latitude, double longitude) {
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(locationManager).simulateLocation(location);
    }

    /** Plays a finger: drags quickly from the view's centre to its edge (left, right, up or down), through the screen. */
    private void swipe(View view, String direction) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Any other direction gives dx and dy of 0, which is a press without movement.
        float dx = direction.equals("left") ? -view.getWidth() / 2f : direction.equals("right") ? view.getWidth() / 2f : 0;
        float dy = direction.equals("up") ? -view.getHeight() / 2f : direction.equals("down") ? view.getHeight() / 2f : 0;
        long down = android.os.SystemClock.uptimeMillis();
        // Sends eleven events 10 ms apart: a down at the centre, nine moves and an up at the edge.
        // For left on a 300 px wide view, x moves 15 px a step until it is 150 px left of the
        // centre.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = i == 0 ? 0 : i / 10f;
            // The events go to the activity rather than the view, so the touch is routed as if it
            // came from the screen.
            top().dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10L, action, x + dx * f, y + dy * f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        // The page settles after the finger is lifted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Plays the system's permission prompt: answers the top activity's pending request. */
    private void answerPermissions(boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        // One result per requested permission, all with the same answer.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting before the callback lets the activity's own permission check see the grant.
        if (allow) shadowOf(app).grantPermissions(request.requestedPermissions);
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private Intent intent(String[] words) throws ClassNotFoundException {
        Intent intent;
        try {
            // The first word is tried as a class name, then as a link if it contains ://, and
            // otherwise as an action limited to this app's package.
            intent = new Intent(app, Class.forName(words[0]));
        } catch (ClassNotFoundException e) {
            intent = words[0].contains("://") ? new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(words[0]))
                    : new Intent(words[0]).setPackage(app.getPackageName());
        }
        for (String extra : Arrays.copyOfRange(words, 1, words.length)) {
            String[] pair = extra.split("=", 2);
            // A value in brackets becomes a String array, so tabs=[a,b] gives {"a", "b"}. Each
            // extra needs an =.
            if (pair[1].startsWith("[")) {
                intent.putExtra(pair[0], pair[1].substring(1, pair[1].length() - 1).split(","));
            } else {
                intent.putExtra(pair[0], pair[1]);
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            // Implicit intents are resolved to one activity. If none resolves, the app would leave
            // for another app, which is only printed.
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("  (leaves the app: " + intent + ")");
                return;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        // Activities of other packages, such as the store, are printed and not run.
        if (!intent.getComponent().getPackageName().equals(app.getPackageName())) {
            System.out.println("  (leaves the app: " + intent + ")");
            return;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /**
     * Launches each activity the app started, and closes the ones that finished (background work gets 2 s); the main
     * looper's clock moves on 3 s meanwhile, a user's pause.
     */
    @SuppressWarnings("unchecked")
    private void follow() throws Exception {
        // Handles started activities first, then services, then finished screens. Each round deals
        // with one item and goes on, so a chain of starts is followed within the 40 rounds.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(75));
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                launch(next);
                continue;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                String name = service.getComponent().getClassName();
                if (!services.containsKey(name)) {
                    System.out.println("  (service started: " + name + ")");
                    services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), service).create());
                }
                services.get(name).withIntent(service).startCommand(0, services.size());
                continue;
            }
            if (!stack.isEmpty() && top().isFinishing()) {
                // A finished screen is paused, stopped and destroyed. The screen below restarts
                // and resumes, as when the user returns to it.
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) stack.peek().restart().resume();
                continue;
            }
        }
    }

    private Activity top() {
        // Returns null when no screen is open. find then looks only at windows over other apps.
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The latest dialog that the top screen shows. */
    private Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context context = dialogs.get(i).getContext();
            // A dialog's context may wrap its activity, so it is unwrapped down to the Activity
            // before being compared with top().
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // Only showing dialogs of the top screen count, so a dialog left open by a screen
            // below is ignored.
            if (dialogs.get(i).isShowing() && context == top() && context != null) return dialogs.get(i);
        }
        return null;
    }

    /** The windows shown over other apps. */
    private List<View> overlays() {
        List<View> overlays = new ArrayList<>();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            // Only shown TYPE_APPLICATION_OVERLAY windows count, which leaves the app's own
            // activity windows out.
            if (view.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    && view.isShown()) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    /** A view by id, text or class name: in the top screen (its dialog while one shows), then over other apps. */
    private View find(String idOrText) {
        List<View> roots = new ArrayList<>();
        if (dialog() != null) roots.add(dialog().getWindow().getDecorView());
        else if (top() != null) roots.add(top().getWindow().getDecorView());
        roots.addAll(overlays());
        for (View root : roots) {
            // An id is looked up in the app's resources first and then the framework's, so both
            // loginId and message work.
            for (String pkg : new String[] {app.getPackageName(), "android"}) {
                int id = app.getResources().getIdentifier(idOrText, "id", pkg);
                // getIdentifier returns 0 for an unknown name, and the name is then matched as
                // text or as a class name.
                if (id != 0 && root.findViewById(id) != null) return root.findViewById(id);
            }
            View view = findText(root, idOrText);
            if (view != null) return view;
        }
        throw new IllegalArgumentException("no view " + idOrText);
    }

    private View findText(View view, String text) {
        // Needs an exact match on the whole text or the simple class name, on a shown view. The
        // first match in depth-first order wins.
        if ((view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || view.getClass().getSimpleName().equals(text)) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show() throws Exception {
        Activity activity = top();
        if (activity == null) {
            System.out.println("  (no activity open)");
        } else {
            System.out.println("  screen: " + activity.getClass().getName());
            save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
            if (dialog() != null) {
                System.out.println("  dialog:");
                save(dialog().getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
            }
        }
        for (View view : overlays()) {
            System.out.println("  over other apps:");
            save(view, "overlay");
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        // Prints only the toasts shown since the last step. A toast with a custom view prints its
        // texts; otherwise the shadow's text field is printed.
        for (Toast toast : toasts.subList(toastsShown, toasts.size())) {
            List<String> texts = new ArrayList<>();
            if (toast.getView() != null) collectTexts(toast.getView(), texts);
            else texts.add(ReflectionHelpers.getField(Shadow.extract(toast), "text"));
            System.out.println("  toast: " + String.join(" ", texts));
        }
        toastsShown = toasts.size();
        for (StatusBarNotification posted : shadowOf(app.getSystemService(NotificationManager.class)).getActiveNotifications()) {
            Notification notification = posted.getNotification();
            // add returns false for a notification that was already printed.
            if (notificationsShown.add(notification)) {
                System.out.println("  notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " | " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
    }

    private void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private void save(View root, String name) throws Exception {
        printTexts(root);
        // A view that has not been laid out has zero size. Its texts are still printed, but no
        // image is saved.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File(System.getProperty("run.screens", "target/screens"));
            dir.mkdirs();
            // The number comes before the name, so the third image, taken on a Login screen, is
            // 03-Login.png.
            File png = new File(dir, String.format("%02d-%s.png", ++screen, name));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + png);
        }
    }

    private void printTexts(View view) {
        // Skips hidden views and their children, which keeps texts from inactive tabs and gone
        // rows out of the output.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  | " + ((TextView) view).getText());
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            System.out.println("  web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
