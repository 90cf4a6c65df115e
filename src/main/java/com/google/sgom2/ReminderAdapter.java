/*
 * Shows reminders as sliding cards and reports taps through three LiveData streams: item, edit and
 * delete clicks. Each row's options view slides its main card left by the screen width to expose
 * an edit panel, and the cancel view slides it back and restores the buttons. Deletion takes two
 * taps on the same row: the first widens the delete button over the edit button and records the
 * row in openedPosition, and the second posts to deleteClicks. Running Rx animations are held in
 * one CompositeDisposable that each new action clears first. Binding resets a recycled row to its
 * closed layout.
 */
package com.google.sgom2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.rxanimation.RxAnimation;
import com.mikhaellopez.rxanimation.RxAnimationExtensionKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ir.velvarex.etc.customview.SetButtonV2;
import ir.velvarex.etc.database.ReminderDB;
import ir.velvarex.etc.model.DateDifference;
import ir.velvarex.etc.model.Reminder;
import ir.velvarex.etc.model.ReminderClaim;
import ir.velvarex.etc.utlility.SetAnimationUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder> {
    /**
     * Each stream carries the ReminderDB of the tapped row; the adapter only sets these values and
     * never observes them.
     */
    public final MutableLiveData<ReminderDB> itemClicks;
    public final MutableLiveData<ReminderDB> editClicks;
    public final MutableLiveData<ReminderDB> deleteClicks;
    /**
     * Target offset for editAnimation: the main card moves to x = -screenWidth.
     */
    public final float screenWidth;
    /**
     * Holds the Rx fade and scale animations of the latest action. Clearing it disposes them, so a
     * new action does not run against an older one.
     */
    public final CompositeDisposable disposables;
    /**
     * Position whose delete button is in the confirm state, or -100 when there is none.
     * deleteAnimation compares taps against it, and only reverseEditAnimation resets it.
     */
    public int openedPosition;

    /**
     * Closes the given row's edit panel. It forgets the confirm state and shrinks the delete
     * button back to the edit button's width. It then slides the main card back to x = 0 and fades
     * and scales the edit button back to full size. ReminderAnimatorListener restores the delete
     * button's text when the width animation ends.
     */
    public final void reverseEditAnimation(ReminderViewHolder holder, int position) {
        try {
            AppLogger.INSTANCE.debug("ReminderAdapter reverseEditAnimation position = " + position + ' ');
            // Reset before animating, so the next delete tap on any row starts the two-step
            // confirmation again.
            this.openedPosition = -100;
            // Disposes a scale-to-zero started by deleteAnimation, so it cannot fight the scale
            // back to 1 below.
            this.disposables.clear();
            ValueAnimator deleteButtonAnimation = SetAnimationUtils.INSTANCE.getViewWidthAnimator(holder.getDeleteButton(), holder.getEditButton().getWidth(), 600L, new AnticipateInterpolator(), 0);
            deleteButtonAnimation.addListener(new ReminderAnimatorListener(holder));
            deleteButtonAnimation.start();
            SetAnimationUtils.INSTANCE.getHorizontalPropertyAnimator(holder.getMainCard().getX(), 0.0F, 800L, new AccelerateInterpolator(), holder.getMainCard()).start();
            Disposable disposable = RxAnimation.together(
                    RxAnimationExtensionKt.fadeIn(holder.getEditButton(), 1000L, null, 300L, false),
                    RxAnimationExtensionKt.scale(holder.getEditButton(), 1f, 1500L, null, null, false)).subscribe();
            this.disposables.add(disposable);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderAdapter_reverseEditAnimation_Exception), e, null, 8, null);
        }

    }

    @Override
    @NonNull
    public ReminderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_reminder, parent, false);
        return new ReminderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ReminderViewHolder holder, final int position) {
        // Errors here are logged and leave the row partly bound. bindReminder catches its own
        // errors, so this catch covers the reset and listener steps.
        try {
            Object item = this.reminders.get(position);
            final ReminderDB reminder = (ReminderDB) item;
            this.bindReminder(holder, reminder);
            // A reused holder may still be slid open or widened from its last row; it is put back
            // closed, as the layout gives it, without animating.
            holder.getMainCard().setTranslationX(0.0F);
            holder.getEditButton().setScaleX(1f);
            holder.getEditButton().setScaleY(1f);
            ViewGroup.LayoutParams deleteButtonParams = holder.getDeleteButton().getLayoutParams();
            deleteButtonParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.getDeleteButton().setLayoutParams(deleteButtonParams);
            holder.getDeleteButton().setButtonText();
            // Listeners are replaced on every bind and capture this bind's reminder and position,
            // so taps report the row as it was when last bound.
            holder.getMainCard().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ReminderAdapter.this.getItemClicks().setValue(reminder);
                }
            });
            holder.getMoreOptionsView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ReminderAdapter.this.editAnimation(holder, position);
                }
            });
            holder.getCancelEditing().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ReminderAdapter.this.reverseEditAnimation(holder, position);
                }
            });
            holder.getEditButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    AppLogger.INSTANCE.debug("Edit clicked: ");
                    ReminderAdapter.this.getEditClicks().setValue(reminder);
                }
            });
            // Routed through deleteAnimation rather than straight to deleteClicks, so the first
            // tap only asks for confirmation.
            holder.getDeleteButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    AppLogger.INSTANCE.debug("Delete Clicked!: ");
                    ReminderAdapter.this.deleteAnimation(holder, position, reminder);
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderAdapter_onBindViewHolder_Exception), e, null, 8, null);
        }

    }

    /**
     * Opens the edit panel: slides the main card from its current x to -screenWidth and fades in
     * the edit card. openedPosition is left unchanged.
     */
    public final void editAnimation(ReminderViewHolder holder, int position) {
        try {
            AppLogger.INSTANCE.debug("ReminderAdapter editAnimation position = " + position + ' ');
            // Stops any Rx animation from an earlier action, on this row or another, before
            // starting.
            this.disposables.clear();
            ValueAnimator animator = SetAnimationUtils.INSTANCE.getHorizontalPropertyAnimator(holder.getMainCard().getX(), -this.screenWidth, 1000L, new AnticipateOvershootInterpolator(), holder.getMainCard());
            animator.start();
            Disposable disposable = RxAnimation.together(
                    RxAnimationExtensionKt.fadeIn(holder.getEditCard(), 300L, null, 500L, false)).subscribe();
            this.disposables.add(disposable);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderAdapter_editAnimation_Exception), e, null, 8, null);
        }

    }

    /**
     * Two-step delete. If position already holds the confirm state, it posts item to deleteClicks
     * and does nothing else. Otherwise it records position, updates the delete button's text,
     * scales the edit button to zero and widens the delete button to the sum of both buttons'
     * current widths, for example 120 + 100 → 220.
     */
    public final void deleteAnimation(ReminderViewHolder holder, int position, ReminderDB item) {
        try {
            AppLogger.INSTANCE.debug("ReminderAdapter deleteAnimation position = " + position);
            if (position == this.openedPosition) {
                this.deleteClicks.setValue(item);
                return;
            }

            // A tap on a different row moves the confirm state here; the row opened before is not
            // animated back.
            this.openedPosition = position;
            this.disposables.clear();
            holder.getDeleteButton().updateText();
            Disposable disposable = RxAnimation.together(
                    RxAnimationExtensionKt.scale(holder.getEditButton(), 0f, 250L, null, null, false)).subscribe();
            this.disposables.add(disposable);
            // The widths are read before the scale runs. Scaling does not change a view's layout
            // width, so the edit button's full width still counts.
            SetAnimationUtils.INSTANCE.getViewWidthAnimator(holder.getDeleteButton(), holder.getDeleteButton().getWidth() + holder.getEditButton().getWidth(), 1000L, new AnticipateInterpolator(), 1).start();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderAdapter_deleteAnimation_Exception), e, null, 8, null);
        }

    }

    /**
     * Fills a row from the parsed reminder. The name comes from its first claim1 claim and the
     * date from AppUtils.toPersianDate. It also sets the type icon, the remaining days, hours and
     * minutes, and a background chosen from the reminder's state. Any exception is logged and
     * stops binding at that point.
     */
    public final void bindReminder(ReminderViewHolder holder, ReminderDB reminderDB) {
        try {
            Reminder reminder = ReminderHelper.parseReminder(reminderDB);
            // Expects text of the form yyyy-MM-dd, then T and a time. Only the part before the
            // first T is kept; it is split on - into year, month and day, and each is parsed as an
            // int. A missing part or non-numeric text throws and is logged below.
            String date = StringsKt.split(reminder.getEventDateTime(), new String[]{"T"}, false, 0).get(0);
            List miladiDate = StringsKt.split(date, new String[]{"-"}, false, 0);
            String persianDate = AppUtils.INSTANCE.toPersianDate(Integer.parseInt((String) miladiDate.get(0)),
                    Integer.parseInt((String) miladiDate.get(1)), Integer.parseInt((String) miladiDate.get(2)));

            // first claim of type "claim1"
            ReminderClaim claim1 = null;
            Iterator<ReminderClaim> iterator = reminder.getClaims().iterator();
            while (iterator.hasNext()) {
                ReminderClaim claim = iterator.next();
                // The constant comes first in equals, so a claim with a null type is skipped
                // rather than throwing.
                if ("claim1".equals(claim.getClaimType())) {
                    claim1 = claim;
                    break;
                }
            }

            holder.getNameView().setText(claim1.getClaimValue());
            holder.getDateView().setText(persianDate);
            // Null means this type has no icon, so the view keeps its current drawable.
            Integer iconId = ReminderHelper.getReminderIconRes(reminder.getType());
            if (iconId != null) {
                holder.getIconView().setImageDrawable(AppUtils.INSTANCE.getDrawableById(this.context, iconId));
            }

            // When no remaining time is available, the three countdown views keep their previous
            // text.
            DateDifference dateDifference = ReminderHelper.getRemainingTime(reminderDB);
            if (dateDifference != null) {
                holder.getDayView().setText(dateDifference.getDay());
                holder.getHourView().setText(dateDifference.getHour());
                holder.getMinuteView().setText(dateDifference.getMinute());
            }

            // Background by state. An inactive reminder, or one with no remaining-hours value,
            // gets bg_reminder_2. 24 or more hours gives bg_reminder_1, 6 to 23 gives
            // bg_reminder_3 and under 6 gives bg_reminder_4. For example, 30 → 1, 10 → 3 and 3 →
            // 4.
            if (ReminderHelper.checkReminderActive(reminderDB).component1()) {
                Integer remainingHours = ReminderHelper.getRemainingHours(reminderDB);
                if (remainingHours == null) {
                    holder.getDataLayout().setBackground(AppUtils.INSTANCE.getDrawableById(this.context, R.drawable.bg_reminder_2));
                    return;
                }

                if (remainingHours >= 24) {
                    holder.getDataLayout().setBackground(AppUtils.INSTANCE.getDrawableById(this.context, R.drawable.bg_reminder_1));
                    return;
                }

                int hours = remainingHours;
                // Here hours is below 24, so the second test is never true. This branch is taken
                // just for values under 6, and the inner check then always holds.
                if (6 > hours || 23 < hours) {
                    if (remainingHours < 6) {
                        holder.getDataLayout().setBackground(AppUtils.INSTANCE.getDrawableById(this.context, R.drawable.bg_reminder_4));
                    }
                    return;
                }

                holder.getDataLayout().setBackground(AppUtils.INSTANCE.getDrawableById(this.context, R.drawable.bg_reminder_3));
                return;
            }

            holder.getDataLayout().setBackground(AppUtils.INSTANCE.getDrawableById(this.context, R.drawable.bg_reminder_2));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderAdapter_updateUI_Exception), e, null, 8, null);
        }

    }

    public final MutableLiveData<ReminderDB> getItemClicks() {
        return this.itemClicks;
    }

    public final MutableLiveData<ReminderDB> getEditClicks() {
        return this.editClicks;
    }

    public final MutableLiveData<ReminderDB> getDeleteClicks() {
        return this.deleteClicks;
    }

    /**
     * Context used to inflate rows and load drawables.
     */
    public final Context context;
    public final ArrayList<ReminderDB> reminders;

    @Override
    public int getItemCount() {
        return this.reminders.size();
    }

    /**
     * Copies dataList, so later changes to the caller's list are not seen. openedPosition starts
     * at -100, meaning no row is in the confirm state.
     */
    public ReminderAdapter(Context context, float screenWidth, List<ReminderDB> dataList) {
        super();
        this.context = context;
        this.screenWidth = screenWidth;
        this.itemClicks = new MutableLiveData<>();
        this.editClicks = new MutableLiveData<>();
        this.deleteClicks = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
        this.openedPosition = -100;
        this.reminders = new ArrayList<>();
        this.reminders.addAll(dataList);
    }

    static {
        new Companion();
    }

    /**
     * Looks up every child view once, at creation. The getters return these references, which the
     * adapter animates and rebinds.
     */
    public static final class ReminderViewHolder extends RecyclerView.ViewHolder {
        public final View moreOptionsView;
        public final ViewGroup mainCard;
        public final ViewGroup editCard;
        public final View cancelEditing;
        public final SetButtonV2 deleteButton;
        public final SetButtonV2 editButton;
        public final LinearLayout dataLayout;
        public final TextView nameView;
        public final TextView dateView;
        public final TextView dayView;
        public final TextView hourView;
        public final TextView minuteView;
        public final ImageView iconView;

        public final View getMoreOptionsView() {
            return this.moreOptionsView;
        }

        public final ViewGroup getMainCard() {
            return this.mainCard;
        }

        public final ViewGroup getEditCard() {
            return this.editCard;
        }

        public final View getCancelEditing() {
            return this.cancelEditing;
        }

        public final SetButtonV2 getDeleteButton() {
            return this.deleteButton;
        }

        public final SetButtonV2 getEditButton() {
            return this.editButton;
        }

        public final LinearLayout getDataLayout() {
            return this.dataLayout;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getDateView() {
            return this.dateView;
        }

        public final TextView getDayView() {
            return this.dayView;
        }

        public final TextView getHourView() {
            return this.hourView;
        }

        public final TextView getMinuteView() {
            return this.minuteView;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }

        public ReminderViewHolder(View parent) {
            super(parent);
            this.moreOptionsView = parent.findViewById(R.id.ivMoreOptions);
            ViewGroup rootView = (ViewGroup) parent.findViewById(R.id.rootReminders);
            this.mainCard = (ViewGroup) parent.findViewById(R.id.cvReminderMain);
            this.editCard = (ViewGroup) parent.findViewById(R.id.cvReminderEdit);
            this.cancelEditing = parent.findViewById(R.id.vReminderCancelEditing);
            this.deleteButton = (SetButtonV2) parent.findViewById(R.id.reminderSetButtonV2Delete);
            this.editButton = (SetButtonV2) parent.findViewById(R.id.reminderSetButtonV2Edit);
            this.dataLayout = (LinearLayout) parent.findViewById(R.id.llReminderData);
            this.nameView = (TextView) parent.findViewById(R.id.tvReminderName);
            this.dateView = (TextView) parent.findViewById(R.id.tvReminderDate);
            this.dayView = (TextView) parent.findViewById(R.id.tvReminderDay);
            this.hourView = (TextView) parent.findViewById(R.id.tvReminderHour);
            this.minuteView = (TextView) parent.findViewById(R.id.tvReminderMinute);
            this.iconView = (ImageView) parent.findViewById(R.id.ivReminder);
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
