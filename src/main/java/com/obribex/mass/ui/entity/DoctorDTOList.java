/*
 * Subclass of DoctorDTO that adds only its own serialVersionUID.
 */
package com.obribex.mass.ui.entity;

import com.obribex.commons.entity.response.DoctorDTO;

public class DoctorDTOList extends DoctorDTO {
    private static final long serialVersionUID = 3656467922446818342L;

}
