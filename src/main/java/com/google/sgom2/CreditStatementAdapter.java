/*
 * Lists credit statements as cards and turns taps on them into LiveData events for the screen that
 * owns the adapter. updateStatements replaces the shared statements list and rebinds all rows. For
 * each row, bindPosition enables and colors the two tap areas by status, and shows or hides the
 * facility area from the default account's payment type in customerInfoJson. It then fills amounts
 * and dates and sets a status label. A tap on the amount area publishes to selectedStatement; a
 * tap on the facility area publishes to facilitySelection only when the statement's facility
 * policy allows it, and otherwise shows an alert. Each bind step catches and logs its own
 * exceptions, so one bad field doesn't stop the other steps.
 */
package com.google.sgom2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.model.setPlus.CreditAccountInfo;
import ir.velvarex.etc.model.setPlus.CtmsCustomerInfoData;
import ir.velvarex.etc.model.setPlus.ExposeStatement;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter برای نمایش لیست صورتحساب‌های اعتباری
 * این کلاس مسئول نمایش اطلاعات صورتحساب‌های اعتباری در یک RecyclerView است
 *
 * @property activity اکتیویتی فعلی
 * @property customerInfoJson اطلاعات مشتری به صورت JSON
 */
public final class CreditStatementAdapter extends RecyclerView.Adapter<CreditStatementAdapter.CreditStatementViewHolder> {
    public final Activity activity;
    /**
     * Raw JSON that bindPaymentLayout parses again on every bind to find the default account; no
     * parsed copy is kept.
     */
    public final String customerInfoJson;
    /**
     * Receives the statement whose amount area was tapped.
     */
    public final MutableLiveData<ExposeStatement> selectedStatement;
    /**
     * Receives a statement only when its facility area was tapped and its facility policy is true.
     */
    public final MutableLiveData<ExposeStatement> facilitySelection;
    /**
     * Cleared and refilled in place by updateStatements; bindPosition and getItemCount read it
     * directly.
     */
    public final ArrayList<ExposeStatement> statements;

    static {
        new Companion();
    }

    /**
     * ViewHolder برای هر آیتم در RecyclerView صورتحساب‌های اعتباری
     * این کلاس مسئول نمایش اطلاعات هر صورتحساب اعتباری در یک ردیف است
     *
     * @property statementTitle عنوان صورتحساب
     * @property amountLabel برچسب مبلغ اعتباری
     * @property amountIcon آیکون مبلغ اعتباری
     * @property amountText متن مبلغ اعتباری
     * @property facilityText متن تسهیلات
     * @property body1-body7 فیلدهای مختلف صورتحساب
     * @property statusText متن وضعیت صورتحساب
     * @property creditAmountLayout لایه مبلغ اعتباری
     * @property facilityLayout لایه تسهیلات
     */
    public final class CreditStatementViewHolder extends RecyclerView.ViewHolder {
        public final TextView statementTitle;
        public final RelativeLayout creditAmountLayout;
        public final RelativeLayout facilityLayout;
        public final TextView amountText;
        public final ImageView amountIcon;
        public final TextView amountLabel;
        public final TextView facilityText;
        /**
         * Filled by bindStatusText; it is looked up with the tvBody8 id in the row layout.
         */
        public final TextView statusText;
        public final TextView body1;
        public final TextView body2;
        public final TextView body3;
        public final TextView body4;
        public final TextView body5;
        public final TextView body6;
        public final TextView body7;

