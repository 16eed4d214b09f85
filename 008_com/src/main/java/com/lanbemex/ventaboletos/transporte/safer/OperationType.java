/*
 * Two operation-type constants, each paired with a fixed integer id that getId returns.
 */
package com.lanbemex.ventaboletos.transporte.safer;

public enum OperationType
{
    SAFERPASS(0),
    SAFERVOUCHER(1);

    OperationType(int id)
    {
        this.id = id;
    }

    private Integer id;

    public Integer getId()
    {
        return id;
    }

}
