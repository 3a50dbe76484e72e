/*
 * Passes raw reply strings to ZysApiUtil's parse methods and checks the success flag, data and
 * errorMessage of the ZysHttpResponse each one returns.
 */
package com.melvenex.canteen.http.zys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvotro.android.boot.refresh_token.gateway.dto.RefreshTokenDto;

import org.junit.Test;

import java.util.List;

/** The company API's replies: the data as the body on success, {"errCode", "errMsg"} on failure. */
public class ZysApiUtilTest {

    @Test
    public void successBodyIsTheDataAndErrorEnvelopeGivesItsMessage() {
        ZysHttpResponse<RefreshTokenDto> ok = ZysApiUtil.parseResponse("{\"jwtToken\":\"t2\"}", RefreshTokenDto.class);
        assertTrue(ok.success);
        assertEquals("t2", ok.data.jwtToken);

        ZysHttpResponse<RefreshTokenDto> error = ZysApiUtil.parseResponse(
                "{\"errCode\":\"401\",\"errMsg\":\"登录已过期\",\"traceId\":\"x1\"}", RefreshTokenDto.class);
        assertFalse(error.success);
        assertEquals("登录已过期", error.errorMessage);
        // A failed reply carries no data object.
        assertNull(error.data);
    }

    @Test
    public void listBodyAndMissingOrBrokenReplies() {
        ZysHttpResponse<List<RefreshTokenDto>> list =
                ZysApiUtil.parseResponseToList("[{\"jwtToken\":\"a\"},{\"jwtToken\":\"b\"}]", RefreshTokenDto.class);
        assertEquals("b", list.data.get(1).jwtToken);
        // A null reply gives the network-failure message rather than throwing.
        assertEquals("网络请求失败", ZysApiUtil.parseResponse(null).errorMessage);
        // A body that is not JSON, such as a proxy's HTML error page, gives the parse-failure
        // message.
        assertEquals("数据解析失败", ZysApiUtil.parseResponse("<html><body>502</body></html>", RefreshTokenDto.class).errorMessage);
    }
}
