/*
 * Shows a doctor team's profile: a header with avatar, name and patient count, a horizontal strip
 * of service tiles, a member list, a follow toggle and a bottom submit button. initOthers sets up
 * the list and starts loadDoctorDetails. Its callback stores teamDetail and members, then redraws
 * the follow button, rebuilds the list, fills the service strip and binds the header. The submit
 * button's label and action depend on fromType and on the requested serviceClass. Follow taps flip
 * the local state at once and are debounced through UpdateHandler, which sends the request and
 * reverts the state on failure. The static open overloads pack the extras under the keys that
 * initExtraIntentData reads back.
 */
package com.obribex.children.ui.hospitalize.doctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.api.DoctorTeamApi;
import com.obribex.child.mvp.model.ServiceApply.FriendStrategy;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.EBImgViewActivity;
import com.obribex.child.ui.activity.PaymentActivity;
import com.obribex.child.ui.activity.ServiceDetailActivity;
import com.obribex.child.ui.activity.XiaochuanInquiryActivity;
import com.obribex.child.ui.activity.appointment.ChooseAppointmentDateActivity;
import com.obribex.child.ui.activity.rehabilitation.RehabilitationListActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.DoctorTeamDetailVO;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.api.AttentionApi;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.api.OutPatientApi;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.entity.DoctorProfileVO;
import com.obribex.commons.entity.request.RehabilitationOrderRequest;
import com.obribex.commons.entity.response.CreateOrderResponseBean;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.FullyLinearLayoutManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.model.FollowModel;
import com.obribex.commons.ui.BaseScaleElementAnimaActivity;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.ExpandTextView;
import com.obribex.mass.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import thunder.annotations.RpcService;

import dalbetix.ShareDialog;

public class DoctorTeamDetailsActivity extends EBBaseActivity {
    @BindView(R.id.parent_rl)
    RelativeLayout mParentRl;

