/*
 * Carries a confirmed follow-up visit: the inquiry type, the form id and purpose, and one public
 * field per disease section. The class has no methods and no defaults, so every section the caller
 * does not assign stays null. Some conditions have two fields, one ending SYM and one ending PT
 * (copd, bronchiectasis, cancerIntervention, snoring). pe has only a PT field and
 * pulmonaryEmbolism only a SYM field. The children sections and asthmaAct carry neither suffix.
 */
package com.obribex.child.ui.entity.inquiry;

import com.obribex.child.ui.entity.inquiry.visit.CreateAsthmaActCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreateBronchiectasisCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreateBronchiectasisPresentTreatmentCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreateCancerInterventionCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreateCancerInterventionPresentTreatmentCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreateChildrenAILCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreateChildrenAURICommand;
import com.obribex.child.ui.entity.inquiry.visit.CreateChildrenAcuteBronchitisCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreateChildrenBronchialAsthmaCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreateChildrenPneumoniaCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreateChildrenRhinitisCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreateChronicCoughCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreateColdCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreateCopdCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreateCopdPresentTreatmentCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreateInterstitialPneumoniaCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreatePePresentTreatmentCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreatePulmonaryEmbolismCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreatePulmonaryInfectionCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreatePulmonaryNodulesCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreateSnoringCommand;
import com.obribex.child.ui.entity.inquiry.visit.CreateSnoringPresentTreatmentCommand;

public class ConfirmCreateSubsequentVisitCommand {
    /**
     * A boxed Integer, so it can be null, which a plain int could not be.
     */
    public Integer inquiryType;
    public String inquiryStreamFormId;
    /**
     * The same PurposeDTO type that ModifyFirstInquiryFormCommand uses.
     */
    public PurposeDTO purpose;
    /**
     * Each section field is independent; nothing here requires a matching SYM and PT pair to both
     * be set.
     */
    public CreateCopdCommand copdSYM;
    public CreateCopdPresentTreatmentCommand copdPT;
    public CreateBronchiectasisCommand bronchiectasisSYM;
    public CreateBronchiectasisPresentTreatmentCommand bronchiectasisPT;
    public CreatePePresentTreatmentCommand pePT;
    public CreateAsthmaActCommand asthmaAct;
    public CreatePulmonaryEmbolismCommand pulmonaryEmbolismSYM;
    public CreatePulmonaryInfectionCommand pulmonaryInfectionSYM;
    public CreateCancerInterventionCommand cancerInterventionSYM;
    public CreateCancerInterventionPresentTreatmentCommand cancerInterventionPT;
    public CreateColdCommand coldSYM;
    public CreateSnoringCommand snoringSYM;
    public CreateSnoringPresentTreatmentCommand snoringPT;
    public CreateInterstitialPneumoniaCommand interstitialPneumoniaSYM;
    public CreatePulmonaryNodulesCommand pulmonaryNodulesSYM;
    public CreateChronicCoughCommand chronicCoughSYM;
    /**
     * The children sections follow the adult ones and are all optional like the rest.
     */
    public CreateChildrenAURICommand childrenAURI;
    public CreateChildrenAILCommand childrenAIL;
    public CreateChildrenAcuteBronchitisCommand childrenAcuteBronchitis;
    public CreateChildrenBronchialAsthmaCommand childrenBronchialAsthma;
    public CreateChildrenRhinitisCommand childrenRhinitis;
    public CreateChildrenPneumoniaCommand childrenPneumonia;
}
