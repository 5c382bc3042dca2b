package sdk.core.base.common.auth;

import sdk.core.base.common.auth.task.AuthTask;

/**
 * Holds the running spend-report task of the real-name service, once one is set up.
 */
public class AdRuleRegistry {
    public static AuthTask authTask;
}
