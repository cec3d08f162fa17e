/*
 * Bridges a web app shown in WebAppView to native Android features. Each public EXT_<name> method
 * handles one event from the page: it reads optional fields from the JSON payload, calls account,
 * session, A/B test, screen or device helpers, and usually replies with webView.send under an
 * event name, often suffixed with an id or test name. The same object also receives login,
 * session, A/B test and upload callbacks and pushes some of them to the page. The only shared
 * state is the webView reference and the top bar, side menu and action list data handed to
 * runnables posted to the main looper. Once destroy() runs, every send is skipped because each one
 * checks webView first.
 */
package com.galvera.Galvera.communication;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.galvera.Galvera.Galvera;
import com.galvera.Galvera.R;
import com.galvera.Galvera.a.ConnectionsHandler;
import com.galvera.Galvera.a.AccountStore;
import com.galvera.Galvera.communication.socialnetworks.GalveraFacebook;
import com.galvera.Galvera.view.GalveraSocialActivity;
import com.galvera.Galvera.view.WebAppView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the listener interfaces so account, session, A/B test and upload events can reach the
 * page. Most of those callbacks are empty and only a few forward anything.
 */
public class GalveraWebAppEventImplementation implements com.galvera.Galvera.a.LoginListener, com.galvera.Galvera.a.ErrorListener,
        com.galvera.Galvera.c.a.SessionListener, com.galvera.Galvera.communication.a.AbTestsListener,
        com.galvera.Galvera.communication.upload.UploadListener {

    /**
     * Target of every reply and push. It is set once in the constructor and cleared in destroy(),
     * and each send is guarded by a null check, so callbacks that arrive late are dropped instead
     * of failing.
     */
    WebAppView webView = null;
    /**
     * Holds the most recent top bar payload. EXT_topbar_data replaces it on each event before
     * posting a TopBarCreator built with this instance.
     */
    com.galvera.Galvera.c.TopBar topBarData = null;

    /**
     * Raw list of MenuItem entries that have both a title and a path. It is rebuilt from scratch
     * on every sidemenu_data event and read through this instance by SidemenuCreator.
     */
    ArrayList sidemenuItems = null;

    /**
     * Assigned as soon as a payload arrives, before validation. An invalid action list therefore
     * still replaces the previous one, even though no creator is posted for it.
     */
    com.galvera.Galvera.c.ActionList actionListData = null;

    public GalveraWebAppEventImplementation(WebAppView webView) {
        super();
        this.webView = webView;
    }

    /**
     * Passes the "test" name to AbTests.convert. If the key is missing, the JSONException is
     * printed and nothing is converted.
     */
    public void EXT_ab_convert(JSONObject data) {
        try {
            com.galvera.Galvera.communication.a.AbTests.convert(data.getString("test"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the payload. It replies on "ab_status" with the loading flag and the current tests
     * converted through Utils.json, so the page can check this again after ab_tests_loaded
     * arrives.
     */
    public void EXT_ab_status(JSONObject data) {

        try {
            JSONObject statusResponse = new JSONObject();
            statusResponse.put("loading", com.galvera.Galvera.communication.a.AbTests.isLoading());
            statusResponse.put("tests", com.galvera.Galvera.Utils.json(com.galvera.Galvera.communication.a.AbTests.tests()));

            if (webView != null) {
                webView.send("ab_status", statusResponse);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the test name into the reply event so the page can wait for one test at a time. For
     * example, test "signup" replies on "ab_test_signup" with its selection. If "test" is missing,
     * no reply is sent.
     */
    public void EXT_ab_test(JSONObject data) {
        try {
            String testName = data.getString("test");
            String selection = com.galvera.Galvera.communication.a.AbTests.selection(testName);

            JSONObject response = new JSONObject();
            response.put("selection", selection);
            response.put("test", testName);

            if (webView != null) {

                webView.send("ab_test_" + testName, response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Service name comes from "service". If that key is missing, connectName stays null and
     * addConnection is still called with null.
     */
    public void EXT_add_connection(JSONObject params) {

        String connectName = null;

        try {
            connectName = params.getString("service");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        // Carries the service name into AddConnectionCallback so the result can be matched to the
        // request. org.json drops a key that is put with a null value, so this object is empty
        // when the service was missing.
        final JSONObject data = new JSONObject();
        try {
            data.put("service", connectName);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        AccountStore.addConnection(connectName, new AddConnectionCallback(this, data));
    }

    public void EXT_authorize_user(String data) {
        // Ignores the string payload and starts authorization with the default arguments. The
        // result is delivered through AuthorizeUserCallback.
        AccountStore.authorize(new AuthorizeUserCallback(this));
    }

    public void EXT_authorized_user(String data) {
        // Treats a string request as having no options, so create and fetch both stay false.
        EXT_authorized_user((JSONObject) null);
    }

    /**
     * Parses the optional "create" and "fetch" flags, which default to false. A value that is not
     * a boolean throws, and the empty catch keeps whatever was already set. For example,
     * {"create":true,"fetch":"x"} leaves create true and fetch false.
     */
    public void EXT_authorized_user(JSONObject req) {

        boolean create = false;
        boolean fetch = false;

        if (req != null) {
            try {
                if (req.has("create") && req.getBoolean("create")) {
                    create = true;
                } else {
                    create = false;
                }

                if (req.has("fetch") && req.getBoolean("fetch")) {
                    fetch = true;
                } else {
                    fetch = false;
                }
            } catch (Exception e) {}
        }

        // An authorized user is sent back at once from the stored credentials, then fetchUser
        // refreshes them in the background.
        if (AccountStore.isAuthorized()) {
            if (webView != null) {
                webView.send("authorized_user", AccountStore.credentials().toJson());
            }

            AccountStore.fetchUser();
        } else {
            // Without authorization, only an explicit fetch starts a login, and its reply comes
            // later from AuthorizedUserCallback. Otherwise the page gets an empty object on
            // "authorized_user", which stands for no user.
            if (fetch) {
                AccountStore.authorize(create, new AuthorizedUserCallback(this));
            } else {
                if (webView != null) {
                    webView.send("authorized_user", new JSONObject());
                }
            }
        }
    }

    /**
     * Answers whether any installed activity handles ACTION_VIEW for the given url. A missing or
     * unreadable "url" produces no reply at all, so the page must not wait on one.
     */
    public void EXT_can_open_url(JSONObject params) {
        String url = null;
        boolean canOpen = false;

        if (params != null && params.has("url")) {
            try {
                url = params.getString("url");
            } catch (Exception e1) {
                com.galvera.Galvera.d.Logger.warning("Could not fetch url");
            }
        }

        if (url != null) {

            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            List list = com.galvera.Galvera.view.Screens.activitiesFor(i);

            // A non-empty list of activities that resolve the intent is taken to mean the url can
            // be opened.
            if (list != null && list.size() > 0) {
                canOpen = true;
            }

            JSONObject canOpenUrl = new JSONObject();
            try {
                canOpenUrl.put("url", url);
                canOpenUrl.put("can_open", canOpen);
            } catch (Exception e) {
                com.galvera.Galvera.d.Logger.warning("Could not create response data");
                // Returns without replying if the reply object cannot be built.
                return;
            }

            if (webView != null) {
                webView.send("can_open_url", canOpenUrl);
            }
        }
    }

    public void EXT_can_send_mail(String data) {
        EXT_can_send_mail();
    }

    public void EXT_can_send_mail(JSONObject data) {
        EXT_can_send_mail();
    }

    /**
     * Builds a throwaway mail intent with fixed values and reports whether any activity can handle
     * it. Nothing is sent.
     */
    public void EXT_can_send_mail() {
        com.galvera.Galvera.c.Mail mailData = new com.galvera.Galvera.c.Mail("foo@foo.com", "none", "none");
        Activity activity = Host.activity();
        PackageManager packageManager = null;
        Intent i = com.galvera.Galvera.communication.d.MailIntents.create(mailData);
        boolean canSendMail = false;
        if (activity != null) {
            packageManager = activity.getPackageManager();
        }

        // Package manager is used only as a gate. With no host activity the check is skipped and
        // the reply says false.
        if (packageManager != null) {
            List list = com.galvera.Galvera.view.Screens.activitiesFor(i);
            if (list != null && list.size() > 0) {
                canSendMail = true;
            }
        }

        JSONObject canSend = null;
        try {
            canSend = new JSONObject();
            canSend.put("can_send_mail", canSendMail);
        } catch (Exception e) {
            com.galvera.Galvera.d.Logger.warning("Could not create response data");
        }

        // The reply on "can_send_mail" is always sent when the object was built and the view is
        // still present, whether the answer is true or false.
        if (canSend != null && webView != null) {
            webView.send("can_send_mail", canSend);
        }
    }

    public void EXT_close_webview(JSONObject data) {
        Galvera.hideGalvera();
    }

    /**
     * Copies the "text" field to the system clipboard. A missing or empty value copies nothing and
     * replies nothing.
     */
    public void EXT_copy_to_clipboard(JSONObject data) {
        if (webView != null && webView.getContext() != null) {
            ClipboardManager clipBoard = (ClipboardManager) webView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            String textToCopy = "";

            try { textToCopy = data.getString("text"); } catch (JSONException e) {}

            if (textToCopy.length() != 0) {
                // Devices below Honeycomb only have the older text-only clipboard API. Newer ones
                // take a ClipData labelled "text".
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

                    clipBoard.setText(textToCopy);
                } else {

                    ClipData clip = ClipData.newPlainText("text", textToCopy);
                    clipBoard.setPrimaryClip(clip);
                }
            }
        }

    }

    public void EXT_deauthorize_user(String data) {
        EXT_deauthorize_user((JSONObject) null);
    }

    /**
     * Ignores the payload and logs the user out of AccountStore.
     */
    public void EXT_deauthorize_user(JSONObject params) {
        AccountStore.logout();
    }

    public void EXT_get_supported_shares(String dummy) {
        EXT_get_supported_shares((JSONObject) null);
    }

    /**
     * Replies with a fixed answer: mail and sms are always reported as supported, without any
     * check on the device.
     */
    public void EXT_get_supported_shares(JSONObject dummy) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("mail", true);
            reply.put("sms", true);
        } catch (Exception e) {}

        if (webView != null) {
            webView.send("get_supported_shares", reply);
        }
    }

    /**
     * Reports whether the named package is installed. Note that the reply puts the bundle under
     * the key "url".
     */
    public void EXT_is_bundle_installed(JSONObject params) {

        String bundle = null;
        boolean isInstalled = false;

        if (params != null && params.has("bundle")) {
            try {
                bundle = params.getString("bundle");
            } catch (Exception e) {
                com.galvera.Galvera.d.Logger.warning("Could not get bundle from data");
                // An unreadable "bundle" returns without replying. A missing "bundle" still
                // replies, with is_installed false and no "url" key.
                return;
            }
        }

        if (bundle != null) {
            isInstalled = com.galvera.Galvera.d.Device.isInstalled(bundle);
        }

        JSONObject isInstalledObject = new JSONObject();
        try {
            isInstalledObject.put("url", bundle);
            isInstalledObject.put("is_installed", isInstalled);
        } catch (Exception e) {
            com.galvera.Galvera.d.Logger.warning("Could not create response data");
            return;
        }

        if (webView != null) {
            webView.send("is_bundle_installed", isInstalledObject);
        }
    }

    public void EXT_list_connections(String data) {
        // Passes an empty object so that "reload" takes its default of true and the list is always
        // fetched.
        EXT_list_connections(new JSONObject());
    }

    /**
     * Params must be non-null because has() is called on them directly. "reload" defaults to true,
     * so the cache is used only for {"reload":false} and only when credentials already hold
     * connections.
     */
    public void EXT_list_connections(JSONObject params) {

        boolean doActualLoad = true;

        if (params.has("reload")) {

            try {
                doActualLoad = params.getBoolean("reload");
            } catch (JSONException e) {}
        }

        final com.galvera.Galvera.a.Credentials credentials = AccountStore.credentials();

        // Without stored credentials the page gets {"error":"not logged in"} on "connection_list"
        // and no request is made.
        if (credentials == null) {
            JSONObject error = new JSONObject();

            try {
                error.put("error", "not logged in");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (webView != null) {
                webView.send("connection_list", error);
            }

            return;
        }

        // The network path, through ConnectionsHandler, and the cached path both end in this same
        // callback, so the page handles both results the same way.
        com.galvera.Galvera.communication.b.Callback callback = new ConnectionListCallback(this);

        // Cached connections are used only when no reload is requested
        if (doActualLoad || credentials.connections == null) {
            com.galvera.Galvera.communication.b.Api.request(com.galvera.Galvera.communication.b.HttpMethod.GET,
                    "/me/connections", null,
                    new ConnectionsHandler(credentials, callback));
        } else {
            callback.onResult(credentials.connections);
        }
    }


    public void EXT_list_sessions(Object dummy) {

        if (dummy != null) {
            dummy.toString();
        }
    }

    /**
     * Serializes every session from Sessions.all() in list order. It replies on "session_list"
     * with {"sessions":[...]}, or with an empty array when there are none.
     */
    public void EXT_list_sessions(String dummy) {
        ArrayList sessions = com.galvera.Galvera.c.a.Sessions.all();
        JSONArray sessionArray = new JSONArray();

        Iterator iterator = sessions.iterator();
        while (iterator.hasNext()) {
            com.galvera.Galvera.c.a.Session session = (com.galvera.Galvera.c.a.Session) iterator.next();
            sessionArray.put(session.toJson());
        }

        JSONObject data = new JSONObject();
        try {
            data.put("sessions", sessionArray);
        } catch (JSONException e) {}

        if (webView != null) {
            webView.send("session_list", data);
        }
    }

    /**
     * Prefixes page log lines with "JSLOG: " so they stand apart in the native log. A payload
     * without "text" only logs a warning.
     */
    public void EXT_log(JSONObject data) {
        try {
            String jsData = "JSLOG: " + data.getString("text");
            com.galvera.Galvera.d.Logger.info(jsData);

        } catch (JSONException e) {
            com.galvera.Galvera.d.Logger.warning("Invalid log event received!");
        }
    }

    /**
     * Replies on "session:<id>" with either the session JSON or {"id":...,"error":"not found"}.
     * The same channel carries update_session replies and onUpdate pushes. A payload with no "id"
     * gets no reply.
     */
    public void EXT_lookup_session(JSONObject params) {
        try {

            if (params != null && params.has("id")) {
                String sessionID = params.getString("id");

                com.galvera.Galvera.c.a.Session session = com.galvera.Galvera.c.a.Sessions.find(sessionID);

                if (session != null) {
                    if (webView != null) {
                        webView.send("session:" + sessionID, session.toJson());
                    }
                } else {
                    JSONObject errorData = new JSONObject();
                    errorData.put("id", sessionID);
                    errorData.put("error", "not found");

                    if (webView != null) {
                        webView.send("session:" + sessionID, errorData);
                    }
                }
            }

        } catch (JSONException e) {}
    }

    /**
     * Opens a url in an in-app browser. The close label comes from, in rising priority: the
     * literal default, the localized resource, and the payload's "close_label". Modal defaults to
     * false and the toolbar to shown.
     */
    public void EXT_open_browser(JSONObject data) {

        String urlToOpen = null;
        String closeLabel = "Cancel";
        boolean modal     = false;
        boolean showToolbar = true;
        int overrideId = -1;

        if (webView != null && webView.getContext() != null) {
            if (webView.getContext().getResources() != null) {
                Resources res = webView.getContext().getResources();
                closeLabel = res.getString(R.string.galvera_cancel_text);
            }
        }

        try {
            // A missing "url" is only logged. The check further down then skips opening the
            // browser.
            urlToOpen = data.getString("url");
        } catch (Exception e1) {
            com.galvera.Galvera.d.Logger.info("Url missing from data, not opening browser!");
        }

        // All three options are read in one try block, so the first bad value stops reading the
        // rest. For example, "modal":"x" leaves the toolbar and label at their defaults.
        try {
            if (data.has("modal") && data.getBoolean("modal")) {
                modal = true;
            }

            // The toolbar is shown unless explicitly disabled
            if (!data.has("show_toolbar") || data.getBoolean("show_toolbar")) {
                showToolbar = true;
            } else {

                showToolbar = false;
            }

            if (data.has("close_label")) {
                closeLabel = data.getString("close_label");
            }

        } catch (Exception e) {
            com.galvera.Galvera.d.Logger.warning("Problems reading data: " + e.getMessage());
        }

        if (urlToOpen != null) {

            try {
                // A missing "id" leaves -1. That value is echoed in overrideData so the close
                // callback can tell the page which browser closed.
                overrideId = data.getInt("id");
            } catch (JSONException e) {}

            final JSONObject overrideData = new JSONObject();
            try {
                overrideData.put("id", overrideId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (data.has("ensure_login")) {
                try {
                    data.getBoolean("ensure_login");
                } catch (Exception e) {
                    com.galvera.Galvera.d.Logger.info("Should have fetched ensure_login -value, but couldn't");
                }
            }

            // Always opens in a new activity, and BrowserClosedCallback receives overrideData with
            // the id.
            com.galvera.Galvera.view.SocialScreen.openBrowser(urlToOpen, overrideId, closeLabel,
                    com.galvera.Galvera.view.LoadingStyle.NEW_ACTIVITY, showToolbar, modal, new BrowserClosedCallback(this, overrideData));
        }
    }

    /**
     * Needs a readable "id". Without one it does nothing. The editor opens in a new activity and
     * reports its close through EditorClosedCallback.
     */
    public void EXT_open_editor_with_session(JSONObject data) {
        if (data != null && data.has("id")) {
            String sessionId = null;

            try {
                sessionId = data.getString("id");
            } catch (Exception e) {
                com.galvera.Galvera.d.Logger.warning("Could not fetch sessionId from data");
            }

            if (sessionId != null) {

                com.galvera.Galvera.view.SocialScreen.openEditor(sessionId, com.galvera.Galvera.view.LoadingStyle.NEW_ACTIVITY, new EditorClosedCallback(this));
            }
        }
    }

    public void EXT_open_galvera(JSONObject data) {
        // Path defaults to the kGalveraDefaultPathKey setting and is replaced by the payload's
        // "path" when present.
        String path = com.galvera.Galvera.e.Settings.get("kGalveraDefaultPathKey");

        if (data != null && data.has("path")) {

            try {
                path = data.getString("path");
            } catch (Exception e) {
                com.galvera.Galvera.d.Logger.warning("Path not found in open data");
            }
        }

        com.galvera.Galvera.view.LoadingStyle loadingStyle = com.galvera.Galvera.view.LoadingStyle.OLD_OR_NEW_ACTIVITY;
        // If the social screen is already showing, the web app loads into the current activity
        // instead of starting or reusing another one.
        if (com.galvera.Galvera.view.Screens.isSocialScreenShown()) {
            loadingStyle = com.galvera.Galvera.view.LoadingStyle.CURRENT_ACTIVITY;
        }

        com.galvera.Galvera.view.SocialScreen.openWebApp(path, loadingStyle, new GalveraClosedCallback(this));
    }

    /**
     * Shows a store panel only if every dimension and textSize is non-negative and both offer and
     * button exist and report valid. Any other payload is dropped silently, with no reply.
     */
    public void EXT_open_store(JSONObject data) {

        if (data != null) {
            com.galvera.Galvera.c.StorePanel storePanel = new com.galvera.Galvera.c.StorePanel(data);

            boolean valid = false;
            if (storePanel.x >= 0 && storePanel.y >= 0 && storePanel.width >= 0 && storePanel.height >= 0 && storePanel.textSize >= 0 &&
                storePanel.offer != null && storePanel.offer.isValid() &&
                storePanel.button != null && storePanel.button.isValid()) {
                valid = true;
            }

            if (valid) {
                com.galvera.Galvera.view.StorePanelCreator storeRunnable = new com.galvera.Galvera.view.StorePanelCreator(storePanel);
                // The creator is posted to the main thread's looper, so it runs there rather than
                // on the thread that delivered the event.
                new Handler(Looper.getMainLooper()).post(storeRunnable);
            }
        }
    }

    /**
     * Starts the url only when some activity resolves it. Starting an intent that nothing handles
     * would throw ActivityNotFoundException. No reply is sent in either case.
     */
    public void EXT_open_url(JSONObject data) {

        String url = null;
        if (data != null && data.has("url")) {
            try {
                url = data.getString("url");
            } catch (Exception e1) {
                com.galvera.Galvera.d.Logger.warning("Could not get url from data");
                return;
            }
        }

        if (url != null) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            List list = com.galvera.Galvera.view.Screens.activitiesFor(i);
            if (list != null && list.size() > 0) {
                com.galvera.Galvera.view.Screens.start(i);
            }
        }
    }

    public void EXT_play_video(JSONObject data) {
        // Hands the whole payload to playVideo, which opens in a new activity and reports its
        // close through VideoClosedCallback.
        com.galvera.Galvera.view.SocialScreen.playVideo(data, com.galvera.Galvera.view.LoadingStyle.NEW_ACTIVITY, new VideoClosedCallback(this));
    }

    /**
     * Answers the page's ping through webView.pong. The JSONObject overload below forwards here.
     */
    public void EXT_pong(String data) {
        if (webView != null) {

            webView.pong();
        }
    }

    public void EXT_pong(JSONObject data) {
        EXT_pong((String) null);
    }

    public void EXT_reset_identifier(String dummy) {
        EXT_reset_identifier((JSONObject) null);
    }

    public void EXT_reset_identifier(JSONObject dummy) {
        AccountStore.resetIdentifier();
    }

    /**
     * Tells the page which events it can send. Each selector name maps to true only if a public
     * method named EXT_<name> exists. For example, ["pong","fly"] gives {"pong":true,"fly":false}.
     * A missing or empty array gets no reply.
     */
    public void EXT_responds_to(JSONObject data) {
        if (data != null && data.has("selectors")) {

            JSONObject replyObject = new JSONObject();

            JSONArray selectors = null;

            try {
                selectors = data.getJSONArray("selectors");
            } catch (Exception e) {
                com.galvera.Galvera.d.Logger.warning("Could not find required property in JSON");
            }

            if (selectors != null && selectors.length() > 0) {

                for (int i = 0; i < selectors.length(); i++) {
                    String selectorName = null;

                    try {
                        selectorName = selectors.getString(i);
                    } catch (Exception e) {
                        com.galvera.Galvera.d.Logger.warning("Could not fetch selector name from array");
                    }

                    if (selectorName != null) {

                        // A selector is supported when a matching EXT_ method exists
                        boolean respondsTo = false;
                        // getMethods lists only public methods, inherited ones included, and
                        // overloads match once by name. A method is advertised only if it is
                        // public and keeps the EXT_ prefix.
                        Method[] methods = getClass().getMethods();

                        for (Method m : methods) {
                            if (m.getName().equals("EXT_" + selectorName)) {

                                respondsTo = true;
                                break;
                            }
                        }

                        try {
                            replyObject.put(selectorName, respondsTo);
                        } catch (Exception e) {
                            com.galvera.Galvera.d.Logger.warning("Problems adding selector to response");
                        }
                    }
                }

                if (webView != null) {

                    webView.send("responds_to", replyObject);
                }
            }
        }

    }

    /**
     * Opens the system image picker. Scale defaults to 0.25 and quality to 100. Values that are
     * not numeric keep those defaults. data must be non-null.
     */
    public void EXT_select_image(JSONObject data) {

        double scale = 0.25;
        int quality = 100;

        if (data.has("scale")) {
            try {
                scale = data.getDouble("scale");
            } catch (JSONException e1) {

            }
        }

        if (data.has("quality")) {
            try {
                quality = data.getInt("quality");
            } catch (JSONException e) {

            }
        }

        com.galvera.Galvera.c.ImageOptions options = new com.galvera.Galvera.c.ImageOptions(scale, quality);

        SelectImageCallback selectListener = new SelectImageCallback(this);

        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);

        // GalleryCallback receives both the image options and the listener, so the chosen image is
        // processed and reported when the picker returns.
        com.galvera.Galvera.view.Screens.startForResult(i, new GalleryCallback(options, selectListener));
    }


    /**
     * Needs "path" and a non-empty "events" array. Entries that are not JSON objects are logged
     * and skipped, so ["{...}", 5] sends one event. Nothing is sent unless at least one event
     * survives.
     */
    public void EXT_send_analytics_event(JSONObject data) {
        if (data != null) {

            if (data.has("path") && data.has("events")) {

                String path;
                JSONArray events;

                try {
                    path = data.getString("path");
                    events = data.getJSONArray("events");

                } catch (Exception e) {
                    com.galvera.Galvera.d.Logger.warning("Error fetching basic data for event: " + e.getMessage());
                    return;
                }

                if (path != null && events != null && events.length() > 0) {

                    ArrayList eventsToSend = new ArrayList();

                    for (int i = 0; i < events.length(); i++) {
                        JSONObject theEvent = null;
                        try {
                            theEvent = events.getJSONObject(i);
                        } catch (Exception e) {
                            com.galvera.Galvera.d.Logger.warning("Error while getting event data: " + e.getMessage());
                        }

                        if (theEvent != null) {

                            eventsToSend.add(new com.galvera.Galvera.c.AnalyticsEvent(theEvent));

                        } else {
                            com.galvera.Galvera.d.Logger.warning("Event data is NULL");
                        }
                    }

                    if (path != null && eventsToSend.size() > 0) {

                        com.galvera.Galvera.communication.Analytics.send(path, eventsToSend);
                    }

                }
            }
        }
    }

    /**
     * Every mail field is optional and is null when absent. Any failure, including a field that is
     * present but unreadable, logs a warning and opens nothing.
     */
    public void EXT_send_mail(JSONObject data) {

        try {
            com.galvera.Galvera.c.Mail mail = new com.galvera.Galvera.c.Mail(data.has("recipients") ? data.getString("recipients") : null,
                                                data.has("subject") ? data.getString("subject") : null,
                                                data.has("body") ? data.getString("body") : null,
                                                data.has("cc_recipients") ? data.getString("cc_recipients") : null,
                                                data.has("bcc_recipients") ? data.getString("bcc_recipients") : null);

                SendMailCallback mailListener = new SendMailCallback(this);

                Intent intentSend = com.galvera.Galvera.communication.d.MailIntents.create(mail);
                // Wrapping the intent in a chooser makes the user pick the mail client each time.
                // MailCallback then passes the result on to SendMailCallback.
                Intent chooserIntent = Intent.createChooser(intentSend, "Choose an Email client :");
                com.galvera.Galvera.view.Screens.startForResult(chooserIntent, new com.galvera.Galvera.communication.d.MailCallback(mailListener));

        } catch (Exception e) {
            com.galvera.Galvera.d.Logger.warning("Could not send email!");
        }
    }

    /**
     * Reads the session's thumbnail file, base64-encodes it and replies on
     * "session_thumbnail:<id>" with a data URI. A session without a thumbnail path gets no reply.
     */
    public void EXT_session_thumbnail_url(JSONObject data) {
        try {
            if (data != null && data.has("id")) {

                String sessionID = data.getString("id");
                com.galvera.Galvera.c.a.Session session = com.galvera.Galvera.c.a.Sessions.find(sessionID);

                if (session != null) {
                    String thumbnailPath = session.thumbnailPath();

                    if (thumbnailPath != null) {
                        String fileAsBase64 = com.galvera.Galvera.Utils.base64(com.galvera.Galvera.c.FileUtils.read(thumbnailPath));

                        JSONObject thumbnailData = new JSONObject();
                        thumbnailData.put("id", sessionID);
                        thumbnailData.put("thumbnail_url", "data:image/jpg;base64, " + fileAsBase64);

                        if (webView != null) {
                            webView.send("session_thumbnail:" + sessionID, thumbnailData);
                        }
                    }
                } else {
                    // An unknown id replies on the separate "session_thumbnail_error:<id>"
                    // channel, not on the success channel.
                    JSONObject errorData = new JSONObject();
                    errorData.put("id", sessionID);
                    errorData.put("error", "not found");

                    if (webView != null) {
                        webView.send("session_thumbnail_error:" + sessionID, errorData);
                    }
                }
            }
        } catch (JSONException e) {}
    }

    /**
     * A missing or unreadable "fullscreen" value leaves true, so an empty payload turns fullscreen
     * on.
     */
    public void EXT_set_fullscreen(JSONObject data) {

        boolean setFullscreenTo = true;

        if (data != null && data.has("fullscreen")) {
            try {
                setFullscreenTo = data.getBoolean("fullscreen");
            } catch (Exception e) {
                com.galvera.Galvera.d.Logger.warning("Could not fetch fullscreen property from data");
            }
        }

        Activity activity = Host.activity();
        // Fullscreen is applied only while the host activity is a GalveraSocialActivity. In any
        // other host the request is ignored.
        if (activity != null && activity instanceof GalveraSocialActivity) {
            if (webView != null) {
                webView.setFullscreen(setFullscreenTo);
            }
        }
    }

    public void EXT_show_action_list(JSONObject data) {
        if (data != null) {
            actionListData = new com.galvera.Galvera.c.ActionList(data);

            boolean valid = false;
            // A valid action list needs a non-negative id, buttons and a title. The creator is
            // given this instance, where actionListData has already been set.
            if (actionListData.id >= 0 && actionListData.buttons != null && actionListData.title != null) {
                valid = true;
            }

            if (valid) {
                ActionListCreator actionListCreator = new ActionListCreator(this);
                new Handler(Looper.getMainLooper()).post(actionListCreator);
            }
        }
    }

    /**
     * Takes a JSON array of menu entries. An element that is not an object fails the cast, is
     * logged, and is skipped.
     */
    public void EXT_sidemenu_data(JSONArray data) {
        if (data != null) {

            sidemenuItems = new ArrayList();

            for (int i = 0; i < data.length(); i++) {

                JSONObject menuEntryData = null;
                try {
                    menuEntryData = (JSONObject) data.get(i);
                } catch (Exception e) {
                    com.galvera.Galvera.d.Logger.warning("Something went wrong while getting next index: " + e.getMessage());
                }

                if (menuEntryData != null) {
                    com.galvera.Galvera.c.MenuItem menuItem = new com.galvera.Galvera.c.MenuItem(menuEntryData);
                    boolean valid = true;

                    // Entries without both a title and a path are dropped.
                    if (menuItem.title == null || menuItem.path == null) {
                        valid = false;
                    }

                    if (valid) {
                        sidemenuItems.add(menuItem);
                    }
                }
            }

            // The creator is posted even when no entry survived, so an empty array yields an empty
            // side menu.
            SidemenuCreator sidemenuCreator = new SidemenuCreator(this);
            new Handler(Looper.getMainLooper()).post(sidemenuCreator);
        }
    }

    public void EXT_sidemenu_toggle(JSONObject data) {
        if (webView != null) {
            webView.toggleSidemenu();
        }
    }

    /**
     * Reads the "type", "access_token" and "permissions" fields in that order. A missing field
     * stops parsing there, leaving it and any later fields null.
     */
    public void EXT_social_network_ensure_permissions(final JSONObject data) {

        String sntype = null;
        String accessToken = null;
        String[] permissions = null;

        try {
            sntype = data.getString("type");
            accessToken = data.getString("access_token");

            JSONArray permissionsJSON = data.getJSONArray("permissions");
            permissions = new String[permissionsJSON.length()];
            for (int i = 0; i < permissionsJSON.length(); i++) {
                permissions[i] = permissionsJSON.getString(i);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        com.galvera.Galvera.communication.socialnetworks.SocialNetwork type = com.galvera.Galvera.communication.socialnetworks.SocialNetwork.fromName(sntype);

        // Only Facebook is handled. Replies go to "social_network_ensure_permissions:<name>" with
        // the lowercased enum name, for example "…:facebook".
        if (type == com.galvera.Galvera.communication.socialnetworks.SocialNetwork.FACEBOOK) {
            if (!GalveraFacebook.isAvailable()) {

                // Without the Facebook SDK the reply carries "sdk":false so the page can tell a
                // missing SDK apart from other errors.
                JSONObject facebookNotFound = new JSONObject();
                try {

                    facebookNotFound.put("sdk", false);
                    facebookNotFound.put("error", "Facebook sdk not installed");
                } catch (JSONException e) {}

                if (webView != null) {
                    webView.send("social_network_ensure_permissions:" + type.name().toLowerCase(), facebookNotFound);
                }
                return;
            }

            // EnsurePermissionsCallback keeps the original payload and the network type for its
            // reply.
            GalveraFacebook.ensurePermissions(accessToken, permissions, new EnsurePermissionsCallback(this, data, type));
        } else {
            JSONObject notSupported = new JSONObject();
            try {
                notSupported.put("error", "esuring permissions not supported for " + type.toString());
            } catch (JSONException e) {}

            if (webView != null) {
                webView.send("social_network_ensure_permissions:" + type.name().toLowerCase(), notSupported);
            }
        }
    }

    /**
     * Logs in to a social network. Facebook uses its SDK when available. Every other case,
     * including Facebook without the SDK, goes through the browser OAuth flow.
     */
    public void EXT_social_network_login(JSONObject data) {

        String sntype = null;

        try {
            sntype = data.getString("type");
        } catch (JSONException e1) {}

        if (sntype != null) {

            final com.galvera.Galvera.communication.socialnetworks.SocialNetwork type = com.galvera.Galvera.communication.socialnetworks.SocialNetwork.fromName(sntype);

            // Carries the requested type into SocialLoginCallback so the login result names its
            // network. The OAuth path does not use it.
            final JSONObject ret = new JSONObject();
            try {
                ret.put("type", sntype);

                SocialLoginCallback callback = new SocialLoginCallback(this, ret);

                if (type == com.galvera.Galvera.communication.socialnetworks.SocialNetwork.FACEBOOK && GalveraFacebook.isAvailable()) {
                    GalveraFacebook.login(callback);
                } else {

                    openOauthFlow(type);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Launches an installed package by name. Missing, unreadable or uninstalled bundles are
     * ignored without a reply.
     */
    public void EXT_start_bundle(JSONObject data) {

        String bundle = null;
        boolean exists = false;

        if (data != null && data.has("bundle")) {
            try {
                bundle = data.getString("bundle");
            } catch (Exception e1) {
                com.galvera.Galvera.d.Logger.warning("Could not get bundle from data");
                return;
            }
        }

        if (bundle != null) {
            exists = com.galvera.Galvera.d.Device.isInstalled(bundle);
        }

        if (exists) {

            com.galvera.Galvera.view.Screens.launch(bundle);
        }
    }

    public void EXT_take_photo(JSONObject data) {
        // Same scale and quality defaults as EXT_select_image, and data must likewise be non-null.
        double scale = 0.25;
        int quality = 100;

        if (data.has("scale")) {
            try {
                scale = data.getDouble("scale");
            } catch (JSONException e1) {

            }
        }

        if (data.has("quality")) {
            try {
                quality = data.getInt("quality");
            } catch (JSONException e) {

            }
        }

        com.galvera.Galvera.c.ImageOptions options = new com.galvera.Galvera.c.ImageOptions(scale, quality);
        TakePhotoCallback photoListener = new TakePhotoCallback(this);

        // Photos.count is read and then incremented, so each call here writes to a different
        // tmp_pic_<n>.jpg file in FileUtils.folder().
        String photoName = "tmp_pic_" + (Photos.count++) + ".jpg";
        Uri temp = Uri.fromFile(new File(com.galvera.Galvera.c.FileUtils.folder() + "/" + photoName));

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT tells the camera app to write the full image to that file. CameraCallback
        // gets the file name so it can find the image afterwards.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, temp);

        com.galvera.Galvera.view.Screens.startForResult(cameraIntent, new CameraCallback(photoName, options, photoListener));
    }

    public void EXT_topbar_data(JSONObject data) {
        if (data != null) {

            // A constructor never returns null, so the creator is always posted for a non-null
            // payload.
            topBarData = new com.galvera.Galvera.c.TopBar(data);
            if (topBarData != null) {
                new Handler(Looper.getMainLooper()).post(new TopBarCreator(this) );
            }
        }
    }

    /**
     * Requires "id", "persist" and "data.client_metadata". Any missing value throws, and the catch
     * replies on "session:<id>" with the exception message. A found session gets both values
     * applied and is sent back on the same channel.
     */
    public void EXT_update_session(JSONObject data) {

        try {
            if (data != null && data.has("id")) {
                String sessionID = data.getString("id");
                boolean persist = data.getBoolean("persist");
                JSONObject clientData = data.getJSONObject("data").getJSONObject("client_metadata");

                com.galvera.Galvera.c.a.Session session = com.galvera.Galvera.c.a.Sessions.find(sessionID);
                if (session != null) {
                    session.setPersist(persist);
                    session.setClientMetadata(clientData);
                    if (webView != null) {
                        webView.send("session:" + sessionID, session.toJson());
                    }
                } else {
                    JSONObject errorData = new JSONObject();
                    errorData.put("id", sessionID);
                    errorData.put("error", "not found");

                    if (webView != null) {
                        webView.send("session:" + sessionID, errorData);
                    }
                }
            }

        } catch (JSONException e) {
            if (webView != null) {
                // optString returns an empty string when "id" is absent, so the event name and id
                // stay non-null.
                webView.send("session:" + data.optString("id"), new JSONObject(Map.of("id", data.optString("id"), "error", e.getMessage())));
            }
        }
    }

    /**
     * Replaces the stored user resource with the whole payload, not merged, and saves the
     * credentials. Unauthorized requests are ignored.
     */
    public void EXT_update_user_info(JSONObject data) {
        if (AccountStore.isAuthorized()) {

            com.galvera.Galvera.a.Credentials creds = AccountStore.credentials();
            creds.user = new com.galvera.Galvera.c.Resource(data);

            AccountStore.save();
        }
    }

    public void EXT_upload_session(JSONObject data) {

        try {

            if (data != null && data.has("id")) {
                String sessionID = data.getString("id");

                com.galvera.Galvera.c.a.Session session = com.galvera.Galvera.c.a.Sessions.find(sessionID);

                if (session != null) {
                    // A session already uploading is left alone, so repeated requests do not start
                    // a second upload.
                    if (session.getState() != com.galvera.Galvera.c.a.SessionState.UPLOADING) {

                        com.galvera.Galvera.communication.upload.UploadFuture uploadFuture = session.upload();

                        // start() is called only for a future still in its initial state.
                        if (uploadFuture.state == com.galvera.Galvera.communication.upload.UploadState.INTIAL) {
                            uploadFuture.start();

                        } else if (uploadFuture.state == com.galvera.Galvera.communication.upload.UploadState.RESUMED) {

                        }

                    }
                }
            }

        } catch (JSONException e) {}
    }

    /**
     * Replies on "wifi_status" with {"status":true} when Device.isWifi reports a Wi-Fi connection,
     * otherwise false.
     */
    public void EXT_wifi_status(String dummy) {
        boolean hasWifi = com.galvera.Galvera.d.Device.isWifi();
        JSONObject status = null;

        try {
            status = new JSONObject();
            status.put("status", hasWifi);
        } catch (Exception e) {
            com.galvera.Galvera.d.Logger.warning("Error while creating response: " + e.getMessage());
        }

        if (status != null && webView != null) {
            webView.send("wifi_status", status);
        }
    }

    /**
     * Drops the view and the cached UI data. After this, every send and pong is skipped, while the
     * creators already posted still hold this instance.
     */
    public void destroy() {
        webView = null;

        actionListData = null;
        sidemenuItems = null;


        if (topBarData != null) {
            synchronized(topBarData) {
                topBarData = null;
            }
        }
    }

    /**
     * Errors are not forwarded to the page.
     */
    public boolean onError(Exception e) {

        return false;
    }

    /**
     * Login and logout both push "account_store_did_change". The page tells them apart by payload:
     * credentials JSON on login, {"error":"not authorized"} on logout.
     */
    public boolean onLogin(com.galvera.Galvera.a.Credentials credentials) {
        if (webView != null) {
            webView.send("account_store_did_change", credentials.toJson());
        }

        return false;
    }

    public boolean onLogout(com.galvera.Galvera.a.Credentials credentials) {

        JSONObject data = new JSONObject();
        try {
            data.put("error", "not authorized");
        } catch (JSONException e1) {}

        if (webView != null) {
            webView.send("account_store_did_change", data);
        }

        return false;
    }

    public void onClose(com.galvera.Galvera.c.a.Session session) {

    }

    public void onOpen(com.galvera.Galvera.c.a.Session session) {

    }

    /**
     * Pushes session changes on "session:<id>", the same channel used by lookup and update
     * replies, so the page can receive updates there without asking.
     */
    public void onUpdate(com.galvera.Galvera.c.a.Session session) {
        if (webView != null) {
            webView.send("session:" + session.getId(), session.toJson());
        }
    }

    public void onClean(com.galvera.Galvera.c.a.Session session) {

    }

    public void onRecordingStarted(com.galvera.Galvera.c.a.Session session) {

    }

    public void onRecordingStopped(com.galvera.Galvera.c.a.Session session) {

    }

    /**
     * Sends an empty "ab_tests_loaded" signal. The page then has to ask EXT_ab_status or
     * EXT_ab_test for the values.
     */
    public void onTestsLoaded() {
        if (webView != null) {
            webView.send("ab_tests_loaded", new JSONObject());
        }
    }

    public void onItemUploadStarted(com.galvera.Galvera.communication.upload.UploadItem item) {

    }

    public void onItemUploadCompleted(com.galvera.Galvera.communication.upload.UploadItem item) {

    }

    public void onItemUploadFailed(com.galvera.Galvera.communication.upload.UploadItem item, Exception e) {

    }

    public void onItemUploadProgress(com.galvera.Galvera.communication.upload.UploadItem item) {

    }

    public void onUploadStarted(com.galvera.Galvera.communication.upload.UploadFuture uploadfuture) {

    }

    public void onUploadCompleted(com.galvera.Galvera.communication.upload.UploadFuture uploadfuture) {

    }

    /**
     * Reports the exception message on "session_upload_error:<id>" using the future's session id.
     */
    public void onUploadFailed(com.galvera.Galvera.communication.upload.UploadFuture uploadfuture, Exception e) {
        JSONObject data = new JSONObject();
        try {
            data.put("error", e.getMessage());
        } catch (JSONException e1) {}

        if (webView != null) {
            webView.send("session_upload_error:" + uploadfuture.session.getId(), data);
        }
    }

    /**
     * Forwards the "video" object from the upload response on "session_video_info:<id>". A missing
     * field or parse failure is swallowed and nothing is sent.
     */
    public void onUploadSessionReceived(com.galvera.Galvera.communication.upload.UploadFuture uploadfuture) {
        try {
            if (webView != null) {
                webView.send("session_video_info:" + uploadfuture.session.getId(), uploadfuture.response.json().getJSONObject("video"));
            }
        } catch (Exception e) {

        }
    }

    public void onUploadProgress(com.galvera.Galvera.communication.upload.UploadFuture uploadfuture) {

    }

    /**
     * Builds the OAuth url from the kGalveraSocnetURLKey setting and the lowercased network name,
     * then opens it in a new browser activity. OauthCallback keeps the type for the result.
     */
    public void openOauthFlow(final com.galvera.Galvera.communication.socialnetworks.SocialNetwork type) {

        com.galvera.Galvera.view.SocialScreen.openBrowser(com.galvera.Galvera.communication.b.Api.url(
                            com.galvera.Galvera.e.Settings.get("kGalveraSocnetURLKey"), type.name().toLowerCase()),
                            com.galvera.Galvera.view.LoadingStyle.NEW_ACTIVITY, false, true, new OauthCallback(this, type));
    }
}
