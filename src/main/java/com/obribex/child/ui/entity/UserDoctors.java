/*
 * Wraps the user's doctors as a public list of NoteBean.DoctorSearchsBean.
 */
package com.obribex.child.ui.entity;

import com.obribex.commons.entity.response.NoteBean;

import java.util.List;

public class UserDoctors {

    public List<NoteBean.DoctorSearchsBean> userDoctors;
}
