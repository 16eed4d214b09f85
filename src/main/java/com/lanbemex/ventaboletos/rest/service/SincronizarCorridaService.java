/*
 * Turns text keys from the request into composite run ids and returns the runs the corridaDAO bean
 * finds for them; unlike the sibling services, the DAO itself returns CorridaVO objects, so no
 * wrapping step follows.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.routing.ReadOnlyConnection;
import com.lanbemex.ventaboletos.dao.CorridaDAO;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarCorrida;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.corrida.CorridaVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service("sincronizarCorridaService")
public class SincronizarCorridaService {
		
    @ReadOnlyConnection
	public List<CorridaVO> buscarListaCorridasPorId(ParamsSincronizarCorrida params) throws Exception{
    	CorridaDAO corridaDAO  = (CorridaDAO) AppContext.getApplicationContext().getBean( "corridaDAO" );
    	
    	List<Corrida.Id> corridaIds = new ArrayList<Corrida.Id>();
    	for (String chave : params.getListCorridas()) {
    		// Each key must be the run id and a ddMMyyyy date separated by ';', with spaces around
    		// either part trimmed; a key without ';' throws ArrayIndexOutOfBoundsException and a
    		// non-numeric id throws NumberFormatException.
    		String[] split = chave.split(";");
    		String corridaId = split[0].trim();
    		String fecha = split[1].trim();
    		corridaIds.add(new Corrida.Id(Integer.parseInt(corridaId), DateUtil.getDateFromString(fecha, "ddMMyyyy")));
		}
    	
    	List<CorridaVO> listaCorridaVO = corridaDAO.buscarListaPorIds(corridaIds);
    	
    	return listaCorridaVO;
    }
}
