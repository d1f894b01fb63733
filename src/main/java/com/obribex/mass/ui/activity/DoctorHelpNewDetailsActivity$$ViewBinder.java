/*
 * Binds every view that the doctor detail activity uses to its matching field, attaches debounced
 * click handlers, and creates the activity's three REST clients. For each view, bind looks it up
 * by resource id through the Finder, casts it to the field's declared type and stores it on the
 * target. ButterKnife's Finder throws when a required view is absent. Three views also forward
 * clicks: the pay button goes to domClick, and the share and follow title-bar areas go to doClick.
 * unbind clears the view fields again but leaves the API client fields set.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.AttentionApi;
import com.obribex.commons.api.rpc.RpcDoctorApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;
import com.obribex.child.api.UserApi;

/**
 * The binder is generic over T so that it also serves any subclass of the activity.
 * ButterKnife.bind calls bind, and ButterKnife.unbind calls unbind.
 */
public class DoctorHelpNewDetailsActivity$$ViewBinder<T extends DoctorHelpNewDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup, so each castView must directly follow the
        // findRequiredView whose result it converts.
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        // The description names both the field and the click method, so a missing-view error
        // reports every use of this id.
        view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'domClick'");
        target.btnPay = finder.castView(view, R.id.btnPay, "field 'btnPay'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
        // handled the current one, so a quick double tap reaches domClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.domClick(clickedView);

            }
        });
        view = finder.findRequiredView(source, R.id.linearLayout6, "field 'linearLayout6'");
        target.linearLayout6 = finder.castView(view, R.id.linearLayout6, "field 'linearLayout6'");
        view = finder.findRequiredView(source, R.id.layout_list, "field 'layoutList'");
        target.layoutList = finder.castView(view, R.id.layout_list, "field 'layoutList'");
        view = finder.findRequiredView(source, R.id.actionbar, "field 'actionbar'");
        // actionbar is declared as a plain View, so it is stored without a cast.
        target.actionbar = view;
        view = finder.findRequiredView(source, R.id.header_bg, "field 'headerBg'");
        target.headerBg = finder.castView(view, R.id.header_bg, "field 'headerBg'");
        view = finder.findRequiredView(source, R.id.imagePhoto, "field 'imagePhoto'");
        target.imagePhoto = finder.castView(view, R.id.imagePhoto, "field 'imagePhoto'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.clinicLevel, "field 'clinicLevel'");
        target.clinicLevel = finder.castView(view, R.id.clinicLevel, "field 'clinicLevel'");
        view = finder.findRequiredView(source, R.id.hospitalName, "field 'hospitalName'");
        target.hospitalName = finder.castView(view, R.id.hospitalName, "field 'hospitalName'");
        view = finder.findRequiredView(source, R.id.imgKeyWord, "field 'imgKeyWord'");
        target.imgKeyWord = finder.castView(view, R.id.imgKeyWord, "field 'imgKeyWord'");
        view = finder.findRequiredView(source, R.id.txtKeyWord, "field 'txtKeyWord'");
        target.txtKeyWord = finder.castView(view, R.id.txtKeyWord, "field 'txtKeyWord'");
        view = finder.findRequiredView(source, R.id.layout_doctorinfo, "field 'layoutDoctorinfo'");
        target.layoutDoctorinfo = finder.castView(view, R.id.layout_doctorinfo, "field 'layoutDoctorinfo'");
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.bt_fenxiang, "field 'btFenxiang'");
        target.btFenxiang = finder.castView(view, R.id.bt_fenxiang, "field 'btFenxiang'");
        // The share area and the follow area both route to the same doClick, which tells them
        // apart by the clicked view's id.
        view = finder.findRequiredView(source, R.id.title_bar_fenxiang, "field 'titleBarFenxiang' and method 'doClick'");
        target.titleBarFenxiang = finder.castView(view, R.id.title_bar_fenxiang, "field 'titleBarFenxiang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);

            }
        });
        view = finder.findRequiredView(source, R.id.bt_guanzhu, "field 'btGuanzhu'");
        target.btGuanzhu = finder.castView(view, R.id.bt_guanzhu, "field 'btGuanzhu'");
        view = finder.findRequiredView(source, R.id.title_bar_guanzhu, "field 'titleBarGuanzhu' and method 'doClick'");
        target.titleBarGuanzhu = finder.castView(view, R.id.title_bar_guanzhu, "field 'titleBarGuanzhu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);

            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.doctoranno, "field 'doctoranno'");
        target.doctoranno = finder.castView(view, R.id.doctoranno, "field 'doctoranno'");
        view = finder.findRequiredView(source, R.id.ic_right, "field 'icRight'");
        target.icRight = finder.castView(view, R.id.ic_right, "field 'icRight'");
        view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
        target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
        view = finder.findRequiredView(source, R.id.doctoranno_layout, "field 'doctorannoLayout'");
        target.doctorannoLayout = finder.castView(view, R.id.doctoranno_layout, "field 'doctorannoLayout'");
        view = finder.findRequiredView(source, R.id.layout_zhixun, "field 'layoutZhixun'");
        target.layoutZhixun = finder.castView(view, R.id.layout_zhixun, "field 'layoutZhixun'");
        // These fill the activity's @RestService fields: the doctor API loads details, the
        // attention API follows or unfollows the doctor, and the user API creates orders. They
        // must be set before onCreate calls loadDoctorDetail.
        target.mDoctorApi = RestClientManager.create(target, RpcDoctorApi.class);
        target.mAttentionApi = RestClientManager.create(target, AttentionApi.class);
        target.mUserApi = RestClientManager.create(target, UserApi.class);
    }

    @Override
    public void unbind(T target) {
        // Each bound view field is nulled so the activity no longer holds its views after unbind.
        // The REST clients assigned in bind are deliberately not cleared here.
        target.listView = null;
        target.btnPay = null;
        target.linearLayout6 = null;
        target.layoutList = null;
        target.actionbar = null;
        target.headerBg = null;
        target.imagePhoto = null;
        target.name = null;
        target.clinicLevel = null;
        target.hospitalName = null;
        target.imgKeyWord = null;
        target.txtKeyWord = null;
        target.layoutDoctorinfo = null;
        target.header = null;
        target.btnBack = null;
        target.txtTitle = null;
        target.image = null;
        target.btFenxiang = null;
        target.titleBarFenxiang = null;
        target.btGuanzhu = null;
        target.titleBarGuanzhu = null;
        target.title = null;
        target.doctoranno = null;
        target.icRight = null;
        target.tvNotice = null;
        target.doctorannoLayout = null;
        target.layoutZhixun = null;
    }
}
