// Stand-in for Chaquopy's com.chaquo.python.PyObject (not the real runtime): only the members
// ProxyBridge calls. It holds a module handle or a call's result decoded from JSON.
package com.chaquo.python;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class PyObject {
    private final Python python;
    private final String module;
    final Object value;

    PyObject(Python python, String module, Object value) {
        this.python = python;
        this.module = module;
        this.value = value;
    }

    private PyObject wrap(Object v) {
        return v == null || v == JSONObject.NULL ? null : new PyObject(python, null, v);
    }

    /** Calls a function of this module; null when it returns None. */
    public PyObject callAttr(String name, Object... args) {
        if (module == null) throw new UnsupportedOperationException("callAttr is only stood in for modules");
        return wrap(python.call(module, name, args));
    }

    public List<PyObject> asList() {
        if (!(value instanceof JSONArray)) throw new ClassCastException("not a list: " + this);
        JSONArray a = (JSONArray) value;
        List<PyObject> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) list.add(wrap(a.opt(i)));
        return list;
    }

    public boolean toBoolean() {
        if (value instanceof Boolean) return (Boolean) value;
        throw new ClassCastException("not a bool: " + this);
    }

    public double toDouble() {
        if (value instanceof Number) return ((Number) value).doubleValue();
        throw new ClassCastException("not a number: " + this);
    }

    @Override
    public String toString() {
        if (module != null) return "<module '" + module + "'>";
        if (value instanceof Boolean) return (Boolean) value ? "True" : "False";
        return String.valueOf(value);
    }
}