        /**
         * سازنده ViewHolder
         * در این سازنده تمام view ها مقداردهی اولیه می‌شوند
         *
         * @param itemView آیتم view
         */
        public CreditStatementViewHolder(View itemView) {
            // Each lookup is cast to a concrete widget type. If the row layout gives one of these
            // ids to another widget class, the cast throws ClassCastException while the holder is
            // being created, and no catch here handles it.
            super(itemView);
            View findViewById = itemView.findViewById(R.id.cvCreditStatement);
            CardView cardView = (CardView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.rlCreditAmount);
            this.creditAmountLayout = (RelativeLayout) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.rlCreditFacility);
            this.facilityLayout = (RelativeLayout) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.tvCreditStatementTitle);
            this.statementTitle = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.tvLabelCreditAmount);
            this.amountLabel = (TextView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.ivCreditAmount);
            this.amountIcon = (ImageView) findViewById6;
            View findViewById7 = itemView.findViewById(R.id.tvCreditAmount);
            this.amountText = (TextView) findViewById7;
            View findViewById8 = itemView.findViewById(R.id.tvCreditFacility);
            this.facilityText = (TextView) findViewById8;
            View findViewById9 = itemView.findViewById(R.id.tvBody1);
            this.body1 = (TextView) findViewById9;
            View findViewById10 = itemView.findViewById(R.id.tvBody2);
            this.body2 = (TextView) findViewById10;
            View findViewById11 = itemView.findViewById(R.id.tvBody3);
            this.body3 = (TextView) findViewById11;
            View findViewById12 = itemView.findViewById(R.id.tvBody4);
            this.body4 = (TextView) findViewById12;
            View findViewById13 = itemView.findViewById(R.id.tvBody5);
            this.body5 = (TextView) findViewById13;
            View findViewById14 = itemView.findViewById(R.id.tvBody6);
            this.body6 = (TextView) findViewById14;
            View findViewById15 = itemView.findViewById(R.id.tvBody7);
            this.body7 = (TextView) findViewById15;
            View findViewById16 = itemView.findViewById(R.id.tvBody8);
            this.statusText = (TextView) findViewById16;
        }

        /**
         * متد اصلی برای نمایش اطلاعات در ViewHolder
         * این متد اطلاعات هر صورتحساب اعتباری را در view ها نمایش می‌دهد
         *
         * @param position موقعیت آیتم
         */
        @SuppressLint({"SetTextI18n"})
        public final void bindPosition(int position) {
            try {
                CreditStatementAdapter creditStatementAdapter = CreditStatementAdapter.this;
                // The item is read from the shared list at bind time. An index past the end
                // throws, and the catch below logs it, leaving the row's views as the previous
                // binding left them.
                Object statement = statements.get(position);
                final ExposeStatement creditStatement = (ExposeStatement) statement;
                // Only a CLOSE status enables both tap areas and gives them the active colors. Any
                // other status, including null (areEqual is null-safe), disables them. Both
                // branches set every property, because a recycled holder would otherwise keep the
                // previous statement's state.
                if (Intrinsics.areEqual(creditStatement.getStatus(), "CLOSE")) {
                    this.creditAmountLayout.setEnabled(true);
                    this.creditAmountLayout.setClickable(true);
                    this.creditAmountLayout.setBackground(AppUtils.INSTANCE.getDrawableById(creditStatementAdapter.getActivity(), R.drawable.bg_credit_facility));
                    this.amountLabel.setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_credit_statement_10));
                    this.amountText.setTextColor(AppUtils.INSTANCE.getColor(creditStatementAdapter.getActivity(), R.color.color_credit_statement_8));
                    this.amountIcon.setColorFilter(AppUtils.INSTANCE.getAppColor(R.color.color_credit_statement_1), PorterDuff.Mode.MULTIPLY);
                    this.facilityLayout.setEnabled(true);
                    this.facilityLayout.setClickable(true);
                    this.facilityLayout.setBackground(AppUtils.INSTANCE.getDrawableById(creditStatementAdapter.getActivity(), R.drawable.bg_credit_statement_5));
                    this.facilityText.setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_credit_statement_6));
                } else {
                    this.creditAmountLayout.setEnabled(false);
                    this.creditAmountLayout.setClickable(false);
                    this.creditAmountLayout.setBackground(AppUtils.INSTANCE.getDrawableById(creditStatementAdapter.getActivity(), R.drawable.bg_credit_statement_3));
                    this.amountLabel.setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_credit_statement_11));
                    this.amountText.setTextColor(AppUtils.INSTANCE.getColor(creditStatementAdapter.getActivity(), R.color.color_credit_statement_9));
                    this.amountIcon.setColorFilter(AppUtils.INSTANCE.getAppColor(R.color.color_credit_statement_2), PorterDuff.Mode.MULTIPLY);
                    this.facilityLayout.setEnabled(false);
                    this.facilityLayout.setClickable(false);
                    this.facilityLayout.setBackground(AppUtils.INSTANCE.getDrawableById(creditStatementAdapter.getActivity(), R.drawable.bg_credit_statement_4));
                    this.facilityText.setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_credit_statement_7));
                }
                // Runs before the listeners and texts. Its own catch means a bad customer JSON
                // leaves the layout widths unchanged and still lets the rest of the row bind.
                bindPaymentLayout(creditStatement);
                // Listeners are attached on every bind and capture the statement itself, so a tap
                // acts on the item this holder last showed, not on a position that may have
                // shifted.
                this.creditAmountLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        onItemSelected(creditStatement);
                    }
                });
                this.facilityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        onFacilitySelected(creditStatement);
                    }
                });
                this.statementTitle.setText("دوره شماره " + creditStatement.getStatementNumber());
                this.amountText.setText(ActivityHelper.formatAmount$default(creditStatement.getPayableAmount(), false, 2, null));
                this.body1.setText(ActivityHelper.formatAmount$default(creditStatement.getMaxCredit(), false, 2, null));
                this.body2.setText(ActivityHelper.formatAmount$default(creditStatement.getPaidAmount(), false, 2, null));
                this.body3.setText(ActivityHelper.formatAmount$default(creditStatement.getWageAmount(), false, 2, null));
                this.body4.setText(AppUtils.INSTANCE.isoDateToPersian(creditStatement.getPaymentDeadLine()));
                this.body5.setText(AppUtils.INSTANCE.isoDateToPersian(creditStatement.getComplaintTime()));
                this.body6.setText(AppUtils.INSTANCE.isoDateToPersian(creditStatement.getStartDate()));
                this.body7.setText(AppUtils.INSTANCE.isoDateToPersian(creditStatement.getEndDate()));
                // Called last so the status label is set after all amount and date fields.
                bindStatusText(creditStatement);
            } catch (Exception ex) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementAdapter2_onClick_Exception), ex, null, 8, null);
            }
        }

        /**
         * مدیریت انتخاب صورتحساب
         * این متد زمانی که کاربر یک صورتحساب را انتخاب می‌کند، اطلاعات آن را در selectedStatement قرار می‌دهد
         *
         * @param item صورتحساب انتخاب شده
         */
        public final void onItemSelected(ExposeStatement item) {
            try {
                AppLogger.INSTANCE.debug("CreditStatementAdapter itemSelectedListener item = " + item);
                // setValue must run on the main thread; the click listener in bindPosition meets
                // that.
                getSelectedStatement().setValue(item);
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementAdapter2_onItemSelected_Exception), e, null, 8, null);
            }
        }

        /**
         * مدیریت انتخاب تسهیلات
         * این متد زمانی که کاربر یک تسهیلات را انتخاب می‌کند، بررسی می‌کند که آیا تسهیلات در دسترس است یا خیر
         * در صورت در دسترس بودن، اطلاعات آن را در facilitySelection قرار می‌دهد
         * در غیر این صورت پیام خطا نمایش می‌دهد
         *
         * @param item صورتحساب انتخاب شده
         */
        public final void onFacilitySelected(ExposeStatement item) {
            try {
                AppLogger.INSTANCE.debug("CreditStatementAdapter itemFacilitySelectedListener item = " + item);
                // A false facility policy never reaches facilitySelection. The user gets an alert
                // built from a string resource instead, and observers are not notified.
                if (item.getFacilityPolicy()) {
                    getFacilitySelection().setValue(item);
                } else {
                    AppLogger.showAlertDialog$default(AppLogger.INSTANCE, getActivity(), "", AppUtils.INSTANCE.getString(R.string.CreditStatementAdapter2_onFacilitySelected2_Exception), null, null, 24, null);
                }
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementAdapter2_onFacilitySelected_Exception), e, null, 8, null);
            }
        }

        /**
         * تنظیم نمایش لایه‌های پرداخت
         * این متد بر اساس نوع پرداخت حساب کاربری، لایه‌های مختلف را نمایش یا مخفی می‌کند
         * - در حالت NORMAL_CONVERTIBLE: هر دو لایه نمایش داده می‌شود
         * - در حالت‌های دیگر: فقط لایه مبلغ اعتباری نمایش داده می‌شود
         *
         * @param item صورتحساب فعلی
         */
        public final void bindPaymentLayout(ExposeStatement item) {
            try {
                // The customer JSON is parsed afresh for every row bound; the result isn't kept
                // between calls.
                Object fromJson = ActivityHelper.fromJson(getCustomerInfoJson(), CtmsCustomerInfoData.class);
                Iterator<CreditAccountInfo> it = ((CtmsCustomerInfoData) fromJson).getAccountInfos().iterator();
                // Stops at the first account flagged default; any later default account is
                // ignored.
                Object next = null;
                while (it.hasNext()) {
                    Object obj = it.next();
                    if (((CreditAccountInfo) obj).isDefault()) {
                        next = obj;
                        break;
                    }
                }
                // With no default account, next stays null and checkNotNull throws; the catch logs
                // it and leaves the facility area's visibility and widths as they were.
                Intrinsics.checkNotNull(next);
                String paymentType = ((CreditAccountInfo) next).getPaymentType();
                AppLogger.INSTANCE.debug("CreditStatementAdapter checkPaymentType = " + paymentType);
                // For NORMAL_CONVERTIBLE, the amount area gets width 0 and weight 1, so it shares
                // the row with the now visible facility area. For any other type, it takes
                // MATCH_PARENT with weight 2 and the facility area is removed from layout. Both
                // cases use LinearLayout params, so the parent of these areas must be a
                // LinearLayout.
                if (Intrinsics.areEqual(paymentType, "NORMAL_CONVERTIBLE")) {
                    creditAmountLayout.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
                    ExtensionsKt.visible(facilityLayout);
                } else {
                    creditAmountLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 2.0f));
                    ExtensionsKt.gone(facilityLayout);
                }
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementAdapter2_bindPaymentLayout_Exception), e, null, 8, null);
            }
        }

        /**
         * تنظیم متن و رنگ وضعیت صورتحساب
         * این متد بر اساس وضعیت صورتحساب (CLOSE، OPEN یا SETTLE) متن و رنگ مناسب را نمایش می‌دهد
         * و برای وضعیت‌های دیگر متن را خالی می‌کند
         *
         * @param item صورتحساب فعلی
         */
        public final void bindStatusText(ExposeStatement item) {
            try {
                String status = item.getStatus();
                // A null status throws here and is logged by the catch, leaving the label
                // unchanged. Each hash branch is taken only when equals also confirms the literal
                // beside it. A match on CLOSE, OPEN or SETTLE sets that label and color and
                // returns early.
                int hashCode = status.hashCode();
                if (hashCode != -1852439221) {
                    if (hashCode != 2432586) {
                        if (hashCode == 64218584 && status.equals("CLOSE")) {
                            statusText.setText(AppUtils.INSTANCE.getString(R.string.credit_statement_adapter2_bind_status_text_label));
                            statusText.setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_credit_statement_3));
                            return;
                        }
                    } else if (status.equals("OPEN")) {
                        statusText.setText(AppUtils.INSTANCE.getString(R.string.credit_statement_adapter2_bind_status_text_label_2));
                        statusText.setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_credit_statement_4));
                        return;
                    }
                } else if (status.equals("SETTLE")) {
                    statusText.setText(AppUtils.INSTANCE.getString(R.string.credit_statement_adapter2_bind_status_text_label_3));
                    statusText.setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_credit_statement_5));
                    return;
                }
                // Reached for any other status. For example, PENDING falls through every branch
                // and empties the label, while its text color stays as the previous binding left
                // it.
                statusText.setText("");
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementAdapter2_bindStatusText_Exception), e, null, 8, null);
            }
        }
    }

    public CreditStatementAdapter(Activity activity, String customerInfoJson) {
        this.activity = activity;
        this.customerInfoJson = customerInfoJson;
        this.selectedStatement = new MutableLiveData<>();
        this.facilitySelection = new MutableLiveData<>();
        this.statements = new ArrayList<>();
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final String getCustomerInfoJson() {
        return this.customerInfoJson;
    }

    public final MutableLiveData<ExposeStatement> getSelectedStatement() {
        return this.selectedStatement;
    }

    public final MutableLiveData<ExposeStatement> getFacilitySelection() {
        return this.facilitySelection;
    }

    /**
     * به‌روزرسانی لیست صورتحساب‌ها
     * این متد لیست قبلی را پاک کرده و لیست جدید را در آن قرار می‌دهد
     * سپس RecyclerView را برای نمایش تغییرات به‌روزرسانی می‌کند
     *
     * @param dataSet لیست جدید صورتحساب‌ها
     */
    public final void updateStatements(List<ExposeStatement> dataSet) {
        // The elements are copied, so later adds or removes on dataSet don't change the rows.
        this.statements.clear();
        this.statements.addAll(dataSet);
        notifyDataSetChanged();
    }

    @Override
    public CreditStatementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ActivityHelper.setupActivity(this.activity);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_statement_2, parent, false);
        return new CreditStatementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CreditStatementViewHolder holder, int position) {
        holder.bindPosition(position);
    }

    @Override
    public int getItemCount() {
        return this.statements.size();
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
