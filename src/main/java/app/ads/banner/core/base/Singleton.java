/*
 * Keeps one instance per subclass in a shared static map, keyed by class. The instance is created
 * by reflection the first time getInstance is asked for that class and reused afterwards.
 */
package app.ads.banner.core.base;

import java.util.HashMap;
import java.util.Map;

public  abstract class Singleton {
    public static final class InstanceRegistry {

        public static Map<Class<? extends Singleton>, Singleton> instances = new HashMap<>();

        public static Map getInstances() {
            return instances;
        }
    }

    public Singleton() {}

    /**
     * Synchronized, so callers going through this method cannot both miss the map and create two
     * instances. The subclass needs an accessible no-argument constructor. Otherwise the exception
     * is printed, nothing is stored and null is returned, so the next call tries again.
     */
    public synchronized static <E extends Singleton> Singleton getInstance(Class<E> clazz) {
        if(InstanceRegistry.getInstances().containsKey(clazz)) {
            return (Singleton) InstanceRegistry.getInstances().get(clazz);
        }

        Singleton instance = null;
        try {
            instance=clazz.newInstance();
            InstanceRegistry.getInstances().put(clazz,instance);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return instance;

    }
}
