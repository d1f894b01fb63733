/*
 * Groups department label data: a version string with a list of per-department label sets, a plain
 * id and name label pair, and a versioned list of department names. Only Labels has a constructor,
 * and its package-private fields are set there.
 */
package com.obribex.commons.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DbDoctorLabelsVO {
     public String version;
     public ArrayList<DoctorLabelsVO> departmentLabels;

    public static class DoctorLabelsVO {

        public Map<String, String> domainMap;

        public List<String> list_key;

        public String key;
        public String department;
        public ArrayList<String> labels;
        public int selectCount;

    }

    public static class Labels {
        String id;
        String name;

        public Labels(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class DbDoctorDepartmentsVO {
        public ArrayList<String> departments;
        public String version;
    }


}
