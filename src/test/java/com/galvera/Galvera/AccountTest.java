/*
 * Robolectric tests that drive the web app bridge with named events and check the answers sent
 * back to the page. They cover fetching and creating the account, forgetting and resetting it,
 * connections, A/B tests and analytics. They assert on the strings returned by TestApp.trigger and
 * TestApp.sent, and read server-side effects back through http.
 */
package com.galvera.Galvera;

import static org.junit.Assert.*;

import com.galvera.Galvera.a.AccountStore;
import com.galvera.Galvera.view.WebAppView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	WebAppView w;

	@Before
	public void start() throws Exception { w = TestApp.screen(); }

	@Test
	public void authorizedUserFetchesAndCreatesTheAccount() throws Exception {
		// Before any account exists, authorized_user answers with an empty object and a fetch
		// alone still finds none; only fetch with create yields a token.
		assertTrue(TestApp.trigger(w, "authorized_user", "{}").endsWith("(\"authorized_user\", {})"));
		TestApp.trigger(w, "authorized_user", "{\"fetch\": true}");
		assertTrue(TestApp.sent(w, "authorized_user").endsWith("{})"));
		TestApp.trigger(w, "authorized_user", "{\"fetch\": true, \"create\": true}");
		assertTrue(TestApp.sent(w, "authorized_user").contains(AccountStore.credentials().token));
		// A plain query afterwards answers with the created account's token, and the store reports
		// the change with a user object.
		assertTrue(TestApp.trigger(w, "authorized_user", "{}").contains(AccountStore.credentials().token));
		assertTrue(TestApp.sent(w, "account_store_did_change").contains("\"user\""));
	}

	@Test
	public void accountIsKeptForgottenAndReset() throws Exception {
		TestApp.trigger(w, "authorize_user", "\"\"");
		TestApp.sent(w, "authorized_user");
		TestApp.trigger(w, "update_user_info", "{\"name\": \"ann\"}");
		// Re-initializing and waiting for ab_tests_loaded checks that the updated name is kept.
		Galvera.initialize(com.galvera.Galvera.communication.Host.activity());
		TestApp.sent(w, "ab_tests_loaded");
		assertEquals("ann", AccountStore.credentials().user.json().getString("name"));
		assertTrue(TestApp.trigger(w, "deauthorize_user", "\"\"").contains("\"account_store_did_change\", {\"error\":\"not authorized\"}"));
		assertFalse(AccountStore.isAuthorized());
		// After deauthorizing, a fetch still finds an account with an access token; only after
		// reset_identifier does the fetch come back empty.
		TestApp.trigger(w, "authorized_user", "{\"fetch\": true}");
		assertTrue(TestApp.sent(w, "authorized_user").contains("access_token"));
		TestApp.trigger(w, "reset_identifier", "\"\"");
		TestApp.trigger(w, "authorized_user", "{\"fetch\": true}");
		assertTrue(TestApp.sent(w, "authorized_user").endsWith("{})"));
	}

	@Test
	public void connectionsAreListedAddedAndCached() throws Exception {
		assertTrue(TestApp.trigger(w, "list_connections", "{}").contains("not logged in"));
		TestApp.trigger(w, "authorize_user", "\"\"");
		TestApp.sent(w, "authorized_user");
		TestApp.trigger(w, "add_connection", "{\"service\": \"twitter\"}");
		assertTrue(TestApp.sent(w, "add_connection").contains("\"success\":true"));
		TestApp.trigger(w, "list_connections", "{}");
		assertTrue(TestApp.sent(w, "connection_list").contains("[\"twitter\"]"));
		// Overwriting the cached connections shows that reload false answers from the cache.
		AccountStore.credentials().connections = new JSONArray().put("cached");
		assertTrue(TestApp.trigger(w, "list_connections", "{\"reload\": false}").contains("[\"cached\"]"));
	}

	@Test
	public void abTestsLoadAnswerAndConvert() throws Exception {
		assertTrue(TestApp.trigger(w, "ab_status", "{}").contains("{\"loading\":false,\"tests\":{\"color\":\"red\"}}"));
		assertTrue(TestApp.trigger(w, "ab_test", "{\"test\": \"color\"}").contains("(\"ab_test_color\", {\"selection\":\"red\",\"test\":\"color\"})"));
		TestApp.trigger(w, "ab_convert", "{\"test\": \"color\"}");
		// The condition reads /ab_tests/convert from the test server; the stored conversion is
		// expected to carry the "red" selection.
		TestApp.await(() -> String.valueOf(http("/ab_tests/convert")).contains("\"selection\":\"red\""));
		Galvera.initialize(com.galvera.Galvera.communication.Host.activity());
		TestApp.sent(w, "ab_tests_loaded");
	}

	@Test
	public void analyticsEventsReachTheirPath() throws Exception {
		TestApp.trigger(w, "send_analytics_event", "{\"path\": \"/none\", \"events\": []}");
		TestApp.trigger(w, "send_analytics_event", "{\"path\": \"/events\", \"events\": [{\"name\": \"won\"}]}");
		TestApp.await(() -> String.valueOf(http("/events")).contains("[{\"name\":\"won\"}]"));
		// An empty event list is expected never to reach its path, so the GET for /none fails and
		// http returns null.
		assertNull(http("/none"));
	}

	static String http(String path) {
		// Any exception, such as one for an error status, becomes null.
		try {
			return TestApp.http("GET", path, null);
		} catch (Exception e) {
			return null;
		}
	}
}
