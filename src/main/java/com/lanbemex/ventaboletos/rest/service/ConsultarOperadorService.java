/*
 * Gathers the data an on-board operator needs for synchronisation. It parses the requested time
 * window and loads, by operator, the OperadorEmbarcada record, its point of sale, its routes, and
 * the trips of the given company within the window. It then assembles all of these into one
 * OperadorEmbarcadaVO. The DAOs are looked up from the application context on each call.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.routing.ReadOnlyConnection;
import com.lanbemex.ventaboletos.dao.EmpresaDAO;
import com.lanbemex.ventaboletos.dao.OperadorEmbarcadaDAO;
import com.lanbemex.ventaboletos.dao.OperadorEmbarcadaLinhaDAO;
import com.lanbemex.ventaboletos.dao.OperadorEmbarcadaServicoDAO;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcada;
import com.lanbemex.ventaboletos.entidad.PuntoVentaVO;
import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarOperador;
import com.lanbemex.ventaboletos.vo.corrida.CorridaVO;
import com.lanbemex.ventaboletos.vo.embarcada.OperadorEmbarcadaVO;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("consultarOperadorService")
public class ConsultarOperadorService {
	/** Referencia do LOG da classe. */
	private static Logger log = LoggerFactory
			.getLogger(ConsultarOperadorService.class);

	@ReadOnlyConnection
	public OperadorEmbarcadaVO buscarDadosOperador(ParamsSincronizarOperador params) {
		
		// Expects ten digits: two-digit year, month, day, hour and minute.
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm");
		Date dtIni = null;
		Date dtFim = null;
        try {
        	dtIni = sdf.parse(params.getDataInicial());
        	dtFim = sdf.parse(params.getDataFinal());
		} catch (ParseException e) {
			log.error(e.getMessage(), e);
		}
        
        EmpresaDAO empresaDAO = (EmpresaDAO) AppContext.getApplicationContext().getBean("empresaDAO");
		OperadorEmbarcadaDAO operadorEmbarcadaDAO = (OperadorEmbarcadaDAO) AppContext.getApplicationContext().getBean("operadorEmbarcadaDAO");
		OperadorEmbarcadaLinhaDAO operadorEmbarcadaLinhaDAO = (OperadorEmbarcadaLinhaDAO) AppContext.getApplicationContext().getBean("operadorEmbarcadaLinhaDAO");
		OperadorEmbarcadaServicoDAO operadorEmbarcadaServicoDAO = (OperadorEmbarcadaServicoDAO) AppContext.getApplicationContext().getBean("operadorEmbarcadaServicoDAO");
		// If no operator record is found, the getUsuarioId call further down throws a
		// NullPointerException.
		OperadorEmbarcada operadorEmbarcada = operadorEmbarcadaDAO.buscarOperadorEmbarcadaPorUsuario(params.getOperador());
		PuntoVentaVO puntoVentaVO = operadorEmbarcadaDAO.getPuntoVentaVO(params.getOperador());
		
		List<RutaVO> lsRutaVO = operadorEmbarcadaLinhaDAO.getListaRutaVO(params.getOperador());
		List<CorridaVO> lsCorridaVO = operadorEmbarcadaServicoDAO.getListaCorridaProxyVO(params.getOperador(), empresaDAO.obtenerID(params.getEmpresa()), dtIni, dtFim);
		
		OperadorEmbarcadaVO vo = new OperadorEmbarcadaVO();
		vo.setIdOperador(operadorEmbarcada.getUsuarioId());
		vo.setOperador(operadorEmbarcada.getUsername());
		vo.setDescOperador(operadorEmbarcada.getName());
		// The agency fields are filled only when the operator has a point of sale.
		if(puntoVentaVO != null){
			vo.setIdAgencia(puntoVentaVO.getPuntoventaId());
			// The description is read straight from the public nombpuntoventa field instead of
			// through a getter.
			vo.setDescAgencia(puntoVentaVO.nombpuntoventa);	
		}
		vo.setLsRutas(lsRutaVO);
		vo.setLsCorridas(lsCorridaVO);

		return vo;
	}
}
