/*
 * Keeps a process-wide registry of SocialAgent plugins and routes login, share, invite, user-info
 * and activity lifecycle calls to them by agent id. init reads class names from XML asset entries,
 * loads each class reflectively, and adds an agent to agents only when that agent's own
 * init-complete runnable runs; it then reads a separate asset XML to choose defaultAgentType. Most
 * public operations look up an agent with getAgent and then do nothing, return null or false, or
 * hand null to the caller's callback when none matches, and many are posted through DelayedTasks
 * rather than run inline. A separate wxAppid value goes to MessageCallbacks at once if already
 * set, or later through setWxAppid.
 */
package com.torletor.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pne.c.SocialAgent;

import i1iiI1Ii.ii1iiIII.lifecycle.ConfigCallback;
import i1iiI1Ii.ii1iiIII.lifecycle.DataBundle;
import i1iiI1Ii.ii1iiIII.lifecycle.MessageCallback;
import sdk.shared.security.strings.decode.StringDecoder;
import sdk.shared.security.strings.decode.StringDecoder2;
import app.event.config.SdkCore;
import app.settings.Settings2;
import app.util.AssetLoader;
import app.util.DelayedTasks;
import app.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class SocialAgentManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static SocialAgentManager instance = null;
    /**
     * Class names gathered by loadAgentConfig; static and cleared at the start of each load that
     * has a context, so it holds only the names from the most recent load.
     */
    private static final List<String> agentClassNames = new ArrayList<String>(){
        {

        }
    };
    /**
     * Agents whose initWithContext completion runnable has run; getAgent and every activity
     * forwarder iterate it in registration order.
     */
    private List<SocialAgent> agents = new ArrayList<>();
    /**
     * Written by setWxAppid; volatile so a value written on one thread is seen by
     * registerWxConfigCallback on another.
     */
    private volatile String wxAppid;
    /**
     * Read and set under this instance's monitor in init, so the loading sequence is attempted
     * once per manager.
     */
    private boolean initialized = false;
    /**
     * Agent id used by getDefaultAgent; 0 until init runs, then 1 unless the asset XML names one
     * of the other recognized types.
     */
    private int defaultAgentType = 0;
    /**
     * Callbacks waiting for a non-empty wxAppid; created on first registration, and each entry is
     * removed once notified.
     */
    private CopyOnWriteArrayList<MessageCallback> wxConfigCallbacks;

    /**
     * Loads className through this class's loader and, if it implements SocialAgent, creates it
     * with the no-arg constructor and starts its init with the display context. Any exception from
     * loading, instantiating or initWithContext is swallowed, so one bad entry does not stop init
     * from trying the rest.
     */
    private void instantiateAgent(final String className) {
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 137), StringDecoder.decode(new byte[]{}, 170) + className);

        // A null name is logged above and then ignored.
        if (className == null) {
            return;
        }

        Class<?> agentInterface = SocialAgent.class;
        ClassLoader loader = this.getClass().getClassLoader();

        try {
            Class<?> agentClass = loader.loadClass(className);
            // This check guards the cast below; a class that does not implement SocialAgent is
            // skipped without a log line.
            if (agentInterface.isAssignableFrom(agentClass)) {
                final SocialAgent agent = (SocialAgent)agentClass.newInstance();

                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 43));
                // Registration happens only inside this runnable, not here; if the agent never
                // runs it, the agent never joins agents and getAgent cannot find it.
                agent.initWithContext(SdkCore.getInstance().getDisplayContext(), new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 239), StringDecoder2.decode(new byte[]{}, 224) + className);
                        SocialAgentManager.this.agents.add(agent);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills agentClassNames from the asset entries named by a settings value: each entry is parsed
     * as an XML document and the text of the first element with the decoded tag name is added. A
     * checked IO or parser exception is printed and ends the loop, keeping the names already
     * added.
     */
    private void loadAgentConfig(Context context) {
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 60), StringDecoder2.decode(new byte[]{}, 67));

        // A null context returns before the clear below, leaving earlier names in place.
        if (context == null) {
            return;
        }
        
        // 清除已存在的配置
        agentClassNames.clear();
        
        try {
            // 从配置中读取代理配置文件名
            String configFileName = Settings2.shared().getValue(StringDecoder.decode(new byte[]{}, 186));
            LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 103), StringDecoder.decode(new byte[]{}, 138) + configFileName);
            
            // 使用AssetLoader加载配置文件
            List<String> agentEntries = AssetLoader.loadEntries(context, configFileName);
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 193), StringDecoder2.decode(new byte[]{}, 211) + agentEntries);
            
            // A null or empty list logs and returns early, skipping the final log line, with
            // agentClassNames left empty by the clear above.
            if (agentEntries != null && agentEntries.size() != 0) {
                for (String agentXml : agentEntries) {
                    // Each entry is a complete XML document held as a string; getBytes uses the
                    // platform default charset.
                    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(agentXml.getBytes())).getDocumentElement();
                    if (root != null) {
                        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 160));
                        // Only the first matching element is read; item(0) yields null when none
                        // exists, and that entry then adds nothing.
                        Element contentNode = (Element)root.getElementsByTagName(StringDecoder2.decode(new byte[]{}, 180)).item(0);
                        if (contentNode != null) {
                            agentClassNames.add(contentNode.getTextContent());
                            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 23) + contentNode.getTextContent());
                        }
                    }
                }
            } else {
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 241), StringDecoder2.decode(new byte[]{}, 35));
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e2) {
            e2.printStackTrace();
        } catch (SAXException e3) {
            e3.printStackTrace();
        } catch (RuntimeException | Error e4) {
            // Unchecked failures are logged and rethrown, so they leave init after it has already
            // set initialized.
            LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 130), StringDecoder2.decode(new byte[]{}, 226));
            throw e4;
        }
        // Reached after a full pass or after a caught checked exception.
        LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 159));
    }

    /**
     * Returns the shared manager, creating it on the first call.
     */
    public static SocialAgentManager getInstance() {
        if (instance == null) {
            instance = new SocialAgentManager();
        }
        return instance;
    }

    /**
     * Forwards the result to each registered agent in order; agents whose completion runnable has
     * not yet run are not reached.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (SocialAgent agent : this.agents) {
            agent.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnConfigurationChanged(Activity activity, Configuration newConfig) {
        for (SocialAgent agent : this.agents) {
            agent.onConfigurationChanged(activity, newConfig);
        }
    }

    /**
     * Runs init first so agents can load before onCreate is forwarded; init does nothing after its
     * first run. An agent that registers after this loop misses this onCreate.
     */
    public void activityOnCreate(Activity activity) {
        init();
        for (SocialAgent agent : this.agents) {
            agent.onCreate(activity);
        }
    }

    /**
     * Forwarded to each registered agent; nothing here removes agents from the list.
     */
    public void activityOnDestroy(Activity activity) {
        for (SocialAgent agent : this.agents) {
            agent.onDestroy(activity);
        }
    }

    public void activityOnNewIntent(Activity activity, Intent intent) {
        for (SocialAgent agent : this.agents) {
            agent.onNewIntent(activity, intent);
        }
    }

    public void activityOnPause(Activity activity) {
        for (SocialAgent agent : this.agents) {
            agent.onPause(activity);
        }
    }

    public void activityOnRestart(Activity activity) {
        for (SocialAgent agent : this.agents) {
            agent.onRestart(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (SocialAgent agent : this.agents) {
            agent.onResume(activity);
        }
    }

    public void activityOnSaveInstanceState(Activity activity, Bundle outState) {
        for (SocialAgent agent : this.agents) {
            agent.onSaveInstanceState(activity, outState);
        }
    }

    public void activityOnStop(Activity activity) {
        for (SocialAgent agent : this.agents) {
            agent.onStop(activity);
        }
    }

    public void activityonStart(Activity activity) {
        for (SocialAgent agent : this.agents) {
            agent.onStart(activity);
        }
    }

    /**
     * Passes the request to the agent with id agentType, with a callback that copies the result
     * bundle into a new map; nothing happens when no agent matches.
     */
    public void askPeopleForSomething(int action, String[] targets, String param1, String param2, int agentType) {
        SocialAgent defaultAgent = getInstance().getAgent(agentType);
        if (defaultAgent != null) {
            defaultAgent.ask(action, targets, param1, param2, new ConfigCallback() {
                @Override
                public void onConfigLoaded(DataBundle b) {
                    b.copyTo(new HashMap<>());
                }
            });
        }
    }

    /**
     * Linear search by getAgentId; the first match wins, so if two agents report the same id the
     * one registered earlier is returned, and null comes back when none matches, as before any
     * agent registers.
     */
    public SocialAgent getAgent(int id) {
        for (SocialAgent agent : this.agents) {
            if (id == agent.getAgentId()) {
                return agent;
            }
        }
        return null;
    }

    /**
     * defaultAgentType is 0 before init, so a call made earlier finds only an agent reporting id
     * 0.
     */
    public SocialAgent getDefaultAgent() {
        return getAgent(this.defaultAgentType);
    }

    /**
     * Copies the agent's login-result bundle into a new map; returns null when the agent or its
     * bundle is missing, so callers must check for null.
     */
    public HashMap<String, String> getLoginResult(int agentType) {
        SocialAgent agent = getInstance().getAgent(agentType);
        if (agent != null) {
            DataBundle b = agent.getLoginResult();
            if (b != null) {
                HashMap<String, String> result = new HashMap<>();
                b.copyTo(result);
                return result;
            }
        }
        return null;
    }

    /**
     * Same shape as getLoginResult, but reads the agent's user-info bundle.
     */
    public HashMap<String, String> getUserInfo(int agentType) {
        SocialAgent defaultAgent = getInstance().getAgent(agentType);
        if (defaultAgent != null) {
            DataBundle userInfo = defaultAgent.getUserInfo();
            if (userInfo != null) {
                HashMap<String, String> result = new HashMap<>();
                userInfo.copyTo(result);
                return result;
            }
        }
        return null;
    }

    /**
     * Loads class names, instantiates each class, then picks defaultAgentType from a separate
     * asset XML. The flag is set before loading, so the sequence is attempted at most once per
     * manager even if it throws.
     */
    public void init() {
        synchronized (this) {
            if (!this.initialized) {
                this.initialized = true;
                loadAgentConfig(SdkCore.getInstance().getDisplayContext());
                // Agents join agents only when their own completion runnable runs, not as part of
                // this loop.
                for (String className : agentClassNames) {
                    instantiateAgent(className);
                }
                // Stays 1 when the asset is missing or unparsable, lacks the element, or names
                // none of the recognized types; any exception in this block is swallowed.
                this.defaultAgentType = 1;
                try {
                    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(SdkCore.getInstance().getDisplayContext().getAssets().open(StringDecoder.decode(new byte[]{}, 157))).getDocumentElement();
                    if (root != null) {
                        Element agentTypeNode = (Element)root.getElementsByTagName(StringDecoder2.decode(new byte[]{}, 98)).item(0);
                        if (agentTypeNode != null) {
                            String agentTypeName = agentTypeNode.getTextContent();
                            // Matching ignores case, and the four decoded names map in order to
                            // ids 1 through 4; for example, text that matches the third name sets
                            // defaultAgentType to 3.
                            if (agentTypeName.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 179))) {
                                this.defaultAgentType = 1;
                            } else if (agentTypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 36))) {
                                this.defaultAgentType = 2;
                            } else if (agentTypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 212))) {
                                this.defaultAgentType = 3;
                            } else if (agentTypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 240))) {
                                this.defaultAgentType = 4;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Posted through DelayedTasks. When it runs, it needs a non-null map with a value under one
     * decoded key, parses the value under a decoded key as the agent id, and calls invite with a
     * callback that ignores the result; a non-numeric id makes parseInt throw inside the posted
     * task.
     */
    public void invite(final HashMap<String, String> inviteParams) {
        DelayedTasks.post(new Runnable() {
            @Override
            public void run() {
                if (inviteParams != null && inviteParams.get(StringDecoder.decode(new byte[]{}, 135)) != null) {
                    SocialAgent agent = SocialAgentManager.getInstance().getAgent(Integer.parseInt((String)inviteParams.get(StringDecoder.decode(new byte[]{}, 166))));
                    if (agent != null) {
                        agent.invite(inviteParams, new ConfigCallback() {
                            @Override
                            public void onConfigLoaded(DataBundle data) {
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Runs inline. Returns the agent's isInviteEnabled result, or Boolean.FALSE when the map, its
     * key or the agent is missing; parseInt throws NumberFormatException on a non-numeric id.
     */
    public Boolean inviteEnable(final HashMap<String, String> inviteParams) {
        if (inviteParams != null && inviteParams.get(StringDecoder.decode(new byte[]{}, 169)) != null) {
            SocialAgent agent = getInstance().getAgent(Integer.parseInt(inviteParams.get(StringDecoder.decode(new byte[]{}, 8))));
            if (agent != null) {
                return agent.isInviteEnabled();
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Returns false when no agent has id agentType, so an agent that is not registered cannot be
     * told apart from one that reports false.
     */
    public boolean isInited(int agentType) {
        SocialAgent agent = getInstance().getAgent(agentType);
        if (agent != null) {
            return agent.isInited();
        }
        return false;
    }

    public boolean isLogined(int agentType) {
        SocialAgent agent = getInstance().getAgent(agentType);
        if (agent != null) {
            return agent.isLogined();
        }
        return false;
    }

    public boolean isSupportSocialAgent(int agentType) {
        SocialAgent agent = getInstance().getAgent(agentType);
        if (agent != null) {
            return agent.isSupportSocialAgent();
        }
        return false;
    }

    /**
     * Calls the agent inline without posting; an unknown agentType is ignored.
     */
    public void launchMiniProgram(int agentType, String programId, String path) {
        SocialAgent agent = getInstance().getAgent(agentType);
        if (agent != null) {
            agent.launchMiniProgram(programId, path);
        }
    }

    /**
     * Only platformType 3 is handled, and other values do nothing. If the package lookup or the
     * first intent throws, control falls through to a second intent built from a decoded prefix
     * plus webPageId.
     */
    public void launchPage(int platformType, String appPageId, String webPageId) {
        if (platformType == 3) {
            try {
                // getPackageInfo throws NameNotFoundException when the package is not installed,
                // which sends control to the fallback below.
                SdkCore.getInstance().getDisplayContext().getPackageManager().getPackageInfo(StringDecoder.decode(new byte[]{}, 33), 0);
                Context context = SdkCore.getInstance().getDisplayContext();
                context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, 95), Uri.parse(StringDecoder.decode(new byte[]{}, 43) + appPageId)));
                return;
            } catch (Exception e) {
            }
            // 无法在应用内打开时改用网页打开
            SdkCore.getInstance().getDisplayContext().startActivity(new Intent(StringDecoder.decode(new byte[]{}, 142), Uri.parse(StringDecoder2.decode(new byte[]{}, 224) + webPageId)));
        }
    }

    /**
     * Posts a LoginTask, so the login starts after this returns and its result reaches only
     * LoginTaskCallback.
     */
    public void login(int agentType) {
        DelayedTasks.post(new LoginTask(this, agentType));
    }

    /**
     * Posts a LoginWithTypeTask carrying loginType; the result reaches only LoginWithTypeCallback.
     */
    public void login(int agentType, int loginType) {
        DelayedTasks.post(new LoginWithTypeTask(this, agentType, loginType));
    }

    /**
     * Unlike the other overloads, the caller's callback gets the result, and it receives null when
     * no agent matches, so callback must be non-null.
     */
    public void login(final int agentType, final ConfigCallback callback) {
        DelayedTasks.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent defaultAgent = SocialAgentManager.getInstance().getAgent(agentType);
                if (defaultAgent != null) {
                    defaultAgent.login(callback);
                } else {
                    callback.onConfigLoaded(null);
                }
            }
        });
    }

    /**
     * Posted, so logout happens after this returns; an unknown agentType is ignored.
     */
    public void logout(final int agentType) {
        DelayedTasks.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent defaultAgent = SocialAgentManager.getInstance().getAgent(agentType);
                if (defaultAgent != null) {
                    defaultAgent.logout();
                }
            }
        });
    }

    /**
     * Posted like logout; an unknown agentType is ignored.
     */
    public void openApplication(int agentType) {
        DelayedTasks.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent agent = SocialAgentManager.getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.openApplication();
                }
            }
        });
    }

    /**
     * Always targets the agent with id 1, whatever defaultAgentType is; callback receives null
     * when that agent is absent.
     */
    public void openWxCustomer(final String corpId, final String serviceUrl, final ConfigCallback callback) {
        DelayedTasks.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent agent = SocialAgentManager.getInstance().getAgent(1);
                if (agent != null) {
                    agent.openWxCustomer(corpId, serviceUrl, callback);
                } else {
                    callback.onConfigLoaded(null);
                }
            }
        });
    }

    /**
     * Delivers wxAppid at once if it is already non-empty, otherwise queues the callback until
     * setWxAppid. The list is created before the null check, so even a null registration creates
     * it.
     */
    public void registerWxConfigCallback(MessageCallback callback) {
        if (this.wxConfigCallbacks == null) {
            this.wxConfigCallbacks = new CopyOnWriteArrayList<>();
        }
        if (callback == null) {
            return;
        }
        // TextUtils.isEmpty treats null and zero length alike, so both cases queue the callback.
        if (TextUtils.isEmpty(this.wxAppid)) {
            this.wxConfigCallbacks.add(callback);
        } else {
            callback.onMessage(this.wxAppid);
        }
    }

    /**
     * Passes userInfo to the agent inline; an unknown agentType is ignored.
     */
    public void setUserInfo(int agentType, HashMap<String, String> userInfo) {
        SocialAgent agent = getInstance().getAgent(agentType);
        if (agent != null) {
            agent.setUserInfo(userInfo);
        }
    }

    /**
     * Stores the value before notifying so queued callbacks read the new id; they are notified and
     * removed even if param is null or empty.
     */
    public void setWxAppid(String param) {
        this.wxAppid = param;
        notifyWxConfigCallbacks();
    }

    /**
     * Posted. When it runs, it needs a non-null map with a value under one decoded key, then
     * parses the value under a decoded key as the agent id; the share callback reads the token
     * from a non-null result and keeps nothing.
     */
    public void share(final HashMap<String, String> shareInfo) {
        DelayedTasks.post(new Runnable() {
            @Override
            public void run() {
                if (!(shareInfo == null || shareInfo.get(StringDecoder2.decode(new byte[]{}, 114)) == null)) {
                    SocialAgent agent = SocialAgentManager.getInstance().getAgent(Integer.parseInt((String)shareInfo.get(StringDecoder.decode(new byte[]{}, 1))));
                    if (agent != null) {
                        agent.share(shareInfo, new ConfigCallback() {
                            @Override
                            public void onConfigLoaded(DataBundle data) {
                                if (data != null) {
                                    data.getToken();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Posts an UpdateUserInfoTask; updateType 0 selects the untyped update, and any other value
     * the typed one.
     */
    public void updateUserInfo(int agentType, int updateType) {
        DelayedTasks.post(new UpdateUserInfoTask(this, agentType, updateType));
    }

    /**
     * The caller's callback receives the agent's result, or null when no agent has id agentType.
     */
    public void updateUserInfo(int agentType, final ConfigCallback callback) {
        DelayedTasks.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent defaultAgent = SocialAgentManager.getInstance().getAgent(agentType);
                if (defaultAgent != null) {
                    defaultAgent.updateUserInfo(callback);
                } else {
                    callback.onConfigLoaded(null);
                }
            }
        });
    }

    /**
     * Gives wxAppid to each queued callback and removes it afterwards, so each is called once. The
     * CopyOnWriteArrayList iterator walks a snapshot, which allows removal during the loop; if a
     * callback throws, the rest stay queued and the exception reaches setWxAppid.
     */
    private void notifyWxConfigCallbacks() {
        synchronized (SocialAgentManager.class) {
            // With no queued callbacks, only a debug line is logged.
            if (!(this.wxConfigCallbacks == null || this.wxConfigCallbacks.size() == 0)) {
                Iterator<MessageCallback> callbackIterator = this.wxConfigCallbacks.iterator();
                while (callbackIterator.hasNext()) {
                    MessageCallback callback = callbackIterator.next();
                    callback.onMessage(this.wxAppid);
                    this.wxConfigCallbacks.remove(callback);
                }
            } else {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 135), StringDecoder2.decode(new byte[]{}, 63));
            }
        }
    }
}
