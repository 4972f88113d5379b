/*
 * Serializable record of one exercise property: its id from T_Ex_B_Props, with name and unit from
 * t_exer_prop, as filled by ExerciseDao.loadPropList; toString lists all three fields.
 */
package com.telnovia.mobile.android.app.base.data;

import java.io.Serializable;

public final class ExerciseProp implements Serializable {

    public int id;
    public String name;
    public String unitName;

    public ExerciseProp(int id, String name, String unitName) {
        this.id = id;
        this.name = name;
        this.unitName = unitName;
    }

    @Override
    public final String toString() {
        return (new StringBuilder("ExerciseProp [id=")).append(id).append(", name=").append(name).append(", unitName=").append(unitName).append("]").toString();
    }
}
