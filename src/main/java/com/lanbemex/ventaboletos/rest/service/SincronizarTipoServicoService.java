/*
 * Loads the service types whose ids come in the request and converts each into a TipoServicioVO,
 * fetching the DAO from the Spring context each time it runs.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.routing.ReadOnlyConnection;
import com.lanbemex.ventaboletos.dao.TipoServicioDAO;
import com.lanbemex.ventaboletos.entidad.TipoServicio;
import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarTipoServico;
import com.lanbemex.ventaboletos.vo.tiposervicio.TipoServicioVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service("sincronizarTipoServicoService")
public class SincronizarTipoServicoService {
	
	@ReadOnlyConnection
	public List<TipoServicioVO> buscarListaTipoServicosPorId(ParamsSincronizarTipoServico params) {
		TipoServicioDAO tipoServicoDAO = (TipoServicioDAO) AppContext.getApplicationContext().getBean("tipoServicioDAO");
		List<TipoServicio> listaTipoServico = tipoServicoDAO.buscarListaPorIds(params.getListTipoServicos());
		
		List<TipoServicioVO> listaTipoServicoVO = new ArrayList<>();
		// The output has one VO per entity the DAO returns, in the same order; no matches give an
		// empty list.
		for (TipoServicio tipoServico : listaTipoServico) {
			listaTipoServicoVO.add(new TipoServicioVO(tipoServico));
		}
		
		return listaTipoServicoVO;
	}

}
