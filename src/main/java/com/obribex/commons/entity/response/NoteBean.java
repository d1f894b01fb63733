/*
 * For each kind of result, a list is paired with a separate int count. Nothing here keeps the two
 * equal, so a count may differ from its list's size. All row types extend BaseBean and share its
 * int type field.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.PatientEducationVideoBean;

import java.util.List;

/**
 * The global search's results by kind, with the number found of each. The lists share BaseBean,
 * whose type tells the row kind.
 */
public class NoteBean {

    /**
     * The int counts read 0 when never set, even if the matching list is filled.
     */
    public List<DoctorSearchsBean> doctorSearchs;
    public int doctorSearchNumbers;
    public List<EncyclopediaSearchBean> encyclopediaSearchs;
    public int encyclopediaSearchNumbers;
    public List<InfoSearchBean> infoSearchs;
    public int infoSearchNumbers;
    public List<FaqSearchsBean> faqSearchs;
    public int faqSearchNumbers;
    public List<PatientEducationVideoBean> pevSearchs;
    public int pevSearchNumbers;

    /**
     * type reads 0 unless a subclass or a caller assigns it; only InfoSearch sets a value of its
     * own.
     */
    public static class BaseBean {
        public int type;
    }

    /**
     * A row naming the search (a history or suggested word), of type 10105.
     */
    public static class InfoSearch extends BaseBean {
        /**
         * The searched word or phrase itself.
         */
        public String searchInfo;

        {
            // This instance initializer runs on every construction before any constructor body, so
            // each new InfoSearch starts with type 10105. Anything that writes type afterwards
            // replaces it.
            type = 10105;
        }
    }

    /**
     * This row type and the ones below do not set type, so it stays 0 unless assigned after
     * construction.
     */
    public static class DoctorSearchsBean extends BaseBean {
        public String id;
        public String doctorId;
        public String doctorTeamId;
        public String name;
        public String doctorName;
        public String headUrl;
        public String clinicLevel;
        public String hospitalName;
        public String deptname;
        public String doctorLabel;
        public String keyword;
        public int drType;
        /**
         * Boxed values that may be null; unboxing them unchecked throws NullPointerException.
         */
        public Boolean showCustomHealthPlaningPrice;
        public Float drAsthmaPrice;
        public Float drAsthmaHelpPrice;
        public List<ServicePriceDTO> priceDTOList;
    }

    public static class EncyclopediaSearchBean extends BaseBean {
        public String sickId;
        public String sick;
        public String sickBrf;
        public String mediaUrl;
    }

    /**
     * Same four fields as FaqSearchsBean, but a distinct class, so the two kinds stay separate
     * types.
     */
    public static class InfoSearchBean extends BaseBean {
        public String title;
        public String summary;
        public String mediaUrl;
        public String detailUrl;
    }

    public static class FaqSearchsBean extends BaseBean {
        public String title;
        public String summary;
        public String mediaUrl;
        public String detailUrl;
    }
}
