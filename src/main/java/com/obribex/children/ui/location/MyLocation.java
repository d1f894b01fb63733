/*
 * Receives Baidu location fixes, may offer to switch the app's saved city, and logs a readable
 * dump of each fix. onReceiveLocation passes any non-null city to applyLocatedCity. That method
 * matches the city against a list parsed from a JSON string resource and can show an OK/Cancel
 * dialog. OK writes the matched city's name and id into SettingUtil and notifies the
 * SwitchCityListener. Cancel stores the located name so that name does not prompt again.
 * createLocationOption builds the client options a caller hands to the location client. The
 * context must be a FragmentActivity, because the dialog is shown through its support fragment
 * manager.
 */
package com.obribex.children.ui.location;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.obribex.child.ui.fragment.OkCancelDialogFragment;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.CityBean;
import com.obribex.commons.util.LogUtil;
import com.mingle.headsUp.R;

import java.util.List;

public class MyLocation implements BDLocationListener {


    /**
     * Must be a FragmentActivity: applyLocatedCity casts it to show the dialog.
     */
    private Context context;
    private SwitchCityListener listener;

    public MyLocation(Context context, SwitchCityListener listener) {
        this.context = context;
        this.listener = listener;
    }



    @Override
    public void onReceiveLocation(final BDLocation location) {
        // A fix without a city skips the switch check but is still logged below.
        if (location.getCity() != null)
            applyLocatedCity(location.getCity());

        // Builds one log text per fix. The branch below appends only the fields that matter for
        // the reported location type, and failure types append just a description.
        StringBuilder sb = new StringBuilder(256);
        sb.append("time : ");
        sb.append(location.getTime());
        sb.append("\nerror code : ");
        sb.append(location.getLocType());
        sb.append("\nlatitude : ");
        sb.append(location.getLatitude());
        sb.append("\nlontitude : ");
        sb.append(location.getLongitude());
        sb.append("\nradius : ");
        sb.append(location.getRadius());
        sb.append("\ncity : ");
        sb.append(location.getCity());
        sb.append("\ncityCode : ");
        sb.append(location.getCityCode());
        if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
            sb.append("\nspeed : ");
            sb.append(location.getSpeed());
            sb.append("\nsatellite : ");
            sb.append(location.getSatelliteNumber());
            sb.append("\nheight : ");
            sb.append(location.getAltitude());
            sb.append("\ndirection : ");
            sb.append(location.getDirection());
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            sb.append("\ndescribe : ");
            sb.append("gps定位成功");

        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            //运营商信息
            sb.append("\noperationers : ");
            sb.append(location.getOperators());
            sb.append("\ndescribe : ");
            sb.append("网络定位成功");
        } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
            sb.append("\ndescribe : ");
            sb.append("离线定位成功，离线定位结果也是有效的");
        } else if (location.getLocType() == BDLocation.TypeServerError) {
            sb.append("\ndescribe : ");
            sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
        } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
            sb.append("\ndescribe : ");
            sb.append("网络不同导致定位失败，请检查网络是否通畅");
        } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
            sb.append("\ndescribe : ");
            sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
        }
        sb.append("\nlocationdescribe : ");
        sb.append(location.getLocationDescribe());// 位置语义化信息
        List<Poi> list = location.getPoiList();// POI数据
        // The POI list can be absent, so only its size and entries are logged when present.
        if (list != null) {
            sb.append("\npoilist size = : ");
            sb.append(list.size());
            for (Poi p : list) {
                sb.append("\npoi= : ");
                sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
            }
        }
        LogUtil.i("BaiDuLocationApiDem", sb.toString());

    }



    private void applyLocatedCity(final String city) {
        // The whole city list is parsed again from the string resource on every fix that carries a
        // city.
        List<CityBean> list = (List<CityBean>) JSON.parseArray(context.getResources().getString(R.string.city_json), CityBean.class);

        // Removes every "市" character, so a located name such as "X市" matches a list entry named
        // "X".
        final String city1 = city.replace("市", "");
        CityBean tempCity = null;
        // The loop has no break, so if two entries share a name, the last one wins.
        for (CityBean cityBean : list) {
            if (city1.equals(cityBean.name))
                tempCity = cityBean;
        }

        // Prompts only when the city is in the list, a city name is already saved (an empty saved
        // name means no prompt), and the match differs from the saved name.
        if (tempCity != null && !TextUtils.isEmpty(SettingUtil.getCityName()) && !tempCity.name.equals(SettingUtil.getCityName())) {
            // The located city is stored before the user answers, whichever button is pressed.
            SettingUtil.setLocation(tempCity.name);
            // Compares the raw located name, with "市", because cancel stores that same raw name. A
            // declined city stays silent until OK clears the marker.
            if (!city.equals(SettingUtil.getCancelLocation())) {
                final CityBean finalTempCity = tempCity;
                new OkCancelDialogFragment(context, "提示", "切换城市？", "确定", "取消",
                        new OkCancelDialogFragment.OnButtonListener() {
                            @Override
                            public void OkListener(OkCancelDialogFragment context) {
                                SettingUtil.setCityName(finalTempCity.name);
                                SettingUtil.setCityCode(finalTempCity.id);
                                // Clearing the cancel marker lets a later decline record a new
                                // city.
                                SettingUtil.setCancelLocation(null);
                                context.dismissAllowingStateLoss();
                                if (listener != null)
                                    listener.onCitySwitched();
                            }

                            @Override
                            public void cancelListener(OkCancelDialogFragment context) {
                                // Saves the unmodified name so the check above matches it on the
                                // next fix.
                                SettingUtil.setCancelLocation(city);
                                context.dismissAllowingStateLoss();
                            }
                        }).show(((FragmentActivity) context).getSupportFragmentManager(), "");
            }
        }
    }


    /**
     * Returns a new option object on each call. It takes effect only once a caller applies it to a
     * location client.
     */
    public LocationClientOption createLocationOption() {
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
        option.setCoorType("bd09ll");//返回百度经纬度坐标
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        return option;
    }


    /**
     * Fired only after the user confirms the switch, and only when a listener was passed in.
     */
    public interface SwitchCityListener {
        void onCitySwitched();
    }


}
