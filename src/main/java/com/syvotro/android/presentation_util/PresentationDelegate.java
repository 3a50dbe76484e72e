package com.syvotro.android.presentation_util;

import android.app.Presentation;
import android.view.Display;

/**
 * Builds the caller's own Presentation (the customer display content) on the display that
 * PresentationUtil found or created.
 */
public interface PresentationDelegate {

    Presentation createPresentation(Display display);
}
