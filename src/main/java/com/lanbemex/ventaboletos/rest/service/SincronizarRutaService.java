/*
 * Loads the routes named by id in the request and converts each one into a RutaVO, fetching the
 * route DAO from the Spring context on each call.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.routing.ReadOnlyConnection;
import com.lanbemex.ventaboletos.dao.RutaDAO;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarRuta;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service("sincronizarRutaService")
public class SincronizarRutaService {
	
	@ReadOnlyConnection
	public List<RutaVO> buscarListaRutasPorId(ParamsSincronizarRuta params) {
		RutaDAO rutaDAO = (RutaDAO) AppContext.getApplicationContext().getBean("rutaDAO");
		// The id list is copied into an Integer array because the DAO takes an array. When the
		// array is pre-sized to the list, toArray fills it in place, so three ids give a
		// three-slot array.
		Integer[] arr = new Integer[params.getListRutas().size()];
		arr = params.getListRutas().toArray(arr);
		List<Ruta> listaRuta = rutaDAO.buscarTodosEstos(arr);
		
		
		List<RutaVO> listaRutaVO = new ArrayList<>();
		for (Ruta ruta : listaRuta) {
			listaRutaVO.add(new RutaVO(ruta));
		}
		
		return listaRutaVO;
	}

}
