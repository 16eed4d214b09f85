/*
 * Two coverage constants, each paired with a fixed numeric id that getId returns.
 */
package com.lanbemex.ventaboletos.transporte.safer;

public enum Coverage
{

    ABRANGENCIA_ULTIMA_MILHA(0),
    ABRANGENCIA_1_MILHA(1);

    Coverage(int id)
    {
        this.id = id;
    }

    private Integer id;

    public Integer getId()
    {
        return id;
    }

}
