package ads.sdk.core.common.internal.support;

import ad.support.Logger2;

/** The log name the template banner controller uses; the same helper as ad.support.Logger2. */
public class Logger extends Logger2 {
}
