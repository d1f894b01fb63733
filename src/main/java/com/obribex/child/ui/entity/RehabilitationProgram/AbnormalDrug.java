/*
 * Describes one medicine entry with a name, instruction text, a numeric type plus a type id, and a
 * selection flag; it is Java-serializable.
 */
package com.obribex.child.ui.entity.RehabilitationProgram;

import java.io.Serializable;

public class AbnormalDrug implements Serializable {
    public String medicineName;
    public String instruction;
    public int type;
    public String typeId;
    public boolean selected;
}
