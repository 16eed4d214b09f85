/*
 * Marks tickets, services and trips for re-integration through the DAOs. Each status method
 * resolves the company to its Marca when a company is given; otherwise it passes a null Marca. The
 * DAO then applies the update and returns the number of affected records.
 * solicitaReIntegracaoBilhete combines the ticket update with an IntegracaoTotvs log entry, inside
 * one transaction. Lookups of points of sale and deletion of log entries by trip are plain DAO
 * delegations.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CajaDAO;
import com.lanbemex.ventaboletos.dao.CorridaDAO;
import com.lanbemex.ventaboletos.dao.EsquemaCorridaDAO;
import com.lanbemex.ventaboletos.dao.IntegracaoTotvsDAO;
import com.lanbemex.ventaboletos.dao.MarcaDAO;
import com.lanbemex.ventaboletos.dao.PuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.IntegracaoTotvs;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.IntegracaoTotvsService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("integracaoTotvsService")
public class IntegracaoTotvsServiceImpl implements IntegracaoTotvsService{
	
	/**
	 * Stored as the description of every re-integration log entry created for tickets.
	 */
	private static final String BILHETE = "BILHETE";
	
	@Autowired
	CajaDAO cajaDao;
	
	@Autowired
	PuntoVentaDAO puntoVentaDao;
	
	@Autowired
	MarcaDAO marcaDao;
	
	@Autowired
	CorridaDAO corridaDao;
	
	@Autowired
	EsquemaCorridaDAO esquemaCorridaDao;
	
	@Autowired
	IntegracaoTotvsDAO integracaoTotvsDAO;

	@Override
	public Integer atualizaStstausBilhetesIntegrar(Empresa empresa , Date dataInicial, Date dataFinal, PuntoVenta puntoVenta) throws BusinessException {

		Marca marca = null;
		if (empresa != null) {
			marca = marcaDao.buscarMarcaPorEmpresa(empresa);
		}

		return cajaDao.atualizaCajasIntegracaoTotvs(marca,dataInicial,dataFinal,puntoVenta);
	}

	@Override
	public List<PuntoVenta> buscaPuntoVentaEmpresa(Empresa empresa) {
		return puntoVentaDao.buscaPuntoVentaEmpresa(empresa);
	}

	@Override
	@Transactional
	public Integer solicitaReIntegracaoBilhete(Empresa empresa, Date dataInicial, Date dataFinal,
			PuntoVenta puntoVenta, Usuario usuario) throws BusinessException {
		
		// Called directly on this object, so the update runs inside this method's transaction
		// together with the log insert below.
		Integer retorno = atualizaStstausBilhetesIntegrar(empresa,dataInicial,dataFinal,puntoVenta);
		// A log entry is written only when at least one record changed; with zero the count is
		// returned and nothing is stored.
		if(retorno > 0){
			IntegracaoTotvs integracaoTotvs = new IntegracaoTotvs();
			integracaoTotvs.setDescIntegracao(BILHETE);
			integracaoTotvs.setFecInicio(dataInicial);
			integracaoTotvs.setFecFin(dataFinal);
			integracaoTotvs.setFecmodif(new Date());
			// This branch dereferences puntoVenta, empresa and usuario, so all three must be
			// non-null whenever records were updated.
			integracaoTotvs.setPuntoVentaId(puntoVenta.getPuntoventaId());
			integracaoTotvs.setEmpresaId(empresa.getEmpresaId());
			integracaoTotvs.setUsuarioId(usuario.getUsuarioId());
			integracaoTotvs.setActivo(Boolean.TRUE);
			// The log keeps the number of records this request changed, the same value the method
			// returns.
			integracaoTotvs.setQtdadeResgistrosAtualizados(retorno);
			
			integracaoTotvsDAO.suscribir(integracaoTotvs);
		}
		return retorno;
	}

	@Override
	public Integer atualizaStstausServicosIntegrar(Empresa empresa, Integer numServico) throws BusinessException {
		Marca marca = null;
		if (empresa != null) {
			marca = marcaDao.buscarMarcaPorEmpresa(empresa);
		}
		return esquemaCorridaDao.atualizaServicoIntegracaoTotvs(marca,numServico);
	}
	
	@Override
	public Integer atualizaStstausCorridasIntegrar(Empresa empresa,Integer numCorrida, Date dataInicial, Date dataFinal) throws BusinessException{
		Marca marca = null;
		if (empresa != null) {
			marca = marcaDao.buscarMarcaPorEmpresa(empresa);
		}
		return corridaDao.atualizaCorridasIntegracaoTotvs(marca,dataInicial,dataFinal,numCorrida);
	}

	@Override
	public void borrarByCorrida(Corrida corrida) {
		integracaoTotvsDAO.borrarByCorrida(corrida);
	}

}
