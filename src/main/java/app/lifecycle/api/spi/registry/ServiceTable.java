package app.lifecycle.api.spi.registry;

import android.util.SparseArray;

import java.util.HashMap;

public interface ServiceTable {
    HashMap<Class, SparseArray<Object>> getServices();
}
