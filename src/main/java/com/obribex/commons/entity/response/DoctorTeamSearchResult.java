/*
 * Holds two separately filled lists of the same row type, UserDoctorSearchBean, with no logic;
 * each is null until set.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.UserDoctorSearchBean;

import java.util.List;

public class DoctorTeamSearchResult {

    public List<UserDoctorSearchBean> doctorTeamSearchs;
    public List<UserDoctorSearchBean> userDoctorTeams;
}
