/*
 * Builds the synchronization payload for one onboard operator: it parses the request's period,
 * looks up the operator and its sales point, and fills an OperadorEmbarcadaVO. Request flags
 * choose the rest: the summary version returns the period's runs either as CorridaVO objects or as
 * strings, while the full version adds the operator's routes and runs and, when a sales point
 * exists, its payment methods, insurance and boarding-fee settings and blocked ticket categories.
 * Every DAO is a bean fetched by name from the application context.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.routing.ReadOnlyConnection;
import com.lanbemex.ventaboletos.dao.DispositivoEmbarcadaDAO;
import com.lanbemex.ventaboletos.dao.EmpresaDAO;
import com.lanbemex.ventaboletos.dao.OperadorEmbarcadaDAO;
import com.lanbemex.ventaboletos.dao.OperadorEmbarcadaLinhaDAO;
import com.lanbemex.ventaboletos.dao.OperadorEmbarcadaServicoDAO;
import com.lanbemex.ventaboletos.dao.PuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.FormaPagoDet;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcada;
import com.lanbemex.ventaboletos.entidad.PtoVtaSeguro;
import com.lanbemex.ventaboletos.entidad.PtovtaCatInd;
import com.lanbemex.ventaboletos.entidad.PuntoVentaVO;
import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarOperador;
import com.lanbemex.ventaboletos.rest.service.exception.ServiceEmbarcadaException;
import com.lanbemex.ventaboletos.vo.corrida.CorridaVO;
import com.lanbemex.ventaboletos.vo.embarcada.FormaPagamentoVO;
import com.lanbemex.ventaboletos.vo.embarcada.OperadorEmbarcadaVO;
import com.lanbemex.ventaboletos.vo.embarcada.SeguroTaxaEmbarqueVO;
import com.lanbemex.ventaboletos.vo.embarcada.TiposPassagensBloqueadasVO;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("sincronizarOperadorService")
public class SincronizarOperadorService {
	 private static Logger log = LoggerFactory.getLogger(SincronizarOperadorService.class);
	    @ReadOnlyConnection
	    public OperadorEmbarcadaVO buscarDadosOperador(ParamsSincronizarOperador params ) throws Exception {
	    	// Period bounds arrive as ten digits, two each for year, month, day, hour and minute;
	    	// a new SimpleDateFormat per call keeps this non-thread-safe class unshared.
	    	SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm");
	    	
	    	Date dtIni = null;
	    	Date dtFim = null;
	    	try {
	    		dtIni = sdf.parse(params.getDataInicial());
	    		dtFim = sdf.parse(params.getDataFinal());
			} catch (ParseException e) {
				log.error(e.getMessage(), e);
			}
	    	
	    	
	    	EmpresaDAO empresaDAO = (EmpresaDAO) AppContext.getApplicationContext().getBean( "empresaDAO" );
	    	OperadorEmbarcadaDAO operadorEmbarcadaDAO  = 
	    			(OperadorEmbarcadaDAO) AppContext.getApplicationContext().getBean( "operadorEmbarcadaDAO" );
	    	DispositivoEmbarcadaDAO dispositivoEmbarcadaDAO  = 
	    			(DispositivoEmbarcadaDAO) AppContext.getApplicationContext().getBean( "dispositivoEmbarcadaDAO" );
	    	OperadorEmbarcadaLinhaDAO operadorEmbarcadaLinhaDAO  = 
	    			(OperadorEmbarcadaLinhaDAO) AppContext.getApplicationContext().getBean( "operadorEmbarcadaLinhaDAO" );
	    	OperadorEmbarcadaServicoDAO operadorEmbarcadaServicoDAO  = 
	    			(OperadorEmbarcadaServicoDAO) AppContext.getApplicationContext().getBean( "operadorEmbarcadaServicoDAO" );
	    	PuntoVentaDAO puntoventaDAO  = 
	    			(PuntoVentaDAO) AppContext.getApplicationContext().getBean( "puntoVentaDAO" );

	    	OperadorEmbarcada operadorEmbarcada;
			// Any failure finding the operator by username becomes a ServiceEmbarcadaException
			// carrying only the cause's message, not the cause itself.
			try {
				operadorEmbarcada = operadorEmbarcadaDAO.buscarOperadorEmbarcadaPorUsuario(params.getOperador());
			} catch (Exception e) {
				throw new ServiceEmbarcadaException("Error: Buscar Operador Embarcada: " + e.getMessage());
			}
	    	
	    	// May be null when the operator has no sales point; every later use checks for that
	    	// before reading it.
	    	PuntoVentaVO puntoVentaVO = operadorEmbarcadaDAO.getPuntoVentaVO(params.getOperador());
	    	
	    	OperadorEmbarcadaVO vo = new OperadorEmbarcadaVO();
	    	
			vo.setIdOperador(operadorEmbarcada.getUsuarioId());
			vo.setOperador(operadorEmbarcada.getUsername());
			vo.setDescOperador(operadorEmbarcada.getName());
			vo.setIndcorteautomatico(operadorEmbarcada.getUsuario().getIndCorteAutomatico());
			if(puntoVentaVO != null) {
				vo.setIdAgencia(puntoVentaVO.getPuntoventaId());
				vo.setDescAgencia(puntoVentaVO.nombpuntoventa);
			}
				
	    	// Summary version: only run data is set, and routes, payment methods, insurance
	    	// settings and blocked categories stay unset.
	    	if(params.getVersaoResumida()) {
	    		// The same DAO method serves both cases; its last argument decides whether it
	    		// yields CorridaVO objects or plain strings, and the result goes to lsCorridas or
	    		// listCorridas accordingly.
	    		if(params.getRetornarTramos() ) {
	    			// This branch and the full branch below pass no sales point when the operator
	    			// has none assigned.
	    			List<CorridaVO> lsCorridas = operadorEmbarcadaServicoDAO.getListaResumidaCorridaVO(
	    					params.getOperador(), 
	    					empresaDAO.obtenerID(params.getEmpresa()), 
	    					dtIni, 
	    					dtFim, 
	    					puntoVentaVO != null ? puntoventaDAO.obtenerID(puntoVentaVO.getPuntoventaId()) : null,
	    					true);
		    		vo.setLsCorridas(lsCorridas);
	    		}
	    		else {
	    			List<String> lsCorridas = operadorEmbarcadaServicoDAO.getListaResumidaCorridaVO(
	    					params.getOperador(), 
	    					empresaDAO.obtenerID(params.getEmpresa()), 
	    					dtIni, 
	    					dtFim, 
	    					puntoVentaVO != null ? puntoventaDAO.obtenerID(puntoVentaVO.getPuntoventaId()) : null,
	    					false);
		    		vo.setListCorridas(lsCorridas);
	    		}
	    		
	    	}else {
		    	// Full version: routes come from the operator's line assignments, and runs use the
		    	// same company, period and sales-point filters as the summary query.
		    	List<RutaVO> lsRutaVO = operadorEmbarcadaLinhaDAO.getListaRutaVO(params.getOperador());
		    	
		    	List<CorridaVO> lsCorridaVO = operadorEmbarcadaServicoDAO.getListaCorridaVO(
		    			params.getOperador(), 
		    			empresaDAO.obtenerID(params.getEmpresa()), 
		    			dtIni, 
		    			dtFim, 
		    			puntoVentaVO != null ? puntoventaDAO.obtenerID(puntoVentaVO.getPuntoventaId()) : null);
		    	
		    	vo.setLsRutas(lsRutaVO);
		    	vo.setLsCorridas(lsCorridaVO);

				if (puntoVentaVO != null) {
					// Created only when a sales point exists, and empty before the loops append
					// through the getters, so a sales point with no entries still yields empty
					// lists.
					vo.setLsFormasPagamento(new ArrayList<FormaPagamentoVO>());
					vo.setLsSeguroTaxaEmbarque(new ArrayList<SeguroTaxaEmbarqueVO>());
					vo.setLsTiposPassagensBloqueadas(new ArrayList<TiposPassagensBloqueadasVO>());
					
					// Each payment entry pairs a company with a payment form; the form id is
					// narrowed with intValue() and the form's type supplies a description.
					List<FormaPagoDet> listFP = dispositivoEmbarcadaDAO
							.getListaFormaPago(puntoVentaVO.getPuntoventaId());
					for (FormaPagoDet dp : listFP) {
						vo.getLsFormasPagamento().add(new FormaPagamentoVO(dp.getEmpresa().getEmpresaId(),
								dp.getEmpresa().getNombempresa(), dp.getFormaPago().getFormapagoId().intValue(),
								dp.getFormaPago().getDescpago(), dp.getFormaPago().getTipoFormapago().getDescricao()));
					}

					// One entry per company, with its optional-insurance, insurance-table and
					// boarding-fee indicators for onboard sales.
					List<PtoVtaSeguro> listSTx = dispositivoEmbarcadaDAO
							.getListaSeguroTaxaEmbarque(puntoVentaVO.getPuntoventaId());
					for (PtoVtaSeguro st : listSTx) {
						vo.getLsSeguroTaxaEmbarque()
								.add(new SeguroTaxaEmbarqueVO(st.getEmpresa().getEmpresaId(),
										st.getIndVendeSeguroOpcEmbarcada(), st.getIndVendeSeguroTabelaEmbarcada(),
										st.getIndTaxaEmbarqueEmbarcada()));
					}
					
					// Each blocked entry pairs a category id with the blocked user's id and the
					// company id.
					List<PtovtaCatInd> listTPB = dispositivoEmbarcadaDAO
							.getListaTiposPassagensBloqueadas(puntoVentaVO.getPuntoventaId());
					for (PtovtaCatInd tpb : listTPB) {
						vo.getLsTiposPassagensBloqueadas().add( 
								new TiposPassagensBloqueadasVO(
										tpb.getCategoria().getCategoriaId(),
										tpb.getUsuarioBloqueado().getUsuarioId(), 
										tpb.getEmpresa().getEmpresaId()));
					}
					
				}
	    	}
	    	return vo;
	    }
}
