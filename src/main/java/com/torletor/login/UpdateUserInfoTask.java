/*
 * Runnable that refreshes user info through the agent whose id equals agentType, doing nothing
 * when none matches. An infoType of 0 selects updateUserInfo with an UpdateUserInfoCallback; any
 * other value goes to updateUserInfoWithType with an UpdateUserInfoWithTypeCallback and that
 * value.
 */
package com.torletor.login;

import com.pne.c.SocialAgent;

public class UpdateUserInfoTask implements Runnable{
    public final int agentType;
    public final int infoType;

    @Override
    public void run(){
        SocialAgent agent = SocialAgentManager.getInstance().getAgent(this.agentType);
        if (agent != null) {
            if (this.infoType == 0) {
                agent.updateUserInfo(new UpdateUserInfoCallback(this));
            } else {
                agent.updateUserInfoWithType(new UpdateUserInfoWithTypeCallback(this), this.infoType);
            }
        }
    }

    public UpdateUserInfoTask(SocialAgentManager manager, int agentType, int infoType){
        this.agentType = agentType;
        this.infoType = infoType;
    }
}
