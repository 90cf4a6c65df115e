/*
 * Newspaper screen with two tabs, where a swipper control and a ViewPager are kept in step by
 * mapping swipper items 1 and 2 to pages 0 and 1. Tab 2 reloads the issue list through
 * NewsPaperController, and the user can filter it by category. Tab 1 loads the my-news list for
 * today or for a date chosen in a Persian date picker, once storage permissions are granted. The
 * view model is registered as NewsDownloader's download listener. Its four LiveData streams feed
 * back into apply and refresh methods, which fill NewsDownloader's shared lists and push lists and
 * images to the view model. pagerItem tracks the page shown, swipperItem the tab whose data was
 * loaded, and myNewsMode which path runs once permission is granted.
 */
package ir.velvarex.etc.ui.newspaper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AnalyticsKt;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.SetDialog;
import com.google.sgom2.DialogModel;
import com.google.sgom2.ListBottomSheetFragment;
import com.google.sgom2.NewsDownloader;
import com.google.sgom2.NewsPaperController;
import com.google.sgom2.NewsPaperPagerAdapter;
import com.google.sgom2.NewsPaperViewModel;
import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeIntrinsics;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetCustomScroller;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetSimpleSwipper;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.IssueData;
import ir.velvarex.etc.model.setPlus.NpmsIssueListData;
import ir.velvarex.etc.ui.model.SetSimpleSwipperActivity2;
import ir.velvarex.etc.utlility.SetAnimationUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

/**
 * Receives three kinds of callback: swipper item selection, the filter bottom sheet's item click,
 * and the Persian date picker's date choice.
 */
