/*
 * Loads service classes by id for synchronization: the id list from the request goes straight to
 * the claseServicioDAO bean and every ClaseServicio returned is wrapped in a ClaseVO, keeping the
 * DAO's order.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.routing.ReadOnlyConnection;
import com.lanbemex.ventaboletos.dao.ClasseServicoDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarClasse;
import com.lanbemex.ventaboletos.vo.clase.ClaseVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service("sincronizarClasseService")
public class SincronizarClasseService {
		
    @ReadOnlyConnection
	public List<ClaseVO> buscarListaClassesPorId(ParamsSincronizarClasse params){
    	// Looked up by the bean name claseServicioDAO and cast to ClasseServicoDAO, so a bean
    	// registered under another name or type fails here at run time.
    	ClasseServicoDAO claseServicioDAO  = 
    			(ClasseServicoDAO) AppContext.getApplicationContext().getBean( "claseServicioDAO" );
    	
    	List<ClaseServicio> listaClasse = claseServicioDAO.buscarListaPorIds(params.getListClasses());
    	
    	List<ClaseVO> listaClasseVO = new ArrayList<ClaseVO>();
    	
    	for (ClaseServicio classe : listaClasse) {
    		listaClasseVO.add(new ClaseVO(classe));
		}
    	
    	return listaClasseVO;
    }
}