    @BindView(R.id.share_btn)
    TextView mShareBtn;
    @BindView(R.id.header_rl)
    RelativeLayout mHeaderRl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.focus_btn)
    TextView mFocusBtn;
    @BindView(R.id.focus_ll)
    LinearLayout mFocusLl;
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.doctor_header_iv)
    SimpleDraweeView mDoctorHeaderIv;
    @BindView(R.id.doctor_name_tv)
    TextView mDoctorNameTv;
    @BindView(R.id.doctor_keyword_tv)
    TextView mDoctorKeywordTv;
    @BindView(R.id.service_area_ll)
    LinearLayout mServiceAreaLl;
    /**
     * This strip is hidden by initTopBarViews whenever fromType is not 1.
     */
    @BindView(R.id.service_scroll_area_ll)
    HorizontalScrollView mServiceScrollAreaLl;
    @BindView(R.id.top_doctor_header_iv)
    SimpleDraweeView mTopDoctorHeaderIv;
    @BindView(R.id.top_doctor_name_tv)
    TextView mTopDoctorNameTv;
    @BindView(R.id.header_line)
    View mHeaderLine;
    @BindView(R.id.share_ll)
    LinearLayout mShareLl;

    /**
     * initTopBarViews makes this button visible when fromType is not 1. Its text and enabled state
     * are then set either by the service-strip code for the requested serviceClass or by
     * onDetailsLoaded.
     */
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.recycler_view_rl)
    RelativeLayout mRecyclerViewRl;
    /**
     * The measured height of this view is the distance the header may slide up before it counts as
     * fully collapsed.
     */
    @BindView(R.id.doctor_detail_rl)
    RelativeLayout mDoctorDetailRl;
    /**
     * This is the view that onListScrolled translates upward as the list scrolls.
     */
    @BindView(R.id.header_container_rl)
    LinearLayout mHeaderContainerRl;

    private LayoutInflater layoutInflater;

    /**
     * The RecyclerView uses this manager, and computeScrollY also reads the first visible position
     * from it.
     */
    private FullyLinearLayoutManager layoutManager;
    /**
     * 医生团队id
     */
    private String teamId;
    /**
     * 类型
     */
    private int fromType;
    /**
     * 服务类型
     */
    private Integer serviceClass;
    /**
     * 团队详情
     */
    private DoctorTeamDetailVO teamDetail;
    /**
     * 团队成员
     */
    private List<DoctorProfileVO> members;

    /**
     * These fields are filled through the RpcService annotation. doctorTeamApi loads the team
     * details.
     */
    @RpcService
    DoctorTeamApi doctorTeamApi;
    @RpcService
    AttentionApi attentionApi;
    /**
     * recoveryApi posts the package order in submitOrder.
     */
    @RpcService
    RecoveryApi recoveryApi;
    @RpcService
    OutPatientApi outPatientApi;
    /**
     * doctorApi is handed to FriendStrategy when joining the friend circle from the submit button.
     */
    @RpcService
    DoctorApi doctorApi;

    /**
     * buildListItems replaces this adapter's whole content through dealData on each load.
     */
    EBRecyclerViewAdapter adapter;

    /**
     * This model is created in initTopBarViews and used by UpdateHandler to send the follow and
     * unfollow requests.
     */
    private FollowModel followModel;
    /**
     * This holds the optimistic follow state. It is flipped on tap before any request, overwritten
     * by each load and by the confirm event, and reset to the opposite value when a request fails.
     */
    private Boolean attention = false; //是否关注

    /**
     * This is the message code for the delayed follow request. The tap handler removes and
     * re-posts it, so only the latest tap within the delay sends a request.
     */
    private static final int UI_REFRESH_FOLLOW = 0X01;

    /**
     * The voucher from the launching intent is passed unchanged into every consultation,
     * appointment, friend-circle, purchase and payment flow started here.
     */
    private VoucherInfo voucherInfo;
    String extraString1;
    String extraString2;
    /**
     * The header height is read once, on the first scroll callback, and then cached; later size
     * changes of mDoctorDetailRl are not re-read. Until then headerHeight stays 0.
     */
    private boolean headerMeasured = false;
    private int headerHeight = 0;

    /**
     * 处理延时关注、取消关注数据
     */
    private Handler updateHandler = new UpdateHandler(this);

    /**
     * The inflater is created before any layout work because the service-strip code inflates tiles
     * with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(context);
        setContentView(R.layout.activity_doctor_team);
        // Views are bound before initSteps so that the init hooks can touch the bound fields.
        ButterKnife.bind(this);
        // Registering with RingSubscriber enables the @Ring handlers for the login and follow
        // events. onDestroy unregisters it.
        RingSubscriber.register(this);
        initSteps();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so that share flows opened from ShareDialog can
        // finish their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingSubscriber.unregister(this);
    }

    /**
     * These keys mirror those written by the last open overload. A serviceClass of -1 asks the
     * server for every service.
     */
    @Override
    protected void initExtraIntentData() {
        IntentClass intentClass = new IntentClass(getIntent());
        teamId = intentClass.getString("STRING");
        // fromType selects the layout variant and the submit action: 1 shows the service strip, 6
        // and 7 book an appointment, 3 and 4 consult, 8 and 9 use the friend circle, and 2 and 5
        // buy a package.
        fromType = intentClass.getInteger("INTEGER");
        // 服务类型 -1代表全部服务
        serviceClass = intentClass.getInteger("INTEGER0");
        extraString1 = intentClass.getString1();
        extraString2 = intentClass.getString2();
        voucherInfo = (VoucherInfo) intentClass.getParcelable();
    }

    /**
     * followModel must exist before any follow tap or UpdateHandler message. For fromType 1 the
     * strip keeps its layout visibility and the submit button is left as laid out.
     */
    @Override
    protected void initTopBarViews() {
        followModel = new FollowModel(context);
        if (fromType != 1) {
            mServiceScrollAreaLl.setVisibility(View.GONE);
            mSubmitBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The layout manager is kept in a field because computeScrollY needs its first visible
     * position.
     */
    @Override
    protected void initOthers() {
        layoutManager = new FullyLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new EBRecyclerViewAdapter(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Every scroll step recomputes the header offset and the visibility of the top name.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onListScrolled();
            }
        });

        // This is the first details request. A later LOGIN_SUCCESS event repeats it.
        loadDoctorDetails();
    }

    /**
     * The details are reloaded after a login event only when the payload is true and the screen is
     * not finishing; a null or false payload does nothing.
     */
    @Ring(filter = "LOGIN_SUCCESS")
    protected void onLoginSuccess(Boolean success) {
        if (success != null && success && !isFinishing()) {
            loadDoctorDetails();
        }
    }

    /**
     * The height is taken from the last measure pass, so this must run after layout, which the
     * first scroll callback ensures.
     */
    private void measureHeaderHeight() {
        headerHeight = mDoctorDetailRl.getMeasuredHeight();
        headerMeasured = true;
    }

    /**
     * The translation is clamped so the header slides up at most its own height. With headerHeight
     * 300, a scrollY of 120 gives -120, and a scrollY of 500 gives max(-500, -300) = -300, which
     * is fully collapsed.
     */
    private void onListScrolled() {
        if (!headerMeasured) {
            measureHeaderHeight();
        }
        int scrollY = computeScrollY();
        ViewHelper.setTranslationY(mHeaderContainerRl, Math.max(-scrollY, -headerHeight));
        // The top name appears only once the scroll has passed the whole header height.
        updateTopNameVisibility(scrollY, headerHeight);
    }

    private void updateTopNameVisibility(int scrollY, int maxValue) {
        if (scrollY > maxValue) {
            mTopDoctorNameTv.setVisibility(View.VISIBLE);
        } else {
            mTopDoctorNameTv.setVisibility(View.GONE);
        }
    }

    /**
     * The offset is estimated by assuming every row above has the same height as the first visible
     * child. With no child attached the result is 0.
     */
    private int computeScrollY() {
        int scrollY = 0;
        View c = mRecyclerView.getChildAt(0);
        if (c != null) {
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            // The header height is added once the first row is off screen. Example: position 2,
            // child height 200, child top -50, headerHeight 300 gives 50 + 200×2 + 300 = 750.
            int headerOffSet = firstVisiblePosition >= 1 ? headerHeight : 0;
            int top = -c.getTop();
            scrollY = top + c.getHeight() * firstVisiblePosition + headerOffSet;
        }
        return scrollY;
    }

    /**
     * A serviceClass of -1 is sent as null to mean all services; any other value filters the
     * returned service data.
     */
    private void loadDoctorDetails() {
        doctorTeamApi.queryDoctorDetails(teamId, serviceClass == -1 ? null : serviceClass, new RpcServiceMassCallbackAdapter(this) {
            @Override
            public void success(Object o) {
                onDetailsLoaded((DoctorTeamDetailVO) o);
            }

            // A null result is ignored, so the previous team, list and strip stay as they were.
            // Fields are assigned before the redraws because buildListItems and the strip code
            // read teamDetail and members.
            public void onDetailsLoaded(DoctorTeamDetailVO teamDetail) {
                if (teamDetail != null) {
                    DoctorTeamDetailsActivity.this.teamDetail = teamDetail;
                    DoctorTeamDetailsActivity.this.members = teamDetail.members;
                    attention = teamDetail.attention;
                    refreshFocusButton();
                    buildListItems();
                    if (teamDetail.serviceOpenInfos != null) {
                        // A missing base or group list counts as size 0, so either list may be
                        // absent.
                        int baseSize = teamDetail.serviceOpenInfos.baseOpenInfos != null ? teamDetail.serviceOpenInfos.baseOpenInfos.size() : 0;
                        int groupSize = teamDetail.serviceOpenInfos.groupOpenInfos != null ? teamDetail.serviceOpenInfos.groupOpenInfos.size() : 0;
                        // With more than three tiles in total, each tile is sized to
                        // screenWidth/3.5 so the strip scrolls. Example: 2 base + 2 group = 4
                        // gives fixed-width tiles, while 2 + 1 = 3 keeps the layout's own width.
                        boolean isFlag = baseSize + groupSize > 3 ? true : false;
                        // Base tiles come first and group tiles are appended after them. The
                        // strip is cleared first; fillGroupServices just adds.
                        mServiceAreaLl.removeAllViews();
                        if (baseSize > 0) {
                            fillServiceArea(isFlag);
                        }
                        if (groupSize > 0) {
                            fillGroupServices(isFlag);
                            // Classes 0, 11 and 22 get their button text per tile inside
                            // fillServiceArea. Any other requested class, including -1, takes the
                            // selected-service name, price and open flag from teamDetail here.
                            // This happens only when group tiles exist.
                            if (DoctorTeamDetailsActivity.this.serviceClass != 0
                                    && DoctorTeamDetailsActivity.this.serviceClass != 11
                                    && DoctorTeamDetailsActivity.this.serviceClass != 22) {
                                if (teamDetail.selectServiceOpenSituation) {
                                    mSubmitBtn.setText("购买" + teamDetail.selectServiceName + "(" + teamDetail.selectServiceDiscountPrices + ")");
                                } else {
                                    mSubmitBtn.setText("未开启服务");
                                }
                                // When the selected service is not open, the button shows the
                                // not-open text and is disabled.
                                mSubmitBtn.setEnabled(teamDetail.selectServiceOpenSituation);
                            }
                        }
                    }
                    // The header is bound last and only from a non-null response, regardless of
                    // whether service data was present.
                    bindDoctorInfo();
                }
            }

            // After the adapter's default failure handling, the progress dialog is dismissed
            // explicitly.
            @Override
            public void failed(String responseCode, String responseMsg) {
                super.failed(responseCode, responseMsg);
                DoctorTeamDetailsActivity.this.dismissProgressDialog();
            }
        });
    }

    /**
     * With no members the list holds only the adapter's no-data row. Otherwise it holds a header
     * item of type 1001 followed by an item built from the members list of type 1000.
     */
    private void buildListItems() {
        List<RecyclerViewItem> items = new ArrayList<>();
        if (members == null || members.isEmpty()) {
            items.add(adapter.getNoData());
        } else {
            // The header item shows the team introduction and the member count, and reads
            // teamDetail and members at bind time.
            items.add(new RecyclerViewItem() {
                @Override
                public int getLayout() {
                    return R.layout.item_doctor_team_member_header;
                }

                @Override
                public int getItemType() {
                    return 1001;
                }

                @Override
                public void bindView(Context context, View convertView, Object object, int position, boolean needUnderdivider, RecyclerView.Adapter adapter) {
                    // The header layout carries its own strip view, hidden under the same fromType
                    // rule that initTopBarViews uses for the page strip.
                    if (fromType != 1) {
                        ViewHolder.get(convertView, R.id.service_scroll_area_ll).setVisibility(View.GONE);
                    }
                    final CheckBox rightIv = ViewHolder.get(convertView, R.id.jianjie_right);
                    final ExpandTextView introTv = ViewHolder.get(convertView, R.id.jianjie_content);
                    final RelativeLayout jianjieRl = ViewHolder.get(convertView, R.id.jianjie_rl);
                    // The arrow checkbox mirrors the expand state. The whole intro row forwards
                    // clicks only while the text is long enough to be expandable; otherwise the
                    // arrow is hidden and the row listener is cleared.
                    if (!TextUtils.isEmpty(teamDetail.introduce)) {
                        introTv.setText(teamDetail.introduce);
                        introTv.setmOnClickListener(new ExpandTextView.OnClickListener() {
                            @Override
                            public void onExpandStateChange(boolean isExpand) {
                                rightIv.setChecked(isExpand);
                            }

                            @Override
                            public void onClickableStateChange(boolean clickable) {
                                if (clickable) {
                                    jianjieRl.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            introTv.getmOnClickListener().onClick();
                                        }
                                    });
                                } else {
                                    jianjieRl.setOnClickListener(null);
                                    rightIv.setVisibility(View.GONE);
                                }
                            }

                            // Expanding or collapsing changes the row height without any scroll
                            // event, so the header offset is recomputed on each animation frame.
                            @Override
                            public void onAnimationUpdate() {
                                onListScrolled();
                            }

                            @Override
                            public void onClick() {
                                introTv.onClick(introTv);
                            }
                        });
                    } else {
                        rightIv.setVisibility(View.GONE);
                        introTv.setText("暂无简介");
                    }
                    TextView teamMembersTv = ViewHolder.get(convertView, R.id.tv_teamMembers);
                    // Example: three members give the member-count label with (3).
                    String string = "团队成员(" + members.size() + ")";
                    teamMembersTv.setText(string);
                }
            });
            // This item is constructed from the members list, and its bindView receives each entry
            // as a DoctorProfileVO together with its position.
            items.add(new RecyclerViewItem(members) {
                @Override
                public int getLayout() {
                    return R.layout.item_doctor_intro_layout;
                }

                @Override
                public int getItemType() {
                    return 1000;
                }

                @Override
                public void bindView(Context context, View convertView, Object object, int position, boolean needUnderdivider, RecyclerView.Adapter adapter) {
                    DoctorProfileVO doctor = (DoctorProfileVO) object;
                    bindMemberItem(context, convertView, doctor, position, needUnderdivider, adapter);
                }

                // The row at position 0 gets the leader label, and the "my doctor" tag is hidden
                // on every row. Because rows are recycled, each branch sets visibility explicitly.
                public void bindMemberItem(Context context, View convertView, final DoctorProfileVO doctor, final int position, boolean needUnderdivider, RecyclerView.Adapter adapter) {
                    TextView programs = ViewHolder.get(convertView, R.id.in_program_tv);
                    if (position == 0) {
                        programs.setVisibility(View.VISIBLE);
                        TextView caureTv = ViewHolder.get(convertView, R.id.my_doctor_tv);
                        caureTv.setVisibility(View.GONE);
                        programs.setText("负责人");

                    } else {
                        TextView caureTv = ViewHolder.get(convertView, R.id.my_doctor_tv);
                        caureTv.setVisibility(View.GONE);
                        programs.setVisibility(View.GONE);
                    }
                    TextView doctorName = ViewHolder.get(convertView, R.id.doctor_name_tv);
                    TextView tv_level = ViewHolder.get(convertView, R.id.doctor_clinic_level_tv);
                    TextView doctorHospital = ViewHolder.get(convertView, R.id.hospital_name_tv);
                    TextView skillTv = ViewHolder.get(convertView, R.id.skill_tv);
                    TextView doctorTitle = ViewHolder.get(convertView, R.id.doctor_title_tv);
                    TextView deptnameTv = ViewHolder.get(convertView, R.id.doctor_deptname_tv);

                    ImageView iv_avatar = ViewHolder.get(convertView, R.id.doctor_header_iv);
                    TextView priceTv = ViewHolder.get(convertView, R.id.price_tv);
                    doctorName.setText(doctor.name);
                    priceTv.setVisibility(View.GONE);
                    // The skill line appears only when the label is non-empty and doctor.show is
                    // true.
                    if (!TextUtils.isEmpty(doctor.drLabel) && doctor.show) {
                        skillTv.setVisibility(View.VISIBLE);
                        skillTv.setText("擅长：" + doctor.drLabel);
                    } else {
                        skillTv.setVisibility(View.GONE);
                    }
                    doctorTitle.setVisibility(View.GONE);

                    String doctorProfileHeaderUrl = doctor.headUrl;
                    // For shown doctors, department, clinic level, hospital and avatar come from
                    // the profile. An empty department keeps whatever text the reused row had. An
                    // empty head URL falls back to the default avatar.
                    if (doctor.show) {
                        String deptname = doctor.deptname;
                        if (!TextUtils.isEmpty(deptname)) {
                            deptnameTv.setText(deptname);
                        }
                        tv_level.setText(doctor.clinicLevel);
                        doctorHospital.setText(doctor.hospitalName);

                        if (!TextUtils.isEmpty(doctorProfileHeaderUrl)) {
                            ImagePipelineConfigFactory.disPlayAvatar(iv_avatar, doctorProfileHeaderUrl);
                        } else {
                            ImagePipelineConfigFactory.disDefaultPlayAvatar(iv_avatar);
                        }
                    } else {
                        // For hidden profiles the row shows the team name in the hospital slot, a
                        // blank level and a fixed assistant-doctor image.
                        ViewHolder.get(convertView, R.id.doctor_deptname_layout).setVisibility(View.GONE);
                        tv_level.setText("");
                        doctorHospital.setText(teamDetail.name);
                        ImagePipelineConfigFactory.disDefaultPlayAvatar(iv_avatar, R.drawable.ic_assistant_doctor);
                    }
                    // A row opens the doctor's detail only when the profile is shown and identify
                    // equals 2. The listener is cleared otherwise so that a recycled row does not
                    // keep an earlier doctor's action.
                    if (doctor.show && doctor.identify == 2) {
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DoctorSearchActivity.goDoctorDetailsTestActivity(DoctorTeamDetailsActivity.this.context, fromType, doctor.doctorId, voucherInfo, serviceClass);
                            }
                        });
                    } else {
                        convertView.setOnClickListener(null);
                    }
                    // The extra 50dp bottom padding applies only when fromType is not 1, the same
                    // case in which the submit button is shown, and only with more than three
                    // members on the row flagged needUnderdivider. All other rows are reset to
                    // zero for recycling.
                    if (needUnderdivider && members.size() > 3 && fromType != 1) {
                        convertView.setPadding(0, 0, 0, DisplayUtil.dip2px(50));
                    } else {
                        convertView.setPadding(0, 0, 0, 0);
                    }
                }
            });
        }
        adapter.dealData(items);
    }

    /**
     * Nothing is bound unless the team name is present, so the header keeps its layout defaults
     * until then.
     */
    protected void bindDoctorInfo() {
        if (teamDetail != null && teamDetail.name != null) {
            mTopDoctorNameTv.setText(teamDetail.name);
            mDoctorNameTv.setText(teamDetail.name);
            mDoctorKeywordTv.setText("服务患者数 " + teamDetail.servicePatientCount);
            String headUrl = teamDetail.headUrl;
            if (!TextUtils.isEmpty(headUrl)) {
                // The URL stored in the tag is what the avatar click reads to open the zoomed
                // image. When there is no URL there is no tag, and that click does nothing.
                mDoctorHeaderIv.setTag(headUrl);
                ImagePipelineConfigFactory.disPlayAvatar(mDoctorHeaderIv, headUrl);
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(mDoctorHeaderIv);
            }
        }
    }

    /**
     * One tile is inflated per base service entry, in list order. For classes 0, 11 and 22 the
     * code also writes counters into teamDetail and sets the submit button when the item matches
     * the requested serviceClass. Entries of any other class get an empty tile with no text or
     * listener bound.
     */
    private void fillServiceArea(boolean isManyServe) {
        mServiceAreaLl.removeAllViews();
        int screenWidth = DisplayUtil.getScreenWidth();
        for (DoctorDetail.DoctorServiceBaseOpenInfoForUserVO item : teamDetail.serviceOpenInfos.baseOpenInfos) {
            LinearLayout group = (LinearLayout) layoutInflater.inflate(R.layout.item_base_service, mServiceAreaLl, false);

            ViewGroup.LayoutParams layoutParams = group.getLayoutParams();
            // Tiles are inflated with the strip as parent but not attached, so their layout params
            // exist and can be resized before addView.
            if (isManyServe && layoutParams != null) {
                layoutParams.width = (int) (screenWidth / 3.5f);

                group.setLayoutParams(layoutParams);
            }
            mServiceAreaLl.addView(group);
            // The consultation entry (class 0) stores its remaining count and doing status in
            // teamDetail for later use by startInquiry.
            if (item.serviceClass == 0) {

                teamDetail.seekHelpRemainNum = item.remainNum;
                teamDetail.doingInquiryServiceType = item.doingStatus;

                // An in-progress consultation opens the inquiry after a login check, and the
                // matching button stays enabled.
                if (item.doingStatus == 1) {
                    bindServiceItem(group, item.serviceOpenIconUrl, item.servicePackageName,
                            "进行中", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (checkLogin()) {
                                        //跳到在线咨询大厅
                                        Statistic.onEvent(context, "doctorTeamConsultClick");
                                        InquiryUtils2.createInquiryForId(context, null, teamDetail.name, teamDetail.id, teamDetail.recoveryPlanStreamFormId, teamDetail.headUrl,voucherInfo);
                                    }
                                }
                            });
                    if (serviceClass == item.serviceClass) {
                        mSubmitBtn.setText("正在进行中...");
                        mSubmitBtn.setEnabled(true);
                    }
                } else if (item.remainNum <= 0 && item.serviceOpenStatus != 1) {
                    //暂停服务
                    bindServiceItem(group, item.serviceClosedIconUrl, item.servicePackageName, "暂停服务", null);
                    if (serviceClass == item.serviceClass) {
                        mSubmitBtn.setText("未开启服务");
                        mSubmitBtn.setEnabled(false);
                    }
                } else {
                    // This case covers a remaining count above 0, or the service being open.
                    // Example: remainNum 3 shows a remaining-3-times text on both button and tile.
                    // remainNum 0 with the service open offers a purchase at item.price per time,
                    // and the tile shows that price.
                    if (item.remainNum > 0) {
                        if (serviceClass == item.serviceClass) {
                            mSubmitBtn.setText(String.format(Locale.getDefault(), "在线咨询(%s)", "剩余" + item.remainNum + "次"));
                            mSubmitBtn.setEnabled(true);
                        }
                    } else {
                        if (serviceClass == item.serviceClass) {
                            mSubmitBtn.setText("购买在线咨询(" + item.price + "元/次)");
                            mSubmitBtn.setEnabled(true);
                        }
                    }
                    //在线咨询
                    bindServiceItem(group, item.serviceOpenIconUrl, item.servicePackageName,
                            item.remainNum > 0 ? ("剩余" + item.remainNum + "次") : (item.price + " 元"), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (checkLogin()) {
                                        //跳到在线咨询大厅
                                        Statistic.onEvent(context, "doctorTeamConsultClick");
                                        InquiryUtils2.createInquiryForId(context, null, teamDetail.name, teamDetail.id, teamDetail.recoveryPlanStreamFormId, teamDetail.headUrl,voucherInfo);
                                    }
                                }
                            });
                }
            } else if (item.serviceClass == 11) {
                // Only the remaining count is stored for the appointment entry (class 11). The
                // paused state needs both no remaining count and a closed service.
                teamDetail.outpatientRemainNum = item.remainNum;

                if ((item.remainNum <= 0 && item.serviceOpenStatus != 1)) {
                    //暂停服务
                    bindServiceItem(group, item.serviceClosedIconUrl, item.servicePackageName, "暂停服务", null);
                    if (serviceClass == item.serviceClass) {
                        mSubmitBtn.setText("未开启服务");
                        mSubmitBtn.setEnabled(false);
                    }
                } else {
                    // The appointment tile opens the date picker directly, with no login check,
                    // unlike the other tiles.
                    bindServiceItem(group, item.serviceOpenIconUrl, item.servicePackageName,
                            item.remainNum > 0 ? ("剩余" + item.remainNum + "次") : (item.price + " 元"), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //预约就诊
                                    ChooseAppointmentDateActivity.startActivity(context, null, teamDetail.id, teamDetail.name, voucherInfo);
                                }
                            }
                    );
                    // The matching button reads as an appointment and is enabled when a count
                    // remains or the service is open. In the paused case it was disabled above.
                    if (item.remainNum > 0) {
                        if (serviceClass == item.serviceClass) {
                            mSubmitBtn.setText("预约就医");
                            mSubmitBtn.setEnabled(true);
                        }
                    } else {
                        if (item.serviceOpenStatus == 1) {
                            if (serviceClass == item.serviceClass) {
                                mSubmitBtn.setText("预约就医");
                                mSubmitBtn.setEnabled(true);
                            }
                        }
                    }
                }
            } else if (item.serviceClass == 22) {
                // For the friend-circle entry (class 22) an in-progress status sets
                // doingFriendServiceType to 2, which makes the submit button for fromType 8 and 9
                // resume the existing session instead of creating one.
                if (item.doingStatus == 1) {
                    teamDetail.doingFriendServiceType = 2;
                    //进行中
                    bindServiceItem(group, item.serviceOpenIconUrl, item.servicePackageName,
                            "进行中", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (checkLogin()) {
                                        XiaochuanInquiryActivity.loadSessionFormDB((EBBaseActivity) context, null, teamDetail.id);
                                    }
                                }
                            });
                    if (serviceClass == item.serviceClass) {
                        mSubmitBtn.setText("正在进行中");
                        mSubmitBtn.setEnabled(true);
                    }
                } else {
                    // The paused check for this class looks only at the open status; the remaining
                    // count plays no part.
                    if (item.serviceOpenStatus != 1) {
                        //暂停服务
                        bindServiceItem(group, item.serviceClosedIconUrl, item.servicePackageName, "暂停服务", null);
                        if (serviceClass == item.serviceClass) {
                            mSubmitBtn.setText("未开启服务");
                            mSubmitBtn.setEnabled(false);
                        }
                    } else {
                        //加入医生朋友圈
                        bindServiceItem(group, item.serviceOpenIconUrl, item.servicePackageName, item.price + " 元", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkLogin()) {
                                    ServiceDetailActivity.startActivityFriend(context, null, teamDetail.id, voucherInfo);
                                }
                            }
                        });

                        // Example: a price of 199 gives a join-friend-circle button text with
                        // (199元/年).
                        if (serviceClass == item.serviceClass) {
                            mSubmitBtn.setText("加入医生朋友圈(" + item.price + "元/年)");
                            mSubmitBtn.setEnabled(true);
                        }
                    }
                }


            }

        }
    }

    /**
     * This method does not clear the strip, so it appends after any base tiles; onDetailsLoaded
     * clears the strip before both calls.
     */
    private void fillGroupServices(boolean isManyServe) {
        int screenWidth = DisplayUtil.getScreenWidth();
        if (teamDetail.serviceOpenInfos.groupOpenInfos != null && teamDetail.serviceOpenInfos.groupOpenInfos.size() > 0) {
            for (final DoctorDetail.DoctorServiceGroupOpenInfoForUserVO item : teamDetail.serviceOpenInfos.groupOpenInfos) {
                LinearLayout group = (LinearLayout) layoutInflater.inflate(R.layout.item_base_service, mServiceAreaLl, false);
                ViewGroup.LayoutParams layoutParams = group.getLayoutParams();
                if (isManyServe && layoutParams != null) {
                    layoutParams.width = (int) (screenWidth / 3.5f);

                    group.setLayoutParams(layoutParams);
                }
                mServiceAreaLl.addView(group);

                // Group packages have no in-progress state. The open status alone picks the icon,
                // the status text and whether the tile reacts to a click.
                final boolean serviceOpen = item.serviceOpenStatus == 1;
                //恢复包没有进行中状态, 只有开启和闭合
                String iconUrl = serviceOpen ? item.serviceOpenIconUrl : item.serviceClosedIconUrl;
                String name = item.serviceGroupName;
                // The minimum price is truncated to an int. Example: 99.9 shows as 99 followed by
                // the starting-price suffix.
                String status = serviceOpen ? ((int)item.minOpenPrice + " 元起") : "暂停服务";
                bindServiceItem(group, iconUrl, name, status, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login check runs only for an open package, so tapping a paused tile
                        // neither navigates nor prompts a login.
                        if (serviceOpen && checkLogin()) {
                            Statistic.onEvent(context, "doctorTeamRecoverPackageClick");
                            RehabilitationListActivity.startActivity(context, null, teamDetail.id,
                                    item.serviceCategoryGroupId, item.serviceGroupName, teamDetail.name, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * This fills a tile's icon, title and status text. An empty icon URL falls back to the default
     * avatar image.
     */
    private void bindServiceItem(LinearLayout group, String iconUrl, String name, String status, View.OnClickListener listener) {
        SimpleDraweeView manageIv = (SimpleDraweeView) group.findViewById(R.id.asthma_manager_iv);
        TextView titleTv = (TextView) group.findViewById(R.id.asthma_title_tv);
        TextView priceTv = (TextView) group.findViewById(R.id.asthma_price_tv);
        if (!TextUtils.isEmpty(iconUrl)) {
            ImagePipelineConfigFactory.disPlayNormal(manageIv, iconUrl);
        } else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(manageIv);
        }
        titleTv.setText(name);
        priceTv.setText(status);
        // A null listener removes any click action from the tile.
        group.setOnClickListener(listener);
    }

    @OnClick({R.id.submit_btn, R.id.focus_ll, R.id.header_left_iv, R.id.share_ll, R.id.doctor_header_iv})
    protected void onViewClickHandler(View view) {
        // Every click except the back arrow is ignored until details have loaded and
        // teamDetail is set.
        if (view.getId() == R.id.header_left_iv) {
            finish();
            return;
        }
        if (teamDetail != null) {
            switch (view.getId()) {
                case R.id.share_ll://分享
                    // The share link is built from the team id. When a share completes, its
                    // channel and URL are reported through MsgUtils.
                    ShareDialog.showShareDialog(DoctorTeamDetailsActivity.this, "我在医生朋友圈app中找到了" + teamDetail.name, "如果你有和呼吸系统相关的问题，都能在医生朋友圈找到专业的解决方案哦！", teamDetail.headUrl, ShareDialog.rebuildShareUrl(context, teamDetail.id, true, false), new ShareDialog.OnActivityResultShareListener() {
                        @Override
                        public void OnActivityResultShare(String shareChannel, String shareUrl) {
                            MsgUtils.updateMyDoctorQianDao(context, shareChannel, shareUrl);
                        }
                    });
                    break;
                case R.id.focus_ll://关注/取消关注
                    // A logged-out tap changes nothing. A logged-in tap flips the state and
                    // redraws immediately, and the request is sent later by UpdateHandler.
                    if (checkIsLogin()) {
                        attention = !attention;
                        refreshFocusButton();
                        // Each tap cancels the pending message and schedules a new one 500 ms out.
                        // Two taps 300 ms apart therefore send a single request for the final
                        // state, which is the original one.
                        updateHandler.removeMessages(UI_REFRESH_FOLLOW);
                        updateHandler.sendEmptyMessageDelayed(UI_REFRESH_FOLLOW, 500);
                    }
                    break;
                case R.id.submit_btn:
                    // For fromType 6 and 7 the appointment picker opens without a login check.
                    // Every other fromType requires login first.
                    if (fromType == 7 || fromType == 6) {
                        Statistic.onEvent(context, "doctorTeamBottomAppointmentClick");
                        ChooseAppointmentDateActivity.startActivity(context, null, teamDetail.id, teamDetail.name, voucherInfo);
                    } else {
                        if (checkLogin()) {
                            // fromType values not listed here, such as 1, make the submit button
                            // do nothing after a successful login check.
                            switch (fromType) {
                                case 3:
                                case 4:
                                    startInquiry();
                                    Statistic.onEvent(context, "doctorTeamBottomConsultClick");
                                    break;
                                case 8:
                                case 9:
                                    // A friend-circle session already marked in progress by
                                    // fillServiceArea is reopened. Otherwise a new friend-circle
                                    // request is created.
                                    if (teamDetail.doingFriendServiceType == 2) {
                                        XiaochuanInquiryActivity.loadSessionFormDB((EBBaseActivity) context, null, teamDetail.id);
                                    } else {
                                        FriendStrategy.doDoctorFriendscircleeCreate(context, doctorApi, null, teamDetail.id, voucherInfo);
                                    }
                                    break;
                                case 2:
                                case 5:
                                    confirmPurchase();
                                    Statistic.onEvent(context, "doctorTeamBottomRecoverPackageClick");
                                    break;
                            }
                        }
                    }
                    break;
                case R.id.header_left_iv:
                    finish();
                    break;
                case R.id.doctor_header_iv:
                    // The tag holds the head URL set in bindDoctorInfo. The on-screen bounds of
                    // the avatar are passed along for the scale animation into the image viewer.
                    String headerIvTag = (String) view.getTag();
                    if (!TextUtils.isEmpty(headerIvTag)) {
                        Rect bounds = new Rect();
                        view.getGlobalVisibleRect(bounds);
                        BaseScaleElementAnimaActivity.startWithScaleElementActivity((Activity) context, headerIvTag, bounds, EBImgViewActivity.class);
                    }
                    break;
            }
        }
    }

    /**
     * When the selected service's doing status is 1 or 2, a confirmation dialog is shown first.
     * Otherwise the order is submitted at once.
     */
    private void confirmPurchase() {
        String msg = null;
        if ((teamDetail.selectServiceDoingStatus == 2)
                || (teamDetail.selectServiceDoingStatus == 1)) {
            msg = String.format(Locale.getDefault(), "您正在使用该医生的套餐服务，确认还要购买吗?");
        }

        if (!TextUtils.isEmpty(msg)) {
            // The themed builder is used only above API level 10.
            AlertDialog.Builder builder = Build.VERSION.SDK_INT > 10 ? new AlertDialog.Builder(this, R.style.transparentDialog)
                    : new AlertDialog.Builder(this);
            // The positive slot carries the cancel label and only dismisses the dialog; the
            // negative slot carries the confirm label and submits the order.
            AlertDialog alertDialog = builder
                    .setTitle("提示")
                    .setMessage(msg)
                    .setCancelable(true)
                    .setPositiveButton("取消", null)
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitOrder(voucherInfo);
                        }
                    })
                    .create();
            alertDialog.show();
        } else {
            submitOrder(voucherInfo);
        }
    }

    /**
     * Nothing happens without a loaded team id. The order is created for this team and the
     * requested serviceClass.
     */
    private void submitOrder(final VoucherInfo voucherInfo) {
        if (teamDetail != null && !TextUtils.isEmpty(teamDetail.id)) {
            // mShareBtn is made unclickable while the request runs and becomes clickable again on
            // both success and failure.
            mShareBtn.setClickable(false);
            RehabilitationOrderRequest request = new RehabilitationOrderRequest(null, teamDetail.id, serviceClass);
            recoveryApi.doPostRehabilitationOrder(request, new RpcServiceMassCallbackAdapter(context) {
                @Override
                public void success(Object o) {
                    onOrderCreated((CreateOrderResponseBean) o);
                }

                public void onOrderCreated(CreateOrderResponseBean createOrderResponseBean) {
                    mShareBtn.setClickable(true);
                    // Only a created order with needPay equal to 1 goes to payment, using the
                    // order's price, group id and group number. Any other response, including a
                    // null one, refreshes the home task data and returns to the main screen.
                    if (createOrderResponseBean != null && createOrderResponseBean.createOrder != null
                            && createOrderResponseBean.createOrder.needPay == 1) {
                        PaymentActivity.startActivity(context, teamDetail.name, teamDetail.selectServiceName,
                                LoginManager.getInstance().getUserId(), createOrderResponseBean.createOrder.price,
                                createOrderResponseBean.createOrder.orderGroupId, null, teamId, serviceClass, null, true,
                                voucherInfo, createOrderResponseBean.createOrder.orderGroupNo);
                    } else {
                        //带发主页任务
                        MsgUtils.updateHomeFragmentTask(context);
                        // This broadcast tells receivers of this action that the home task list
                        // should be refreshed.
                        sendBroadcast(new Intent("REFRESH_HOMETASKACTIVITY_ACTION"));
                        Main3Activity.startActivity(context);
                    }
                }

                @Override
                public void failed(String responseCode, String responseMsg) {
                    super.failed(responseCode, responseMsg);
                    mShareBtn.setClickable(true);
                }
            });
        }
    }

    /**
     * Both the in-progress and the purchase case open the same inquiry for the team, passing its
     * name, id, form id, head URL and the voucher.
     */
    public void startInquiry() {
        if (teamDetail.doingInquiryServiceType == 1) {
            InquiryUtils2.createInquiryForId(context, null, teamDetail.name, teamDetail.id, teamDetail.recoveryPlanStreamFormId, teamDetail.headUrl, voucherInfo);

        } else {//购买在线咨询
            InquiryUtils2.createInquiryForId(context, null, teamDetail.name, teamDetail.id, teamDetail.recoveryPlanStreamFormId, teamDetail.headUrl, voucherInfo);
        }
    }

    /**
     * When outpatientType is 2 and the screen is not finishing, the user must confirm a repeat
     * purchase before the listener runs with a null view. For other types the listener runs
     * immediately.
     */
    private void confirmOutpatientRepurchase(final View.OnClickListener listener) {
        if (teamDetail.outpatientType == 2) {
            if (!isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.transparentDialog)
                        .setTitle("提示")
                        .setMessage("您已经和该医生正在进行优质就医，确定要再购买一次优质就医吗？")
                        .setCancelable(false)
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        })
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onClick(null);
                            }
                        });
                // This later call overrides the earlier setCancelable(false), so back or an
                // outside tap can dismiss the dialog.
                builder.setCancelable(true);
                builder.show();
            }

        } else {
            listener.onClick(null);
        }
    }


    /**
     * The selected state and the label both follow attention. A finishing activity is skipped,
     * since callbacks can arrive after the user leaves.
     */
    private void refreshFocusButton() {
        if (!isFinishing()) {
            mFocusBtn.setSelected(attention);
            if (attention) {
                mFocusBtn.setText("取消关注");
            } else {
                mFocusBtn.setText("关注");
            }
        }
    }

    /**
     * The follow state is taken from the event payload, and the followed toast appears only when
     * it is true.
     */
    @Ring(filter = "CONFIRM_DOCTOR_TEAM_FOLLOW_REFRESH_FILTER")
    protected void onFollowConfirmed(Boolean confirmed) {
        attention = confirmed;
        if (attention) {
            ToastUtil.toastShortShow(context, "已关注");
        }
        refreshFocusButton();
    }

    /**
     * attention is left unchanged here; the handler only shows the unfollowed toast and redraws
     * from the current value.
     */
    @Ring(filter = "CANCEL_DOCTOR_TEAM_FOLLOW_REFRESH_FILTER")
    protected void onFollowCancelled(String error) {
        ToastUtil.toastShortShow(context, "已取消关注");
        refreshFocusButton();
    }

    /**
     * When logged out, this opens the login screen and returns false. A later LOGIN_SUCCESS event
     * then reloads the details.
     */
    private boolean checkLogin() {
        boolean isLogin = LoginManager.getInstance().isLogin();
        if (!isLogin) {
            EBLoginActivity.startActivity(context);
        }
        return isLogin;
    }

    /**
     * The handler is static and keeps the activity through a WeakReference, so a pending delayed
     * follow message does not keep a closed screen in memory.
     */
    private static class UpdateHandler extends Handler {

        private WeakReference<Activity> activityRef;

        public UpdateHandler(Activity activity) {
            super();
            if (activity != null) {
                activityRef = new WeakReference<>(activity);
            }
        }

        /**
         * attention is read when the message fires, not when it was posted, so the request matches
         * the last tap.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final DoctorTeamDetailsActivity activity = (DoctorTeamDetailsActivity) activityRef.get();
            if (activity != null && msg.what == UI_REFRESH_FOLLOW) {
                // On success the state stays as tapped and the home data is refreshed. On failure
                // attention is set back to the opposite value and the button is redrawn.
                if (activity.attention) {
                    activity.followModel.confirmDoctorTeamFollow(activity.teamId, new RpcServiceMassCallbackAdapter(activity) {

                        @Override
                        public void success(Object o) {
                            onFollowSuccess((String) o);
                        }

                        public void onFollowSuccess(String s) {
                            ToastUtil.toastShortShow(activity, "已关注");
                            activity.refreshFocusButton();
                            MsgUtils.updateHomeFragmentData(mContext);
                        }

                        @Override
                        public void failed(String responseCode, String responseMsg) {
                            super.failed(responseCode, responseMsg);
                            activity.attention = false;
                            activity.refreshFocusButton();
                        }
                    });
                } else {
                    activity.followModel.cancelDoctorTeamFollow(activity.teamId, new RpcServiceMassCallbackAdapter(activity) {

                        @Override
                        public void success(Object o) {
                            onCancelSuccess((String) o);
                        }

                        public void onCancelSuccess(String s) {
                            ToastUtil.toastShortShow(activity, "已取消关注");
                            activity.refreshFocusButton();
                            MsgUtils.updateHomeFragmentData(mContext);
                        }

                        @Override
                        public void failed(String responseCode, String responseMsg) {
                            super.failed(responseCode, responseMsg);
                            activity.attention = true;
                            activity.refreshFocusButton();
                        }
                    });
                }
            }
        }
    }

    // ---- ---- ---- 跳转相关 ---- ---- ----

    /**
     * 进入医生团队详情
     *
     * @param context
     * @param teamId  医生团队id
     */
    public static void open(Context context, String teamId) {
        // This launches with fromType 1 and an empty certifyId, and passes no service type and no
        // voucher.
        open(context, teamId, 1, "", null, null);
    }

    /**
     * This overload passes a null certifyId.
     */
    public static void open(Context context, String teamId, int from, Integer serviceType, VoucherInfo voucherInfo) {
        open(context, teamId, from, null, serviceType, voucherInfo);
    }

    /**
     * This overload passes no extra strings.
     */
    public static void open(Context context, String teamId, int from, String certifyId, Integer serviceType, VoucherInfo voucherInfo) {
        open(context, teamId, from, certifyId, serviceType, null, null, voucherInfo);
    }

    /**
     * Every value is stored under the key initExtraIntentData reads. The voucher travels as the
     * Parcelable extra, and from is boxed so it fits the Integer slot.
     */
    public static void open(Context context, String teamId, int from, String certifyId, Integer serviceType, String extraString1, String extraString2, VoucherInfo voucherInfo) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", teamId);
        intentClass.addParcelable(voucherInfo);
        intentClass.addString("STRING0", certifyId);
        intentClass.addString1(extraString1);
        intentClass.addString2(extraString2);
        intentClass.addInteger("INTEGER", Integer.valueOf(from));
        intentClass.addInteger("INTEGER0", serviceType);
        intentClass.bindIntent(context, DoctorTeamDetailsActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