public final class NewsPaperActivity extends SetSimpleSwipperActivity2 implements SetSimpleSwipper.OnItemSelectedListener, ListBottomSheetFragment.OnBottomSheetListItemClickListener, DatePickerDialog.OnDateSetListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Resolved through Koin only on the first getViewModel() call, which observeViewModel makes
     * during onCreate.
     */
    public final Lazy viewModel = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(NewsPaperViewModel.class), null, null, null, ParameterListKt.emptyParameterDefinition());
    /**
     * When true, a granted permission opens the date picker; when false, it loads today's my-news
     * list. Only onMyNewsDateClicked sets it true, and only swipper item 1 sets it false.
     */
    public boolean myNewsMode;
    public NewsPaperController newsPaperController;
    /**
     * Last page the pager was moved to, as a swipper item number. It starts at 1, so onCreate's
     * selection of item 2 counts as a change.
     */
    public int pagerItem = 1;
    /**
     * Last tab whose data was loaded. It is updated even when the animated page switch is skipped,
     * so data loading and page movement are tracked separately.
     */
    public int swipperItem = 1;
    /**
     * Matched in onRequestPermissionsResult; results carrying any other code are ignored.
     */
    public final int permissionRequestCode = 1;
    /**
     * Maps view ids to views; it is null until the first _$_findCachedViewById call creates it.
     */
    public HashMap _$_findViewCache;

    public NewsPaperActivity() {
    }

    /**
     * Static forwarders used by the anonymous observers and the dialog confirm listener; each
     * passes its argument straight to the matching instance method.
     */
    public static final void access$forwardNewsData(NewsPaperActivity $this, NpmsIssueListData it) {
        $this.applyNewsData(it);
    }

    public static final void access$forwardMyNewsData(NewsPaperActivity $this, NpmsIssueListData it) {
        $this.applyMyNewsData(it);
    }

    public static final void access$forwardSmallImage(NewsPaperActivity $this, String it) {
        $this.onSmallImageDownloaded(it);
    }

    public static final void access$forwardMySmallImage(NewsPaperActivity $this, String it) {
        $this.onMySmallImageDownloaded(it);
    }

    public static final void access$forwardPermissionRequest(NewsPaperActivity $this) {
        $this.requestPermissions();
    }

    @Override
    public void onSetSimpleSwipperTransitionEnded() {
        Log.d("NewsPaperActivity", "onSetSimpleSwipperTransitionEnded: ");
    }

    @Override
    public void onSingleItemClick(String fragmentTag, String clickedItem) {
        try {
            AppLogger.INSTANCE.debug("NewsPaperActivity onBottomSheetItemClicked: " + clickedItem);
            if (clickedItem.equals(getString(R.string.NewsPaperActivity_onSingleItemClick2_Exception))) {
                Collection filteredIssues = new ArrayList();
                for (Object issue : NewsDownloader.getIssues()) {
                    if (((IssueData) issue).getCategoryId() == 1) {
                        filteredIssues.add(issue);
                    }
                }
                // Only the filtered copy is handed on. NewsDownloader's stored list stays
                // unfiltered, so a later filter still sees every category.
                refreshNewsList(TypeIntrinsics.asMutableList(filteredIssues));
            } else if (clickedItem.equals(getString(R.string.news_paper_activity_on_single_item_click_type))) {
                Collection filteredIssues = new ArrayList();
                for (Object issue : NewsDownloader.getIssues()) {
                    if (((IssueData) issue).getCategoryId() == 2) {
                        filteredIssues.add(issue);
                    }
                }
                refreshNewsList(TypeIntrinsics.asMutableList(filteredIssues));
            } else if (clickedItem.equals(getString(R.string.news_paper_activity_on_single_item_click_type_2))) {
                Collection filteredIssues = new ArrayList();
                for (Object issue : NewsDownloader.getIssues()) {
                    if (((IssueData) issue).getCategoryId() == 3) {
                        filteredIssues.add(issue);
                    }
                }
                refreshNewsList(TypeIntrinsics.asMutableList(filteredIssues));
            }
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperActivity_onSingleItemClick_Exception), ex, null, 8, null);
        }
    }

    @Override
    public void onSetSimpleSwipperItemSelected(int item) {
        try {
            AppLogger.INSTANCE.debug("onSetSimpleSwipperItemSelected item = " + item);
            switch (item) {
                case 1:
                    // Item 1 is the my-news tab: the filter is hidden, the date field is shown,
                    // and the pager goes to page 0.
                    if (this.pagerItem != item && getAllowedStartAnimation()) {
                        hideFilterButton();
                        showMyNewsDate();
                        ViewPager viewPagerNewPaper = (ViewPager) _$_findCachedViewById(R.id.viewPagerNewPaper);
                        viewPagerNewPaper.setCurrentItem(0);
                        this.pagerItem = item;
                    }
                    if (this.swipperItem != 1) {
                        this.swipperItem = 1;
                        // Clearing date-picker mode makes launchActivity load today's my-news list
                        // once permission is granted.
                        this.myNewsMode = false;
                        launchActivity();
                        return;
                    }
                    return;
                case 2:
                    // Item 2 is the issue tab: the filter is shown, the date field is hidden, and
                    // the pager goes to page 1.
                    if (this.pagerItem != item && getAllowedStartAnimation()) {
                        showFilterButton();
                        hideMyNewsDate();
                        ViewPager newsPaperPager = (ViewPager) _$_findCachedViewById(R.id.viewPagerNewPaper);
                        newsPaperPager.setCurrentItem(1);
                        this.pagerItem = item;
                    }
                    if (this.swipperItem != 2) {
                        this.swipperItem = 2;
                        // Each return to tab 2 reloads the list through the controller instead of
                        // reusing the stored issues.
                        reloadNewsList();
                        return;
                    }
                    return;
                // Any other item number is ignored.
                default:
                    return;
            }
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperActivity_onSetSimpleSwipperItemSelected_Exception), ex, null, 8, null);
        }
    }

    /**
     * Fades the filter button in, then sets it VISIBLE in onAnimationEnd. hideFilterButton mirrors
     * this with INVISIBLE, which keeps the button's layout space.
     */
    public final void showFilterButton() {
        Animation fadeInAnimation = SetAnimationUtils.INSTANCE.getFadeInAnimation(100, new LinearInterpolator());
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SetButton setButtonFilter = (SetButton) NewsPaperActivity.this._$_findCachedViewById(R.id.setButtonFilter);
                setButtonFilter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        SetButton setButtonFilter = (SetButton) _$_findCachedViewById(R.id.setButtonFilter);
        setButtonFilter.setAnimation(fadeInAnimation);
        ((SetButton) _$_findCachedViewById(R.id.setButtonFilter)).startAnimation(fadeInAnimation);
    }

    public final void hideFilterButton() {
        Animation fadeOutAnimation = SetAnimationUtils.INSTANCE.getFadeOutAnimation(100, new LinearInterpolator());
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SetButton setButtonFilter = (SetButton) NewsPaperActivity.this._$_findCachedViewById(R.id.setButtonFilter);
                setButtonFilter.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        SetButton setButtonFilter = (SetButton) _$_findCachedViewById(R.id.setButtonFilter);
        setButtonFilter.setAnimation(fadeOutAnimation);
        ((SetButton) _$_findCachedViewById(R.id.setButtonFilter)).startAnimation(fadeOutAnimation);
    }

    /**
     * Uses the same fade pattern for the my-news date field, which is shown on tab 1 and hidden on
     * tab 2.
     */
    public final void showMyNewsDate() {
        Animation fadeInAnimation = SetAnimationUtils.INSTANCE.getFadeInAnimation(100, new LinearInterpolator());
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SetInputViewV2 setInputViewV2MyNewsDate = (SetInputViewV2) NewsPaperActivity.this._$_findCachedViewById(R.id.setInputViewV2MyNewsDate);
                setInputViewV2MyNewsDate.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        SetInputViewV2 setInputViewV2MyNewsDate = (SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2MyNewsDate);
        setInputViewV2MyNewsDate.setAnimation(fadeInAnimation);
        ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2MyNewsDate)).startAnimation(fadeInAnimation);
    }

    public final void hideMyNewsDate() {
        Animation fadeOutAnimation = SetAnimationUtils.INSTANCE.getFadeOutAnimation(100, new LinearInterpolator());
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SetInputViewV2 setInputViewV2MyNewsDate = (SetInputViewV2) NewsPaperActivity.this._$_findCachedViewById(R.id.setInputViewV2MyNewsDate);
                setInputViewV2MyNewsDate.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        SetInputViewV2 setInputViewV2MyNewsDate = (SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2MyNewsDate);
        setInputViewV2MyNewsDate.setAnimation(fadeOutAnimation);
        ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2MyNewsDate)).startAnimation(fadeOutAnimation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_news_paper);
        initController();
        setupPageScroller();
        setupHeader();
        setupSwipper();
        // Starts on tab 2; from the initial field values, both the list reload and, when animation
        // is allowed, the page switch take place.
        onSetSimpleSwipperItemSelected(2);
    }

    public final void setupHeader() {
        ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_data_19);
        SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        tvPageName.setText(getString(R.string.news_paper_activity_setup_header_title));
        // The header's back icon behaves like the system back button.
        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NewsPaperActivity.this.onBackPressed();
            }
        });
        SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        // Display of the wallet deposit is delegated to ActivityHelper.
        ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
    }

    /**
     * Registers this activity for swipper selections. The swipper gets a duration of 100 and the
     * same inherited interpolator used for the pager's scroller, so both controls move on one
     * curve.
     */
    public final void setupSwipper() {
        ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).setOnSetSimpleSwipperItemSelectedListener(this);
        ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).setAnimationDuration(100);
        ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).setAnimationInterpolator(getInterpolator());
    }

    public final void setupPageScroller() {
        try {
            // Swap the pager's private scroller so page changes use the custom interpolator
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            // The field is private in ViewPager, so access must be opened before it can be
            // replaced.
            mScroller.setAccessible(true);
            mScroller.set((ViewPager) _$_findCachedViewById(R.id.viewPagerNewPaper), new SetCustomScroller(this, getInterpolator()));
            ViewPager viewPagerNewPaper = (ViewPager) _$_findCachedViewById(R.id.viewPagerNewPaper);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // The adapter supplies pages 0 and 1, which the swipper items map onto.
            viewPagerNewPaper.setAdapter(new NewsPaperPagerAdapter(supportFragmentManager));
            ((ViewPager) _$_findCachedViewById(R.id.viewPagerNewPaper)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    ((SetSimpleSwipper) NewsPaperActivity.this._$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(position + 1);
                    NewsPaperActivity.this.onSetSimpleSwipperItemSelected(position + 1);
                }
            });
        } catch (Throwable throwable) {
            // Any reflection failure propagates out of onCreate unchanged. Because the field swap
            // runs first, such a failure also leaves the pager without its adapter and listener.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The three option strings must stay identical to those compared in onSingleItemClick, which
     * dispatches on the tapped text. They are listed in the order of categories 1, 2 and 3.
     */
    public final void onFilterClicked(View view) {
        Log.d("NewsPaperActivity", "onFilterClicked: ");
        ArrayList dataSet = new ArrayList();
        dataSet.add(getString(R.string.NewsPaperActivity_onSingleItemClick2_Exception));
        dataSet.add(getString(R.string.news_paper_activity_on_single_item_click_type));
        dataSet.add(getString(R.string.news_paper_activity_on_single_item_click_type_2));
        String fragmentTitle = getString(R.string.news_paper_activity_on_filter_clicked_title);
        ListBottomSheetFragment fragment = ListBottomSheetFragment.Companion.newInstanceWithDefaults$default(ListBottomSheetFragment.companion, dataSet, fragmentTitle, null, 4, null);
        // The tap on an item comes back through onSingleItemClick, together with this fragment
        // tag.
        fragment.show(getSupportFragmentManager(), "BOTTOM_SHEET_NewsPaperActivity");
    }

    /**
     * If the controller constructor throws, the error is logged and newsPaperController stays
     * null. Later controller calls then fail inside their own try blocks and are only logged.
     */
    public final void initController() {
        try {
            this.newsPaperController = new NewsPaperController(this);
            observeViewModel();
            AnalyticsKt.dispatchEvent$default(this, 1, AppUtils.INSTANCE.getString(R.string.news_paper_activity_init_controller_event), null, null, 24, null);
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperActivity_initController_Exception), ex, null, 8, null);
        }
    }

    /**
     * Registers the Koin view model as NewsDownloader's download listener, then reads the listener
     * back. It observes four streams with this activity as lifecycle owner: the issue list, the
     * small image, the my-news list and the my-news small image. Each observer hands its value to
     * the matching method through a static forwarder. A null listener or a null stream skips that
     * observer without error.
     */
    public final void observeViewModel() {
        try {
            // Creates the lazy view model and stores it in NewsDownloader, where every other
            // method in this class reads it back.
            NewsDownloader.setDownloadListener(getViewModel());
            NewsPaperViewModel newsListener = NewsDownloader.getDownloadListener();
            LiveData<NpmsIssueListData> newsLiveData = newsListener != null ? newsListener.getNewsLiveData() : null;
            if (newsLiveData != null) {
                newsLiveData.observe(this, new Observer<NpmsIssueListData>() {
                    @Override
                    public final void onChanged(NpmsIssueListData it) {
                        NewsPaperActivity.access$forwardNewsData(NewsPaperActivity.this, it);
                    }
                });
            }
            NewsPaperViewModel smallImageListener = NewsDownloader.getDownloadListener();
            LiveData<String> smallImageLiveData = smallImageListener != null ? smallImageListener.getSmallImageLiveData() : null;
            if (smallImageLiveData != null) {
                smallImageLiveData.observe(this, new Observer<String>() {
                    @Override
                    public final void onChanged(String it) {
                        NewsPaperActivity.access$forwardSmallImage(NewsPaperActivity.this, it);
                    }
                });
            }
            NewsPaperViewModel myNewsListener = NewsDownloader.getDownloadListener();
            LiveData<NpmsIssueListData> myNewsLiveData = myNewsListener != null ? myNewsListener.getMyNewsLiveData() : null;
            if (myNewsLiveData != null) {
                myNewsLiveData.observe(this, new Observer<NpmsIssueListData>() {
                    @Override
                    public final void onChanged(NpmsIssueListData it) {
                        NewsPaperActivity.access$forwardMyNewsData(NewsPaperActivity.this, it);
                    }
                });
            }
            NewsPaperViewModel mySmallImageListener = NewsDownloader.getDownloadListener();
            LiveData<String> mySmallImageLiveData = mySmallImageListener != null ? mySmallImageListener.getMySmallImageLiveData() : null;
            if (mySmallImageLiveData != null) {
                mySmallImageLiveData.observe(this, new Observer<String>() {
                    @Override
                    public final void onChanged(String it) {
                        NewsPaperActivity.access$forwardMySmallImage(NewsPaperActivity.this, it);
                    }
                });
            }
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperActivity_onChanged_Exception), ex, null, 8, null);
        }
    }

    /**
     * Runs whenever the issue stream emits; a null emission is ignored. NewsDownloader's shared
     * issue list is replaced rather than appended to, so the category filters always see the
     * latest list. Category 1 is shown first, matching the first filter option. File downloads
     * start for every stored issue, not only the shown ones.
     */
    public final void applyNewsData(NpmsIssueListData it) {
        try {
            if (it != null) {
                NewsDownloader.getIssues().clear();
                NewsDownloader.getIssues().addAll(it.getIssuesList());
                Collection filteredIssues = new ArrayList();
                for (Object issue : NewsDownloader.getIssues()) {
                    if (((IssueData) issue).getCategoryId() == 1) {
                        filteredIssues.add(issue);
                    }
                }
                refreshNewsList(TypeIntrinsics.asMutableList(filteredIssues));
                // getListDate is cut at its first T, so only the part before the time of day
                // reaches the controller.
                String date = StringsKt.split(it.getListDate(), new String[]{"T"}, false, 0).get(0);
                this.newsPaperController.downloadTodayNewsFiles(NewsDownloader.getIssues(), date);
            }
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperActivity_applyNewsData_Exception), ex, null, 8, null);
        }
    }

    /**
     * Logs each small-image emission and passes it to the listener's setSmallImage; nothing
     * happens when no listener is registered.
     */
    public final void onSmallImageDownloaded(String it) {
        try {
            AppLogger.INSTANCE.debug("smallImageDownloaded = " + it);
            NewsPaperViewModel downloadListener = NewsDownloader.getDownloadListener();
            if (downloadListener != null) {
                downloadListener.setSmallImage(it);
            }
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperActivity_onSmallImageDownloaded_Exception), ex, null, 8, null);
        }
    }

    /**
     * Resets the small image to an empty string, then publishes the given list; each call is
     * skipped when no listener is registered. Used for the initial category 1 view and for every
     * filter choice.
     */
    public final void refreshNewsList(List<IssueData> it) {
        try {
            NewsPaperViewModel downloadListener = NewsDownloader.getDownloadListener();
            if (downloadListener != null) {
                downloadListener.setSmallImage("");
            }
            NewsPaperViewModel listDownloadListener = NewsDownloader.getDownloadListener();
            if (listDownloadListener != null) {
                listDownloadListener.setNewsList(it);
            }
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperActivity_refreshNewsList_Exception), ex, null, 8, null);
        }
    }

    /**
     * Empties the shown list first so old issues disappear, then asks the controller to load the
     * list. The result arrives later through the issue stream and applyNewsData.
     */
    public final void reloadNewsList() {
        try {
            NewsPaperViewModel downloadListener = NewsDownloader.getDownloadListener();
            if (downloadListener != null) {
                downloadListener.setNewsList(new ArrayList());
            }
            this.newsPaperController.loadIssueList();
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperActivity_reloadNewsList_Exception), ex, null, 8, null);
        }
    }

    /**
     * Follows applyNewsData for the my-news stream, but fills NewsDownloader's pending list and
     * shows it unfiltered. The controller downloads files for that same pending list.
     */
    public final void applyMyNewsData(NpmsIssueListData it) {
        try {
            if (it != null) {
                NewsDownloader.getPendingIssues().clear();
                NewsDownloader.getPendingIssues().addAll(it.getIssuesList());
                refreshMyNewsList(NewsDownloader.getPendingIssues());
                String date = StringsKt.split(it.getListDate(), new String[]{"T"}, false, 0).get(0);
                this.newsPaperController.downloadMyNewsFiles(NewsDownloader.getPendingIssues(), date);
            }
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperActivity_applyMyNewsData_Exception), ex, null, 8, null);
        }
    }

    /**
     * Forwards each my-news small-image emission to setMySmallImage; nothing happens when no
     * listener is registered.
     */
    public final void onMySmallImageDownloaded(String it) {
        try {
            AppLogger.INSTANCE.debug("smallImageMyNewsDownloaded = " + it);
            NewsPaperViewModel downloadListener = NewsDownloader.getDownloadListener();
            if (downloadListener != null) {
                downloadListener.setMySmallImage(it);
            }
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperActivity_onMySmallImageDownloaded_Exception), ex, null, 8, null);
        }
    }

    /**
     * Mirrors refreshNewsList for the my-news list and its small image.
     */
    public final void refreshMyNewsList(List<IssueData> it) {
        try {
            NewsPaperViewModel downloadListener = NewsDownloader.getDownloadListener();
            if (downloadListener != null) {
                downloadListener.setMySmallImage("");
            }
            NewsPaperViewModel listDownloadListener = NewsDownloader.getDownloadListener();
            if (listDownloadListener != null) {
                listDownloadListener.setMyNewsList(it);
            }
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperActivity_refreshNewsList_Exception), ex, null, 8, null);
        }
    }

    /**
     * Each mask bit replaces one argument with an empty string: bit 1 the Gregorian date, bit 2
     * the Persian one. With mask 3, as launchActivity and onRequestPermissionsResult pass, both
     * become empty and updateDateLabel falls back to today. The marker argument is not read.
     */
    public static void updateDateLabelWithDefaults(NewsPaperActivity activity, String miladiDate, String jalaliDate, int mask, Object marker) {
        if ((mask & 1) != 0) {
            miladiDate = "";
        }
        if ((mask & 2) != 0) {
            jalaliDate = "";
        }
        activity.updateDateLabel(miladiDate, jalaliDate);
    }

    /**
     * Takes a Gregorian date for loading and a Persian date for display; an empty string for
     * either means today. The my-news list is emptied before the controller loads the list for the
     * Gregorian date, and the result returns through the my-news stream. The label shows the
     * Persian date, a newline, then a fixed caption.
     */
    public final void updateDateLabel(String dateInYMDFormat, String dateInSHFormat) {
        try {
            if ("".equals(dateInYMDFormat)) {
                // Today's UTC timestamp is cut at its first T to keep only the date part.
                dateInYMDFormat = StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(0);
            }
            if ("".equals(dateInSHFormat)) {
                dateInSHFormat = AppUtils.INSTANCE.getCurrentPersianDate();
            }
            NewsPaperViewModel downloadListener = NewsDownloader.getDownloadListener();
            if (downloadListener != null) {
                downloadListener.setMyNewsList(new ArrayList());
            }
            this.newsPaperController.loadMyListByDate(dateInYMDFormat);
            String datePlusLabel = dateInSHFormat + "\n" + AppUtils.INSTANCE.getString(R.string.news_paper_activity_update_date_label_label);
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2MyNewsDate)).setText(datePlusLabel);
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperActivity_updateDateLabel_Exception), ex, null, 8, null);
        }
    }

    /**
     * Switches to date-picker mode before launchActivity, so once permission is granted the user
     * picks a date instead of getting today's list.
     */
    public final void onMyNewsDateClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("onMyNewsDateClicked ... ");
            this.myNewsMode = true;
            launchActivity();
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperActivity_onMyNewsDateClicked_Exception), ex, null, 8, null);
        }
    }

    /**
     * Opens a Persian date picker preset to today and bounded below by a fixed minimum; the chosen
     * date arrives in onDateSet.
     */
    public final void showDatePicker() {
        try {
            PersianCalendar persianCalendar = new PersianCalendar();
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());
            PersianCalendar minDate = new PersianCalendar();
            // Month numbers here are zero-based, since onDateSet adds 1 to them, so month 0 is the
            // first month of the year.
            minDate.setPersianDate(1398, 0, 1);
            datePickerDialog.setMinDate(minDate);
            // Uses getFragmentManager(), the framework manager, not the support manager used for
            // the bottom sheet.
            datePickerDialog.show(getFragmentManager(), "PersianDatePickerDialog");
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperActivity_showDatePicker_Exception), ex, null, 8, null);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        try {
            String dateInJalali = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
            String dateInGregory = AppUtils.INSTANCE.jalaliToGregorian(year, monthOfYear + 1, dayOfMonth);
            updateDateLabel(dateInGregory, dateInJalali);
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperActivity_onDateSet_Exception), ex, null, 8, null);
        }
    }

    public final void launchActivity() {
        // Both storage permissions must be granted. If either is missing, a
        // dialog explains the request before anything loads.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            // With both permissions held, myNewsMode picks the path: the date picker, or today's
            // my-news list, with mask 3 emptying both dates.
            if (this.myNewsMode) {
                showDatePicker();
                return;
            } else {
                updateDateLabelWithDefaults(this, (String) null, (String) null, 3, (Object) null);
                return;
            }
        }
        showPermissionDialog();
    }

    /**
     * Shows an information dialog explaining the storage request. Confirm requests the
     * permissions, while cancel only logs through the shared CancelClickListener, so nothing loads
     * until the user tries again. The model is set before applyModel, and show runs last.
     */
    public final void showPermissionDialog() {
        SetDialog permissionDialog = new SetDialog(this);
        DialogModel model = new DialogModel(DialogModel.DialogType.INFORMATION, "", AppUtils.INSTANCE.getString(R.string.news_paper_activity_show_permission_dialog_message), "", null, null, true);
        permissionDialog.setModel(model);
        permissionDialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
            @Override
            public final void onSetDialogConfirmClicked(SetDialog dialog) {
                AppLogger.INSTANCE.debug("permissionDialog.setOnConfirmClickListener");
                NewsPaperActivity.access$forwardPermissionRequest(NewsPaperActivity.this);
            }
        });
        permissionDialog.setCancelListener(CancelClickListener.INSTANCE);
        permissionDialog.initViews();
        permissionDialog.applyModel();
        permissionDialog.show();
    }

    /**
     * Asks for both storage permissions in one request under permissionRequestCode; the answer
     * arrives in onRequestPermissionsResult.
     */
    public final void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, this.permissionRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.permissionRequestCode) {
            return;
        }
        if ((!(grantResults.length == 0)) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (this.myNewsMode) {
                showDatePicker();
                return;
            }
            updateDateLabelWithDefaults(this, (String) null, (String) null, 3, (Object) null);
            return;
        }
        showPermissionDialog();
    }

    /**
     * The first call creates the view model through Koin; later calls return the same instance.
     */
    public final NewsPaperViewModel getViewModel() {
        return (NewsPaperViewModel) this.viewModel.getValue();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Builds an explicit intent for this screen, with no extras.
         */
        public final Intent newIntent(Context context) {
            return new Intent(context, NewsPaperActivity.class);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is rethrown as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(t), which ends the
        // calling method for flow analysis.
        throw (T) thrown;
    }
}
