/*
 * Three vehicle types, each with a numeric id; getDescription maps an id back to the constant's
 * name.
 */
package com.lanbemex.ventaboletos.transporte.safer;

public enum VehicleType
{

    SHARED(0),
    ECONOMIC(1),
    PREMIUM(2);

    VehicleType(int id)
    {
        this.id = id;
    }

    private Integer id;

    /**
     * Scans values() linearly and returns null when no id matches; for example, getDescription(5)
     * gives null.
     */
    public static String getDescription(int id)
    {
        for (VehicleType error : VehicleType.values())
        {
            if (error.getId() == id)
            {
                return error.name();
            }
        }

        return null;
    }

    public int getId()
    {
        return id;
    }

    @Override
    public String toString()
    {
        return this.name();
    }
}
