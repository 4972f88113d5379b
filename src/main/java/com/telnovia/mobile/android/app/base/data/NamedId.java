/*
 * Serializable pair of an integer id and a name, with public mutable fields.
 */
package com.telnovia.mobile.android.app.base.data;

import java.io.Serializable;

public final class NamedId implements Serializable {

    public int id;
    public String name;

    public NamedId(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
