/*
 * Loads granting agencies by id for synchronization: the id list from the request is handed to the
 * orgaoConcedenteDAO bean, and each OrgaoConcedente returned is wrapped in an OrgaoConcedenteVO,
 * in the DAO's order.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.routing.ReadOnlyConnection;
import com.lanbemex.ventaboletos.dao.OrgaoConcedenteDAO;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarOrgaoConcedente;
import com.lanbemex.ventaboletos.vo.OrgaoConcedente.OrgaoConcedenteVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service("sincronizarOrgaoConcedenteService")
public class SincronizarOrgaoConcedenteService {
    @ReadOnlyConnection
	public List<OrgaoConcedenteVO> buscarListaOrgaoConcedentesPorId(ParamsSincronizarOrgaoConcedente params){
    	// Fetched by bean name on each call rather than injected, so the name must match the one
    	// registered in the application context.
    	OrgaoConcedenteDAO orgaoConcedenteDAO  = 
    			(OrgaoConcedenteDAO) AppContext.getApplicationContext().getBean("orgaoConcedenteDAO");
    	
    	List<OrgaoConcedente> listaOrgaoConcedente = orgaoConcedenteDAO.buscarListaPorIds(params.getListOrgaoConcedentes());
    	
    	List<OrgaoConcedenteVO> listaOrgaoConcedenteVO = new ArrayList<OrgaoConcedenteVO>();
    	
    	for (OrgaoConcedente orgaoConcedente : listaOrgaoConcedente) {
    		listaOrgaoConcedenteVO.add(new OrgaoConcedenteVO(orgaoConcedente));
		}
    	
    	return listaOrgaoConcedenteVO;
    }
}
