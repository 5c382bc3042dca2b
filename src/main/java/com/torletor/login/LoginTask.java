/*
 * Runnable that, when run, finds the registered agent whose id equals agentType and starts its
 * login with a LoginTaskCallback tied to this task.
 */
package com.torletor.login;

import com.pne.c.SocialAgent;

public class LoginTask implements Runnable{
    public final int agentType;

    @Override
    public void run(){
        SocialAgent agent = SocialAgentManager.getInstance().getAgent(this.agentType);
        if (agent != null) {
            agent.login(new LoginTaskCallback(this));
        }
    }

    public LoginTask(SocialAgentManager manager, int agentType){
        this.agentType = agentType;
    }
}
