/*
 * Makes a random id by passing a fresh UUID string through HashUtils.hashString.
 */
package ad.support;

import java.util.UUID;

public final class UniqueIdGenerator {
    public static String generateId() {
        return HashUtils.hashString(UUID.randomUUID().toString());
    }
}
