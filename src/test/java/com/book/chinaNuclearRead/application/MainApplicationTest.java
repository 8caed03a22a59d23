package com.book.chinaNuclearRead.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.bokecc.sdk.mobile.play.InitializeManager;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.base.Contents;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** J11: start-up initialisation, with the video SDK deferred until the privacy consent (J2). */
@RunWith(HostTestRunner.class)
public class MainApplicationTest {

    @Test
    public void consentEventStartsTheDeferredVideoSdk() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // First run: consent not given yet, so onCreate left the video SDK alone.
        assertTrue(SPUtils.getInstance().getBoolean(Contents.ISSHOWPRI, true));
        assertFalse(InitializeManager.getInstance(app).isInitialized());

        EventBus.getDefault().post(Contents.PRIHIDE);

        assertTrue(InitializeManager.getInstance(app).isInitialized());
    }
}
