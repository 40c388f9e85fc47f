/*
 * Hosts a four-tab screen where each tab shows a web page in a WebView, and lets those pages call
 * into the app through a JavaScript bridge. onCreate builds the tabs and reads the starting tab
 * index and an optional URL from the launching Intent. It then calls refreshTabs, which repaints
 * the tab backgrounds and the title and calls setupWebView to point the static webView field at
 * the current tab's view, configure it and load a page. When a page asks for an image, the picker
 * result arrives in onActivityResult, and uploadImage posts the file as multipart data to the URL
 * the page gave, handing each response line back to the page as a JavaScript call. The bridge, the
 * upload and back navigation all act on whichever WebView setupWebView assigned last.
 */
package com.TorviRex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TabActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.notification.res.LayoutIds;
import app.notification.res.ResConstantsB;
import app.notification.res.SurveyWebViewClient;
import app.notification.res.ViewIds;

@SuppressLint("SetJavaScriptEnabled")
public class Content extends TabActivity implements TabHost.OnTabChangeListener {

	/**
	 * Static, so it is shared by every instance of this class; it is reassigned on each
	 * setupWebView call and read from the bridge, the upload thread and onBackPressed.
	 */
	static WebView webView;

	boolean hasPendingUpload = false;
    private TabHost tabHost;
    private Resources resources;
    /**
     * Index of the selected tab, 0 to 3; it indexes tabTitles and tabUrls and selects which
     * WebView setupWebView uses.
     */
    private int currentTab = 0;
    /**
     * Replaces tab 0's default page once: setupWebView clears it after that first load, so later
     * visits to tab 0 load tabUrls[0].
     */
    public String initialUrl = null;

    /**
     * Gives the dialog a context from inside the inner Runnable, where this refers to the
     * Runnable.
     */
    final TabActivity self = this;
    /**
     * Created in onCreate; it loads preferences and performs the login used both at startup and by
     * LoginCheck.
     */
    PushHomeActivity appHelper = null;
    
	public static Context mainContext;
	
	/**
	 * File URI the camera app is told to write to; the request-4 upload and the request-2 callback
	 * read it instead of the result Intent.
	 */
	Uri cameraImageUri;
	
	/**
	 * Target of the next uploadImage POST; the page sets it through imageSelect before the picker
	 * opens.
	 */
	String uploadUrl = "";
	
	/**
	 * Parallel to tabUrls and indexed by currentTab, so both must keep the order in which onCreate
	 * adds the tabs.
	 */
	private String[] tabTitles = {"리서치 리스트", "폴만들기", "마이폴", "포인트 & 쿠폰"};
    private String[] tabUrls = {"https://app.pollservice.example/survey/index/issue",
			"https://app.pollservice.example/survey/regist/poll_regist", "https://app.pollservice.example/mypage/poll_report",
			"https://app.pollservice.example/mypage/point"};



    /**
     * Pending receiver for a picked file URI; each path that answers it also sets it back to null,
     * so one callback gets at most one value.
     */
    private ValueCallback<Uri> filePathCallback = null;
    
    final class WebAppInterface {

