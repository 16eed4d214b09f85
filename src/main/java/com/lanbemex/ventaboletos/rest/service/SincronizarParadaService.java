/*
 * Loads stops by id for synchronization: the request's id list goes to the paradaDAO bean, and
 * each Parada returned is wrapped in a ParadaVO.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.routing.ReadOnlyConnection;
import com.lanbemex.ventaboletos.dao.ParadaDAO;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarParada;
import com.lanbemex.ventaboletos.vo.parada.ParadaVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service("sincronizarParadaService")
public class SincronizarParadaService {
		
    @ReadOnlyConnection
	public List<ParadaVO> buscarListaParadasPorId(ParamsSincronizarParada params){
    	ParadaDAO paradaDAO  = (ParadaDAO) AppContext.getApplicationContext().getBean( "paradaDAO" );
    	
    	List<Parada> listaParada = paradaDAO.buscarListaPorIds(params.getListParadas());
    	
    	// The result list is always new, so an empty DAO result reaches the caller as an empty
    	// list.
    	List<ParadaVO> listaParadaVO = new ArrayList<ParadaVO>();
    	
    	for (Parada parada : listaParada) {
    		listaParadaVO.add(new ParadaVO(parada));
		}
    	
    	return listaParadaVO;
    }
}
