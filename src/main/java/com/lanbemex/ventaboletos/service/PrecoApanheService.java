package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PrecoApanhe;

import java.util.List;

/**
 * Interface que define las operaciones que se pueden llevar a cabo con la PrecoApanhe
 *
 */
public interface PrecoApanheService extends GenericService<PrecoApanhe, Integer> {

    /**
     * Filters by origin, destination and group, all passed as strings.
     */
    List<PrecoApanhe> buscar(String deschotel, String desccolonia, String nombciudad);

}
