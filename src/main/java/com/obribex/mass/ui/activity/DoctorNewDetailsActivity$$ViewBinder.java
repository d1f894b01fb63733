/*
 * Binds every view field of DoctorNewDetailsActivity to its layout view by id, wires six click
 * targets to the activity's doClick, and fills the two REST service fields; unbind later nulls the
 * view fields again. The activity calls bind right after setting its layout in onCreate and unbind
 * in onDestroy, so bind must only run once the layout is inflated. Each lookup goes through the
 * ButterKnife Finder, which resolves an id against the source object and casts the result to the
 * field's declared type.
 */
package com.obribex.mass.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.AttentionApi;
import com.obribex.commons.api.rpc.RpcDoctorApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.CircleImageView;
import com.obribex.mass.R;

/**
 * The type parameter accepts DoctorNewDetailsActivity or any subclass of it, so the same binder
 * can fill the inherited fields of a subclass instance.
 */
public class DoctorNewDetailsActivity$$ViewBinder<T extends DoctorNewDetailsActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Runs the lookups from top to bottom. ButterKnife's findRequiredView throws an exception
     * naming the quoted field when an id is missing from the inflated layout, so a renamed or
     * removed layout id stops the activity in onCreate instead of leaving a null field behind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView casts the found view to the field's type and reports the same quoted
        // description if the types do not match. The strings only feed error messages and do not
        // affect the binding.
        target.listView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.layoutList = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_list, "field 'layoutList'"), R.id.layout_list, "field 'layoutList'");
        target.imageWenzen = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_wenzen, "field 'imageWenzen'"), R.id.image_wenzen, "field 'imageWenzen'");
        target.tvWenzenTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wenzen_title, "field 'tvWenzenTitle'"), R.id.tv_wenzen_title, "field 'tvWenzenTitle'");
        target.tvWenzenPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wenzen_price, "field 'tvWenzenPrice'"), R.id.tv_wenzen_price, "field 'tvWenzenPrice'");
        // A view that carries both a field and a click handler is looked up once into a local. The
        // same instance is then assigned to the field and given the listener, and the description
        // mentions doClick so a lookup failure names both bindings.
        View view = (View) finder.findRequiredView(source, R.id.layout_wenzen, "field 'layoutWenzen' and method 'doClick'");
        target.layoutWenzen = (LinearLayout) finder.castView(view, R.id.layout_wenzen, "field 'layoutWenzen'");
        // DebouncingOnClickListener ignores further clicks until the current one has been posted
        // back through the main thread. This keeps a double tap from opening two screens or
        // toggling the follow state twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                // Every bound click lands in the single doClick method, which tells the six views
                // apart by v.getId(). A new clickable id must therefore be added both here and to
                // the switch there.
                target.doClick(v);
            }
        });
        target.imageJiahao = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_jiahao, "field 'imageJiahao'"), R.id.image_jiahao, "field 'imageJiahao'");
        target.tvJiahaoTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_jiahao_title, "field 'tvJiahaoTitle'"), R.id.tv_jiahao_title, "field 'tvJiahaoTitle'");
        target.tvJiahaoPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_jiahao_price, "field 'tvJiahaoPrice'"), R.id.tv_jiahao_price, "field 'tvJiahaoPrice'");
        View view1 = (View) finder.findRequiredView(source, R.id.layout_jiahao, "field 'layoutJiahao' and method 'doClick'");
        target.layoutJiahao = (LinearLayout) finder.castView(view1, R.id.layout_jiahao, "field 'layoutJiahao'");
        view1.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        target.imagePlan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_plan, "field 'imagePlan'"), R.id.image_plan, "field 'imagePlan'");
        target.tvPlanTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_plan_title, "field 'tvPlanTitle'"), R.id.tv_plan_title, "field 'tvPlanTitle'");
        target.tvPlanPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_plan_price, "field 'tvPlanPrice'"), R.id.tv_plan_price, "field 'tvPlanPrice'");
        View view2 = (View) finder.findRequiredView(source, R.id.layout_plan, "field 'layoutPlan' and method 'doClick'");
        target.layoutPlan = (LinearLayout) finder.castView(view2, R.id.layout_plan, "field 'layoutPlan'");
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        target.imageHuizen = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_huizen, "field 'imageHuizen'"), R.id.image_huizen, "field 'imageHuizen'");
        target.tvHuizenTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_huizen_title, "field 'tvHuizenTitle'"), R.id.tv_huizen_title, "field 'tvHuizenTitle'");
        target.tvHuizenPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_huizen_price, "field 'tvHuizenPrice'"), R.id.tv_huizen_price, "field 'tvHuizenPrice'");
        View view3 = (View) finder.findRequiredView(source, R.id.layout_huizen, "field 'layoutHuizen' and method 'doClick'");
        target.layoutHuizen = (LinearLayout) finder.castView(view3, R.id.layout_huizen, "field 'layoutHuizen'");
        view3.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        target.doctoranno = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctoranno, "field 'doctoranno'"), R.id.doctoranno, "field 'doctoranno'");
        target.icRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ic_right, "field 'icRight'"), R.id.ic_right, "field 'icRight'");
        target.tvNotice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
        target.doctorannoLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.doctoranno_layout, "field 'doctorannoLayout'"), R.id.doctoranno_layout, "field 'doctorannoLayout'");
        target.layoutZhixun = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_zhixun, "field 'layoutZhixun'"), R.id.layout_zhixun, "field 'layoutZhixun'");
        // headerBg is declared as a plain View, so the found view is assigned without a castView
        // step and any view type in the layout fits.
        target.headerBg = (View) finder.findRequiredView(source, R.id.header_bg, "field 'headerBg'");
        target.imagePhoto = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.imagePhoto, "field 'imagePhoto'"), R.id.imagePhoto, "field 'imagePhoto'");
        target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.clinicLevel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.clinicLevel, "field 'clinicLevel'"), R.id.clinicLevel, "field 'clinicLevel'");
        target.hospitalName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hospitalName, "field 'hospitalName'"), R.id.hospitalName, "field 'hospitalName'");
        target.txtKeyWord = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtKeyWord, "field 'txtKeyWord'"), R.id.txtKeyWord, "field 'txtKeyWord'");
        target.header = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
        target.btnBack = (BtnBack) finder.castView((View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
        target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
        // This is the title-bar target that imagePhoto is scaled and moved onto while the list
        // scrolls; both are CircleImageView.
        target.image = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.btFenxiang = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_fenxiang, "field 'btFenxiang'"), R.id.bt_fenxiang, "field 'btFenxiang'");
        View view4 = (View) finder.findRequiredView(source, R.id.title_bar_fenxiang, "field 'titleBarFenxiang' and method 'doClick'");
        target.titleBarFenxiang = (LinearLayout) finder.castView(view4, R.id.title_bar_fenxiang, "field 'titleBarFenxiang'");
        view4.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        target.btGuanzhu = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_guanzhu, "field 'btGuanzhu'"), R.id.bt_guanzhu, "field 'btGuanzhu'");
        // This is the follow toggle in the title bar. Its clicks are debounced here, and the
        // activity adds a one-second delay before any request is sent.
        View view5 = (View) finder.findRequiredView(source, R.id.title_bar_guanzhu, "field 'titleBarGuanzhu' and method 'doClick'");
        target.titleBarGuanzhu = (LinearLayout) finder.castView(view5, R.id.title_bar_guanzhu, "field 'titleBarGuanzhu'");
        view5.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        target.title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.layoutDoctorinfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_doctorinfo, "field 'layoutDoctorinfo'"), R.id.layout_doctorinfo, "field 'layoutDoctorinfo'");
        // This uses the same uncast assignment as headerBg. On KitKat and later, onCreate replaces
        // this view's layout params so its height equals the status-bar inset.
        target.actionbar = (View) finder.findRequiredView(source, R.id.actionbar, "field 'actionbar'");
        target.imgKeyWord = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgKeyWord, "field 'imgKeyWord'"), R.id.imgKeyWord, "field 'imgKeyWord'");
        target.txtClinicType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtClinicType, "field 'txtClinicType'"), R.id.txtClinicType, "field 'txtClinicType'");
        // The two API fields are created in the same pass as the views, with the activity as the
        // first argument. They are ready before onCreate calls loadDoctorDetail, and unbind leaves
        // them untouched.
        target.mDoctorApi = RestClientManager.create(target, RpcDoctorApi.class);
        target.mAttentionApi = RestClientManager.create(target, AttentionApi.class);
    }

    /**
     * Nulls each view field so the destroyed activity no longer references its views. The
     * listeners set in bind stay on the views themselves and are not removed here.
     */
    @Override
    public void unbind(final T target) {
        target.listView = null;
        target.layoutList = null;
        target.imageWenzen = null;
        target.tvWenzenTitle = null;
        target.tvWenzenPrice = null;
        target.layoutWenzen = null;
        target.imageJiahao = null;
        target.tvJiahaoTitle = null;
        target.tvJiahaoPrice = null;
        target.layoutJiahao = null;
        target.imagePlan = null;
        target.tvPlanTitle = null;
        target.tvPlanPrice = null;
        target.layoutPlan = null;
        target.imageHuizen = null;
        target.tvHuizenTitle = null;
        target.tvHuizenPrice = null;
        target.layoutHuizen = null;
        target.doctoranno = null;
        target.icRight = null;
        target.tvNotice = null;
        target.doctorannoLayout = null;
        target.layoutZhixun = null;
        target.headerBg = null;
        target.imagePhoto = null;
        target.name = null;
        target.clinicLevel = null;
        target.hospitalName = null;
        target.txtKeyWord = null;
        target.header = null;
        target.btnBack = null;
        target.txtTitle = null;
        target.image = null;
        target.btFenxiang = null;
        target.titleBarFenxiang = null;
        target.btGuanzhu = null;
        target.titleBarGuanzhu = null;
        target.title = null;
        target.layoutDoctorinfo = null;
        target.actionbar = null;
        target.imgKeyWord = null;
        target.txtClinicType = null;
    }
}
