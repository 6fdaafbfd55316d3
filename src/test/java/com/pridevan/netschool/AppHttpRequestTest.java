/*
 * Sends a login through AppHttpRequest.getResLoginApp from a bare Robolectric activity and checks
 * the ResUserLogin that the callback receives. A right phone and password come back parsed into
 * the bean; a wrong password comes back as a nonzero result carrying the server's message.
 */
package com.pridevan.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pridevan.bean.ResUserLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The network layer: AppHttpRequest through OkHttpClientManager and ResultCallback to the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AppHttpRequestTest {

    private ResUserLogin login(String name, String pwd) {
        TestServer.get();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array, because the anonymous callback can only write through an effectively
        // final holder, which the wait below then reads.
        final ResUserLogin[] got = new ResUserLogin[1];
        AppHttpRequest.getResLoginApp(activity, new ResultCallback<ResUserLogin>() {
            @Override
            public void onResponse(ResUserLogin response) {
                got[0] = response;
            }
        }, name, pwd);
        // Waits until onResponse has filled the slot; onResponse is the only callback method
        // overridden here.
        TestServer.await(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void answerIsParsedIntoTheBean() {
        ResUserLogin res = login("13800000000", "123456");
        assertEquals(0, res.getResult());
        assertEquals("13800000000", res.getUserinfo().getLogin_name());
        assertTrue(res.getUserinfo().getUser_id() > 0);
    }

    @Test
    public void refusalReachesTheCallbackWithItsMessage() {
        ResUserLogin res = login("13800000000", "wrong");
        assertNotEquals(0, res.getResult());
        assertEquals("用户名或密码错误", res.getMessage());
    }
}
