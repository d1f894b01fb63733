/*
 * Shows one swipeable card for each doctor in a list passed in the launching Intent, with a page
 * counter and a tip under the pager that follow the selected page. onCreate reads the extras that
 * startActivity writes. MyPagerAdapter then builds each card: name, hospital, level, avatar, a
 * status line chosen from the doctor's flags, and three service buttons that bindService wires up.
 * Tapping the upload link sets mOnActivityResultListener before opening the upload screen, and
 * onActivityResult fires it on RESULT_OK to switch that card to a confirmation text. The close
 * button and Back both finish the activity with a fade-out animation.
 */
package com.obribex.child.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.ui.activity.appointment.ChooseAppointmentDateActivity;
import com.obribex.child.ui.activity.rehabilitation.RehabilitationListActivity;
import com.obribex.child.ui.activity.rehabilitation.RehabilitationProgramActivity;
import com.obribex.child.ui.entity.DoctorFansModle;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.SystemBarTintManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import thunder.annotations.RpcService;

public class DoctorFansActivity extends EBBaseActivity {
    /**
     * Doctor list from the "data" extra; every page position and every getTips call index into it.
     */
    ArrayList<DoctorFansModle> result;
    /**
     * Page count, left at 0 when the extra is missing; it drives both getCount and the "n/size"
     * counter.
     */
    int size;
    private RelativeLayout viewPagerContainer;
    private TextView tipsText;
    private ImageView view_pager_close;
    /**
     * Passed to setOffscreenPageLimit, so up to three pages on each side of the current one stay
     * instantiated instead of being rebuilt by instantiateItem.
     */
    private static int TOTAL_COUNT = 3;
    private ViewPager viewPager;
    private TextView indexText;
    public static final String REFRESH_ACTION = "REFRESH_DOCTORFANSACTIVITY_ACTION";
    boolean isNewHomeFragment;
    /**
     * Taken from the "BUNDLE_SERIALIZABLE" extra and sent with every online-inquiry tap in
     * bindService, whichever card the tap comes from.
     */
    private String recoveryPlanStreamFormId;
    /**
     * Set by DoctorFansActivity_Thunder.bind and set back to null by its unbind.
     */
    @RpcService
    RecoveryApi mRecoveryApi;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setContentView; the keys match the ones startActivity writes.
        isNewHomeFragment = getIntent().getExtras().getBoolean("ISNEWHOMEFRAGMENT", false);
        recoveryPlanStreamFormId = getIntent().getExtras().getString("BUNDLE_SERIALIZABLE");
        // The list arrives as a Serializable extra, which is why it needs the unchecked cast back
        // to ArrayList.
        result = (ArrayList<DoctorFansModle>) getIntent().getExtras().get("data");
        if (result != null) {
            size = result.size();
        }

