/*
 * Loads routes by id for synchronization: the requested id list is copied into an Integer array,
 * passed to the rutaDAO bean, and each Ruta found is wrapped in a RutaVO.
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
	public List<RutaVO> buscarListaRutasPorId(ParamsSincronizarRuta params){
    	RutaDAO rutaDAO  = (RutaDAO) AppContext.getApplicationContext().getBean( "rutaDAO" );
    	
    	// The array is sized to the list so toArray fills it in place; an empty list yields an
    	// empty array.
    	Integer[] arr = new Integer[params.getListRutas().size()];
    	arr = params.getListRutas().toArray(arr);
    	List<Ruta> listaRuta = rutaDAO.buscarTodosEstos(arr);
    	
    	List<RutaVO> listaRutaVO = new ArrayList<RutaVO>();
    	
    	for (Ruta ruta : listaRuta) {
    		listaRutaVO.add(new RutaVO(ruta));
		}
    	
    	return listaRutaVO;
    }
}
