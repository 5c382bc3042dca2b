/*
 * Runnable that, when run, finds the registered agent whose id equals agentType and calls its
 * loginWithType with loginType and a LoginWithTypeCallback; if no agent matches, nothing happens.
 */
package com.torletor.login;

import com.pne.c.SocialAgent;

public class LoginWithTypeTask implements Runnable{
   
    public final int agentType;
    public final int loginType;

    @Override
    public void run(){
        SocialAgent agent = SocialAgentManager.getInstance().getAgent(this.agentType);
        if (agent != null) {
            agent.loginWithType(this.loginType, new LoginWithTypeCallback(this));
        }
    }

    public LoginWithTypeTask(SocialAgentManager manager, int agentType, int loginType){
        this.agentType = agentType;
        this.loginType = loginType;
    }
}
