/*
 * Holds one id; Serializable with a fixed UID so it can be written whole.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;

public class MultiMedicineResponseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String extraMedicineId;
}
