/*
 * Declares TipoCortesia persistence over GenericDAO, with a list search by String and a lookup by
 * group number.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoCortesia;

import java.util.List;

public interface TipoCortesiaDAO extends GenericDAO<TipoCortesia, Integer> {
    public List<TipoCortesia> buscar(String desctipo);
    
    /**
     * Takes a primitive int, so no null group can be passed, and a boxed Integer argument is
     * unboxed at the call.
     */
    public List<TipoCortesia> obtenerGrupoCortesia(int grupo);
}
