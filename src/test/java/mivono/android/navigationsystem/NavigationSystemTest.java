package mivono.android.navigationsystem;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evtavo.ValsarenException;

@RunWith(RobolectricTestRunner.class)
public class NavigationSystemTest {

    @Test
    public void engineLoadsBehindTheKeyCheck() {
        try {
            new NavigationSystem(RuntimeEnvironment.getApplication(), "");
            fail("an empty API key must be refused");
        } catch (ValsarenException expected) {
        }
        NavigationSystem engine = new NavigationSystem(RuntimeEnvironment.getApplication(), "this-test");
        assertSame(engine, NavigationSystem.getInstance());
    }
}
