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
	public void start() throws Exception { w = H.screen(); }

	@Test
	public void authorizedUserFetchesAndCreatesTheAccount() throws Exception {
		assertTrue(H.trigger(w, "authorized_user", "{}").endsWith("(\"authorized_user\", {})"));
		H.trigger(w, "authorized_user", "{\"fetch\": true}");
		assertTrue(H.sent(w, "authorized_user").endsWith("{})"));
		H.trigger(w, "authorized_user", "{\"fetch\": true, \"create\": true}");
		assertTrue(H.sent(w, "authorized_user").contains(AccountStore.credentials().token));
		assertTrue(H.trigger(w, "authorized_user", "{}").contains(AccountStore.credentials().token));
		assertTrue(H.sent(w, "account_store_did_change").contains("\"user\""));
	}

	@Test
	public void accountIsKeptForgottenAndReset() throws Exception {
		H.trigger(w, "authorize_user", "\"\"");
		H.sent(w, "authorized_user");
		H.trigger(w, "update_user_info", "{\"name\": \"ann\"}");
		Galvera.initialize(com.galvera.Galvera.communication.Host.activity());
		H.sent(w, "ab_tests_loaded");
		assertEquals("ann", AccountStore.credentials().user.json().getString("name"));
		assertTrue(H.trigger(w, "deauthorize_user", "\"\"").contains("\"account_store_did_change\", {\"error\":\"not authorized\"}"));
		assertFalse(AccountStore.isAuthorized());
		H.trigger(w, "authorized_user", "{\"fetch\": true}");
		assertTrue(H.sent(w, "authorized_user").contains("access_token"));
		H.trigger(w, "reset_identifier", "\"\"");
		H.trigger(w, "authorized_user", "{\"fetch\": true}");
		assertTrue(H.sent(w, "authorized_user").endsWith("{})"));
	}

	@Test
	public void connectionsAreListedAddedAndCached() throws Exception {
		assertTrue(H.trigger(w, "list_connections", "{}").contains("not logged in"));
		H.trigger(w, "authorize_user", "\"\"");
		H.sent(w, "authorized_user");
		H.trigger(w, "add_connection", "{\"service\": \"twitter\"}");
		assertTrue(H.sent(w, "add_connection").contains("\"success\":true"));
		H.trigger(w, "list_connections", "{}");
		assertTrue(H.sent(w, "connection_list").contains("[\"twitter\"]"));
		AccountStore.credentials().connections = new JSONArray().put("cached");
		assertTrue(H.trigger(w, "list_connections", "{\"reload\": false}").contains("[\"cached\"]"));
	}

	@Test
	public void abTestsLoadAnswerAndConvert() throws Exception {
		assertTrue(H.trigger(w, "ab_status", "{}").contains("{\"loading\":false,\"tests\":{\"color\":\"red\"}}"));
		assertTrue(H.trigger(w, "ab_test", "{\"test\": \"color\"}").contains("(\"ab_test_color\", {\"selection\":\"red\",\"test\":\"color\"})"));
		H.trigger(w, "ab_convert", "{\"test\": \"color\"}");
		H.await(() -> String.valueOf(http("/ab_tests/convert")).contains("\"selection\":\"red\""));
		Galvera.initialize(com.galvera.Galvera.communication.Host.activity());
		H.sent(w, "ab_tests_loaded");
	}

	@Test
	public void analyticsEventsReachTheirPath() throws Exception {
		H.trigger(w, "send_analytics_event", "{\"path\": \"/none\", \"events\": []}");
		H.trigger(w, "send_analytics_event", "{\"path\": \"/events\", \"events\": [{\"name\": \"won\"}]}");
		H.await(() -> String.valueOf(http("/events")).contains("[{\"name\":\"won\"}]"));
		assertNull(http("/none"));
	}

	static String http(String path) {
		try {
			return H.http("GET", path, null);
		} catch (Exception e) {
			return null;
		}
	}
}