        @JavascriptInterface
        public void imageSelect(String url){
		 	// Stored before the dialog opens so that the later upload, started from
		 	// onActivityResult, posts to this URL.
		 	uploadUrl = url;
			// The page calls in on the WebView's bridge thread: the dialog is made and shown on the UI thread
			runOnUiThread(new Runnable() { public void run() {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(self);
			builder.setTitle("사진 선택");
			builder.setItems(new CharSequence[]
                        {"사진 찍기", "갤러리 선택"},
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
	                        dialog.dismiss();
							 // Item 0 starts the camera with request code 4 and item 1 the content
							 // picker with request code 3; onActivityResult uploads the image for
							 // both codes.
							 switch (which) {
							 case 0:
								 Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								 // The photo always goes to the same file in external storage, so
								 // each capture overwrites the previous one.
								 File cameraImageFile = new File(Environment.getExternalStorageDirectory(), "tmp.jpg");
			                 	 cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
			                 	 cameraImageUri = Uri.fromFile(cameraImageFile);
			                 	 startActivityForResult(cameraIntent, 4);
									break;
							 case 1:
			                 	 Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			                 	 i.setType("image/*");
			                 	 startActivityForResult(i, 3);
									break;
							 }
                        }
                    });
            // Dismissing the dialog without a choice answers any pending file callback with null.
            builder.setOnCancelListener ( new DialogInterface.OnCancelListener () {
                public void onCancel (DialogInterface dialog) {
		    		  if( filePathCallback != null) {
		    			  filePathCallback.onReceiveValue(null);
		    		  }
		    		  filePathCallback = null;
                    dialog.dismiss();
                }
			 } );
			 android.app.AlertDialog alert = builder.create();
			 alert.show();
			} });
        }		
		
        @JavascriptInterface 
        public void LoginCheck(String url) {
        	// Logs in again; on failure it shows a toast, returns to Start and closes this screen,
        	// otherwise it loads the given URL in the current tab.
        	if ( !appHelper.login("", "") ) {
        		Toast.makeText(Content.this,"인증이 실패하였습니다. 다시 실행하시기 바랍니다.", Toast.LENGTH_SHORT).show();
        		startActivity(new Intent(Content.this, Start.class)); 
        		finish();
        	}else{
        		webView.loadUrl(url);
        	}
        }
        
        @JavascriptInterface 
        public boolean appInstallCheck(String url){
        	System.out.println("url appInstallCheck - "+url);
        	// The argument is used as a package name; the result is true only when that package
        	// has a launch Intent, so an installed app without a launcher entry also gives false.
        	PackageManager pm = getPackageManager();
        	Intent i = pm.getLaunchIntentForPackage(url);
        	
        	return (i != null);
        }

        @JavascriptInterface 
        public void appInstallCheck2(String url){
        	System.out.println("url appInstallCheck2 - "+url);
        }

        
        @JavascriptInterface 
        public void openWindow(String url){
        	// Hands the URL to whatever app handles ACTION_VIEW; when none does, a toast is shown
        	// instead of letting the exception escape.
        	Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
        	try {
            	startActivity(intent);
        	} catch (ActivityNotFoundException e){
        		Toast.makeText(Content.this, "잘못된 URI 호출입니다.", Toast.LENGTH_SHORT).show();
        	}
        }
        
        @JavascriptInterface
		public void sendKakao(String kakaoAppKey, String postUrl, String messageJson) throws UnsupportedEncodingException{
        	if (messageJson != null && !messageJson.equals("")) {
        		
        	}
        }        
    }

    
    
    /**
     * Replaces the WebView's default JavaScript alert and confirm dialogs with native ones;
     * returning true tells the WebView the dialog is handled, and the page waits until the
     * JsResult is confirmed or cancelled.
     */
    final class AlertWebChromeClient extends WebChromeClient
    {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
        {
                // Made non-cancelable so the only way out is the button, which completes the
                // JsResult the page is waiting on.
                new android.app.AlertDialog.Builder(Content.this)
                        .setTitle("알림")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener()
                                        {
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                        result.confirm();
                                                }
                                        })
                        .setCancelable(false)
                        .create()
                        .show();

                return true;
        };

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)
        {
        	// OK maps to confirm() and Cancel to cancel(), so the page's confirm call returns true
        	// or false; cancelable is off so one of the two always runs.
        	new android.app.AlertDialog.Builder(Content.this)
                .setTitle("알림")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener()
                                {
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                                result.confirm();
                                        }
                                })
                .setNegativeButton(android.R.string.cancel,
                                new DialogInterface.OnClickListener()
                                {
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                                result.cancel();
                                        }
                                })
                .setCancelable(false)
                .create()
                .show();

        	return true;
        };
        
    }
    
    /**
     * Resolves a content URI to a file path in two queries. The first row's first column is taken
     * as a document id and trimmed after its last colon, for example "image:42" becomes "42". The
     * media store is then queried for that _id, and its DATA column is returned. If a query yields
     * a null cursor or no row, the exception is caught and the URI's own path is returned, which
     * for a file URI is the file's path.
     */
    public String getFilePathFromUri(Uri uri) {
        String filePath = "";
        try{
	       	String[] projection = null;
	       	Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
	       	cursor.moveToFirst();
	       	String document_id = cursor.getString(0);
	       	document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
	       	cursor.close();
	
	       	String[] selectionArgs = new String[] { document_id };
	       	cursor = getContentResolver().query( android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_id = ? ", selectionArgs, null);
	       	cursor.moveToFirst();
	       	int columnIndex = cursor.getColumnIndex(android.provider.MediaStore.Images.Media.DATA);
	       	filePath = cursor.getString(columnIndex);
	       	cursor.close();	
       	
        } catch(NullPointerException | CursorIndexOutOfBoundsException e){
        	filePath = uri.getPath();
        }
        return filePath;
    }
    
    
    /**
     * Does blocking network I/O, so onActivityResult runs it through AsyncTask.execute; a null URI
     * or a path with no existing file ends it before any connection is opened.
     */
    public void uploadImage(Uri urlImage) {
	         if (urlImage == null) return;

	         String filePath = getFilePathFromUri(urlImage);
		   try {
			   File fl = new File(filePath);

			   if (!fl.exists()) {
				   return;
			   }

			   // Read at this point, so the upload goes to whatever URL the page last passed to
			   // imageSelect.
			   String urlString = uploadUrl;   
	           String lineEnd = "\r\n";
	           String twoHyphens = "--";
	           // Each part starts with "--" plus this boundary, and the body ends with the
	           // boundary followed by "--", as multipart/form-data requires.
	           String boundary = "*****";

	           FileInputStream fileInputStream = new FileInputStream(filePath);
	           URL url = new URL(urlString);
	           HttpURLConnection conn = (HttpURLConnection) url.openConnection();

	           conn.setDoInput(true);
	           conn.setDoOutput(true);
	           conn.setUseCaches(false);

	           conn.setRequestMethod("POST");
	           conn.setRequestProperty("Connection", "Keep-Alive");
	           conn.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);


	           DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

	           dos.writeBytes(twoHyphens + boundary +lineEnd);
	           // The form field is named "file", and the full local path is sent as the file name.
	           dos.writeBytes("Content-Disposition: form-data; name=\"file\";" + "filename=\"" + filePath+ "\"" + lineEnd);
	           dos.writeBytes(lineEnd);

	           // Copies the file in chunks of at most 1024 bytes, sized by available(). For
	           // example, a 2500-byte file is read as 1024, 1024 and 452 bytes; available() then
	           // returns 0, the zero-length read returns 0 and the loop ends. An empty file never
	           // enters the loop.
	           int bytesAvailable = fileInputStream.available();  
	           int maxBufferSize = 1024;
	           int bufferSize = Math.min(bytesAvailable, maxBufferSize);

	           byte[] buffer = new byte[bufferSize];
	           int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

	           while (bytesRead > 0) {
	             dos.write(buffer, 0, bufferSize);
	             bytesAvailable = fileInputStream.available();
	             bufferSize = Math.min(bytesAvailable, maxBufferSize);
	             bytesRead = fileInputStream.read(buffer, 0, bufferSize);
	           }
	   
	           // Ends the file data with CRLF before the closing delimiter, so the boundary starts
	           // on its own line.
	           dos.writeBytes(lineEnd);
	           dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

	           fileInputStream.close();
	           dos.flush();
	      
	           // Reading the response sends the request and waits for the server; each response
	           // line is passed to the page's viewUploadSurveyImage function.
	           BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(conn.getInputStream(),"UTF-8"));

	           String line = null;
	           while ((line = responseStreamReader.readLine()) != null) {
					// escape the response so it stays inside the JavaScript string literal
					String escapedLine = line.replace("\\", "\\\\").replace("'", "\\'");
					// loadUrl has to run on the UI thread, so each line is posted there; the
					// Runnable reads the static webView when it runs, not when it is posted.
					runOnUiThread(new Runnable() {
						public void run() {
							webView.loadUrl("javascript:viewUploadSurveyImage('"+escapedLine+"');");
						}
					});
	           }
	           dos.close();

	   } catch (Exception e) {
	  
	   }
   }

	/**
	 * Runs on every tab change through refreshTabs. The tab 1 view is the default, and indexes 1
	 * to 3 pick the other views. The chosen view gets new clients and a new bridge, then reloads
	 * with its cache cleared.
	 */
	public void setupWebView(){
		
		webView = (WebView)findViewById(ViewIds.webViewTab1);
		if(currentTab ==1) {
			webView = (WebView)findViewById(ViewIds.webViewTab2);
		} else if(currentTab ==2) {
			webView = (WebView)findViewById(ViewIds.webViewTab3);
		} else if(currentTab ==3) {
			webView = (WebView)findViewById(ViewIds.webViewTab4);
		}

		webView.setBackgroundResource(ResConstantsB.webViewBackground);
		webView.setBackgroundColor(Color.TRANSPARENT); 
		
		webView.setWebViewClient(new SurveyWebViewClient(this));
		// Exposes WebAppInterface to page JavaScript under this name; a fresh bridge object is
		// installed on each call.
		webView.addJavascriptInterface(new WebAppInterface(), "DooitLocalResearch");
	
		webView.setVerticalScrollbarOverlay(true);
		
		webView.setWebChromeClient(new AlertWebChromeClient());
		
		// Together with LOAD_NO_CACHE below, every page load goes to the network.
		webView.clearCache(true);
		
		
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		
		
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

		
		
		
		
		// The server sees the app version and push id in the User-Agent header of every request
		// from this WebView.
		String newUA= ws.getUserAgentString() + ";DooitLocalResearchApp"+PushHomeActivity.appVersion+ ";AppId:"+PushHomeActivity.pushId;
		ws.setUserAgentString(newUA);
		
		
		ws.setAllowFileAccess(true);
		
		ws.getLoadsImagesAutomatically();
		
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		
		webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

		// The launch URL is honoured only on tab 0; other tabs always load their entry in tabUrls.
		if(null!=initialUrl && currentTab ==0){
			webView.loadUrl(initialUrl);
			initialUrl = null;
		}else{
			webView.loadUrl(tabUrls[currentTab]);
		}
	}

    /**
     * Request codes: 1 answers the pending callback with the returned data URI, or null when
     * cancelled; 2 answers it with the camera file URI; 3 uploads a gallery pick; 4 uploads the
     * camera file after RESULT_OK.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	Uri result = null;
		super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && filePathCallback != null) {
        	if (intent != null && resultCode == Activity.RESULT_OK) {
            	result = intent.getData();
            }
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
 
        if (requestCode == 2) {
 
            if (filePathCallback != null) {
            	
                filePathCallback.onReceiveValue(cameraImageUri);
                filePathCallback = null;
            }
        }
        
        if (requestCode == 3) {
        	if (intent != null && resultCode == Activity.RESULT_OK) {
            	result = intent.getData();
            }
        	
        	// The upload reaches the network, so it runs off the UI thread
        	Uri picked = result;
        	AsyncTask.execute(new Runnable() { public void run() { uploadImage(picked); } });
        }
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
        	
        	
        	// The camera writes to EXTRA_OUTPUT, so the stored cameraImageUri is uploaded and the
        	// result Intent is not read.
        	AsyncTask.execute(new Runnable() { public void run() { uploadImage(cameraImageUri); } });
        }
	}
        
    
    
    @Override
    public void onBackPressed() {
      // Back first walks the current tab's page history and leaves the screen only when none is
      // left.
      if (webView.canGoBack()) {
        webView.goBack();
      } else {
        super.onBackPressed();
      }
    }
    
    @Override
	public boolean onPrepareOptionsMenu(Menu menu) {
    	return true;
    }   
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// onOptionsItemSelected matches items by these title strings, not by their ids, so the two
		// places must use identical text.
		menu.add(0, 2, 0, "메인").setIcon(ResConstantsB.menuMainIcon);
		menu.add(0, 3, 0, "설정").setIcon(ResConstantsB.menuSettingIcon);
		menu.add(0, 4, 0, "의견보내기").setIcon(ResConstantsB.menuFeedbackIcon);
		menu.add(0, 5, 0, "종료").setIcon(ResConstantsB.menuExitIcon);
		
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if ( item.getTitle() == "메인" ) {
			startActivity(new Intent(this, Start.class));
			return true;
		} else if ( item.getTitle() == "설정" ){
			startActivity(new Intent(this, Setting.class));
			return true;
		} else if ( item.getTitle() == "의견보내기" ){
			Intent email = new Intent(Intent.ACTION_SEND);
			email.putExtra(Intent.EXTRA_EMAIL, new String[] { "info@pollservice.example" });
			email.putExtra(Intent.EXTRA_SUBJECT, "설문앱 사용자 의견_" + PushHomeActivity.userId);

			email.setType("text/plain");
			startActivity(Intent.createChooser(email, "Choose Email Client"));
			return false;
			
		} else if ( item.getTitle() == "종료" ){
			// Brings up the home screen and then finishes this activity.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			finish();
			return true;
		}
		return true;
	}
	

	@Override 
	protected void onPause(){ 
		super.onPause(); 
		if(CookieSyncManager.getInstance() != null){
			CookieSyncManager.getInstance().stopSync();
		}
	}
	  
	@Override 
	protected void onResume(){ 
		super.onResume();
		// onStart creates the CookieSyncManager instance, and it runs before onResume, so
		// getInstance has an instance here.
		CookieSyncManager.getInstance().startSync();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		CookieSyncManager.createInstance(this);
	}
	
	
	/**
	 * Highlights the current tab, shows its title and rebuilds its WebView; it is called from
	 * onCreate and from each tab change.
	 */
	private void refreshTabs() {
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			View tabView = tabHost.getTabWidget().getChildAt(i);

			if ( i == currentTab ) {
				tabView.setBackgroundDrawable(resources.getDrawable(ResConstantsB.tabSelectedBackground));

			} else {
				tabView.setBackgroundDrawable(resources.getDrawable(ResConstantsB.tabBackground));
			}

					
		}
		
		((TextView)findViewById(ViewIds.titleText)).setText(tabTitles[currentTab]);  
		
		setupWebView();
		
	}

	
	@Override
	public void onTabChanged(String tabId) {
		// TabHost reports the change by tag, but the index is what currentTab and the parallel
		// arrays need.
		currentTab = tabHost.getCurrentTab();
		refreshTabs();
	}

    
    /**
     * Checks the network and the login before building any tabs; on either failure it finishes and
     * returns, so refreshTabs never runs.
     */
    @Override    
    public void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.contentLayout);
        mainContext = this;

		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();

		appHelper = new PushHomeActivity();
		appHelper.loadPreferences(this);
    
		if(!PushHomeActivity.isNetworkAvailable(this)){
			PushHomeActivity.showToast(this, "인터넷에 연결되지 않았습니다.연결하신후 이용하시기 바랍니다.");
			finish();
			return;
		}


		if ( !appHelper.login("", "") ) {
			Toast.makeText(this,"인증이 실패하였습니다. 다시 실행하시기 바랍니다.", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		resources = getResources();
		tabHost = getTabHost();
		tabHost.setOnTabChangedListener(this);

        // Tabs are added in the order of tabTitles and tabUrls, so tab i uses entry i and the view
        // webViewTab(i+1).
        TabHost.TabSpec spec = tabHost.newTabSpec("Tab1").setIndicator("", getResources().getDrawable(ResConstantsB.tabIcon1));
        spec.setContent(ViewIds.webViewTab1);
        tabHost.addTab(spec);

		spec = tabHost.newTabSpec("Tab2").setIndicator("", getResources().getDrawable(ResConstantsB.tabIcon2));
		spec.setContent(ViewIds.webViewTab2);
		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("Tab3").setIndicator("", getResources().getDrawable(ResConstantsB.tabIcon3));
		spec.setContent(ViewIds.webViewTab3);
		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("Tab4").setIndicator("", getResources().getDrawable(ResConstantsB.tabIcon4));
		spec.setContent(ViewIds.webViewTab4);
		tabHost.addTab(spec);


		Intent i = getIntent();
		// The launching Intent must carry tabNo as a decimal string from 0 to 3, because it
		// indexes tabTitles and tabUrls.
		currentTab = Integer.parseInt(i.getStringExtra("tabNo"));
		initialUrl = i.getStringExtra("tabUrl");
		// A nonzero tabNo changes the tab, which fires onTabChanged and so refreshTabs; tab 0
		// fires no change, so the explicit refreshTabs below is what sets it up and uses
		// initialUrl.
		tabHost.setCurrentTab(currentTab);
		tabHost.setOnTabChangedListener(this);

		refreshTabs();

	}

    
    
}
