package com.jallelor.sdk.constant;

import android.view.Window;

/** What the liveness collectors ask of the camera activity that hosts them. */
public interface ContainerActions {
    StateHolder getState();

    void setPhase(SpecialOutcomeMessages message);

    void release();

    Window getWindow();

    enum SpecialOutcomeMessages { GPA_SUPPLEMENTARY_FRAME }
}
