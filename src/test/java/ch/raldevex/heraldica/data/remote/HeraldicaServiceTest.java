/*
 * Calls the admin endpoints of HeraldicaService against the server started by Launch and checks
 * the values it serves.
 */
package ch.raldevex.heraldica.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ch.raldevex.heraldica.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeraldicaServiceTest {

    private static final String KEY = "heraldica-android";

    @Test
    public void adminCalls() throws Exception {
        String url = Launch.startServer();
        HeraldicaService service = RestClient.getHeraldicaService();
        assertEquals("3.4.1", service.getServerVersion(KEY).execute().body());
        assertEquals(Integer.valueOf(12), service.getAchievementsCount(KEY).execute().body());
        // "2.9" must be among the interface versions the server accepts and "1.0" must not.
        assertTrue(service.isCompatible(KEY, "2.9").execute().body());
        assertFalse(service.isCompatible(KEY, "1.0").execute().body());
        // The served API URL must equal the base URL returned by Launch.startServer.
        assertEquals(url, service.getApiUrl(KEY).execute().body());
    }
}
