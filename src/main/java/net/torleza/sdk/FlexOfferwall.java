/*
 * Hosts an offerwall web page full-screen in a WebView and lets the page call into the app through
 * a JavaScript bridge named "flexjs". onCreate and onNewIntent read the flexcode, ScreenMode and
 * userkey extras and call setupWebView. setupWebView builds a fresh layout and WebView, starts an
 * install-referrer connection and a package-install receiver, and POSTs the FlexApi.buildPostData
 * body to the offerwall URL. Bridge calls that touch the UI are posted to mainHandler, where they
 * show dialogs whose buttons load FlexApi-derived URLs back into the WebView. Pause, resume, the
 * back key and permission results also report to the page by loading FlexApi URLs, after checking
 * webView for null.
 */
package net.torleza.sdk;

import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.RemoteException;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.util.Objects;

import core.FlexApi;

/**
 * Offerwall activity that hosts the offerwall web page and exposes a JavaScript bridge to it.
 */
public class FlexOfferwall extends AppCompatActivity implements InstallReferrerStateListener {
	private static final boolean assertionsOff = true;
	public View loadingView;
	public InstallReferrerClient serviceClient;
	public WebView webView;
	public BroadcastReceiver packageReceiver;
	/**
	 * Time of the first "close" request from the page; closeWindow compares later requests against
	 * it to detect a second request within two seconds.
	 */
	public long lastExitPromptTime;
	public long currentClickTime;
	/**
	 * Set by the first "close" and cleared once more than two seconds have passed, so only a quick
	 * second "close" ends the app.
	 */
	public boolean exitPending = false;
	/**
	 * Raw ScreenMode extra; setupWebView maps "LANDSCAPE" and "SENSOR" to orientations and
	 * anything else, including null, to portrait.
	 */
	public String screenMode;
	public String flexCode;
	public String userKey;
	/**
	 * Created when the class is initialised, so it binds to that thread's looper; bridge methods
	 * post UI work here because WebView invokes them off the UI thread.
	 */
	public static Handler mainHandler = new Handler();
		
	/**
	 * Registered under the name "flexjs" in setupWebView, so page script calls these methods as
	 * flexjs.name(...); most of them simply hand the activity to a FlexApi call and return its
	 * string.
	 */
	public class JsBridge {

		@JavascriptInterface
		public String uniq_aid() {
			return FlexApi.getUniqueAid(FlexOfferwall.this);
		}

		@JavascriptInterface
		public String uniq_email() {
			return FlexApi.getUniqueEmail(FlexOfferwall.this);
		}

		@JavascriptInterface
		public String get_adid() {
			return FlexApi.getAdid(FlexOfferwall.this);
		}

		@JavascriptInterface
		public String uniq_imei() {
			return FlexApi.getUniqueImei(FlexOfferwall.this);
		}

		@JavascriptInterface
		public String user_serial() {
			return FlexApi.getUserSerial(FlexOfferwall.this);
		}

		@JavascriptInterface
		public String some_action(String _type, String _javascript, String _sub_javascript) {
			return FlexApi.runAction(FlexOfferwall.this, _type, _javascript, _sub_javascript);
		}

		@JavascriptInterface
		public void insert_cpi(String _conv_id, String _conv_unid, String _imp_flex_conv_id) {
			FlexApi.insertCpi(FlexOfferwall.this, _conv_id, _conv_unid, _imp_flex_conv_id);
		}

		@JavascriptInterface
		public void send_googleEmail() {
			FlexOfferwall.this.chooseGoogleAccount(FlexApi.googleAccount);
		}

		@JavascriptInterface
		public String getWidevine() {
			return FlexApi.getWidevineInfo("widevine");
		}

		@JavascriptInterface
		public String getWidevineLevel() {
			return FlexApi.getWidevineInfo("level");
		}

		/**
		 * Returns "ok" only when both GET_ACCOUNTS and READ_PHONE_STATE are granted
		 * (checkSelfPermission gives 0 for granted), otherwise "no"; the empty branches just leave
		 * msg at "no".
		 */
		@JavascriptInterface
		public String checkPermission() {
			String msg = "no";
			if (FlexOfferwall.this.checkSelfPermission("android.permission.GET_ACCOUNTS") != 0) {
			} else if (FlexOfferwall.this.checkSelfPermission("android.permission.READ_PHONE_STATE") != 0) {
			} else {
				msg = "ok";
			}
			return msg;
		}

