/*
 * Serves a request for a set of operating rosters by id: it fetches the matching RolOperativo
 * entities through the rolOperativoDAO bean and returns each one wrapped in a RolOperativoVO, in
 * the order the DAO returns them.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.routing.ReadOnlyConnection;
import com.lanbemex.ventaboletos.dao.RolOperativoDAO;
import com.lanbemex.ventaboletos.entidad.RolOperativo;
import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarRolOperativo;
import com.lanbemex.ventaboletos.vo.roloperativo.RolOperativoVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service("sincronizarRolOperativoService")
public class SincronizarRolOperativoService {
		
    @ReadOnlyConnection
	public List<RolOperativoVO> buscarListaRolOperativosPorId(ParamsSincronizarRolOperativo params){
    	// The DAO is looked up by bean name in the application context on every call instead of
    	// being injected, so the name must match the registered bean.
    	RolOperativoDAO rolOperativoDAO  = 
    			(RolOperativoDAO) AppContext.getApplicationContext().getBean( "rolOperativoDAO" );
    	
    	List<RolOperativo> listaRolOperativo = rolOperativoDAO.buscarListaPorIds(params.getListRolOperativos());
    	
    	List<RolOperativoVO> listaRolOperativoVO = new ArrayList<RolOperativoVO>();
    	
    	for (RolOperativo rolOperativo : listaRolOperativo) {
    		listaRolOperativoVO.add(new RolOperativoVO(rolOperativo));
		}
    	
    	return listaRolOperativoVO;
    }
}
