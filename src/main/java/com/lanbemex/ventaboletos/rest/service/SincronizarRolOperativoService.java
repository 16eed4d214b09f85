/*
 * Looks up the operating rosters whose ids arrive in the request and turns each one into a
 * RolOperativoVO for the sync response, fetching the DAO from the Spring context on every call.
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
	public List<RolOperativoVO> buscarListaRolOperativosPorId(ParamsSincronizarRolOperativo params) {
		RolOperativoDAO rolOperativoDAO = (RolOperativoDAO) AppContext.getApplicationContext().getBean("rolOperativoDAO");
		List<RolOperativo> listaRolOperativo = rolOperativoDAO.buscarListaPorIds(params.getListRolOperativos());
		
		List<RolOperativoVO> listaRolOperativoVO = new ArrayList<>();
		// One VO is built per entity, in the order and count the DAO returns, so an empty result
		// gives an empty list rather than null.
		for (RolOperativo rolOperativo : listaRolOperativo) {
			listaRolOperativoVO.add(new RolOperativoVO(rolOperativo));
		}
		
		return listaRolOperativoVO;
	}

}