		/**
		 * When either permission is missing, asks for all three with request code 1; the answer
		 * arrives in onRequestPermissionsResult, which reads only the first two results. With both
		 * granted it does nothing.
		 */
		@JavascriptInterface
		public void checkPermissionAction() {
			if (FlexOfferwall.this.checkSelfPermission("android.permission.GET_ACCOUNTS") != 0) {
				FlexOfferwall.this.requestPermissions(new String[]{"android.permission.GET_ACCOUNTS", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
			} else if (FlexOfferwall.this.checkSelfPermission("android.permission.READ_PHONE_STATE") != 0) {
				FlexOfferwall.this.requestPermissions(new String[]{"android.permission.GET_ACCOUNTS", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
			}
		}

		/**
		 * Opens the system settings page for this app's own package, where the user can grant
		 * permissions by hand.
		 */
		@JavascriptInterface
		public void send_permission() {
			Intent intent = new Intent();
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData(Uri.fromParts("package", FlexOfferwall.this.getPackageName(), null));
			FlexOfferwall.this.startActivity(intent);
		}

		/**
		 * Wraps a plain-text SEND intent in a chooser titled chooserTitle, so the user picks the
		 * sharing app.
		 */
		@JavascriptInterface
		public void share_link(String chooserTitle, String subject, String text) {
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("text/plain");
			intent.putExtra("android.intent.extra.SUBJECT", subject);
			intent.putExtra("android.intent.extra.TEXT", text);
			Intent chooser = Intent.createChooser(intent, chooserTitle);
			FlexOfferwall.this.startActivity(chooser);
		}

		/**
		 * Hands the URL to whatever app handles VIEW for it; unlike shouldOverrideUrlLoading, this
		 * path does not catch ActivityNotFoundException.
		 */
		@JavascriptInterface
		public void outlink(String outurl) {
			Intent browse = new Intent("android.intent.action.VIEW", Uri.parse(outurl));
			FlexOfferwall.this.startActivity(browse);
		}

		/**
		 * Dialogs must be built on the UI thread, so the bridge only queues an AlertTask on
		 * mainHandler and returns at once.
		 */
		@JavascriptInterface
		public void alert(String message, String alertButton, String alertUrl) {
			FlexOfferwall.mainHandler.post(new AlertTask(this, message, alertButton, alertUrl));
		}

		@JavascriptInterface
		public void confirm(String message, String buttonNegativeText, String buttonNegativeUrl, String buttonPostiveText, String buttonPostiveUrl) {
			FlexOfferwall.mainHandler.post(new ConfirmTask(this, message, buttonNegativeText, buttonNegativeUrl, buttonPostiveText, buttonPostiveUrl));
		}

		@JavascriptInterface
		public void confirm_three(String message, String buttonNegativeText, String buttonNegativeUrl, String buttonPostiveText, String buttonPostiveUrl, String buttonNeutralText, String buttonNeutralUrl) {
			FlexOfferwall.mainHandler.post(new ConfirmThreeTask(this, message, buttonNegativeText, buttonNegativeUrl, buttonPostiveText, buttonPostiveUrl, buttonNeutralText, buttonNeutralUrl));
		}

		/**
		 * The action is checked on the UI thread: "close" needs two requests within two seconds,
		 * "exit" finishes and ends the process, and any other value only finishes the activity.
		 */
		@JavascriptInterface
		public void closeWindow(String _action, String _message) {
			FlexOfferwall.mainHandler.post(new Runnable() {
				public void run() {
					String action = _action;
					if (action.equals("close")) {
						// A second "close" within two seconds exits the app; the first one only shows the message
						FlexOfferwall.this.currentClickTime = System.currentTimeMillis();
						if (FlexOfferwall.this.currentClickTime - FlexOfferwall.this.lastExitPromptTime > 2000) {
							FlexOfferwall.this.exitPending = false;
						}
						if (!FlexOfferwall.this.exitPending) {
							FlexOfferwall.this.exitPending = true;
							FlexOfferwall.this.lastExitPromptTime = System.currentTimeMillis();
							FlexApi.runAction(FlexOfferwall.this, "toast", _message, "");
							return;
						}
						FlexOfferwall.this.finish();
						System.exit(0);
					} else if (!action.equals("exit")) {
						FlexOfferwall.this.finish();
					} else {
						// For "exit", System.exit normally ends the process before killProcess is
						// reached.
						FlexOfferwall.this.finish();
						System.exit(0);
						Process.killProcess(Process.myPid());
					}
				}
			});
		}

		/**
		 * Three-button version of ConfirmTask; each button loads its own FlexApi-mapped URL into
		 * the WebView and then dismisses the dialog.
		 */
		public class ConfirmThreeTask implements Runnable {
			public final JsBridge jsBridge;
			public final String message;
			public final String negativeText;
			public final String negativeUrl;
			public final String neutralText;
			public final String neutralUrl;
			public final String positiveText;
			public final String positiveUrl;

			public ConfirmThreeTask(JsBridge bridge, String message, String buttonNegativeText, String buttonNegativeUrl, String buttonPostiveText, String buttonPostiveUrl, String buttonNeutralText, String buttonNeutralUrl) {
				this.jsBridge = bridge;
				this.message = message;
				this.negativeText = buttonNegativeText;
				this.negativeUrl = buttonNegativeUrl;
				this.positiveText = buttonPostiveText;
				this.positiveUrl = buttonPostiveUrl;
				this.neutralText = buttonNeutralText;
				this.neutralUrl = buttonNeutralUrl;
			}

			public void run() {
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(FlexOfferwall.this);
				// The message is rendered as HTML, and setCancelable(false) means only one of the
				// three buttons can close the dialog.
				alertBuilder.setMessage(Html.fromHtml(this.message)).setCancelable(false).setNegativeButton(this.negativeText, new ConfirmThreeNegativeListener(this)).setPositiveButton(this.positiveText, new ConfirmThreePositiveListener(this)).setNeutralButton(this.neutralText, new ConfirmNeutralListener(this));
				alertBuilder.show();
			}

			public class ConfirmNeutralListener implements DialogInterface.OnClickListener {
				public final ConfirmThreeTask confirmTask;

				public ConfirmNeutralListener(ConfirmThreeTask task) {
					this.confirmTask = task;
				}

				public void onClick(DialogInterface dialog, int which) {
					// webView is nulled in onDestroy, so a click arriving after the activity is
					// destroyed only closes the dialog.
					if (FlexOfferwall.this.webView != null) {
						FlexOfferwall.this.webView.loadUrl(FlexApi.getNeutralUrl(this.confirmTask.neutralUrl));
					}
					dialog.cancel();
				}
			}

			public class ConfirmThreeNegativeListener implements DialogInterface.OnClickListener {
				public final ConfirmThreeTask confirmTask;

				public ConfirmThreeNegativeListener(ConfirmThreeTask task) {
					this.confirmTask = task;
				}

				public void onClick(DialogInterface dialog, int which) {
					if (FlexOfferwall.this.webView != null) {
						FlexOfferwall.this.webView.loadUrl(FlexApi.getNegativeUrl(this.confirmTask.negativeUrl));
					}
					dialog.cancel();
				}
			}

			public class ConfirmThreePositiveListener implements DialogInterface.OnClickListener {
				public final ConfirmThreeTask confirmTask;

				public ConfirmThreePositiveListener(ConfirmThreeTask task) {
					this.confirmTask = task;
				}

				public void onClick(DialogInterface dialog, int which) {
					if (FlexOfferwall.this.webView != null) {
						FlexOfferwall.this.webView.loadUrl(FlexApi.getPositiveUrl(this.confirmTask.positiveUrl));
					}
					dialog.cancel();
				}
			}
		}

		/**
		 * Two-button dialog posted from confirm; each listener reads its URL from the task it was
		 * built with, so several dialogs can be open with separate targets.
		 */
		public class ConfirmTask implements Runnable {
			public final JsBridge jsBridge;
			public final String message;
			public final String negativeText;
			public final String negativeUrl;
			public final String positiveText;
			public final String positiveUrl;

			public ConfirmTask(JsBridge bridge, String message, String buttonNegativeText, String buttonNegativeUrl, String buttonPostiveText, String buttonPostiveUrl) {
				this.jsBridge = bridge;
				this.message = message;
				this.negativeText = buttonNegativeText;
				this.negativeUrl = buttonNegativeUrl;
				this.positiveText = buttonPostiveText;
				this.positiveUrl = buttonPostiveUrl;
			}

			public void run() {
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(FlexOfferwall.this);
				alertBuilder.setMessage(Html.fromHtml(this.message)).setCancelable(false).setNegativeButton(this.negativeText, new ConfirmNegativeListener(this)).setPositiveButton(this.positiveText, new ConfirmPositiveListener(this));
				alertBuilder.show();
			}

			public class ConfirmNegativeListener implements DialogInterface.OnClickListener {
				public final ConfirmTask confirmTask;

				public ConfirmNegativeListener(ConfirmTask task) {
					this.confirmTask = task;
				}

				public void onClick(DialogInterface dialog, int which) {
					if (FlexOfferwall.this.webView != null) {
						FlexOfferwall.this.webView.loadUrl(FlexApi.getNegativeUrl(this.confirmTask.negativeUrl));
					}
					dialog.cancel();
				}
			}

			public class ConfirmPositiveListener implements DialogInterface.OnClickListener {
				public final ConfirmTask confirmTask;

				public ConfirmPositiveListener(ConfirmTask task) {
					this.confirmTask = task;
				}

				public void onClick(DialogInterface dialog, int which) {
					if (FlexOfferwall.this.webView != null) {
						FlexOfferwall.this.webView.loadUrl(FlexApi.getPositiveUrl(this.confirmTask.positiveUrl));
					}
					dialog.cancel();
				}
			}
		}

		/**
		 * One-button dialog posted from alert; the button may carry an empty URL, meaning no page
		 * load.
		 */
		public class AlertTask implements Runnable {
			public final JsBridge jsBridge;
			public final String message;
			public final String positiveText;
			public final String positiveUrl;

			public AlertTask(JsBridge bridge, String message, String buttonPostiveText, String buttonPostiveUrl) {
				this.jsBridge = bridge;
				this.message = message;
				this.positiveText = buttonPostiveText;
				this.positiveUrl = buttonPostiveUrl;
			}

			public void run() {
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(FlexOfferwall.this);
				alertBuilder.setMessage(Html.fromHtml(this.message)).setCancelable(false).setPositiveButton(this.positiveText, new AlertClickListener(this));
				alertBuilder.show();
			}

			public class AlertClickListener implements DialogInterface.OnClickListener {
				public final AlertTask alertTask;

				public AlertClickListener(AlertTask task) {
					this.alertTask = task;
				}

				public void onClick(DialogInterface dialog, int which) {
					// Unlike the confirm listeners, an empty positiveUrl skips loading, so the
					// page stays as it is and the dialog just closes.
					if (!this.alertTask.positiveUrl.equals("") && FlexOfferwall.this.webView != null) {
						FlexOfferwall.this.webView.loadUrl(FlexApi.getAlertUrl(this.alertTask.positiveUrl));
					}
					dialog.cancel();
				}
			}
		}
	}

	/**
	 * Builds the whole screen from scratch and is run again by onNewIntent, so every step has to
	 * cope with a previous run: the old receiver is dropped before a new one is registered, and a
	 * new WebView replaces the old one.
	 */
	public final void setupWebView() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		if (this.screenMode == null || this.screenMode.equals("")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (this.screenMode.equals("LANDSCAPE")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (this.screenMode.equals("SENSOR")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (this.webView == null) requestWindowFeature(Window.FEATURE_NO_TITLE); // only before the first content: onNewIntent comes back here
		// Feeds the system's current configuration through onConfigurationChanged before the views
		// exist.
		onConfigurationChanged(Resources.getSystem().getConfiguration());
		// -1 for both sizes is MATCH_PARENT, so the loading view and WebView each ask for the full
		// layout; the loading view stays visible until the first page finishes.
		ActionBar.LayoutParams fill = new ActionBar.LayoutParams(-1, -1);
		LinearLayout contentLayout = new LinearLayout(this);
		contentLayout.setLayoutParams(fill);
		contentLayout.setBackgroundColor(0);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		setContentView(contentLayout);
		View view = new View(this);
		this.loadingView = view;
		view.setLayoutParams(fill);
		contentLayout.addView(this.loadingView);
		showLoading();
		// Unregistering first keeps at most one package receiver alive, since onResume also
		// registers one.
		unregisterPackageReceiver();
		registerPackageReceiver();
		FlexApi.syncCpiStatus(this);
		// Connects to the install-referrer service; the result arrives later in
		// onInstallReferrerSetupFinished.
		this.serviceClient = InstallReferrerClient.newBuilder(this).build();
		this.serviceClient.startConnection(this);
		this.webView = new WebView(this);
		this.webView.setLayoutParams(fill);
		this.webView.setBackgroundColor(0);
		this.webView.setMinimumHeight(-1);
		contentLayout.addView(this.webView);
		this.webView.setHorizontalScrollBarEnabled(false);
		this.webView.setVerticalScrollBarEnabled(false);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setDomStorageEnabled(true);
		this.webView.getSettings().setTextZoom(100);
		// History, cache and cookies are reset and caching is turned off, so each setup loads the
		// offerwall fresh from the network.
		this.webView.clearHistory();
		this.webView.clearCache(true);
		this.webView.clearView();
		CookieSyncManager cookieManager = CookieSyncManager.createInstance(this);
		CookieManager.getInstance().setAcceptCookie(true);
		cookieManager.sync();
		this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.addJavascriptInterface(new JsBridge(), "flexjs");
		this.webView.setLongClickable(false);
		// Consuming every long press keeps the WebView from starting text selection or a context
		// menu.
		this.webView.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				return true;
			}
		});
		this.webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String address) {
				// The bridge is for the offerwall's own pages: a page of any other site opens outside the app
				Uri offerwall = Uri.parse(FlexApi.getOfferwallUrl());
				Uri url = Uri.parse(address);
				// Only scheme and authority are compared, so any path on the offerwall host stays
				// in the WebView, while the same host reached over a different scheme or port
				// opens outside.
				if (Objects.equals(offerwall.getScheme(), url.getScheme()) && Objects.equals(offerwall.getAuthority(), url.getAuthority())) {
					return false;
				}
				// A link that no installed app can view is logged and dropped; returning true
				// still stops the WebView from loading it.
				try {
					FlexOfferwall.this.startActivity(new Intent(Intent.ACTION_VIEW, url));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				return true;
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// hideLoading also nulls loadingView, so later page loads in the same WebView skip
				// this step.
				FlexOfferwall.this.hideLoading();
			}

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// The first test is true for every code, so any main-frame error other than these
				// two descriptions shows a toast and closes the activity.
				if (!Integer.toString(errorCode).equals("") && !description.equals("net::ERR_INSUFFICIENT_RESOURCES") && !description.equals("net::ERR_SSL_PROTOCOL_ERROR")) {
					Toast.makeText(FlexOfferwall.this.getApplicationContext(), "인터넷 연결 상태를 확인해 주세요! : " + description, 0).show();
					FlexOfferwall.this.finish();
				}
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// Subresource failures such as images are ignored; only a failure of the page
				// itself reaches the older overload and can close the activity.
				if (request.isForMainFrame()) {
					onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
				}
			}
		});
		// The WebView is already created when the network check fails, so onDestroy still finds it
		// after this early return.
		if (FlexApi.getNetworkState(this).equals("no")) {
			Toast.makeText(getApplicationContext(), "인터넷 연결 상태를 확인해 주세요!!", 0).show();
			finish();
			return;
		}
		
