/*
 * Runs the app's home screen once a network connection is confirmed. It fills the survey cards and
 * point totals from a JSON point string, sets up the drawer and its toggles, and then asks for the
 * lock-screen overlay permission. It also loads the ad feed, whose native carousel appears only
 * after an ad pool reports loaded ads. Every clickable view, including buttons inside dialogs
 * created later, routes back to the single onClick, which dispatches on the view id. The dialog
 * and password fields carry state between those clicks, so logout must open before withdraw, and
 * withdraw before secession.
 */
package com.TorviRex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import co.vellezo.offerwall.data.VellezoError;

import com.zenvitec.buzzad.benefit.BaseRewardManager;
import com.zenvitec.buzzad.benefit.BuzzAdBenefit;
import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2Pool;
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2PoolInitListener;
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop;
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed;
import com.zenvitec.buzzad.benefit.presentation.feed.entrypoint.FeedPromotionFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.navigation.NativeToFeedLayout;
import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.UserProfile;
import com.zenvitec.sdk.ZenvitecSdk;
import com.kakao.sdk.link.LinkClient;
import com.kakao.sdk.link.model.LinkResult;
import com.kakao.sdk.template.model.Button;
import com.kakao.sdk.template.model.FeedTemplate;
import com.kakao.sdk.template.model.Link;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import ads.offerwall.VellezoSdk;
import ads.offerwall.TitleProvider;
import ads.offerwall.Gender;
import ads.offerwall.ServerEnvironment;

import feed.FeedPromotion;
import feed.FeedPromotionAdapter;
import feed.SpacingDecoration;

import app.notification.res.DrawableIds;
import app.notification.res.LayoutIds;
import app.notification.res.SurveyItem;
import app.notification.res.SurveyListAdapter;
import app.notification.res.ViewIds;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the main views, the drawer items and the dialog
 * buttons, so onClick is the only place taps are handled; preferences, user fields and the
 * lock-screen and pop flags come from PushHomeActivity.
 */
public class MainActivity extends PushHomeActivity implements View.OnClickListener {

    /**
     * When true, the native feed adapter is built in looping mode and the list is pre-scrolled far
     * past its start so it can be swiped in both directions.
     */
    boolean loopFeed = true;
    private RecyclerView surveyList = null;
    private DrawerLayout drawerLayout = null;
    private ImageView menuButton = null;
    private RelativeLayout drawerMenu = null;
    private TextView totalPointText = null;
    private TextView changePointText = null;
    private TextView pointChangeView = null;
    private LinearLayout feedRow = null;
    private LinearLayout adRow = null;
    private TextView logoutText = null;
    private TextView versionText = null;
    /**
     * Notice number from getNoticeCheck; tapping the notice row stores it under the "noticeNo"
     * preference, so the badge stays hidden until a different number arrives.
     */
    private String latestNoticeNo = null;
    /**
     * These dialogs and the password field are kept as fields because the confirm, withdraw and
     * secession taps arrive in later onClick calls that must dismiss them or read from them.
     */
    private Dialog logoutDialog = null;
    private Dialog withdrawDialog = null;
    private EditText passwordInput = null;
    private boolean pendingFlag = false;
    private RecyclerView nativeFeedView;
    private Dialog unusedDialog = null;
    private String[] tempValues = {"", "", ""};
    private SurveyListAdapter surveyAdapter;
    /**
     * The same list instance is handed to the survey adapter, so items added here appear after
     * notifyDataSetChanged without rebuilding the adapter.
     */
    private ArrayList surveyItems;
    private ImageView noticeBadge;
    private ImageView lockScreenToggle;
    private ImageView popToggle;
    private LinearLayout lockScreenRow;
    private LinearLayout popRow;
    /**
     * Number of native ads requested when the pool is initialised in loadAdFeed; the pool reports
     * back how many actually loaded.
     */
    private final int poolSize = 10;

