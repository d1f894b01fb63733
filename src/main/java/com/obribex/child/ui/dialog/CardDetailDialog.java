/*
 * Dialog that offers a choice of services. It works in two modes, picked by the constructor. In
 * card mode, one clickable row is inflated for each service of a voucher. A row's click goes
 * through doClick, which opens a different screen depending on the service class and supplier
 * type. In medication mode, two fixed options are shown and every click is handed to a
 * caller-supplied DialogClick. Every dismissal also notifies RingSubscriber.
 */
package com.obribex.child.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.ui.activity.HealthPolicyDetailActivityV2;
import com.obribex.child.ui.activity.IMecanTeacherDetailActivity;
import com.obribex.child.ui.entity.DoctorRequest;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.commons.entity.SimpleServiceVO;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.module.video.activity.MicroVideoListActivity;

import java.util.ArrayList;

public class CardDetailDialog extends Dialog implements View.OnClickListener {


    private LayoutInflater mLayoutInflater;

    private TextView mCancelTv;
    VoucherInfo data;
    ArrayList<SimpleServiceVO> simpleServiceVOs;

    /**
     * Mode constants for the type field. Only the two constructors that take data set the mode.
     */
    public static final int MEDICATION_TYPE = 1002;
    public static final int CARD_TYPE = 1001;
    private int type;
    private LinearLayout offline;
    private LinearLayout inquiry;
    private TextView titleTv;

    /**
     * When non-null, every click, including cancel, goes to this callback instead of the built-in
     * handling.
     */
    private DialogClick onClickListener;

    public interface DialogClick {
        void onClick(View view, Dialog dialog);
    }

    /**
     * Creating the dialog this way leaves type at 0, so onCreate adds no rows and only cancel is
     * wired.
     */
    public CardDetailDialog(Context context, int theme) {
        super(context, theme);
        mLayoutInflater = LayoutInflater.from(context);
    }


    /**
     * Card mode needs a non-null service list, because onCreate reads its size without a null
     * check.
     */
    public CardDetailDialog(Context context, VoucherInfo data, ArrayList<SimpleServiceVO> simpleServiceVOs) {
        this(context, R.style.confirm_dialog);
        this.data = data;
        this.type = CARD_TYPE;
        this.simpleServiceVOs = simpleServiceVOs;
    }