		String postUrl = FlexApi.getOfferwallUrl();
		String postData = FlexApi.buildPostData(this, this.userKey, this.screenMode, this.flexCode);
		// The offerwall is opened with a POST whose body is the FlexApi.buildPostData string,
		// encoded with the platform default charset.
		this.webView.postUrl(postUrl, postData.getBytes());
	}

	/**
	 * Called from onInstallReferrerSetupFinished once the referrer details have been read.
	 */
	public final void onPayloadReady() {
	}

	public final void registerPackageReceiver() {
		if (packageReceiver == null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.PACKAGE_ADDED");
			filter.addDataScheme("package");
			// The intent data is a package: URI, and its scheme-specific part is the installed
			// package name.
			packageReceiver = new BroadcastReceiver() {
				public void onReceive(Context context, Intent intent) {
					Uri data = intent.getData();
					Objects.requireNonNull(data);
					String packageName = data.getSchemeSpecificPart();
					// contains is a substring test on the text returned by the "get_cpi" action; a
					// match means the new package is one that text lists, so CPI status is synced
					// again.
					if (intent.getAction() != null && !Objects.equals(intent.getAction(), "") && intent.getAction().equals("android.intent.action.PACKAGE_ADDED") && FlexApi.runAction(FlexOfferwall.this, "get_cpi", "", "").contains(packageName)) {
						FlexApi.syncCpiStatus(FlexOfferwall.this);
					}
				}
			};
			registerReceiver(packageReceiver, filter);
		}
	}

