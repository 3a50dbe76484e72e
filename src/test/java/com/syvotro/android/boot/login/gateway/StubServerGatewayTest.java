/*
 * Checks the HTTP gateways alone against a StubServer started before each test, with the shared
 * HttpTools sent through its proxy and no Authorization header. Both setUp and tearDown remove
 * that header because HttpTools is a singleton, and a token left behind by one test would open
 * calls in the next. One test covers company search by code; the other covers login and whether
 * its token unlocks the home data call.
 */
package com.syvotro.android.boot.login.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melvenex.http.all.singleton.HttpTools;
import com.syvotro.android.boot.home.gateway.HttpGetHomeDataGateway;
import com.syvotro.android.boot.login.entity.LoginResponse;
import com.syvotro.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The real gateways against the stand-in backend, reached through the app's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public class StubServerGatewayTest {
    private StubServer server;
    private final HttpTools tools = HttpTools.getInstance();

    @Before
    public void setUp() {
        server = StubServer.start();
        // Requests still name the cms host, and the proxy delivers them to the local server.
        tools.getHttpTool().setProxy(server.host(), server.port(), null, null);
        tools.getHttpTool().removeHeader("Authorization");
        tools.setBaseUrl("http://cms.company.example");
    }

    @After
    public void tearDown() {
        tools.getHttpTool().removeHeader("Authorization");
        tools.getHttpTool().removeProxy();
        server.stop();
    }

    @Test
    public void companySearchFindsASeededCodeOnly() {
        HttpSearchCompanyGateway gateway = new HttpSearchCompanyGateway(tools);
        // A seeded code returns a company whose address equals the base URL set above. An unknown
        // code returns null and leaves the message in the gateway.
        assertEquals("http://cms.company.example", gateway.toSearchCompany("861677").implemetnAddress);
        assertNull(gateway.toSearchCompany("123456"));
        assertEquals("未找到该企业信息", gateway.getmErrorMessage());
    }

    @Test
    public void loginChecksThePasswordAndItsTokenOpensTheCalls() {
        HttpLoginGateway gateway = new HttpLoginGateway(tools);
        LoginResponse wrong = gateway.login("admin", "", "654321");
        assertFalse(wrong.success);
        assertEquals("账号或密码错误", wrong.errorMsg);

        HttpGetHomeDataGateway home = new HttpGetHomeDataGateway(tools);
        // Without the header the home endpoint answers 401, and the gateway returns null.
        assertEquals(401, tools.getHttpTool().post("/report/api/v1/reportMerchant/getHomeData").httpCode);
        assertNull(home.getHomeData());

        LoginResponse right = gateway.login("admin", "", "123456");
        assertTrue(right.success);
        // The token from a successful login, set as the header, lets the same call return data.
        tools.getHttpTool().addHeader("Authorization", right.account.jwtToken);
        assertNotNull(home.getHomeData());
    }
}
