package app.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session's values: each setter's value comes back from its own getter. */
@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

    @Test
    public void eachValueIsKeptInItsOwnField() {
        SessionStore session = SessionStore.getInstance();
        session.setPendingCode("P-1");
        session.setUserId("hong01");
        session.setToken("T-1");
        assertEquals("P-1", session.getPendingCode());
        assertEquals("hong01", session.getUserId());
        assertEquals("T-1", session.getToken());
    }
}