    /**
     * Binds the main views and fills the horizontal survey carousel with two fixed cards. It then
     * parses the point text as JSON to show the totals, or sends the user back to login when the
     * payload carries an "error" key. Click listeners are attached last.
     */
    private void initViews() {
        this.surveyList = (RecyclerView) this.findViewById(ViewIds.surveyList);
        this.drawerLayout = (DrawerLayout) this.findViewById(ViewIds.drawerLayout);
        this.menuButton = (ImageView) this.findViewById(ViewIds.menuButton);
        this.drawerMenu = (RelativeLayout) this.findViewById(ViewIds.drawerMenu);
        this.totalPointText = (TextView) this.findViewById(ViewIds.subtitleViewId);
        this.changePointText = (TextView) this.findViewById(ViewIds.changePointText);
        this.pointChangeView = (TextView) this.findViewById(ViewIds.pointChangeButton);
        this.feedRow = (LinearLayout) this.findViewById(ViewIds.feedRow);
        this.adRow = (LinearLayout) this.findViewById(ViewIds.adRow);
        this.logoutText = (TextView) this.findViewById(ViewIds.logoutText);
        this.versionText = (TextView) this.findViewById(ViewIds.versionText);
        // Horizontal and not reversed, so the survey cards scroll sideways in insertion order.
        LinearLayoutManager surveyLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        this.surveyItems = new ArrayList();
        this.surveyAdapter = new SurveyListAdapter(this, this, this.surveyItems, userNo);
        this.surveyList.setLayoutManager(surveyLayoutManager);
        this.surveyList.setAdapter(this.surveyAdapter);
        this.surveyItems.add(new SurveyItem("이슈 앤 뉴스",
                "여러분의 의견이\n뉴스로 반영 됩니다.",
                "50\nPoint", "https://app.panel.example/survey/index_new/issue"));
        this.surveyItems.add(new SurveyItem("참여 가능한 설문",
                "지금 참여 가능한\n설문을 확인해 보세요.",
                "~8000\nPoint", "https://app.panel.example/survey/index_new/point"));
        // Needed because both items were added after the adapter was attached.
        this.surveyAdapter.notifyDataSetChanged();

        try {
            // Normalises separators before parsing: every "|" and every escaped "\/" becomes "/",
            // so a value like "a|b" is read as "a/b".
            JSONObject jsonObject = new JSONObject(this.getPointText().toString().replace("|", "/").replace("\\/", "/"));
            // A normal payload carries total_point and change_point. getString throws
            // JSONException if either is missing, which ends in the catch below and leaves both
            // texts as they were.
            if (!jsonObject.has("error")) {
                String totalPoint = jsonObject.getString("total_point");
                String changePoint = jsonObject.getString("change_point");
                this.totalPointText.setText(totalPoint);
                this.changePointText.setText("현금 전환 가능 포인트는\n" + changePoint + " Point 입니다.");
            } else {

                // Not cancelable, so the only way out of this dialog is the confirm button, which
                // always leads to the login flow.
                AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                alert.setTitle("앱 접속 확인")
                        .setMessage("접속 아이디를 찾기 못하였습니다. 로그인 화면으로 이동합니다.")
                        .setCancelable(false)
                        .setPositiveButton("확인",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Clears the session with logout2, opens Start, and
                                        // finishes this activity so Back cannot return to a screen
                                        // with no valid user.
                                        logout2();
                                        startActivity(new Intent(appContext, Start.class));
                                        finish();
                                    }
                                });
                AlertDialog alertDialog = alert.create();
                alertDialog.show();
            }
        } catch (JSONException e) {
        }
        // Listeners are attached after the data is bound; onClick tells these views apart by id.
        this.menuButton.setOnClickListener(this);
        this.pointChangeView.setOnClickListener(this);
        this.feedRow.setOnClickListener(this);
        this.adRow.setOnClickListener(this);
    }

    /**
     * Configures the offerwall singleton for production with test mode and debug off, then sets
     * the current user's id, birth year, gender, title and event listener. It runs on every adRow
     * tap just before openOfferList, so the offerwall always sees the current user fields.
     */
    private void initZenvitecSdk() {
        VellezoSdk.INSTANCE.setServerMode(ServerEnvironment.Production);
        VellezoSdk.INSTANCE.setTestModeEnabled(false);
        VellezoSdk.INSTANCE.setDebug(false);
        VellezoSdk.INSTANCE.setUserId(userNo);
        VellezoSdk.INSTANCE.setBirthYear(Integer.valueOf(userBirthYear));
        // Only userSex 1 maps to MALE; any other value, such as 0 or 2, is sent as FEMALE. The
        // same mapping is repeated for the other SDK profiles below.
        if (userSex == 1)
            VellezoSdk.INSTANCE.setGender(Gender.MALE);
        else
            VellezoSdk.INSTANCE.setGender(Gender.FEMALE);

        final TitleProvider provider = new TitleProvider();
        provider.setTitleVisible(true);
        provider.setTitle("포인트 적립");
        VellezoSdk.INSTANCE.setTitleProvider(provider);
        // All three callbacks are empty, so offerwall failures, errors and login requests cause no
        // visible reaction on this screen.
        VellezoSdk.INSTANCE.setEventListener(new ads.offerwall.EventListener() {
            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onError(VellezoError vellezoError) {

            }

            @Override
            public void requestLogin(Context context) {

            }
        });
    }

    /**
     * First forwards a "buzz_url" intent extra to Webview. It then runs AppDataLoadTask and waits
     * for its result, and only when the result is true asks for the overlay permission. Once the
     * permission is granted it activates the lock screen and sets the benefit SDK profile.
     */
    private void initBuzzScreen() {

        Intent intent = this.getIntent();
        if (intent != null) {
            String buzzUrl = intent.getStringExtra("buzz_url");
            if (buzzUrl != null) {
                Intent intent2 = new Intent(MainActivity.this, Webview.class);
                intent2.putExtra("url", buzzUrl);
                MainActivity.this.startActivity(intent2);
            }
        }

        // buzzscreen
        try {
            // execute().get() blocks until the task finishes, so the permission guide is shown
            // only after its Boolean result is known; the two catches below only print the stack
            // trace.
            Boolean result = new AppDataLoadTask(appContext).execute().get();
            if (result.booleanValue()) {
                BuzzScreen.getInstance().showOverlayPermissionGuideDialogIfNeeded(new BuzzScreen.OverlayPermissionListener() {
                    @Override
                    public void onGranted() {
                        // Activates only when the user's lock-screen preference is on and the SDK
                        // is not already active, so a repeat launch does not reactivate it.
                        if (MainActivity.this.lockScreenEnabled && !BuzzScreen.getInstance().isActivated()) {
                            UserProfile userProfile = BuzzScreen.getInstance().getUserProfile();
                            userProfile.setUserId(PushHomeActivity.userNo);
                            userProfile.setBirthYear(Integer.valueOf(PushHomeActivity.userBirthYear));
                            userProfile.setRegion(PushHomeActivity.userAddr);
                            if (PushHomeActivity.userSex == 1)
                                userProfile.setGender("M");
                            else
                                userProfile.setGender("F");
                            BuzzScreen.getInstance().activate();
                        }
                        // The benefit SDK profile is set whenever the permission is granted,
                        // regardless of the lock-screen preference.
                        com.zenvitec.buzzad.benefit.core.models.UserProfile.Gender gend = null;
                        if (PushHomeActivity.userSex == 1) {
                            gend = com.zenvitec.buzzad.benefit.core.models.UserProfile.Gender.MALE;
                        } else {
                            gend = com.zenvitec.buzzad.benefit.core.models.UserProfile.Gender.FEMALE;
                        }

                        ZenvitecSdk.setUserProfile(
                                PushHomeActivity.userNo,
                                gend,
                                Integer.valueOf(PushHomeActivity.userBirthYear),
                                false,
                                null,
                                null
                        );
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // Without the overlay permission the lock screen is turned off if it was
                        // active.
                        if (BuzzScreen.getInstance().isActivated()) {
                            BuzzScreen.getInstance().deactivate();
                        }
                    }
                });
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds count + 1 promotions: the first count slots all refer to one shared EmptyPromotion
     * instance, and the last slot holds the carousel entry. For count 3 the list is [empty, empty,
     * empty, carousel]. Arrays.asList returns a fixed-size list backed by the array.
     */
    private List buildFeedPromotions(int count) {
        FeedPromotion[] promotions = new FeedPromotion[count + 1];
        Arrays.fill(promotions, new FeedPromotion.EmptyPromotion());

        FeedPromotionFactory factory = new FeedPromotionFactory("335840011929076");
        promotions[promotions.length - 1] = new FeedPromotion.FactoryPromotion(factory.buildForCarousel()); // for Carousel position
        return Arrays.asList(promotions);
    }

    private void setupNativeFeed(int count, NativeAd2Pool adPool) {

        // Adds 16 of spacing between items; decorations accumulate, so this relies on the method
        // running once per successful pool load.
        nativeFeedView.addItemDecoration(new SpacingDecoration(16));

        // Makes each swipe settle on exactly one item, giving the feed page-by-page behaviour.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(nativeFeedView);

        List promotions = buildFeedPromotions(count);
        // The adapter receives the ad pool and the loop flag, so the promotion list only fixes the
        // slot layout while ads come from the pool.
        FeedPromotionAdapter adapter = new FeedPromotionAdapter("335840011929076", promotions, adPool, loopFeed);
        nativeFeedView.setAdapter(adapter);

        // Scroll to middle item for infinite scroll
        if (loopFeed) {
            // Jumps to an exact multiple of the list size. With 3 loaded ads the list has 4
            // entries, so the start position is 4 × 10000 = 40000, leaving far more room to scroll
            // backwards than any user will use.
            int position = promotions.size() * 10000;
            nativeFeedView.getLayoutManager().scrollToPosition(position);
        }
    }

    /**
     * Sets the benefit SDK profile first and points the feed layout at the native unit. It then
     * fetches the base reward for the bonus label and initialises the native ad pool. The carousel
     * stays hidden until the pool reports loaded ads and is hidden again on error.
     */
    private void loadAdFeed() {
        final com.zenvitec.buzzad.benefit.core.models.UserProfile.Gender gend;
        if (PushHomeActivity.userSex == 1) {
            gend = com.zenvitec.buzzad.benefit.core.models.UserProfile.Gender.MALE;
        } else {
            gend = com.zenvitec.buzzad.benefit.core.models.UserProfile.Gender.FEMALE;
        }

        ZenvitecSdk.setUserProfile(
                PushHomeActivity.userNo,
                gend,
                Integer.valueOf(PushHomeActivity.userBirthYear),
                false,
                null,
                null
        );

        NativeToFeedLayout layout = (NativeToFeedLayout) findViewById(ViewIds.adFeedLayout);
        final TextView bonusText = (TextView) findViewById(ViewIds.bonusText);

        layout.setNativeUnitId("335840011929076");

        BaseRewardManager rewardManager = BuzzAdBenefit.getBaseRewardManager();
        // Asynchronous, so the label keeps its layout text until the reward arrives. A reward
        // below 1 shows the generic text; a reward of 30 yields "30 포인트 추가로 적립하고 더 많은 참여 기회 보기".
        // Locale.ROOT keeps the digits in plain ASCII.
        rewardManager.getAvailableFeedBaseReward("351144679240641", new BaseRewardManager.BaseRewardListener() {
            @Override
            public void onBaseRewardLoaded(int reward) {
                if (reward < 1) {
                    bonusText.setText("더 많은 참여 기회 보기");
                } else {
                    bonusText.setText(String.format(Locale.ROOT, "%d 포인트 추가로 적립하고 더 많은 참여 기회 보기", reward));
                }
            }
        });


        // Assigned before adPool.init because both pool callbacks and setupNativeFeed read this
        // field.
        nativeFeedView = (RecyclerView) findViewById(ViewIds.nativeAdContainerView);
        nativeFeedView.setVisibility(View.GONE);

        NativeAd2Pool adPool = new NativeAd2Pool("335840011929076");
        // adLoaded becomes the number of ad slots in setupNativeFeed, so the carousel size follows
        // how many ads actually loaded, never more than poolSize.
        adPool.init(poolSize, new NativeAd2PoolInitListener() {
            @Override
            public void onLoaded(int adLoaded) {
                nativeFeedView.setVisibility(View.VISIBLE);
                setupNativeFeed(adLoaded, adPool);
            }

            @Override
            public void onError(AdError adError) {
                System.out.println("test adError : " + adError);
                nativeFeedView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Binds the drawer items and shows each toggle as on when its flag is set. The off image is
     * not set here, so the layout's default image is what shows for an off flag. It also shows the
     * notice badge when the latest notice number differs from the stored one.
     */
    private void initToggles() {
        ImageView drawerCloseButton = (ImageView) this.findViewById(ViewIds.drawerCloseButton);
        LinearLayout noticeRow = (LinearLayout) this.findViewById(ViewIds.noticeRow);
        TextView helpText = (TextView) this.findViewById(ViewIds.helpText);
        TextView kakaoShareText = (TextView) this.findViewById(ViewIds.kakaoShareText);
        TextView feedbackText = (TextView) this.findViewById(ViewIds.feedbackText);
        TextView manageAlarmText = (TextView) this.findViewById(ViewIds.manageAlarmText);
        TextView mypageText = (TextView) this.findViewById(ViewIds.mypageText);
        TextView logoutTextButton = (TextView) this.findViewById(ViewIds.logoutButton);
        TextView pointActivityText = (TextView) this.findViewById(ViewIds.pointActivityText);
        this.noticeBadge = (ImageView) this.findViewById(ViewIds.noticeBadge);
        this.popRow = (LinearLayout) this.findViewById(ViewIds.popRow);
        this.lockScreenRow = (LinearLayout) this.findViewById(ViewIds.lockScreenRow);
        this.lockScreenToggle = (ImageView) this.findViewById(ViewIds.lockScreenToggle);
        this.popToggle = (ImageView) this.findViewById(ViewIds.popToggle);
        if (this.lockScreenEnabled) {
            this.lockScreenToggle.setImageResource(DrawableIds.toggleOn);
        }

        if (this.popEnabled) {
            this.popToggle.setImageResource(DrawableIds.toggleOn);
        }
        // null when the user has never opened the notice page.
        String readedNoticeNo = this.prefs.getString("noticeNo", null);
        this.latestNoticeNo = this.getNoticeCheck();
        // A stored "12" with a latest "13" shows the badge; equal numbers, or a null latest
        // number, leave it in its layout state.
        if (this.latestNoticeNo != null && !this.latestNoticeNo.equals(readedNoticeNo)) {
            this.noticeBadge.setVisibility(View.VISIBLE);
        }

        drawerCloseButton.setOnClickListener(this);
        noticeRow.setOnClickListener(this);
        helpText.setOnClickListener(this);
        kakaoShareText.setOnClickListener(this);
        feedbackText.setOnClickListener(this);
        manageAlarmText.setOnClickListener(this);
        mypageText.setOnClickListener(this);
        logoutTextButton.setOnClickListener(this);
        pointActivityText.setOnClickListener(this);
        this.lockScreenRow.setOnClickListener(this);
        this.popRow.setOnClickListener(this);
    }

    /**
     * Callback for the share request. It returns Unit as the callback signature requires, with
     * null as the value on both branches. On failure it shows a toast, and on success it starts
     * the intent carried by the result.
     */
    private Unit handleShareResult(LinkResult linkResult, Throwable throwable) {
        if (throwable != null) {
            this.showCustomToast("메시지 전송을 실패하였습니다.");
            return null;
        } else {
            this.startActivity(linkResult.getIntent());
            return null;
        }
    }

    /**
     * Handed to the benefit SDK as the session-ready receiver; its onReceive does nothing.
     */
    private final BroadcastReceiver sessionReadyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    private void registerSessionReceiver() {
        BuzzAdBenefit.registerSessionReadyBroadcastReceiver(this, sessionReadyReceiver);
    }

    /**
     * Single dispatcher for every registered view, including buttons inside the logout and
     * withdraw dialogs, chosen by comparing the view id against the ViewIds constants.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ViewIds.menuButton) {
            // The check keeps a tap on an already open drawer from calling openDrawer again.
            if (!this.drawerLayout.isDrawerOpen(this.drawerMenu)) {
                this.drawerLayout.openDrawer(this.drawerMenu);
            }
        } else if (id == ViewIds.drawerCloseButton) {
            this.drawerLayout.closeDrawer(this.drawerMenu);
        } else if (id == ViewIds.noticeRow) {
            // Marks the latest notice as read before opening the board, so the badge stays hidden
            // on later launches until a new number appears.
            if (this.latestNoticeNo != null) {
                this.prefsEditor.putString("noticeNo", this.latestNoticeNo);
                this.prefsEditor.commit();
                this.noticeBadge.setVisibility(View.INVISIBLE);
            }

            Intent intent = new Intent(this, Webview.class);
            intent.putExtra("url", "https://app.panel.example/board/notice_app");
            this.startActivity(intent);
        } else if (id == ViewIds.helpText) {
            Intent intent = new Intent(this, Webview.class);
            intent.putExtra("url", "https://app.panel.example/board/help");
            this.startActivity(intent);
        } else if (id == ViewIds.pointActivityText) {
            Intent intent = new Intent(this, Webview.class);
            intent.putExtra("url", "https://app.panel.example/mypage/point");
            this.startActivity(intent);
        } else if (id == ViewIds.feedRow) {
            final BuzzAdFeed buzzAdFeed =
                    new BuzzAdFeed.Builder().build();

            buzzAdFeed.show(this);
        } else if (id == ViewIds.adRow) {
            // The offerwall is reconfigured with the current user on every tap before its list
            // opens.
            initZenvitecSdk();
            VellezoSdk.INSTANCE.openOfferList();
        } else if (id == ViewIds.popRow) {
            // Flips the pop setting: it persists "pop", updates the flag and icon, then
            // deactivates the pop SDK or activates it and shows it once activation succeeds. A
            // failed activation leaves the preference and icon on.
            if (this.popEnabled) {
                this.prefsEditor.putBoolean("pop", false);
                this.popEnabled = false;
                this.popToggle.setImageResource(DrawableIds.toggleOff);
                BuzzAdPop.getInstance().deactivate(PushHomeActivity.appContext);
            } else {
                this.prefsEditor.putBoolean("pop", true);
                this.popEnabled = true;
                this.popToggle.setImageResource(DrawableIds.toggleOn);
                //만약.. 사용자가 true 로 되어 있으면 activate
                BuzzAdPop.getInstance().activate(new BuzzAdPop.PopActivateListener() {
                    public void onActivated() {
                        BuzzAdPop.getInstance().show();
                    }

                    public void onActivationFailed(Throwable throwable) {
                    }
                });
            }
            // A single commit covers whichever branch ran.
            this.prefsEditor.commit();
        } else if (id == ViewIds.lockScreenRow) {
            // Same pattern for the lock screen, persisted under the key "locksreen" as spelled.
            // Turning it on fills the SDK user profile before activate, as the granted path in
            // initBuzzScreen does.
            if (this.lockScreenEnabled) {
                this.prefsEditor.putBoolean("locksreen", false);
                this.lockScreenEnabled = false;
                this.lockScreenToggle.setImageResource(DrawableIds.toggleOff);
                BuzzScreen.getInstance().deactivate();
            } else {
                this.prefsEditor.putBoolean("locksreen", true);
                this.lockScreenEnabled = true;
                this.lockScreenToggle.setImageResource(DrawableIds.toggleOn);
                UserProfile userProfile = BuzzScreen.getInstance().getUserProfile();
                userProfile.setUserId(PushHomeActivity.userNo);
                userProfile.setBirthYear(Integer.valueOf(PushHomeActivity.userBirthYear));
                userProfile.setRegion(PushHomeActivity.userAddr);
                if (PushHomeActivity.userSex == 1)
                    userProfile.setGender("M");
                else
                    userProfile.setGender("F");
                BuzzScreen.getInstance().activate();
            }
            this.prefsEditor.commit();
        } else if (id == ViewIds.kakaoShareText) {
            // kakao 공유하기
            final String link = "https://m.panel.example/banner/ref/" + id + "/kakao&appid=com.example.LocalResearch2&appver=3.48";
            // Without the messenger installed, only a toast is shown and nothing is sent.
            if (LinkClient.getInstance().isKakaoLinkAvailable(PushHomeActivity.appContext)) {
                List buttons = new ArrayList();
                buttons.add(new Button("자세히 보기", new Link(link, link)));

                FeedTemplate params = new FeedTemplate(
                        new com.kakao.sdk.template.model.Content("[설문패널]\n당신의 의견이 세상을 바꿀 수 있습니다.\n설문에 참여하면 현금과 같은 포인트가 쌓여요",
                                "https://www.panel.example/include/img/panel/kakao_link.jpg",
                                new Link(link, link)),
                        null,
                        buttons);

                // The lambda forwards to handleShareResult, whose Unit return satisfies the
                // callback.
                LinkClient.getInstance().defaultTemplate(MainActivity.this, params, (linkResult, throwable) -> {
                    return handleShareResult(linkResult, throwable);
                });
            } else {
                this.showCustomToast("카카오톡이 없습니다.");
            }
        } else if (id == ViewIds.feedbackText) {
            // If no "id" preference is stored, string concatenation puts the literal text "null"
            // at the end of the subject.
            String id_str = this.prefs.getString("id", null);
            Intent emailIntent;
            emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            String[] TO = {"info@panel.example"};
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "설문패널앱 사용자 의견_" + id_str);
            // Restricts the send intent to a single mail app package, so the chooser only offers
            // that app.
            emailIntent.setPackage("com.google.android.gm");
            emailIntent.setType("text/plain");

            this.startActivity(Intent.createChooser(emailIntent, "이메일 앱을 선택해주세요."));
        } else if (id == ViewIds.manageAlarmText) {
            this.startActivity(new Intent(this, SettingAlarm.class));
        } else if (id == ViewIds.mypageText) {
            Intent intent = new Intent(this, Webview.class);
            intent.putExtra("url", "https://app.panel.example/member/mypage");
            this.startActivity(intent);
        } else if (id == ViewIds.logoutButton) {
            // A new dialog is built on each tap. Its confirm and withdraw views route back to this
            // onClick, and the drawer is closed behind it.
            this.logoutDialog = new Dialog(this);
            this.logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.logoutDialog.setContentView(LayoutIds.dialogLogout);
            RelativeLayout confirmLogoutButton = (RelativeLayout) this.logoutDialog.findViewById(ViewIds.confirmLogoutButton);
            TextView withDrawTwxt = (TextView) this.logoutDialog.findViewById(ViewIds.withdrawText);
            confirmLogoutButton.setOnClickListener(this);
            withDrawTwxt.setOnClickListener(this);
            this.logoutDialog.show();
            this.drawerLayout.closeDrawer(this.drawerMenu);
        } else if (id == ViewIds.pointChangeButton) {
            Intent intent = new Intent(this, Webview.class);
            intent.putExtra("url", "https://app.panel.example/mypage/point_change");
            this.startActivity(intent);
        } else if (id == ViewIds.confirmLogoutButton) {
            // Logout order: dismiss the dialog, clear the session with logout2, clear the benefit
            // SDK profile with nulls, and deactivate and log out the lock screen. It then opens
            // Start and finishes this screen.
            this.logoutDialog.dismiss();
            this.logout2();
            ZenvitecSdk.setUserProfile(null, null, null, null, null, null);
            BuzzScreen.getInstance().deactivate();
            BuzzScreen.getInstance().logout();
            this.startActivity(new Intent(this, Start.class));
            this.finish();
        } else if (id == ViewIds.withdrawText) {
            // Replaces the logout dialog with the withdraw dialog and keeps its password field,
            // which the secession tap reads next.
            this.logoutDialog.dismiss();

            this.withdrawDialog = new Dialog(this);
            this.withdrawDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.withdrawDialog.setContentView(LayoutIds.dialogWithdraw);
            RelativeLayout secessionButton = (RelativeLayout) this.withdrawDialog.findViewById(ViewIds.secessionButton);
            this.passwordInput = (EditText) this.withdrawDialog.findViewById(ViewIds.passwordInput);
            secessionButton.setOnClickListener(this);
            this.withdrawDialog.show();
        } else if (id == ViewIds.secessionButton) {
            try {
                // Blocks until SecessionTask returns. On true it dismisses the dialog, logs out,
                // finishes every activity recorded in Start.activities and ends the process. On
                // false it only shows a retry message and keeps the dialog open.
                Boolean result = new SecessionTask(this.passwordInput.getText().toString()).execute().get();
                if (result.booleanValue()) {
                    this.withdrawDialog.dismiss();
                    showToast(PushHomeActivity.appContext, "탈퇴처리되었습니다.");
                    this.logout2();
                    for (int i = 0; i < Start.activities.size(); i++) {
                        Activity activity = (Activity) Start.activities.get(i);
                        activity.finish();
                    }
                    System.exit(0);
                } else {

                    showToast(PushHomeActivity.appContext, "탈퇴를 실패하였습니다. 비밀번호를 확인해 주시고 계속 실패 시 문의하여 주세요.");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the layout and preferences, then clears the launching notification. All setup runs
     * only when a network transport is present; otherwise it shows a dialog whose button closes
     * the whole task.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.activityMain);
        this.loadPreferences(this);
        cancelIntentNotification();
        if (PushHomeActivity.hasNetworkTransport(PushHomeActivity.appContext)) {
            // One-shot login-point toast: the flag is reset right after showing it, so it appears
            // once per grant.
            if (this.prefs.getBoolean("login_point", false)) {
                View toastView = this.getLayoutInflater().inflate(LayoutIds.toastLoginPoint, (ViewGroup) this.findViewById(ViewIds.toastRoot));
                Toast toast = new Toast(this);
                toast.setView(toastView);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
                this.saveBooleanPref(this, "login_point", false);
            }

            // Views are bound before the toggles and the ad feed, because those steps find and use
            // views from the same layout; initBuzzScreen may already launch Webview for a
            // "buzz_url" extra.
            this.initViews();
            this.initToggles();
            this.initBuzzScreen();

            this.loadAdFeed();
            this.registerSessionReceiver();

            String message = this.getIntent().getStringExtra("pushMessage");
            String link = this.getIntent().getStringExtra("pushLink");
            // A push opens its link in Webview only when both the message and the link extras are
            // present.
            if (message != null && link != null) {
                Intent intent = new Intent(this, Webview.class);
                intent.putExtra("url", link);
                this.startActivity(intent);
            }
        } else {
            // Not cancelable, so the only exit is the button, which closes every activity in this
            // task.
            AlertDialog alertDialog = new AlertDialog.Builder(PushHomeActivity.appContext)
                    .setMessage("인터넷에 연결되지 않았습니다. 연결하신후 이용하시기 바랍니다.")
                    .setCancelable(false)
                    .setPositiveButton("종료", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finishAffinity();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops cookie syncing while the screen is paused; the null check guards the getInstance
        // result.
        if (CookieSyncManager.getInstance() != null) {
            CookieSyncManager.getInstance().stopSync();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
