package com.melvivio.nfilter;

// resource types the keypad looks its views and images up by; toString() is the type's name in R
public enum ResourceIds {
    DRAWABLE("drawable"), ID("id"), LAYOUT("layout");

    private final String type;

    ResourceIds(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