        setContentView(R.layout.activity_doctorfans);
        view_pager_close = (ImageView) findViewById(R.id.view_pager_close);
        indexText = (TextView) findViewById(R.id.view_pager_index);
        tipsText = (TextView) findViewById(R.id.tips);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPagerContainer = (RelativeLayout) findViewById(R.id.pager_layout);
        viewPager.setAdapter(new MyPagerAdapter());
        viewPager.setOffscreenPageLimit(TOTAL_COUNT);
        // The gap between neighbouring pages comes from a dimension resource.
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.message_adapter_send_error));
        MyOnPageChangeListener listener = new MyOnPageChangeListener();
        viewPager.setOnPageChangeListener(listener);
        // Touches anywhere in the surrounding layout are handed to the pager, so a swipe that
        // starts outside the pager's own bounds still turns the page.
        viewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });

        // The counter starts on the first page: with three doctors it reads "1/3". onPageSelected
        // updates it after that.
        indexText.setText("1/" + size);
        // The first tip is set here because the page listener only reports later page changes.
        tipsText.setText(getTips(0));
        view_pager_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.view_alpha_out, 0);
            }
        });
    }

    @Override
    public void setSystemBarTintManager() {
        //在4.4将系统状态栏调为透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // create our manager instance after the content view is set
            mSystemBarTintManager = new SystemBarTintManager(this);
            // enable status bar tint
            mSystemBarTintManager.setStatusBarTintEnabled(true);
            // enable navigation bar tint
            mSystemBarTintManager.setNavigationBarTintEnabled(true);
            // set a custom tint color for specific system bar tint
            mSystemBarTintManager.setTintColor(getResources().getColor(R.color.transparent));//设置全透明
            mSystemBarConfig = mSystemBarTintManager.getConfig();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result fires the pending listener. A cancelled upload leaves the card
        // and the listener as they were, and the next upload tap replaces the listener.
        if (resultCode == Activity.RESULT_OK) {
            if (mOnActivityResultListener != null) {
                mOnActivityResultListener.OnActivityResultForIndexConsultAdapter();
            }
        }
    }

    /**
     * Picks one of two fixed tips from the doctor's drType: the child text when drType is 1, the
     * adult text for any other value.
     */
    private String getTips(int position) {
        return result.get(position).drType == 1 ? "儿童哮喘通过有效管理可以康复" : "成人哮喘通过有效管理可以远离发作";
    }

    /**
     * Holds at most one pending callback. An upload tap sets it and the callback clears it, so if
     * two cards are tapped in turn, only the last one is updated when a result comes back.
     */
    public OnActivityResultListener mOnActivityResultListener;

    public interface OnActivityResultListener {
        void OnActivityResultForIndexConsultAdapter();
    }


    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageSelected(int position) {
            // position is 0-based, so selecting the second of three pages shows "2/3".
            indexText.setText((position + 1) + "/" + size);
            tipsText.setText(getTips(position));
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (viewPagerContainer != null) {
                // Redraws the container on every scroll step, so whatever it draws around the
                // pager keeps up with the moving pages.
                viewPagerContainer.invalidate();
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            // A fresh view is inflated for every page; views are not reused after destroyItem.
            final View rootView = getLayoutInflater().inflate(R.layout.item_doctorfans, null);
            final DoctorFansModle doctorDTO = result.get(position);
            ((TextView) rootView.findViewById(R.id.txtName)).setText(doctorDTO.name);
            String hospitalName = doctorDTO.hospitalName;
            // An empty or null hospital name leaves the layout's own text in place.
            if (!TextUtils.isEmpty(hospitalName)) {
                ((TextView) rootView.findViewById(R.id.hospitalName)).setText(hospitalName);
            }
            ((TextView) rootView.findViewById(R.id.txtClinicLevel)).setText(doctorDTO.clinicLevel);
            SimpleDraweeView imageDoctor = ((SimpleDraweeView) rootView.findViewById(R.id.imageDoctor));
            // The avatar falls back to the default image when no URL is given.
            if (!TextUtils.isEmpty(doctorDTO.headUrl)) {
                ImagePipelineConfigFactory.disPlayAvatar(imageDoctor, doctorDTO.headUrl);
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(imageDoctor);
            }
            final TextView image_upload = (TextView) rootView.findViewById(R.id.image_upload);
            SpannableStringBuilder spanString = new SpannableStringBuilder();
            // The status line has four cases, checked in order: neither outpatient nor
            // rehabilitation open hides it; no outpatientStreamFormId yet shows the upload link; a
            // form without a doctor evaluation shows the confirmation text with no click action;
            // anything else shows the rehabilitation-plan link.
            if (!doctorDTO.openOutpatient && !doctorDTO.openRehabilitation) {
                image_upload.setVisibility(View.GONE);
            } else if (doctorDTO.outpatientStreamFormId == null) {
                String uploadTip = "上传您的病历、处方、检查单，以便您和医生随时查询";
                spanString.append(uploadTip);
                // The URLSpan uses the text itself as its URL and, together with the colour span,
                // makes the line look like a link. The tap itself is handled by the click listener
                // set below.
                URLSpan span = new URLSpan(uploadTip);
                spanString.setSpan(span, 0, uploadTip.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellowsecond)), 0, uploadTip.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                image_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap arms the listener and opens the upload screen. The card switches to
                        // the confirmation text when onActivityResult later gets RESULT_OK.
                        mOnActivityResultListener = new OnActivityResultListener() {
                            @Override
                            public void OnActivityResultForIndexConsultAdapter() {
                                String ss = "您已成功报告！马上可以联系医生！";
                                SpannableStringBuilder spanString = new SpannableStringBuilder();
                                spanString.append(ss);
                                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titlesecond)), 0, ss.length(), Spannable
                                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Making the form id non-null means that if this page is destroyed
                                // and rebuilt, the null check no longer matches. The card then
                                // goes to the confirmation or plan branch instead of offering the
                                // upload again.
                                doctorDTO.outpatientStreamFormId = "";
                                image_upload.setText(spanString);
                                image_upload.setOnClickListener(null);
                                // Clearing the field keeps a later RESULT_OK from some other
                                // screen from rewriting this card.
                                mOnActivityResultListener = null;

                            }
                        };
                        UploadImageDataActivity.startActivityForDoctor(context, doctorDTO.id);
                    }
                });
            } else if (!doctorDTO.doctorEvaluated) {
                String ss = "您已成功报告！马上可以联系医生！";
                spanString.append(ss);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titlesecond)), 0, ss.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                image_upload.setOnClickListener(null);
            } else {
                String ss = doctorDTO.name + "医生给您发来了康复方案，点击查看";
                spanString.append(ss);
                URLSpan span = new URLSpan(ss);
                spanString.setSpan(span, 0, ss.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellowsecond)), 0, ss.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                image_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the plan identified by the stored form id, passing a fixed 17
                        // along with the doctor's name.
                        RehabilitationProgramActivity.startActivity(context, doctorDTO.outpatientStreamFormId, 17, doctorDTO.name);
                    }
                });
            }
            // Runs in every branch; in the hidden case the builder is still empty.
            image_upload.setText(spanString);
            bindService(rootView.findViewById(R.id.recovery_manager_tv), rootView.findViewById(R.id.online_inquiry_tv), rootView.findViewById(R.id.quality_treatment_tv), doctorDTO);

            // The view must be added to the container and also returned, since destroyItem later
            // removes exactly that object.
            container.addView(rootView, 0);
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


    }


    /**
     * Each of the three buttons is enabled from one doctor flag (rehabilitation, inquiry,
     * outpatient) and always gets a click listener. A disabled view does not perform clicks, so
     * the flag alone decides whether a tap opens that screen.
     */
    private void bindService(View recovery_manager_tv, View online_inquiry_tv, View quality_treatment_tv, final DoctorFansModle doctor) {
        recovery_manager_tv.setEnabled(doctor.openRehabilitation);

        recovery_manager_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RehabilitationListActivity.startActivity(context, doctor.id, null, null);
            }
        });

        online_inquiry_tv.setEnabled(doctor.openInquiry);

        online_inquiry_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the activity-wide recoveryPlanStreamFormId, not a value from this
                // doctor's record.
                InquiryUtils2.createInquiryForId(context, doctor.id, doctor.name, null, recoveryPlanStreamFormId,doctor.headUrl);
            }
        });

        quality_treatment_tv.setEnabled(doctor.openOutpatient);
        quality_treatment_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseAppointmentDateActivity.startActivity(context, doctor.id, null, doctor.name);
            }
        });
    }

    /**
     * Writes the three extras under the keys onCreate reads back. The list goes in as a
     * Serializable extra, so its elements must serialize. The fade-in here pairs with the fade-out
     * used by the close button and Back.
     */
    public static void startActivity(Activity activity, ArrayList<DoctorFansModle> arrayList, boolean isNewHomeFragment, String recoveryPlanStreamFormId) {
        Intent intent = new Intent(activity, DoctorFansActivity.class);
        intent.putExtra("data", arrayList);
        intent.putExtra("ISNEWHOMEFRAGMENT", isNewHomeFragment);
        intent.putExtra("BUNDLE_SERIALIZABLE", recoveryPlanStreamFormId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.view_alpha_in, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the same fade-out as the close button, then the default key handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.view_alpha_out, 0);
        }
        return super.onKeyDown(keyCode, event);
    }
}
