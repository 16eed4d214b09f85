/*
 * Contract for RegionMetropolitana entities with Long keys, adding nothing to GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.RegionMetropolitana;

public interface RegionMetropolitanaService extends GenericService<RegionMetropolitana, Long>{

	
}
