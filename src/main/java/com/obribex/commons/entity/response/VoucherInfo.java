/*
 * Carries a voucher between screens by writing its fields to a Parcel and reading them back
 * through CREATOR. The Parcel constructor and writeToParcel must read and write the same fields in
 * the same order and with the same types, since a Parcel holds no field names; a new field goes in
 * at the same place in both. The two amounts are boxed Doubles passed through writeValue and
 * readValue, so a null amount comes back as null.
 */
package com.obribex.commons.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A voucher (优惠券) of the user (Parcelable: it goes into intents). doctorIds and doctorTeamIds
 * list, comma separated, whom it may be used with; null for anyone.
 */
public class VoucherInfo implements Parcelable {

    public String id;
    public String voucherName;
    public String useDesc;
    public String useScene;
    public Double deductionAmount;
    public Double minUsePrice;
    public String doctorIds;
    public String doctorTeamIds;
    public String startEffectiveTime;
    public String endEffectiveTime;
    public int statusForApp;

    public VoucherInfo() {
    }

    protected VoucherInfo(Parcel in) {
        id = in.readString();
        voucherName = in.readString();
        useDesc = in.readString();
        useScene = in.readString();
        // readValue returns the Double that writeValue wrote, or null when null was written.
        deductionAmount = (Double) in.readValue(Double.class.getClassLoader());
        minUsePrice = (Double) in.readValue(Double.class.getClassLoader());
        doctorIds = in.readString();
        doctorTeamIds = in.readString();
        startEffectiveTime = in.readString();
        endEffectiveTime = in.readString();
        // statusForApp is a primitive int, so it is 0 when never set and travels as is.
        statusForApp = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(voucherName);
        dest.writeString(useDesc);
        dest.writeString(useScene);
        dest.writeValue(deductionAmount);
        dest.writeValue(minUsePrice);
        dest.writeString(doctorIds);
        dest.writeString(doctorTeamIds);
        dest.writeString(startEffectiveTime);
        dest.writeString(endEffectiveTime);
        dest.writeInt(statusForApp);
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<VoucherInfo> CREATOR = new Creator<VoucherInfo>() {
        @Override
        public VoucherInfo createFromParcel(Parcel in) {
            return new VoucherInfo(in);
        }

        @Override
        public VoucherInfo[] newArray(int size) {
            // Lets Android build typed arrays of vouchers when unparcelling lists.
            return new VoucherInfo[size];
        }
    };
}
