package com.obribex.commons.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * All fields are public strings, null until set, and nothing checks them.
 * Parcelable, as lists of it (hot words) are handed to the search screen in an intent.
 */
public class CodeEntryVO implements Parcelable {

    public String category;

    public String code;

    public String name;

    public String description;

    public String value;

    public CodeEntryVO() {
    }

    protected CodeEntryVO(Parcel in) {
        category = in.readString();
        code = in.readString();
        name = in.readString();
        description = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CodeEntryVO> CREATOR = new Creator<CodeEntryVO>() {
        @Override
        public CodeEntryVO createFromParcel(Parcel in) {
            return new CodeEntryVO(in);
        }

        @Override
        public CodeEntryVO[] newArray(int size) {
            return new CodeEntryVO[size];
        }
    };
}