	/**
	 * Nulling the field lets registerPackageReceiver create and register a new receiver on its
	 * next call.
	 */
	public final void unregisterPackageReceiver() {
		if (packageReceiver != null) {
			unregisterReceiver(packageReceiver);
			packageReceiver = null;
		}
	}

	@Override
	public void onInstallReferrerSetupFinished(int resultCode) {
		// 0 is the install-referrer OK response; any other result is ignored and the connection is
		// left as it is.
		if (resultCode == 0) {
			try {
				// A RemoteException here is only logged, which also skips onPayloadReady and
				// endConnection.
				this.serviceClient.getInstallReferrer();
				onPayloadReady();
				this.serviceClient.endConnection();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onInstallReferrerServiceDisconnected() {
	}

	public void showLoading() {
		if (this.loadingView != null) {
			this.loadingView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Dropping the reference means only the first finished page hides the view; showLoading does
	 * nothing until setupWebView makes a new one.
	 */
	public void hideLoading() {
		if (this.loadingView != null) {
			this.loadingView.setVisibility(View.GONE);
			this.loadingView = null;
		}
	}

	/**
	 * The account chooser intent used here needs API 26, so on older devices nothing happens;
	 * uniqEmail is preselected and request code 1000 routes the answer to onActivityResult.
	 */
	public void chooseGoogleAccount(String uniqEmail) {
		if (Build.VERSION.SDK_INT >= 26) {
			startActivityForResult(AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, uniqEmail, null, null, null), 1000);
		}
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		if (requestCode == 1000 && intent != null) {
			Bundle extras = intent.getExtras();
			// assertionsOff is true, so this branch is always taken and the AssertionError is
			// never thrown; the chosen name under "authAccount" is passed on as a "google" action.
			if (assertionsOff || extras != null) {
				FlexApi.runAction(this, "google", extras.getString("authAccount"), "");
			} else {
				throw new AssertionError();
			}
		}
	}

	/**
	 * The three extras must be stored before setupWebView runs, because it reads screenMode for
	 * orientation and all three for the POST body.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.flexCode = getIntent().getStringExtra("flexcode");
		this.screenMode = getIntent().getStringExtra("ScreenMode");
		this.userKey = getIntent().getStringExtra("userkey");
		setupWebView();
	}

	public void onDestroy() {
		super.onDestroy();
		unregisterPackageReceiver();
		// The WebView is reset and its reference cleared, so dialog listeners and other callbacks
		// that check for null do nothing afterwards.
		this.webView.clearHistory();
		this.webView.clearCache(true);
		this.webView.clearView();
		this.webView = null;
		this.loadingView = null;
	}

	/**
	 * keyCode 4 is the back key. Every other key is consumed, and back is sent to the page as a
	 * URL load instead of leaving; it only finishes the activity when there is no WebView.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != 4) {
			return true;
		}
		if (this.webView != null) {
			this.webView.loadUrl(FlexApi.getBackUrl());
			return true;
		}
		finish();
		return true;
	}

	/**
	 * The new extras replace the old ones, even when absent (then null), and the whole screen is
	 * rebuilt, so the page reloads with the new values.
	 */
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			this.flexCode = intent.getStringExtra("flexcode");
			this.screenMode = intent.getStringExtra("ScreenMode");
			this.userKey = intent.getStringExtra("userkey");
			setIntent(intent);
		}
		setupWebView();
	}

	public void onPause() {
		super.onPause();
		if (this.webView != null) {
			// Tells the page the activity is pausing by loading the FlexApi pause URL into the
			// WebView.
			this.webView.loadUrl(FlexApi.getPauseUrl());
		}
	}

	public void onPointerCaptureChanged(boolean b) {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Both permissions must be granted; with permission granted but no Google account stored,
		// the account chooser is opened before the page is told.
		if (grantResults.length >= 2 && grantResults[0] == 0 && grantResults[1] == 0) { // an interrupted request delivers empty results
			if (this.webView == null) {
				return;
			}
			String email = FlexApi.runAction(this, "get_google", "", "");
			if (email == null || email.equals("")) {
				chooseGoogleAccount(FlexApi.googleAccount);
			}
			this.webView.loadUrl(FlexApi.getPermissionGrantedUrl());
		} else if (this.webView == null) {
			FlexApi.runAction(this, "toast", FlexApi.permissionDeniedMessage, "");
		} else {
			this.webView.loadUrl(FlexApi.getPermissionDeniedUrl());
		}
	}

	public void onResume() {
		super.onResume();
		// Re-registering here puts the package receiver back on every resume, and the unregister
		// call first drops any existing one so only one is registered.
		unregisterPackageReceiver();
		registerPackageReceiver();
		if (this.webView != null) {
			this.webView.loadUrl(FlexApi.getResumeUrl());
		}
	}

	public void onStart() {
		super.onStart();
	}

	public void onStop() {
		super.onStop();
	}
}
