/*
 * Dagger module for a medication activity. One Context from the constructor serves as the
 * ContextLife("Activity") Context and as the IMedicationView. It is also the argument for building
 * the HomeApi and MedicineApi REST clients.
 */
package com.obribex.mass.mvp.injector.module;

import android.content.Context;

import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.child.api.HomeApi;
import com.obribex.mass.mvp.injector.qualifier.ContextLife;
import com.obribex.mass.mvp.view.IMedicationView;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class MedicationRAActivityModule {
    private Context context;

    public MedicationRAActivityModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    @ContextLife("Activity")
    Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    IMedicationView provideMedicationView() {
        IMedicationView iMmedicationView=null;
        // The cast succeeds only when the stored Context object implements IMedicationView;
        // otherwise the ClassCastException is printed and null is returned, which the generated
        // factory turns into a NullPointerException.
        try {
            iMmedicationView = (IMedicationView)context;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iMmedicationView;
    }

    @Provides
    @Singleton
    HomeApi provideHomeApi(@ContextLife("Activity") Context context) {
        return RestClientManager.create(context, HomeApi.class);
    }

    @Provides
    @Singleton
    MedicineApi provideMedicineApi(@ContextLife("Activity") Context context) {
        return RestClientManager.create(context, MedicineApi.class);
    }
}
