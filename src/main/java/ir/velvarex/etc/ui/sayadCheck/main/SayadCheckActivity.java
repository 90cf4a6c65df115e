/*
 * Shows the Sayad check services menu: a swiper at the top chooses between two service lists, and
 * a RecyclerView below displays the chosen list. onCreate sets the layout, then setupViews fills
 * the header, registers this activity as the swiper listener, loads list 1 and attaches a gesture
 * detector to the RecyclerView. A horizontal fling on the list moves the swiper and reloads the
 * list through the same method a swiper selection uses, so onSetSimpleSwipperItemSelected is the
 * one place that swaps lists. A service picked in the list arrives through the adapter's LiveData
 * and goes to openService. Each step catches and logs its own exceptions.
 */
package ir.velvarex.etc.ui.sayadCheck.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.AppUtils;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.SelectableServiceItem;
import com.google.sgom2.ServiceListAdapter2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.sgom2.AppLogger;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetSimpleSwipper;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.utlility.Utils;

import java.util.HashMap;
import java.util.List;

public final class SayadCheckActivity
extends AppCompatActivity
implements SetSimpleSwipper.OnItemSelectedListener, GestureDetector.OnGestureListener {
   /**
    * Created lazily. Maps a view id to its view for _$_findCachedViewById.
    */
   public HashMap _$_findViewCache;
   /**
    * Set in setupGestures and null until then. The touch listener checks it for null before
    * forwarding events.
    */
   public GestureDetectorCompat gestureDetector;

   static {
      new Companion(null);
   }

   /**
    * Gives the anonymous touch listener the current detector, which is null if setupGestures has
    * not run.
    */
   public static final GestureDetectorCompat access$getGestureDetector$p(SayadCheckActivity activity) {
      return activity.gestureDetector;
   }

   /**
    * Used by the adapter's selection observer to pass the chosen service to openService.
    */
   public static final void access$handleServiceSelected(SayadCheckActivity activity, int selectedService) {
      activity.openService(selectedService);
   }

   /**
    * Registers this activity to receive item selections. Switches then animate over 100 ms, easing
    * in and out.
    */
   public final void setupSwiper() {
      try {
         ((SetSimpleSwipper)this._$_findCachedViewById(R.id.setSimpleSwipper)).setOnSetSimpleSwipperItemSelectedListener((SetSimpleSwipper.OnItemSelectedListener)this);
         ((SetSimpleSwipper)this._$_findCachedViewById(R.id.setSimpleSwipper)).setAnimationDuration(100L);
         ((SetSimpleSwipper)this._$_findCachedViewById(R.id.setSimpleSwipper)).setAnimationInterpolator(new AccelerateDecelerateInterpolator());
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckActivity_bindSetSimpleSwipper_Exception), e, null, 8, null);
      }

   }

   /**
    * Calls findViewById once per id and reuses the view after that. A null result reads back as
    * null, so the lookup is retried on the next call.
    */
   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(id);
      View view = cached;
      if(cached == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   /**
    * Item 1 loads the issuer data set and item 2 the recipient data set; any other value only
    * logs. setupViews and onFling call this method directly with 1 and 2, so those numbers must
    * stay in step with the cases here.
    */
   public void onSetSimpleSwipperItemSelected(int item) {
      try {
         AppLogger logger = AppLogger.INSTANCE;
         StringBuilder message = new StringBuilder();
         message.append((CharSequence)"SayadCheckActivity onSetSimpleSwipperItemSelected item = ");
         message.append(item);
         message.append(' ');
         logger.debug(message.toString());

         switch(item) {
         case 1:
            // The return keeps item 1 from reaching the item 2 case.
            this.populateServices(Utils.INSTANCE.createAndReturnSayadCheckIssuerDataSet());
            return;
         case 2:
            this.populateServices(Utils.INSTANCE.createAndReturnSayadCheckRecipientDataSet());
         default:
         }
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckActivity_onSetSimpleSwipperItemSelected_Exception), e, null, 8, null);
      }
   }

   /**
    * The lint check flags touch listeners that never call performClick. This listener only feeds
    * the gesture detector.
    */
   @SuppressLint({"ClickableViewAccessibility"})
   public final void setupGestures() {
      try {
         // This activity acts as both the context and the gesture listener, so the callbacks below
         // receive the list's touches.
         this.gestureDetector = new GestureDetectorCompat(this, this);
         ((RecyclerView)this._$_findCachedViewById(R.id.rcvSayadCheckServices)).setOnTouchListener(new View.OnTouchListener() {
            // Forwards every touch to the detector but ignores its result. Returning false leaves
            // scrolling and item clicks to the RecyclerView.
            public final boolean onTouch(View view, MotionEvent event) {
               try {
                  GestureDetectorCompat detector = SayadCheckActivity.access$getGestureDetector$p(SayadCheckActivity.this);
                  if(detector != null) {
                     detector.onTouchEvent(event);
                  }
               } catch (Exception e) {
                  AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckActivity_rcvSayadCheckServices_setOnTouchListener_Exception), e, null, 8, null);
               }

               return false;
            }
         });
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckActivity_initialGestureDetector_Exception), e, null, 8, null);
      }

   }

   /**
    * Only onFling acts. The return values of these gesture callbacks have no effect, because the
    * touch listener discards the detector's result.
    */
   public boolean onDown(MotionEvent event) {
      return true;
   }

   public void onLongPress(MotionEvent event) {
   }

   public void onShowPress(MotionEvent event) {
   }

   public boolean onSingleTapUp(MotionEvent event) {
      return true;
   }

   public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
      return true;
   }

   /**
    * Logs both points, then classifies the gesture. Start (300,500) and end (200,540): the
    * vertical drift is 40, which is not above 200, and x drops by 100, which is over 50, so it is
    * a left swipe and item 1 is selected. Start (100,500) and end (400,520) selects item 2. A
    * drift of 250 is ignored, as is horizontal travel of 50 or less. The method returns true in
    * every case.
    */
   public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
      try {
         AppLogger logger = AppLogger.INSTANCE;
         StringBuilder firstMessage = new StringBuilder();
         firstMessage.append((CharSequence)"SayadCheckActivity onFling: motionEvent1.x = ");
         Float coordinate;
         // A missing event is logged as "null" rather than skipping the log line.
         if(motionEvent1 != null) {
            coordinate = Float.valueOf(motionEvent1.getX());
         } else {
            coordinate = null;
         }

         firstMessage.append(coordinate);
         firstMessage.append((CharSequence)", motionEvent1.y = ");
         if(motionEvent1 != null) {
            coordinate = Float.valueOf(motionEvent1.getY());
         } else {
            coordinate = null;
         }

         firstMessage.append(coordinate);
         logger.debug(firstMessage.toString());
         logger = AppLogger.INSTANCE;
         StringBuilder secondMessage = new StringBuilder();
         secondMessage.append((CharSequence)"SayadCheckActivity onFling: motionEvent2.x = ");
         if(motionEvent2 != null) {
            coordinate = Float.valueOf(motionEvent2.getX());
         } else {
            coordinate = null;
         }

         secondMessage.append(coordinate);
         secondMessage.append((CharSequence)", motionEvent2.y = ");
         if(motionEvent2 != null) {
            coordinate = Float.valueOf(motionEvent2.getY());
         } else {
            coordinate = null;
         }

         secondMessage.append(coordinate);
         logger.debug(secondMessage.toString());
         // Without both events there is no distance to measure.
         if(motionEvent1 == null) {
            return true;
         }

         if(motionEvent2 == null) {
            return true;
         }

         // Mostly vertical flings are ignored
         if(Math.abs(motionEvent1.getY() - motionEvent2.getY()) > (float)200) {
            return true;
         }

         // The finger moved toward smaller x by more than 50 pixels.
         if(motionEvent1.getX() - motionEvent2.getX() > (float)50) {
            AppLogger.INSTANCE.debug("SayadCheckActivity onFling Swipe Left!");
            ((SetSimpleSwipper)this._$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(1);
            this.onSetSimpleSwipperItemSelected(1);
            return true;
         }

         // The finger moved toward larger x by more than 50 pixels.
         if(motionEvent2.getX() - motionEvent1.getX() > (float)50) {
            AppLogger.INSTANCE.debug("SayadCheckActivity onFling Swipe Right!");
            ((SetSimpleSwipper)this._$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(2);
            this.onSetSimpleSwipperItemSelected(2);
         }
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckActivity_onFling_Exception), e, null, 8, null);
      }

      return true;
   }

   /**
    * The layout must be set before setupViews, which looks up the swiper, header and list by id.
    */
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActivityHelper.setupActivity((AppCompatActivity)this);
      this.setContentView(R.layout.activity_sayad_check);
      this.initState();
      this.setupViews();
      this.readIntentBundle();
   }

   public final void setupHeader() {
      try {
         ((ImageView)this._$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_sayad_check);
         int viewId = R.id.tvPageName;
         SetTextView pageName = (SetTextView)this._$_findCachedViewById(viewId);
         pageName.setText(this.getString(R.string.sayad_check_activity_setup_header_label));
         this._$_findCachedViewById(R.id.ivBack).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View view) {
               SayadCheckActivity.this.onBackPressed();
            }
         }));
         viewId = R.id.tvWalletDeposit;
         SetTextView walletDeposit = (SetTextView)this._$_findCachedViewById(viewId);
         ActivityHelper.bindWalletDeposit(this, walletDeposit);
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckActivity_bindToolbar_Exception), e, null, 8, null);
      }

   }

   public final void initState() {
      try {
         this.loadData();
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckActivity_initial_Exception), e, null, 8, null);
      }

   }

   /**
    * The first list shown is item 1's, selected directly rather than by a swiper event. Because
    * everything is in one try block, a failure in setupHeader skips the swiper, the list and the
    * gestures.
    */
   public final void setupViews() {
      try {
         this.setupHeader();
         this.setupSwiper();
         this.onSetSimpleSwipperItemSelected(1);
         this.setupGestures();
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckActivity_updateUI_Exception), e, null, 8, null);
      }

   }

   /**
    * Reads the SayadCheckActivity_json string only when the bundle under
    * SayadCheckActivity_BUNDLE_KEY exists and contains that key. Otherwise nothing changes.
    */
   public final void readIntentBundle() {
      try {
         if(this.getIntent().getBundleExtra("SayadCheckActivity_BUNDLE_KEY") != null) {
            Bundle bundle = this.getIntent().getBundleExtra("SayadCheckActivity_BUNDLE_KEY");
            if(bundle != null && bundle.containsKey("SayadCheckActivity_json")) {
               bundle.getString("SayadCheckActivity_json");
            }
         }
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckActivity_extractIntentData_Exception), e, null, 8, null);
      }

   }

   public final void loadData() {
   }

   /**
    * Builds a new adapter on every call and replaces the RecyclerView's adapter, so each swipe or
    * swiper change gets a fresh adapter. Each adapter's selection LiveData is observed with this
    * activity as the lifecycle owner.
    */
   public final void populateServices(List<SelectableServiceItem> dataSet) {
      try {
         ServiceListAdapter2 adapter = new ServiceListAdapter2(this);
         adapter.submitItems(dataSet);
         adapter.getSelectedItem2().observe(this, new Observer<Integer>() {
            // The selected value is a string resource id, as openService resolves it with
            // getString.
            public final void onChanged(Integer selectedService) {
               SayadCheckActivity activity = SayadCheckActivity.this;
               SayadCheckActivity.access$handleServiceSelected(activity, selectedService.intValue());
            }
         });
         RecyclerView services = (RecyclerView)this._$_findCachedViewById(R.id.rcvSayadCheckServices);
         services.setAdapter(adapter);
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckActivity_bindAdapter_Exception), e, null, 8, null);
      }

   }

   /**
    * Logs the selected service by resolving its id as a string, then builds shared-element
    * scene-transition options from the rlWallet view.
    */
   public final void openService(int selectedService) {
      try {
         AppLogger logger = AppLogger.INSTANCE;
         StringBuilder message = new StringBuilder();
         message.append((CharSequence)"SayadCheckActivity openSelectedServiceActivity selectedService = ");
         message.append(AppUtils.INSTANCE.getString(selectedService));
         logger.debug(message.toString());
         RelativeLayout wallet = (RelativeLayout)this._$_findCachedViewById(R.id.rlWallet);
         ActivityOptionsCompat.makeSceneTransitionAnimation(this, wallet, this.getString(R.string.BillAdditionActivity_onPayWithIdClicked_Exception));
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckActivity_openSelectedServiceActivity_Exception), e, null, 8, null);
      }

   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