    /**
     * Medication mode keeps no voucher or service list. The callback receives the clicked view and
     * this dialog.
     */
    public CardDetailDialog(Context context, int type, DialogClick onClickListener) {
        this(context, R.style.confirm_dialog);
        this.type = type;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the medication dialog is created without a service list
        if (simpleServiceVOs != null && simpleServiceVOs.size() >= 6) {
            // A list of six or more services switches to the alternate
            // carddetail_dialog_lag_layout. For example, 5 services use the standard layout and 6
            // use the alternate one.
            setContentView(R.layout.carddetail_dialog_lag_layout);
        } else {
            setContentView(R.layout.carddetail_dialog_layout);
        }
        ButterKnife.bind(this);
        LinearLayout cardLayout = (LinearLayout) findViewById(R.id.card_layout);
        offline = (LinearLayout) findViewById(R.id.offline);
        inquiry = (LinearLayout) findViewById(R.id.inquiry);
        titleTv = (TextView) findViewById(R.id.title_tv);
        switch (type) {
            case CARD_TYPE:
                // Inflated rows are added in list order, under the views already in card_layout.
                int size = simpleServiceVOs.size();
                for (int i = 0; i < size; i++) {
                    SimpleServiceVO item = simpleServiceVOs.get(i);
                    LinearLayout it = (LinearLayout) mLayoutInflater.inflate(R.layout.item_carddetail_dialog1, null);
                    ((TextView) it.findViewById(R.id.inquiry_tv)).setText(item.servicePackageName);
                    View it_item = it.findViewById(R.id.item_layout);
                    // Only the last row hides its divider. With 3 services, that is index 2.
                    if (i == size - 1) {
                        it.findViewById(R.id.line).setVisibility(View.GONE);
                    }
                    // The tag carries the service so that onClick can get it back without keeping
                    // a separate index map.
                    it_item.setTag(item);
                    it_item.setOnClickListener(this);
                    cardLayout.addView(it);
                }
                break;
            // Medication mode reuses the built-in inquiry and offline rows, changing their text
            // and icons. Neither row gets a tag, so the clicks only mean something to the
            // DialogClick.
            case MEDICATION_TYPE:
                titleTv.setText("选择用药类型");
                inquiry.setVisibility(View.VISIBLE);
                inquiry.setOnClickListener(this);
                ((TextView) this.findViewById(R.id.inquiry_tv)).setText("日常用药");
                ((ImageView) this.findViewById(R.id.inquiry_iv)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.ion_card_daily_medication));
                offline.setVisibility(View.VISIBLE);
                offline.setOnClickListener(this);
                ((ImageView) this.findViewById(R.id.offline_iv)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.ion_card_emergency_medication));
                ((TextView) this.findViewById(R.id.offline_tv)).setText("紧急用药");
                break;
            default:
                break;
        }

        // Cancel is wired in every mode, after the switch, so the layout must contain cancle_tv.
        mCancelTv = (TextView) findViewById(R.id.cancle_tv);
        mCancelTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a callback set, the dialog neither dismisses itself nor routes anything. Closing it
        // is up to the callback, through the dialog it receives.
        if (onClickListener != null) {
            onClickListener.onClick(v, this);
        } else {
            if (v.getId() == R.id.cancle_tv) {
                dismiss();
            } else {
                // Any clicked view without a SimpleServiceVO tag is ignored, so a missing tag is
                // never an error.
                SimpleServiceVO vo = (SimpleServiceVO) v.getTag();
                if (vo != null) {
                    doClick(getContext(), vo, data);
                }
            }
        }
    }

    /**
     * Routes a chosen service by serviceClass. Class 0 starts an inquiry by voucher, 11 starts a
     * consultation, 19 opens the micro video list and 22 follows the doctor-based flow. Any other
     * class opens the policy detail screen built from the service's fields. The method is static,
     * so other screens can reuse the same routing without a dialog.
     */
    public static void doClick(final Context context, final SimpleServiceVO modle, final VoucherInfo data) {
        // supplierType 0 and 2 are the only values given their own flags; every other value takes
        // the general branch.
        final boolean isSupplier0 = modle.supplierType == 0;
        final boolean isOnlyDoctorTeam = modle.supplierType == 2;
        switch (modle.serviceClass) {
            case 0:
                if (isSupplier0) {
                    DoctorSearchActivity.startActivityInquiryByVoucher(context, data);
                } else {
                    DoctorSearchActivity.startActivityInquiryByVoucher(context, data);
                }
                break;
            case 11:
                if (isSupplier0) {
                    DoctorSearchActivity.startActivityConsultationByVoucher(context, data);

                } else {
                    DoctorSearchActivity.startActivityConsultationByVoucher(context, data);
                }
                break;
            case 19:
                MicroVideoListActivity.startActivity(context, true, data);
                break;
            case 22:
                // A comma in doctorIds means more than one id, e.g. "12,34". That case, or
                // supplier type 2, goes straight to policy detail. doctorIds must be non-null
                // here.
                if (data.doctorIds.contains(",") || isOnlyDoctorTeam) {
                    DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO vo1 = new DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO();
                    vo1.serviceDescUrl = modle.serviceDescUrl;
                    vo1.serviceClass = modle.serviceClass;
                    vo1.servicePackageName = modle.servicePackageName;
                    vo1.price = modle.minPrice;
                    vo1.servicePeriod = modle.servicePeriod;
                    // The two booleans follow supplierType: 0 gives false,false; 2 gives
                    // true,false; any other value gives false,true.
                    if (isSupplier0) {
                        HealthPolicyDetailActivityV2.startActivity(context, false, false, data, vo1);
                    } else {
                        HealthPolicyDetailActivityV2.startActivity(context, isOnlyDoctorTeam, isOnlyDoctorTeam ? false : true, data, vo1);
                    }
                } else {
                    // For a single doctor, the doctor type is looked up before navigating. Type 1
                    // opens the teacher detail with the id, and any other type opens policy detail
                    // with the same flags as above.
                    new DoctorRequest(data.doctorIds, context).startSelect(new DoctorRequest.DoctorTypeListener() {
                        @Override
                        public void success(int doctorType) {
                            if (doctorType == 1) {
                                IMecanTeacherDetailActivity.startActivity(context, data.doctorIds, data);
                            } else {
                                DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO vo = new DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO();
                                vo.serviceDescUrl = modle.serviceDescUrl;
                                vo.serviceClass = modle.serviceClass;
                                vo.servicePackageName = modle.servicePackageName;
                                vo.price = modle.minPrice;
                                vo.servicePeriod = modle.servicePeriod;
                                if (isSupplier0) {
                                    HealthPolicyDetailActivityV2.startActivity(context, false, false, data, vo);
                                } else {
                                    HealthPolicyDetailActivityV2.startActivity(context, isOnlyDoctorTeam, isOnlyDoctorTeam ? false : true, data, vo);
                                }
                            }
                        }

                        @Override
                        public void failed() {
                            DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO vo = new DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO();
                            vo.serviceDescUrl = modle.serviceDescUrl;
                            vo.serviceClass = modle.serviceClass;
                            vo.servicePackageName = modle.servicePackageName;
                            vo.price = modle.minPrice;
                            vo.servicePeriod = modle.servicePeriod;
                            if (isSupplier0) {
                                HealthPolicyDetailActivityV2.startActivity(context, false, false, data, vo);
                            } else {
                                HealthPolicyDetailActivityV2.startActivity(context, isOnlyDoctorTeam, isOnlyDoctorTeam ? false : true, data, vo);
                            }
                        }

                    });
                }
                break;
            // Unlisted service classes reach the policy detail screen with the same supplier-based
            // flags.
            default:
                DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO vo1 = new DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO();
                vo1.serviceDescUrl = modle.serviceDescUrl;
                vo1.serviceClass = modle.serviceClass;
                vo1.servicePackageName = modle.servicePackageName;
                vo1.price = modle.minPrice;
                vo1.servicePeriod = modle.servicePeriod;
                if (isSupplier0) {
                    HealthPolicyDetailActivityV2.startActivity(context, false, false, data, vo1);
                } else {
                    HealthPolicyDetailActivityV2.startActivity(context, isOnlyDoctorTeam, isOnlyDoctorTeam ? false : true, data, vo1);
                }
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every dismissal, whether from cancel, the DialogClick or external code. It
        // registers Boolean true under the "DispatcherActivity" filter.
        RingSubscriber.registerWithFilter("DispatcherActivity", Boolean.valueOf(true));
    }

    /**
     * Builds and shows a dialog whose clicks all go to the given callback.
     */
    public static void showDialog(Context context, int type, DialogClick onClickListener) {
        CardDetailDialog dialog = new CardDetailDialog(context, type, onClickListener);
        dialog.show();
    }

    /**
     * Builds and shows a card-mode dialog. simpleServiceVOs must not be null.
     */
    public static void showDialog(Context context, VoucherInfo data, ArrayList<SimpleServiceVO> simpleServiceVOs) {
        CardDetailDialog dialog = new CardDetailDialog(context, data, simpleServiceVOs);
        dialog.show();
    }
}
