package com.obribex.commons.entity.request;

/**
 * The daily targets chosen: the codes of a sport and a breathing exercise option.
 */
public class RecoveryTargetRequestBean {

    public String recoveryPlanStreamFormId;
    public String healthTargetId;
    public String sportTarget;
    public String breathExerciseTarget;
}
