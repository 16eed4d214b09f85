/*
 * Spring service registered as aidfService that reads and writes Aidf records through AidfDAO and
 * lists AidfEspecie and AidfTipo through their DAOs. Writes stamp the logged-in user, current time
 * and active flag through a shared helper, and borrar then clears the flag and updates instead of
 * removing. Two validators fetch candidate AIDFs for the company's series over a caller-supplied
 * JDBC Connection and report the first one whose form-number range overlaps the entity's, skipping
 * the entity itself. Other validators either forward to DAO queries or apply plain boolean rules
 * on sale type, series and type id.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AidfDAO;
import com.lanbemex.ventaboletos.dao.AidfEspecieDAO;
import com.lanbemex.ventaboletos.dao.AidfTipoDAO;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.AidfEspecie;
import com.lanbemex.ventaboletos.entidad.AidfTipo;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.AidfService;
import com.lanbemex.ventaboletos.service.MovimentacionBilhetesService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.aidf.AidfVo;

import java.sql.Connection;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("aidfService")
public class AidfServiceImpl implements AidfService {
	
	/**
	 * Type id that validarTipoVenda rejects when the sale type is "M".
	 */
	private static final Integer	TIPO_FORMULARIO_CONTINUO = 1;
	/**
	 * Type id that validarVendaManual rejects together with the series "UNIC".
	 */
	private static final Integer	TIPO_VENDA_MANUAL = 2;
	
	@Autowired
	private AidfDAO aidfDAO;
		
	@Autowired
	private AidfEspecieDAO aidfEspecieDAO;
	
	@Autowired
	private AidfTipoDAO aidfTipoDAO;
	
	@Autowired
	private MovimentacionBilhetesService movimentacionBilhetesService;
	

	@Override
	public List<Aidf> obtenerTodos() {
		return aidfDAO.obtenerTodos();
	}

	@Transactional
	@Override
	public Aidf obtenerID(Long id) {
		return aidfDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public Aidf suscribir(Aidf entidad) {
		setUsuarioFecmodifActivo(entidad);
		Aidf aidf = aidfDAO.suscribir(entidad);
		
		return aidf;
	}

	@Transactional
	@Override
	public Aidf actualizacion(Aidf entidad) {
		setUsuarioFecmodifActivo(entidad);				
		return aidfDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(Aidf entidad) {
		setUsuarioFecmodifActivo(entidad);
		// The helper has just set the flag to true, so clearing it must come after that call. The
		// row is then updated and stays stored as inactive.
		entidad.setActivo(Boolean.FALSE);
		aidfDAO.actualizacion(entidad);
	}

	/**
	 * Shared by suscribir, actualizacion and borrar; it mutates the caller's entity and needs a
	 * logged-in user.
	 */
	private void setUsuarioFecmodifActivo(Aidf entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
	}

	@Override
	public List<AidfEspecie> obtenerTodosAdifEspecie() {
		return aidfEspecieDAO.obtenerTodos();
	}

	@Override
	public List<AidfTipo> obtenerTodosAdifTipo() {
		return aidfTipoDAO.obtenerTodos();
	}

	@Override
	public List<Aidf> buscaAidfsPorEmpresas(List<Empresa> empresas) {
		return this.aidfDAO.buscaAidfsPorEmpresas(empresas);
	}

	@Override
	public List<Aidf> buscaAidfsPorEmpresaAgencia(Empresa empresa, PuntoVenta pontoVenda) {
		return aidfDAO.buscaAidfsPorEmpresaAgencia(empresa, pontoVenda);
	}

	/**
	 * Forwards the caller's Connection to the DAO; this service neither opens nor closes it.
	 */
	@Override
	public List<AidfVo> obtenerAidfFromSerieDocfiscal(String serie, String subSerie, String docfiscal,
			Connection conn, Integer empresaId) {
		return this.aidfDAO.obtenerAidfFromSerieDocfiscal(serie, subSerie, docfiscal, conn, empresaId);
	}

	/**
	 * Returns the id of the first other AIDF with the same fiscal document and series whose range
	 * contains this entity's first or last form number or lies inside this entity's range, or -1
	 * when there is none.
	 */
	@Override
	public Long validarDocFiscalSerieFormInicialFinal(Aidf entidad, Connection conn) {		
		// Every non-alphanumeric character is stripped from the fiscal document, both here and in
		// the comparison below, so "A-1.2" is matched as "A12". A null docfiscal or empresa throws
		// NullPointerException.
		List<AidfVo> list = this.obtenerAidfFromSerieDocfiscal(entidad.getSerie(), entidad.getSubserie(), entidad.getDocfiscal().replaceAll("[^a-zA-Z0-9]+", ""), conn, entidad.getEmpresa().getEmpresaId() );
		
		for(AidfVo aidf : list)
		{
			// When the entity already has an id, its own stored row is skipped, so an update is
			// not reported as clashing with itself.
			if(entidad.getAidfId() != null)
			{
				if(aidf.getAidfId().compareTo(entidad.getAidfId()) == 0)
				{
					continue;
				}
			}
			// With an existing range of 100..200, 150..300 conflicts because 150 lies inside it,
			// and 50..300 because it encloses it. Form numbers must parse as long or a
			// NumberFormatException is thrown.
			if(aidf.getDocfiscal().trim().equals(entidad.getDocfiscal().replaceAll("[^a-zA-Z0-9]+", "").trim()) && 
			   aidf.getSerie().trim().equals(entidad.getSerie().trim()) &&
			  ((Long.parseLong(entidad.getForminicial()) >= Long.parseLong(aidf.getForminicial()) && Long.parseLong(entidad.getForminicial()) <= Long.parseLong(aidf.getFormfinal())) ||
			   (Long.parseLong(entidad.getFormfinal()) >= Long.parseLong(aidf.getForminicial()) && Long.parseLong(entidad.getFormfinal()) <= Long.parseLong(aidf.getFormfinal())) ||
			   (Long.parseLong(entidad.getForminicial()) <= Long.parseLong(aidf.getForminicial()) && Long.parseLong(entidad.getFormfinal()) >= Long.parseLong(aidf.getFormfinal()))))		
			{						
				return aidf.getAidfId();
			}
			//Verifica se os formulários não contemplam sequencia já existente
			
		}
		return -1L;
	}
	@Override
	public Long validarSerieFormInicialFinal(Aidf entidad, Connection conn) {
		
		List<AidfVo> list = this.obtenerAidfFromSerieDocfiscal(entidad.getSerie(), entidad.getSubserie(), null, conn, entidad.getEmpresa().getEmpresaId() );
		
		for(AidfVo aidf : list)
		{
			if(entidad.getAidfId() != null)
			{
				// Skips the entity's own stored row on update, as in the fiscal-document check.
				if(aidf.getAidfId().compareTo(entidad.getAidfId()) == 0)
				{
					continue;
				}
			}
			
			if(aidf.getSerie().trim().equals(entidad.getSerie().trim()) && entidad.getSubserie() != null  && aidf.getSubserie().equals(entidad.getSubserie()) &&
			  ((Long.parseLong(entidad.getForminicial()) >= Long.parseLong(aidf.getForminicial()) && Long.parseLong(entidad.getForminicial()) <= Long.parseLong(aidf.getFormfinal())) ||
			   (Long.parseLong(entidad.getFormfinal()) >= Long.parseLong(aidf.getForminicial()) && Long.parseLong(entidad.getFormfinal()) <= Long.parseLong(aidf.getFormfinal())) ||
			   (Long.parseLong(entidad.getForminicial()) <= Long.parseLong(aidf.getForminicial()) && Long.parseLong(entidad.getFormfinal()) >= Long.parseLong(aidf.getFormfinal()))))		
			{	
				return aidf.getAidfId();
			}
			//Verifica se os formulários não contemplam sequencia já existente
			
		}	
		return -1L;
	}

	@Override
	public Boolean validarDocFiscalPorEstado(Long idAidf, Integer especieId, String docFiscal, Estado estado) {			
		return this.aidfDAO.existeAidfComCodFiscalEEstado(idAidf, especieId, docFiscal, estado);
	}

	@Override
	public Boolean validarTipoVenda( String tipoVenda, String serie, Integer idTipo ){
		// True unless the sale type is "M" and either the series is "UNIC" or the type id is
		// TIPO_FORMULARIO_CONTINUO. For example, ("M", "UNIC", 2) and ("M", "A", 1) give false,
		// ("M", "A", 2) gives true, and any other sale type, null included, gives true.
		return !( "M".equals( tipoVenda ) ) || ( !"UNIC".equals( serie ) && !TIPO_FORMULARIO_CONTINUO.equals( idTipo ) );
	}

	@Override
	public Boolean validarVendaManual( Integer idTipo, String serie ){
		// False only when the type id is TIPO_VENDA_MANUAL and the series is "UNIC". For example,
		// (2, "UNIC") gives false, while (2, "A") and (1, "UNIC") give true.
		return !( TIPO_VENDA_MANUAL.equals( idTipo ) ) || !( "UNIC".equals( serie ) );
	}

	@Override
	public List<Aidf> buscaAidfEstadoEmpresa(Integer empresaId, Integer estadoId, Boolean isRMD) {
		return aidfDAO.buscaAidfEstadoEmpresa(empresaId, estadoId, isRMD);
	}

	@Override
	public String buscaUltimoAidfRMDUtilizado(Long idAidf, Integer empresaId, Integer estadoId) {
		return aidfDAO.buscaUltimoAidfRMDUtilizado(idAidf, empresaId, estadoId);
	}

	@Override
	public boolean vaidaRMDUtilizado(Long idAidf, Integer empresaId, Integer estadoId, String folio) {
		return aidfDAO.vaidaRMDUtilizado(idAidf, empresaId, estadoId, folio);
	}
	
	@Override
	public Boolean validarDocFiscalPorEstadoAgencia(Long idAidf, Integer especieId, String docFiscal, String formInicial, String formFinal, Estado estado, PuntoVenta puntoVenta) {			
		// The overlap check against the form range for a state and agency is done entirely by the
		// DAO; this method only passes the arguments through.
		return this.aidfDAO.validarDocFiscalPorEstadoAgencia(idAidf, especieId, docFiscal, formInicial, formFinal, estado, puntoVenta);
	}
}
