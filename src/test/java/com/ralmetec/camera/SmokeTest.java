package com.ralmetec.camera;

import static org.junit.Assert.assertNotNull;

import com.ralmetec.camera.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void guideStarts() {
        GuideActivity a = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertNotNull(a.findViewById(R.id.pager));
    }
}
