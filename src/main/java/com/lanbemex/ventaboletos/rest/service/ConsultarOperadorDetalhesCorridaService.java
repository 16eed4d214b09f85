/*
 * Builds the detail of one trip (corrida) for an operator. It fills a CorridaVO from the request
 * parameters and resolves the brand (marca) to find its company. It then lets
 * OperadorEmbarcadaServicoDAO.preencherCorrida complete the VO using the request's point of sale
 * and that company, and finally copies the resulting tramo and secuencia lists into a
 * DetalheCorridaVO. The DAOs are fetched from the application context on every call.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.routing.ReadOnlyConnection;
import com.lanbemex.ventaboletos.dao.MarcaDAO;
import com.lanbemex.ventaboletos.dao.OperadorEmbarcadaServicoDAO;
import com.lanbemex.ventaboletos.dao.PuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.rest.bean.ParamsOperadorDetalhesCorrida;
import com.lanbemex.ventaboletos.vo.corrida.CorridaVO;
import com.lanbemex.ventaboletos.vo.embarcada.DetalheCorridaVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import org.springframework.stereotype.Service;

@Service("consultarOperadorDetalhesCorridaService")
public class ConsultarOperadorDetalhesCorridaService {
	
	@ReadOnlyConnection
	public DetalheCorridaVO buscarDetalhesCorrida(ParamsOperadorDetalhesCorrida params) {
		CorridaVO corrida = new CorridaVO();
		corrida.setCorridaId(params.getCorridaId());
		corrida.setFeccorrida(params.getFeccorrida());
		corrida.setRutaId(params.getRutaId());
		corrida.setMarcaId(params.getMarcaId());
		corrida.setClaseServicioId(params.getClaseServicioId());
		
		OperadorEmbarcadaServicoDAO operadorEmbarcadaServicoDAO = (OperadorEmbarcadaServicoDAO) AppContext.getApplicationContext().getBean("operadorEmbarcadaServicoDAO");
		PuntoVentaDAO puntoventaDAO = (PuntoVentaDAO) AppContext.getApplicationContext().getBean("puntoVentaDAO");
		
		MarcaDAO marcaDAO = ((MarcaDAO) AppContext.getApplicationContext().getBean("marcaDAO"));
		// The brand id is narrowed to short for the lookup; a null marcaId throws a
		// NullPointerException here.
		Marca marca = marcaDAO.obtenerID(params.getMarcaId().shortValue());
		
		// When the brand is not found, the company id stays unset and preencherCorrida receives a
		// null company.
		if(marca != null){
			corrida.setEmpresaId(marca.getEmpresa().getEmpresaId());
		}
		
		operadorEmbarcadaServicoDAO.preencherCorrida(corrida, puntoventaDAO.obtenerID(params.getPuntoVentaId()), (marca != null ? marca.getEmpresa() : null));
		
		DetalheCorridaVO vo = new DetalheCorridaVO();
		// Only the tramo and secuencia lists are returned; the other fields filled into the
		// corrida are not copied.
		vo.setLsTramoVO(corrida.getLsTramoVO());
		vo.setLsSecuenciaVO(corrida.getLsSecuenciaVO());
		return vo;
	}
	
}
