/*
 * Binds GenericDAO to RegionMetropolitana with a Long id and adds nothing.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.RegionMetropolitana;

public interface RegionMetropolitanaDAO extends GenericDAO<RegionMetropolitana, Long> {

}
