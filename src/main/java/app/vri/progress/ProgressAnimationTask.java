/*
 * Runs on a java.util.Timer thread scheduled by VriStartAction. Each tick lowers every wrapper's
 * decimal progress by that wrapper's own countdown interval and pushes the new value either
 * through BaseVRIView or straight to the wrapper's progress bar.
 */
package app.vri.progress;

import android.widget.ProgressBar;

import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.fmcore.views.vri.BaseVRIView;

import org.slf4j.Logger;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.util.LocalizedText;

/**
 * Timer task that counts down the progress of every VRI wrapper and updates its progress bar.
 */
public final class ProgressAnimationTask extends TimerTask {

    public final VriStartAction vriStart;

    public ProgressAnimationTask(VriStartAction vriStart) {
        this.vriStart = vriStart;
    }

    @Override
    public void run() {
        try {
            for (BaseVRIView.VRIViewWrapper wrapper : BaseVRIView.getVriWrappers(vriStart.view)) {
                // Wrappers whose progress is already negative are skipped, so a countdown stops
                // after the tick that takes it below zero.
                if (wrapper.vriProgressWithDecimals >= 0) {
                    float interval = wrapper.vriCountdownInterval;
                    wrapper.vriProgressWithDecimals = wrapper.vriProgressWithDecimals - interval;
                    // The value passed is progress divided by interval, times 200; for example
                    // progress 10 with interval 0.5 gives 20 × 200 = 4000. When
                    // updateWrapperProgress returns false, the rounded raw progress is written to
                    // the bar instead.
                    if (!BaseVRIView.updateWrapperProgress(vriStart.view, wrapper, Math.round(wrapper.vriProgressWithDecimals / interval * 200L))) {
                        ProgressBar progressBar = (ProgressBar) wrapper.view.findViewById(R.id.progress);
                        Intrinsics.checkNotNullExpressionValue(progressBar, "it.view.progress");
                        progressBar.setProgress(Math.round(wrapper.vriProgressWithDecimals));
                    }
                }
            }
        } catch (Exception e) {
            Logger logger = AppUtils.Helpers.getLogger(ConfigAccess.getLoggerProvider());
            if (logger!=null) logger.info(LocalizedText.of("Timer error: ").append(e.getMessage()).toString());
        }
    }
}
