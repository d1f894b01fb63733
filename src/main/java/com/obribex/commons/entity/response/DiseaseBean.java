package com.obribex.commons.entity.response;

import java.io.Serializable;

/**
 * A disease of the encyclopedia (Serializable: it goes into intents).
 */
public class DiseaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String sickId;
    public String sick;
    public String diseaseName;
}
